/*
 * Generic base for screens built on BFYBaseActivity. Its initBaseView override sets up the
 * immersion bar, inflates the subclass layout, creates the presenter, binds views with ButterKnife
 * and then hands over to initView. onDestroy releases the presenter's view, the ButterKnife
 * binding, the cached InputMethodManager and the immersion bar. It also provides a double-click
 * guard, keyboard hiding on finish, a press-scale animation, and a status-area height helper that
 * caches its result in preferences.
 */
package com.g8z.rm1.dvp7.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {

    /**
     * Static, so one timestamp is shared by every BaseActivity subclass: a click in one screen
     * blocks a click in another within 500 ms. BaseFragment keeps its own separate field.
     */
    public static long lastClickTime;
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Rejected clicks do not move the timestamp. With lastClickTime 1000, a click at 1300
        // returns true and the timestamp stays 1000; a click at 1600 differs by 600, returns false
        // and stores 1600. Math.abs also rejects clicks when the clock steps back by less than 500
        // ms.
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public PRESENTER mPresenter;
    public Unbinder bind;
    public Activity activity;
    public InputMethodManager imm;
    public ImmersionBar mImmersionBar;
    @Override
    public int getBaseLayout() {
        // The same id is passed to setContentView in initBaseView.
        return getLayout();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        Log.e("InputActivity", "baseonCreat1");
        initImmersionBar();
        setContentView(getLayout());
        activity = this;
        // The presenter is created only once. The default createPresenter returns null, so screens
        // without a presenter keep mPresenter null and onDestroy skips detaching it.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // ButterKnife looks up views in the inflated layout, so binding must follow
        // setContentView; initView comes after binding so subclasses can use bound fields.
        bind = ButterKnife.bind(this);

        initView(savedInstanceState);
        getSwipeBackLayout();

        Log.e("InputActivity", "baseonCreat2");
    }

    @Override
    public void onPrepareCreate() {

    }

    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.statusBarDarkFont(true);
        //初始化，必须，不然会没有效果
        mImmersionBar.init();
    }

    public PRESENTER createPresenter() {
        return null;
    }

    @LayoutRes
    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover screens without a presenter and activities destroyed before
        // initBaseView bound anything.
        if (mPresenter != null) mPresenter.detachView();
        if (bind != null) {
            bind.unbind();
        }
        // Clears the cached manager so that hideSoftKeyBoard would have to fetch a new one.
        imm = null;
        if (mImmersionBar != null)
            ImmersionBar.destroy(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including subclasses that call super.finish(); it does nothing
        // when no view holds focus.
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View currentFocus = getCurrentFocus();
        // The manager is fetched lazily and cached in imm until onDestroy clears it.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (currentFocus != null && imm != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //点击动画
    public void addScaleTouch(View view) {
        // Shrinks the view to 90% over 50 ms on press and restores it on release. Returning false
        // leaves the event unconsumed, so the view's own click handling still runs.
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

    public void setStatusHeight(View view){
        // A stored 0 means nothing is cached yet; a positive pixel height is applied at once,
        // without querying the notch library.
        if (PreferenceUtil.getInt("screenTopH",0) > 0){
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH",0);
            view.setLayoutParams(params);
            return;
        }
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // 获取刘海屏信息
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {

                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The first notch rectangle's bottom becomes the height. For example, a bottom of
                // 80 px is applied and stored, so later calls in any screen apply 80 directly.
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    params.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH",params.height);
                } else {
                    // With no notch, or an empty rectangle list, the height is 10 dp in pixels,
                    // which is 30 px at density 3; this is cached as well.
                    PreferenceUtil.put("screenTopH",SizeUtils.dp2px(10));

                    params.height = SizeUtils.dp2px(10);

                }
                view.setLayoutParams(params);
            }
        });
    }
    @Override
    public void initAnylayerShow() {

    }
}
