/*
 * Runs the settings screen inside HomeActivity: it applies the saved theme to the pro card, shows
 * or hides the pro and restore controls, fills a looping pager with more-app pictures and handles
 * taps on the settings rows. Pictures come from BFYConfig when available, or else from an
 * asynchronous BFYRequest whose failure hides the more-app block. One click method serves ten ids,
 * and most branches share a one-second throttle stored in currentTime, which the pager's tap
 * detection also reads with a 500 ms window. The theme dialog writes the "theme" preference that
 * initBaseView reads on the next start and asks HomeActivity to refresh.
 */
package com.g8z.rm1.dvp7.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.adapter.MoreAppAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import n.a.a.f_2;
import n.a.a.g;
import n.a.a.i_2;

import q.a.a;

/**
 * Several paths cast the context or activity to HomeActivity, so the fragment must be hosted by
 * that activity or those taps throw ClassCastException.
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.tv_setting_price)
    public TextView tv_setting_price;

    @BindView(R.id.tv_setting_share)
    public TextView tv_setting_share;

    @BindView(R.id.tv_setting_more)
    public TextView tv_setting_more;

    @BindView(R.id.tv_setting_about)
    public TextView tv_setting_about;

    @BindView(R.id.tv_setting_theme)
    public TextView tv_setting_theme;

    @BindView(R.id.tv_setting_theme_one)
    public TextView tv_setting_theme_one;

    @BindView(R.id.tv_setting_suggestion)
    public TextView tv_setting_suggestion;

    @BindView(R.id.tv_setting_reputation)
    public TextView tv_setting_reputation;

    @BindView(R.id.cl_more)
    public ConstraintLayout cl_more;

    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;

    @BindView(R.id.rly_moreapp)
    public RelativeLayout rly_moreapp;

    @BindView(R.id.tv_restore)
    public TextView tv_restore;

    /**
     * One timestamp throttles both the click handler (1000 ms) and pager taps (500 ms); for
     * example, a settings click at t=0 also blocks a pager tap until t=500.
     */
    public long currentTime = 0;


    @BindView(R.id.vp_more_app)
    public LoopViewPager vp_more_app;

    /**
     * Replaced wholesale by the config list or the request result; it is null when neither has
     * supplied pictures.
     */
    public List<String> piclist = new ArrayList<>();

    /**
     * Backing list for MoreAppAdapter, built by wrapping each picture URI in a ProBean2; entries
     * are only appended here, never removed.
     */
    public List<ProBean2> proAppList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // An unset or empty "theme" leaves the layout's default label and background; "red" and
        // "blue" pick their own drawables, and any other value, including the "yellow" the dialog
        // stores, takes the green default branch.
        if(!"".equals(PreferenceUtil.getString("theme","")))
        {
            if(PreferenceUtil.getString("theme","").equals("red"))
            {
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                tv_setting_theme_one.setText("可爱红");
            }
            else if(PreferenceUtil.getString("theme","").equals("blue"))
            {
                tv_setting_theme_one.setText("青春蓝");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
            }
            else
            {
                tv_setting_theme_one.setText("清新绿");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
            }
        }
        // Pro visibility and the more-app row are set before the pager is filled, so they don't
        // depend on whether pictures are available.
        setProVisible();
        showMoreApp();
        piclist = BFYConfig.getMoreAppPics();
        if(piclist!=null)
        {
            for(int i =0;i<piclist.size();i++)
            {
                Log.e("zxca","q"+piclist.size());
                ProBean2 proBean2 = new ProBean2();
                proBean2.setUri(piclist.get(i));
                proAppList.add(proBean2);
            }
            MoreAppAdapter moreAppAdapter = new MoreAppAdapter(proAppList,requireContext());
            vp_more_app.setAdapter(moreAppAdapter);
            // Looping is switched on only after the adapter is set, in both the config path and
            // the request path.
            vp_more_app.setLooperPic(true);
        }
        else
        {
            Log.e("zxca","error");
        }
        // The network request runs only when the config had no picture list, so the pager is
        // filled from at most one source.
        if (piclist == null) {
            BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
                @Override
                public void onResult(boolean success, ArrayList<String> list) {
                    Log.e("zxca3334",success+"");
                    // The success branch builds the adapter and touches views without switching
                    // threads, but the failure branch posts to the UI thread. Both branches call
                    // requireContext, so a result that comes back after the fragment was detached
                    // is dropped.
                    if (!isAdded()) return;
                    if (success) {
                        // The returned list replaces piclist, so later reads of the field see the
                        // fetched pictures.
                        piclist = list;
                        for (int i = 0; i < piclist.size(); i++) {
                            ProBean2 proBean2 = new ProBean2();
                            proBean2.setUri(piclist.get(i));
                            proAppList.add(proBean2);
                        }
                        MoreAppAdapter moreAppAdapter = new MoreAppAdapter(proAppList,requireContext());
                        vp_more_app.setAdapter(moreAppAdapter);
                        vp_more_app.setLooperPic(true);

                    } else {
                        ((HomeActivity)requireContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cl_more.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }
        // Taps are detected by hand: DOWN arms allow, any MOVE disarms it, and UP opens the
        // more-app page only if it is still armed and 500 ms have passed; a DOWN, MOVE, UP swipe
        // therefore opens nothing.
        vp_more_app.setOnDispatchTouchEventListener(new LoopViewPager.OnDispatchTouchEventListener() {
            @Override
            public void onDispatchTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) allow=true;
                if (event.getAction() == MotionEvent.ACTION_MOVE) allow = false;
                if( event.getAction()== MotionEvent.ACTION_UP) {
                    if(System.currentTimeMillis() - currentTime >= 500 && allow) {
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl((HomeActivity)requireContext(),
                                UrlType.UrlTypeMoreApp);
                    }
                }

            }
        });
    }

    /**
     * Written only by the pager's touch listener between DOWN and UP; it carries no meaning
     * outside one gesture.
     */
    public boolean allow;


    @OnClick({R.id.csl_setting_pro, R.id.tv_restore,R.id.iv_setting_amend_info,R.id.iv_setting_album,R.id.rly_theme_change,R.id.rly_share, R.id.rly_l_about, R.id.rly_feedback, R.id.rly_moreapp,R.id.rly_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_amend_info:
                // When a tap is rejected, currentTime is left unchanged; with taps at 0, 800 and
                // 1000 ms, the second is dropped and the third goes through.
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                Intent intent=new Intent(requireContext(), AmendInfoActivity.class);
                startActivity(intent);
            break;
            case R.id.csl_setting_pro:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                ((HomeActivity)requireContext()).showProDialog(false);
                break;
            case R.id.tv_restore:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                ((HomeActivity)requireActivity()).checkrestore();
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.share(requireContext());
                break;
            case R.id.rly_score:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.score(requireContext());
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            // Unlike the other URL and activity branches, feedback skips the throttle and leaves
            // currentTime unchanged.
            case R.id.rly_feedback:
                BFYMethod.openUrl((HomeActivity) requireActivity(),
                        UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl((HomeActivity) requireActivity(),
                        UrlType.UrlTypeMoreApp);
                break;
            // The album opens only when isAlbumSet is true and caninto finds the video file;
            // otherwise the same toast is shown. Before opening, firstinto=false is written both
            // to preferences and to the intent extras.
            case R.id.iv_setting_album:
                if(PreferenceUtil.getBoolean("isAlbumSet",false))
                {
                    if(caninto())
                    {
                        Intent albumIntent=new Intent(requireContext(), AlbumCollectActivity.class);
                        Bundle mBundle = new Bundle();
                        PreferenceUtil.put("firstinto",false);
                        mBundle.putBoolean("firstinto", false);
                        albumIntent.putExtras(mBundle);
                        startActivity(albumIntent);
                    }
                    else
                    {
                        CommonUtil.showToast(getContext(),"暂未拥有相册集");
                    }
                }
                else
                {
                    CommonUtil.showToast(getContext(),"暂未拥有相册集");
                }

                break;
            // The theme dialog is neither throttled nor recorded in currentTime.
            case R.id.rly_theme_change:

                showThemeDialog();
                break;
        }
    }
    /**
     * Picks the file to check from musicSuccess: false checks test8.mp4 and true checks test1.mp4,
     * both directly under the app path. It returns whether that file exists.
     */
    private boolean caninto()
    {
        String albumPath;
        if(!PreferenceUtil.getBoolean("musicSuccess",false))
        {
            albumPath = CommonUtil.getAppPath(requireContext()) + "/" + "test8.mp4";
        }
        else
        {
            albumPath = CommonUtil.getAppPath(requireContext()) + "/" + "test1.mp4";
        }

        File file = new File(albumPath);
        if(file.exists())
            return true;
        else
        {
            return false;
        }
    }

    /**
     * Builds mDialog from dialog_change_theme and attaches one handler per theme id. Each handler
     * calls holder.a(), then updates the label, the stored "theme" value and the pro-card
     * background, and finally calls HomeActivity's updateUi and notifychange. The stored values
     * "blue", "yellow" and "red" line up with the branches in initBaseView.
     */
    private void showThemeDialog(){
        g mDialog = g.a(getContext());
        mDialog.b(R.layout.dialog_change_theme);
        mDialog.a(ContextCompat.getColor(getContext(), R.color.black99));
        mDialog.b(false);
        mDialog.d(Gravity.BOTTOM);
        mDialog.a(R.id.cl_theme_cancel, new int[]{});
        mDialog.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View view) {
                return f_2.c(view);
            }

            @Override
            public Animator outAnim(View view) {
                return f_2.d(view);
            }
        });
        mDialog.a(new i_2.n_2() {
            @Override
            public void bind(g holder) {
            }
        });
        mDialog.a(R.id.iv_theme_blue, new i_2.o_2() {
            @Override
            public void onClick(g holder, View view) {
                holder.a();
                tv_setting_theme_one.setText("青春蓝");
                PreferenceUtil.put("theme","blue");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
                a.k().a("bluetheme",1);
                ((HomeActivity)requireActivity()).updateUi();
                ((HomeActivity)requireActivity()).notifychange();

            }
        });
        mDialog.a(R.id.iv_theme_yellow, new i_2.o_2() {
            @Override
            public void onClick(g holder, View view) {
                holder.a();
                tv_setting_theme_one.setText("清新绿");
                PreferenceUtil.put("theme","yellow");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
                a.k().j();
                ((HomeActivity)requireActivity()).updateUi();
                ((HomeActivity)requireActivity()).notifychange();
            }
        });
        mDialog.a(R.id.iv_theme_red, new i_2.o_2() {
            @Override
            public void onClick(g holder, View view) {
                holder.a();
                tv_setting_theme_one.setText("可爱红");
                PreferenceUtil.put("theme","red");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                a.k().a("pinktheme",1);
                ((HomeActivity)requireActivity()).updateUi();
                ((HomeActivity)requireActivity()).notifychange();
            }
        });
        // Called only after every handler above is attached.
        mDialog.d();
    }

    @Override
    public void finishCreateView(Bundle state) {

    }


    /**
     * Visibility is re-checked on every resume, so a change to isPro or the ad setting made while
     * the user was away shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setProVisible();


    }
    public void setProVisible(){
        // Returns early while the views are not bound, which makes it safe to call before binding
        // or after teardown.
        if (null == csl_setting_pro ) return;
        // The pro card is hidden if the user is pro or ads are off. The card uses GONE and
        // collapses, while restore uses INVISIBLE and keeps its space in the layout.
        if (PreferenceUtil.getBoolean("isPro",false) || !CommonUtil.isShowAd()){
            csl_setting_pro.setVisibility(View.GONE);
            tv_restore.setVisibility(View.INVISIBLE);
        }else {
            csl_setting_pro.setVisibility(View.VISIBLE);
            tv_restore.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hands rly_moreapp to BFYMethod.setShowMoreApp, so this fragment never sets that row's
     * visibility itself.
     */
    public void showMoreApp() {
        BFYMethod.setShowMoreApp( rly_moreapp );
    }



}
