/*
 * Shows the finished album video over a poster image and lets the user play it, save it to the
 * media library or share it. Playback switches between a poster state and a full-screen black
 * state through the play clicks, the touch and completion listeners and the pause and resume
 * callbacks. Saving and sharing run at once when the user counts as pro; otherwise a choice sheet
 * offers a rewarded ad or a purchase. The shared isShare flag decides whether a reward or a
 * purchase ends in share() or saveAlubm(), so it must be set before either path starts. Every
 * button debounces against the single currentTime field, and the video file is always test1.mp4
 * when the music preference is set, else test8.mp4.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.MediaLibraryHelper;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;

import n.a.a.f_2;
import n.a.a.g;
import n.a.a.i_2;

public class AlbumCollectActivity extends BaseActivity {

    @BindView(R.id.bt_album_collect_save_photo)
    public Button bt_album_collect_save_photo;
    @BindView(R.id.vv_album_complete)
    public VideoView vv_album_complete;
    @BindView(R.id.iv_album_first_photo)
    public ImageView iv_album_first_photo;
    @BindView(R.id.iv_album_play)
    public ImageView iv_album_play;
    @BindView(R.id.cl_album_complete)
    public ConstraintLayout cl_album_complete;
    @BindView(R.id.iv_album_back)
    public ImageView iv_album_back;
    @BindView(R.id.cl_save_ad)
    public RelativeLayout cl_save_ad;
    @BindView(R.id.cl_save_pro)
    public RelativeLayout cl_save_pro;
    /**
     * False while the video plays and true once the poster and play icon are shown again; it is
     * written on each switch but not read in this class.
     */
    public boolean isFirst = true;
    public boolean twoStratView = false;
    /**
     * Last accepted click time in milliseconds, shared by every debounced button here: main
     * buttons need 400 ms, the album sheet 500 ms and the pro sheet 1000 ms. A tap at 1000 sets
     * it, so a main tap at 1300 (300 < 400) or a pro-sheet tap at 1800 (800 < 1000) is ignored.
     */
    public long currentTime = 0;
    /**
     * Playback position recorded in onPause; onResume redoes the background and window flags only
     * when it is nonzero.
     */
    public int nowtime = 0;
    //是否是高级版
    public boolean isPro = false;
    public Formatter mFormatter;
    public StringBuilder mFormatBuilder;
    @BindView(R.id.csl_album_main)
    public ConstraintLayout csl_album_main;

    public boolean musiciSuccess = false; //是否添加音乐成功
    public boolean taskPro = false; //是否是任务页面点进来的
    public boolean isBuy = false;
    /**
     * Chooses the outcome of the ad or purchase flow: true ends in share(), false in saveAlubm();
     * the album sheet also reads it to relabel its text.
     */
    public boolean isShare;
    public boolean closeAPP;
    @BindView(R.id.ll_save)
    public ConstraintLayout ll_save;
    public boolean saveVideo = false; //是否保存视频
    public g anyLayerpro; //购买完成后隐藏购买框

    /**
     * Sets the video source. It is called only once WRITE_EXTERNAL_STORAGE is granted, either
     * directly from initView or from the permission result, so start() has no path until then.
     */
    private void initVideoPlayer() {
        //设置播放加载路径
        Log.e("getAppPath", CommonUtil.getAppPath(this));
        // Same choice as saveAlubm and share: the music preference read in initView selects
        // test1.mp4, otherwise test8.mp4, both under CommonUtil.getAppPath.
        File file;
        if (musiciSuccess) {
            file = new File(CommonUtil.getAppPath(this), "test1.mp4");
        } else {
            file = new File(CommonUtil.getAppPath(this), "test8.mp4");
        }
        vv_album_complete.setVideoPath(file.getPath());
    }

    public boolean adLoaded;

    public RewardVideoAD mRewardVideoAD;
    public boolean advideoComplete;//标志 视频是否看完

    /**
     * Set to false before each ad request and to true by onShowRewardVideo; the five-second
     * fallback below acts only while it is still false.
     */
    public boolean showad = false;

    /**
     * Runs the rewarded ad that unlocks a free save or share. The delayed runnable is not
     * cancelled; it runs in any case and acts only through the showad check. On a reward, the
     * close callback finishes the job and closes the album sheet and the loading layer.
     */
    private void loadRewordAd2() {
        showad = false;
        // Fallback after 5000 ms in case the ad never reports being shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("aaz", "adshow" + showad);
                        if (!showad) {
                            // State 100 shows a retry toast; state 101 performs the save or share
                            // as if rewarded and then sets the state back to 100, so that branch
                            // runs once per 101.
                            if (rewardState == 100) {
                                //发生错误
                                CommonUtil.showToast(AlbumCollectActivity.this, "加载失败，请重试");
                            } else if (rewardState == 101) {
                                if (anyLayer7 != null && anyLayer7.c()) {
                                    anyLayer7.a();
                                }
                                if (isShare) {
                                    share();
                                } else {
                                    saveAlubm();
                                }
                                if (anyLayerAlubm != null && anyLayerAlubm.c()) {
                                    anyLayerAlubm.a();
                                }
                                rewardState = 100;
                            }
                            // The loading layer is closed in both cases so the screen is not left
                            // blocked when no ad appeared.
                            if (loadingDialog != null && loadingDialog.c()) {
                                loadingDialog.a();
                            }
                        }
                    }
                });
            }
        }, 5000);
        // Each callback runs through the ad library; only the close and show callbacks act, while
        // error and get-reward are left empty, so an error leaves the timeout above to clean up.
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), CommonUtil.getAdJson(), new RewardVideoAdCallBack() {
            @Override
            public void onErrorRewardVideo(boolean isError, String errorMessage, int errorCode, boolean isTimeOut) {
            }

            @Override
            public void onCloseRewardVideo(boolean isReward) {
                // Only a full view counts: a reward leads to share or save according to isShare,
                // and an early close just shows the "not finished" toast, keeping the sheet and
                // loading layer open.
                if (isReward) {
                    advideoComplete = true;
                    if (advideoComplete) {
                        advideoComplete = false;
                        if (isShare) {
                            share();
                        } else {
                            saveAlubm();
                        }
                        if (anyLayerAlubm != null && anyLayerAlubm.c()) {
                            anyLayerAlubm.a();
                        }
                        if (loadingDialog != null && loadingDialog.c()) {
                            loadingDialog.a();
                        }
                    }
                } else {
                    Toast.makeText(AlbumCollectActivity.this, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                }
            }

            // Reaching this callback marks the ad as shown, which turns the fallback runnable into
            // a no-op, and it closes the layer stored in anyLayer7 and the loading layer so the ad
            // is not covered.
            @Override
            public void onShowRewardVideo(boolean isShow) {
                if (anyLayer7 != null && anyLayer7.c()) {
                    anyLayer7.a();
                }
                showad = true;
                if (loadingDialog != null && loadingDialog.c()) {
                    loadingDialog.a();
                }
                Log.e("aaz", "adshow");
            }

            @Override
            public void onGetReward(boolean isReward, int type, String rewardName, int rewardCount, String orderId) {
            }
        });
    }


    /**
     * 100 is the idle value; the fallback treats 101 as a pending reward. retryState is not read
     * in this class.
     */
    public int rewardState = 100;
    public int retryState = 100;


    /**
     * Holds the album choice sheet so the reward paths can close it after saving or sharing.
     */
    public g anyLayerAlubm;

    /**
     * Builds the bottom sheet that offers a free path through a rewarded ad or a paid path through
     * the pro sheet. isShare must already be set, because bind reads it to switch the texts to
     * sharing.
     */
    public void showAlbumDialog() {
        g.a(this).b(R.layout.dialog_albume_video).a(ContextCompat.getColor(AlbumCollectActivity.this, R.color.black99)).b(false).d(Gravity.BOTTOM).a(new i_2.m_2() {
            @Override
            public Animator inAnim(View root) {
                return f_2.c(root);
            }

            @Override
            public Animator outAnim(View root) {
                return f_2.d(root);
            }
        }).a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                // Kept in the field here because the ad callbacks run later, outside this builder,
                // and need a reference to close it.
                anyLayerAlubm = anyLayer;
                TextView tv_album = anyLayer.c(R.id.tv_album);
                Button btn_album_create1 = anyLayer.c(R.id.btn_album_create1);
                Button btn_album_create = anyLayer.c(R.id.btn_album_create);
                if (isShare) {
                    tv_album.setText("分享给好友");
                    btn_album_create1.setText("高级版 快速分享");
                    btn_album_create.setText("免费分享");
                }
            }
        }).a(R.id.btn_album_create, new i_2.o_2() { //普通创建
            @Override
            public void onClick(g anyLayer, View view) {
                // 500 ms debounce on the shared clock, so a tap just after any other accepted
                // click is dropped.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (!CommonUtil.isNetworkAvailable(AlbumCollectActivity.this)) {
                    Toast.makeText(AlbumCollectActivity.this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingDialog();
                // Stored so onShowRewardVideo and the fallback can close this sheet once the ad
                // appears or the timeout fires.
                anyLayer7 = anyLayer;
                loadRewordAd2();

            }
        }).a(R.id.iv_album_cancel, new i_2.o_2() { //关闭
            @Override
            public void onClick(g anyLayer, View view) {
                anyLayer.a();
            }
        }).a(R.id.btn_album_create1, new i_2.o_2() { // 去付费
            @Override
            public void onClick(g anyLayer, View view) {
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Opens the pro sheet only when the stored isPro flag is false; when it is true
                // this button does nothing. The album sheet is closed a second later, after the
                // pro sheet has appeared.
                if (!PreferenceUtil.getBoolean("isPro", false)) {
                    showProDialog(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            anyLayer.a();
                        }
                    }, 1000);
                }
            }
        }).d();
    }

    /**
     * Holds the pro sheet so buy(), restore() and hideAnyLayer() can close it after a successful
     * payment.
     */
    public g proDialogLayer = null;
    /**
     * Builds the purchase sheet with a looping pager of four privilege images, the price, a
     * struck-through original price and buy, restore and legal links. isTask is kept in taskPro so
     * buy() can send the extra analytics events.
     */
    public void showProDialog(boolean isTask) {
        taskPro = isTask;
        // Created outside bind and filled inside it, so its four items exist only once bind has
        // run.
        ArrayList<ProBean> proBeans = new ArrayList<>();
        proDialogLayer = g.a(this).b(R.layout.dialog_pro_centre).a(ContextCompat.getColor(AlbumCollectActivity.this, R.color.black99)).b(false).d(Gravity.BOTTOM).a(R.id.iv_pro_centre_back, new int[]{}).a(new i_2.m_2() {
            @Override
            public Animator inAnim(View root) {
                return f_2.c(root);
            }

            @Override
            public Animator outAnim(View root) {
                return f_2.d(root);
            }
        }).a(new i_2.n_2() {
            @SuppressLint("SetTextI18n")
            @Override
            public void bind(g anyLayer) {
                TextView tv_pro_centre_38 = anyLayer.b().findViewById(R.id.tv_pro_centre_38);
                TextView tv_18 = anyLayer.b().findViewById(R.id.tv_18);
                tv_18.setText(CommonUtil.getPrice());
                ImageView iv_pro_centre_1 = anyLayer.c(R.id.iv_pro_centre_1);
                ImageView iv_pro_centre_2 = anyLayer.c(R.id.iv_pro_centre_2);
                ImageView iv_pro_centre_3 = anyLayer.c(R.id.iv_pro_centre_3);
                ImageView iv_pro_centre_4 = anyLayer.c(R.id.iv_pro_centre_4);
                LoopViewPager vp_pro = anyLayer.c(R.id.vp_pro);
                // Pager order is privilege images 1, 4, 3, 2; the dots below follow page
                // positions, not image numbers.
                ProBean proBean = new ProBean();
                proBean.setSrc(R.mipmap.icon_pro_privilege_1);
                proBeans.add(proBean);

                ProBean proBean1 = new ProBean();
                proBean1.setSrc(R.mipmap.icon_pro_privilege_4);
                proBeans.add(proBean1);

                ProBean proBean2 = new ProBean();
                proBean2.setSrc(R.mipmap.icon_pro_privilege_3);
                proBeans.add(proBean2);

                ProBean proBean3 = new ProBean();
                proBean3.setSrc(R.mipmap.icon_pro_privilege_2);
                proBeans.add(proBean3);
                vp_pro.setAdapter(new ProAdapter(proBeans, AlbumCollectActivity.this));
                vp_pro.setLooperPic(true);
                // Every dot is reset to white first, then the dot for positions 0 to 3 turns
                // black; any other position returns with all four white.
                vp_pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        iv_pro_centre_1.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_2.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_3.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_4.setBackgroundResource(R.drawable.circle_white);

                        ImageView iv;
                        if (position == 0) {
                            iv = iv_pro_centre_1;
                        } else if (position == 1) {
                            iv = iv_pro_centre_2;
                        } else if (position == 2) {
                            iv = iv_pro_centre_3;
                        } else if (position == 3) {
                            iv = iv_pro_centre_4;
                        } else {
                            return;
                        }
                        iv.setBackgroundResource(R.drawable.circle_black);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Strike-through marks the old price, taken from the remote parameter
                // original_price with "40" as the fallback, so the default text reads "40元".
                tv_pro_centre_38.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_pro_centre_38.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
                ConstraintLayout cl_one_month_pro = anyLayer.c(R.id.cl_one_month_pro);
                // INVISIBLE rather than GONE keeps the one-month option's space in the layout
                // while hiding it.
                cl_one_month_pro.setVisibility(View.INVISIBLE);

                Button bt_pro_buy = anyLayer.c(R.id.bt_pro_buy);
                addScaleTouch(bt_pro_buy);
            }
        }).a(R.id.cl_theme_cancel, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                anyLayer.a();
            }
        }).a(R.id.tv_restore, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                // Pro-sheet buttons use a 1000 ms debounce, stricter than the 400 ms of the main
                // screen.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Kept so showGoPro can close this sheet when restore succeeds.
                anyLayerpro = anyLayer;
                restore();
            }
        }).a(R.id.tv_pro_use, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(AlbumCollectActivity.this, UrlType.UrlTypeUserAgreement);
            }
        }).a(R.id.tv_pro_policy, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(AlbumCollectActivity.this, UrlType.UrlTypePrivacy);
            }
        }).a(R.id.bt_pro_buy, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                // Buying goes through checkToPay, which calls buy() and reports true.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                checkToPay();
            }
        });
        // The layer is shown only after the field is assigned, so callbacks that close
        // proDialogLayer always see this layer.
        proDialogLayer.d();
    }

    /**
     * Recreated on each showLoadingDialog call, so only the latest loading layer can be closed
     * through this field.
     */
    public g loadingDialog;

    /**
     * Loading overlay shown while a rewarded ad is requested; both false calls match those used
     * for the success sheet in showGoPro.
     */
    private void showLoadingDialog() {
        loadingDialog = g.a(this);
        loadingDialog.b(R.layout.dialog_loading);
        loadingDialog.b(false);
        loadingDialog.a(false);
        loadingDialog.a(ContextCompat.getColor(AlbumCollectActivity.this, R.color.black50));
        loadingDialog.d();
    }

    public g anyLayer7;

    /**
     * Sets the theme background, picks the pro or free save controls, prepares the video and
     * poster, and may start playback at once. The touch and completion listeners both bring back
     * the poster state.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(bt_album_collect_save_photo);
        addScaleTouch(iv_album_back);
        addScaleTouch(cl_save_pro);
        addScaleTouch(cl_save_ad);
        // Here the default is "yellow", so a background is always set; later theme reads default
        // to "" and then leave the current background unchanged.
        String theme = PreferenceUtil.getString("theme", "yellow");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
            } else if (theme.equals("blue")) {
                csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
            } else {
                csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
            }
        }
        // Users count as pro when the stored flag is set or when ads are switched off; pro users
        // get the direct save button and free users the ad or pro pair in ll_save.
        isPro = (PreferenceUtil.getBoolean("isPro", (false)) || !CommonUtil.isShowAd());
        musiciSuccess = PreferenceUtil.getBoolean("musicSuccess", false);
        if (isPro) {
            bt_album_collect_save_photo.setVisibility(View.VISIBLE);
            ll_save.setVisibility(View.INVISIBLE);
        } else {
            bt_album_collect_save_photo.setVisibility(View.INVISIBLE);
            ll_save.setVisibility(View.VISIBLE);
        }
        // Request code 6 is answered in onRequestPermissionsResult, which then calls
        // initVideoPlayer.
        if (ContextCompat.checkSelfPermission(AlbumCollectActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AlbumCollectActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        } else {
            initVideoPlayer();
        }

        //获取sharedPreferences中firstphotoid
        int firstphotoid = PreferenceUtil.getInt("firstphotoid", 0);
        // The poster is the image saved just before the current counter value: a stored
        // firstphotoid of 3 loads first2.JPEG, and with no stored value the name becomes
        // first-1.JPEG, which is loaded only if it exists.
        if (new File(getExternalCacheDir() + "/FirstPhoto/" + "first" + (firstphotoid - 1) + ".JPEG").exists()) {
            Glide.with(this).load(getExternalCacheDir() + "/FirstPhoto/" + "first" + (firstphotoid - 1) + ".JPEG").into(iv_album_first_photo);
        }
        // With extras present the flag comes from the intent (false when the key is missing); only
        // without extras does the stored firstinto preference decide.
        Bundle bundle = getIntent().getExtras();
        boolean autoPlay = false;
        if (bundle != null) {
            autoPlay = bundle.getBoolean("firstinto");
        } else {
            autoPlay = PreferenceUtil.getBoolean("firstinto", false);
        }

        // Autoplay switches to the playing state: poster and play icon hidden, black background,
        // controls shown and full screen on.
        if (autoPlay && !vv_album_complete.isPlaying()) {
            iv_album_play.setVisibility(View.INVISIBLE);
            isFirst = false;
            iv_album_first_photo.setVisibility(View.INVISIBLE);
            csl_album_main.setBackgroundResource(R.color.black);
            Log.e("af13af", "111");
            vv_album_complete.start();
            cl_album_complete.setVisibility(View.VISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // A tap on a playing video returns to the poster state and pauses; a tap while stopped
        // changes nothing here.
        vv_album_complete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (vv_album_complete.isPlaying()) {
                    iv_album_play.setVisibility(View.VISIBLE);
                    isFirst = true;
                    iv_album_first_photo.setVisibility(View.VISIBLE);
                    // With no saved theme the black playback background stays, because the empty
                    // default skips every branch.
                    String theme = PreferenceUtil.getString("theme", "");
                    Log.e("af13af", "33" + theme);
                    if (!"".equals(theme)) {
                        if (theme.equals("red")) {
                            csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
                        } else if (theme.equals("blue")) {
                            csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
                        } else {
                            csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
                        }
                    }
                    cl_album_complete.setVisibility(View.INVISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // resume() before pause() is wrapped in a try, so an exception from the player
                    // is only logged.
                    try {
                        vv_album_complete.resume();
                        vv_album_complete.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
        // At the end of playback the same poster state as a tap is restored, without a pause call
        // because the player has already stopped.
        vv_album_complete.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_album_play.setVisibility(View.VISIBLE);
                isFirst = true;
                iv_album_first_photo.setVisibility(View.VISIBLE);
                String theme = PreferenceUtil.getString("theme", "");
                if (!"".equals(theme)) {
                    if (theme.equals("red")) {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
                    } else if (theme.equals("blue")) {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
                    } else {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
                    }
                }

                cl_album_complete.setVisibility(View.INVISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_album_collect;
    }

    /**
     * Main click handler: save by ad or by purchase, back, play, direct save and share. The timed
     * buttons share the 400 ms debounce.
     */
    @OnClick({R.id.iv_album_back, R.id.iv_album_first_photo, R.id.iv_album_play, R.id.cl_save_ad, R.id.cl_save_pro, R.id.bt_album_collect_save_photo, R.id.bt_album_collect_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_save_ad:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Once a save has succeeded, further save attempts only show the "already saved"
                // toast.
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }
                if (!CommonUtil.isNetworkAvailable(AlbumCollectActivity.this)) {
                    Toast.makeText(AlbumCollectActivity.this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reset before the ad flow so the reward leads to saving, even if an earlier share
                // left it true.
                isShare = false;
                showLoadingDialog();
                loadRewordAd2();
                break;
            case R.id.cl_save_pro:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }
                isShare = false;
                showProDialog(false);
                break;
            // Returns RESULT_OK with an empty intent to the caller.
            case R.id.iv_album_back:
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            // The play icon and the poster both start playback, and only when the video is not
            // already playing.
            case R.id.iv_album_play:
            case R.id.iv_album_first_photo:
                if (!vv_album_complete.isPlaying()) {
                    iv_album_play.setVisibility(View.INVISIBLE);
                    isFirst = false;
                    iv_album_first_photo.setVisibility(View.INVISIBLE);
                    csl_album_main.setBackgroundResource(R.color.black);
                    Log.e("af13af", "222");

                    vv_album_complete.start();
                    cl_album_complete.setVisibility(View.VISIBLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
            case R.id.bt_album_collect_save_photo:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }
                // Pro users save at once; free users go through the album sheet in save mode.
                if (isPro) {
                    saveAlubm();
                } else {
                    isShare = false;
                    showAlbumDialog();
                }
                break;
            // Sharing has no saveVideo check, so it can be repeated after a save.
            case R.id.bt_album_collect_share:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (isPro) {
                    share();
                } else {
                    isShare = true;
                    showAlbumDialog();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Handles three request codes: 6 for the storage permission from initView, and 2 and 3 for
     * phone state before buying or restoring.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, which this check drops before any case is
        // read.
        if (permissions.length <= 0) {
            return;
        }
        switch (requestCode) {
            // Without the grant the video gets no source and only a toast is shown.
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initVideoPlayer();
                } else {
                    CommonUtil.showToast(this, "你拒绝了这个权限");
                }
                break;
            // Codes 2 and 3 re-check READ_PHONE_STATE directly instead of reading grantResults,
            // then continue with buy or restore.
            case 2:
                if (ContextCompat.checkSelfPermission(AlbumCollectActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.showToast(AlbumCollectActivity.this, "该功能需要系统电话权限，请前往设置开启");
                    return;
                }
                buy();
                break;
            case 3:
                if (ContextCompat.checkSelfPermission(AlbumCollectActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.showToast(AlbumCollectActivity.this, "该功能需要系统电话权限，请前往设置开启");
                    return;
                }
                restore();
                break;
        }
    }

    /**
     * Starts payment at CommonUtil.getPrice(). When the sheet came from a task, an analytics event
     * is sent before and after a success.
     */
    public void buy() {
        if (taskPro) {
            CommonUtil.tencentAnalytics(this, "one_13");
        }
        PayUtil.pay(AlbumCollectActivity.this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (proDialogLayer != null && proDialogLayer.c()) {
                    proDialogLayer.a();
                }
                // The stored flag is what btn_album_create1 checks, so after a purchase that
                // button no longer opens the pro sheet.
                PreferenceUtil.put("isPro", true);
                showGoPro();
                if (taskPro) {
                    CommonUtil.tencentAnalytics(AlbumCollectActivity.this, "one_14");
                }
            }
        });
    }

    /**
     * Always returns true after starting the purchase.
     */
    public boolean checkToPay() {
        buy();
        return true;
    }

    /**
     * Restores an earlier purchase; success does the same as buy() without the analytics events.
     */
    public void restore() {
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (proDialogLayer != null && proDialogLayer.c()) {
                    proDialogLayer.a();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    /**
     * Shown after a purchase or restore. Its button closes the pro sheet kept in anyLayerpro, runs
     * the share or save chosen by isShare and switches the screen to the pro save button.
     */
    private void showGoPro() {
        TaskDialogUtil.getInstance().hideAnyLayer();
        g anyLayer = g.a(AlbumCollectActivity.this);
        anyLayer.b(R.layout.dialog_vip_pro);
        anyLayer.a(ContextCompat.getColor(AlbumCollectActivity.this, R.color.black99));
        anyLayer.d(Gravity.BOTTOM);
        anyLayer.b(false);
        anyLayer.a(false);

        // The click handler receives its own layer as layer and calls a() on it before continuing.
        anyLayer.a(R.id.btn_update, (layer, view) -> {
            layer.a();
            if (anyLayerpro != null && anyLayerpro.c()) {
                anyLayerpro.a();
            }
            if (isShare) {
                share();
            } else {
                saveAlubm();
            }
            // Same visibility as the pro branch of initView, applied without reloading the
            // activity.
            bt_album_collect_save_photo.setVisibility(View.VISIBLE);
            ll_save.setVisibility(View.INVISIBLE);
        });
        anyLayer.d();
        // Written again here so the flag is stored even when this method is reached from another
        // path.
        PreferenceUtil.put("isPro", true);
        isBuy = false;
    }

    /**
     * Closes the pro sheet when its c() check holds; unlike the payment callbacks, it does not
     * touch the stored pro flag.
     */
    public void hideAnyLayer() {
        if (proDialogLayer != null && proDialogLayer.c()) {
            proDialogLayer.a();
        }
    }

    /**
     * Releases the video view's player and passes the destroy call to the ad library.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vv_album_complete != null) {
            // 释放VideoView
            vv_album_complete.suspend();
        }
        BFYAdMethod.onDestroy();
    }

    /**
     * Records the position, then, if the video was playing, pauses it and returns to the poster
     * state. Background and full screen are left for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (vv_album_complete != null) {
            nowtime = vv_album_complete.getCurrentPosition();
        }
        // Same resume() then pause() order as the touch listener, but here without a try.
        if (vv_album_complete != null && vv_album_complete.isPlaying()) {
            vv_album_complete.resume();
            vv_album_complete.pause();
            cl_album_complete.setVisibility(View.INVISIBLE);
            iv_album_play.setVisibility(View.VISIBLE);
            isFirst = true;
            iv_album_first_photo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Once a nonzero position was recorded, restores the themed background and leaves full screen,
     * since onPause does neither; a theme of "" keeps the black background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (vv_album_complete != null) {
            if (nowtime != 0) {
                Log.e("33", "5");
                String theme = PreferenceUtil.getString("theme", "");
                if (!"".equals(theme)) {
                    if (theme.equals("red")) {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
                    } else if (theme.equals("blue")) {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
                    } else {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
                    }
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

    }

    /**
     * Saves the current video to the media library. A missing write permission triggers a request
     * with code 1, but the save is tried at once without waiting for the answer.
     */
    public void saveAlubm() {
        File file;
        if (musiciSuccess) {
            file = new File(CommonUtil.getAppPath(this), "test1.mp4");
        } else {
            file = new File(CommonUtil.getAppPath(this), "test8.mp4");
        }
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(AlbumCollectActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AlbumCollectActivity.this, permissions, 1);
        }
        // Only a ParseException is caught here and turned into a failure toast.
        try {
            saveMp4ToAlubm(file);
        } catch (ParseException e) {
            e.printStackTrace();
            CommonUtil.showToast(AlbumCollectActivity.this, "存入相册失败");
        }
    }


    /**
     * On success sets saveVideo, which blocks further saves, and shows a toast; on failure nothing
     * is shown.
     */
    public void saveMp4ToAlubm(File file) {
        // The entry is named with the app name followed by the current millisecond clock, so each
        // save gets a new name.
        boolean isSuccess = MediaLibraryHelper.saveVideoToMediaLibrary(AlbumCollectActivity.this, file, AppUtils.getAppName() + System.currentTimeMillis());
        if (isSuccess) {
            saveVideo = true;
            CommonUtil.showToast(AlbumCollectActivity.this, "存入相册成功");
        }
    }

    /**
     * Sends the same test1 or test8 file as saving does, by a direct ACTION_SEND intent with no
     * chooser.
     */
    public void share() {
        getApplicationInfo();
        File vidioFile;
        if (musiciSuccess) {
            vidioFile = new File(CommonUtil.getAppPath(this), "test1.mp4");
        } else {
            vidioFile = new File(CommonUtil.getAppPath(this), "test8.mp4");
        }

        // The file is handed on as a content URI of the app's file provider, readable by the
        // receiver through the grant flags, as EXTRA_STREAM.
        Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", vidioFile);
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        startActivity(shareIntent);
    }
}
