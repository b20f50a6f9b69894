/*
 * Fragment counterpart of BaseActivity built on BFYBaseFragment. onCreateView inflates getLayoutId
 * without attaching it, onViewCreated binds ButterKnife to that view, and the initBaseView
 * override calls finishCreateView before creating the presenter. onDestroyView unbinds the views
 * and detaches the presenter. It repeats the activity's click guard, press animation and
 * status-height helper, and adds a lighter press animation with a timed restore.
 */
package com.g8z.rm1.dvp7.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {

    /**
     * Separate from BaseActivity.lastClickTime and shared by all BaseFragment subclasses, so the
     * fragment and activity guards do not block each other.
     */
    public static long lastClickTime;
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public PRESENTER mPresenter;
    public Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound here because the view now exists; onDestroyView releases the binding each time the
        // view goes away.
        bind = ButterKnife.bind(this, view);

    }

    public abstract int getLayoutId();

    /**
     * 创建presenter对象
     */
    public PRESENTER createPresenter() {
        return null;
    }

    /**
     * 完成页面数据的加载
     *
     * @param savedInstanceState
     */
    public abstract void finishCreateView(Bundle savedInstanceState);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }
        // mPresenter is not cleared after detaching, so createPresenter runs at most once per
        // fragment instance, even when the view is recreated.
        if (mPresenter != null) mPresenter.detachView();
    }

    //点击动画
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Shrinks the view only to 99%, and on press also schedules a restore 500 ms later, so the
     * view returns to full size even if no ACTION_UP arrives. A press held for 2 s is restored at
     * 500 ms, and the later release repeats the restore with no visible change.
     */
    public void addScaleTouch2(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        // Handler() uses the looper of the thread delivering touch events, which
                        // is the main thread for views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    public void setStatusHeight(View view){
        // Reads the same "screenTopH" key as BaseActivity, so whichever screen first measures the
        // notch fills the cache for both.
        if (PreferenceUtil.getInt("screenTopH",0) > 0){
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH",0);
            view.setLayoutParams(params);
            return;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // method must be called while the fragment has an activity.
        NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
        // 获取刘海屏信息
        NotchScreenManager.getInstance().getNotchInfo(requireActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {

                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    // The first notch rectangle's bottom edge is used as the height and cached;
                    // with no notch, 10 dp in pixels is used and cached.
                    params.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH",params.height);
                } else {
                    PreferenceUtil.put("screenTopH",SizeUtils.dp2px(10));

                    params.height = SizeUtils.dp2px(10);

                }
                view.setLayoutParams(params);
            }
        });
    }

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // finishCreateView runs before createPresenter, so on the first pass mPresenter is still
        // null inside finishCreateView unless a subclass has set it earlier.
        finishCreateView(savedInstanceState);
        if (mPresenter == null) mPresenter = createPresenter();

    }
}
