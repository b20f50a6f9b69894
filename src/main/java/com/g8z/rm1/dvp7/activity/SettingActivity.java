/*
 * Drives a settings screen where the user picks one of three colour themes, opens feedback,
 * more-apps, rating, sharing and about pages, and buys or restores a pro purchase. initView and
 * onResume restore saved state: the theme string in PreferenceUtil picks the label text and
 * pro-banner background, and a stored privacy-policy value compared with the config value decides
 * whether the tip icon shows. Taps reach onViewClicked, which throttles most actions through the
 * shared currentTime timestamp and opens the theme or pro layers. The pro layer's buy and restore
 * buttons lead to PayUtil, whose onSuccess callbacks set isPro, call a() on proDialogLayer when
 * c() is true, hide the banner via setProVisible and open the success layer, whose button finishes
 * with result code 3. Permission results chain storage and camera requests toward the feedback
 * page, or retry buy or restore once phone-state access is present.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

import n.a.a.f_2;
import n.a.a.g;
import n.a.a.i_2;

import q.a.a;

public class SettingActivity extends BaseActivity {

    /**
     * Pro banner: its background follows the selected theme, set both in initView and by the theme
     * buttons, and setProVisible shows it only while the user is not pro and CommonUtil.isShowAd()
     * is true.
     */
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.tv_setting_theme)
    public TextView tv_setting_theme;
    /**
     * Shows the current theme name; its text is set in initView at start and by each theme button,
     * always together with the matching banner background.
     */
    @BindView(R.id.tv_setting_theme_one)
    public TextView tv_setting_theme_one;
    @BindView(R.id.tv_restore)
    public TextView tv_restore;
    @BindView(R.id.tv_setting_share)
    public TextView tv_setting_share;
    @BindView(R.id.tv_setting_suggestion)
    public TextView tv_setting_suggestion;
    @BindView(R.id.tv_setting_reputation)
    public TextView tv_setting_reputation;
    @BindView(R.id.tv_setting_about)
    public TextView tv_setting_about;
    @BindView(R.id.tv_setting_price)
    public TextView tv_setting_price;
    /**
     * Hidden in initView, and a GONE view receives no taps, so the throttled more-apps branch in
     * onViewClicked runs only if this row is made visible again.
     */
    @BindView(R.id.rly_moreapp)
    public ConstraintLayout rly_moreapp;

    /**
     * Time in milliseconds of the last accepted throttled tap, shared by the activity's buttons
     * and the pro layer's buttons, so a tap on one blocks taps on the others for the window.
     * Starting at 0 lets the first tap always pass.
     */
    public long currentTime = 0;
    /**
     * Last layer built by showProDialog and null until then. buy, restore and hideAnyLayer call
     * a() on it only when c() returns true, and showProDialog returns early under the same test.
     */
    public g proDialogLayer = null;
    /**
     * Overwritten on every showProDialog call; buy reads it to decide whether to send the one_13
     * and one_14 analytics events. The banner click passes false.
     */
    public boolean taskPro;

    /**
     * Builds the theme-choice layer on dialog_change_theme with three picker buttons and a cancel
     * id. Each picker calls a() on the clicked layer, then writes the same theme string ("blue",
     * "yellow" or "red") that initView reads back, so the label and banner set here match what the
     * next visit restores.
     */
    private void showThemeDialog() {
        g.a(SettingActivity.this)
                .b(R.layout.dialog_change_theme)
                .a(ContextCompat.getColor(SettingActivity.this, R.color.black99))
                .b(false)
                .d(Gravity.BOTTOM)
                .a(R.id.cl_theme_cancel, new int[]{})
                .a(new i_2.m_2() {
                    @Override
                    public Animator inAnim(View view) {
                        return f_2.c(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return f_2.d(view);
                    }
                })
                .a(new i_2.n_2() {
                    @Override
                    public void bind(g clickedDialog) {

                    }
                })
                .a(R.id.iv_theme_blue, new i_2.o_2() {
                    @Override
                    public void onClick(g clickedDialog, View view) {
                        clickedDialog.a();
                        tv_setting_theme_one.setText("\u9752\u6625\u84dd");
                        PreferenceUtil.put("theme", "blue");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
                        // Blue and red both call a.k().a with a name and 1, while yellow calls
                        // a.k().j() instead; keep these in step with the saved theme string when
                        // adding a theme.
                        a.k().a("bluetheme", 1);
                        // isChange goes true on any pick. initView sets it back to false each time
                        // the screen is built, so the flag covers only picks made during the
                        // current visit.
                        PreferenceUtil.put("isChange", true);
                    }
                })
                .a(R.id.iv_theme_yellow, new i_2.o_2() {
                    @Override
                    public void onClick(g clickedDialog, View view) {
                        clickedDialog.a();
                        tv_setting_theme_one.setText("\u6e05\u65b0\u7eff");
                        PreferenceUtil.put("theme", "yellow");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
                        a.k().j();
                        PreferenceUtil.put("isChange", true);
                    }
                })
                .a(R.id.iv_theme_red, new i_2.o_2() {
                    @Override
                    public void onClick(g clickedDialog, View view) {
                        clickedDialog.a();
                        tv_setting_theme_one.setText("\u53ef\u7231\u7ea2");
                        PreferenceUtil.put("theme", "red");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                        a.k().a("pinktheme", 1);
                        PreferenceUtil.put("isChange", true);
                    }
                })
                .d();
    }

    /**
     * Runs after a reported purchase or restore. isPro is written before setProVisible so that
     * call sees the new value and hides the banner. The btn_update button calls a() on the layer,
     * sets result code 3 with an empty Intent and finishes, the path here that hands result code 3
     * back.
     */
    private void showGoPro() {
        PreferenceUtil.put("isPro", true);
        TaskDialogUtil.getInstance().hideAnyLayer();
        setProVisible();
        g.a(this).b(R.layout.dialog_vip_pro)
                .d(Gravity.BOTTOM)
                .a(ContextCompat.getColor(this, R.color.black99))
                .b(false)
                .a(false)
                .a(R.id.btn_update, (clickedDialog, view) -> {
                    clickedDialog.a();
                    setResult(3, new Intent());
                    finish();
                })
                .d();
    }


    /**
     * Starts payment for the amount from CommonUtil.getPrice(). Only onSuccess is overridden, so
     * isPro and the success layer change only after PayUtil reports success. The one_13 event
     * fires before paying and one_14 after success, both only when taskPro is true.
     */
    public void buy() {
        if (taskPro){
            CommonUtil.tencentAnalytics(SettingActivity.this, "one_13");
        }
        PayUtil.pay(this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                // Closes the pro dialog before showing the success dialog, so the two never stack.
                // proDialogLayer may be null if buy() is reached without the dialog, for example
                // from permission code 2.
                if (proDialogLayer != null && proDialogLayer.c()) {
                    proDialogLayer.a();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
                if (taskPro) {
                    CommonUtil.tencentAnalytics(SettingActivity.this, "one_14");
                }
            }
        });
    }

    /**
     * Always returns true, whatever buy() leads to; the pro layer's bt_pro_buy button reaches
     * payment through here.
     */
    public boolean checkToPay() {
        buy();
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    /**
     * Does nothing when no pro layer has been built or when c() returns false; otherwise calls a()
     * on it, the same test buy and restore use.
     */
    public void hideAnyLayer() {
        if (proDialogLayer != null && proDialogLayer.c()) {
            proDialogLayer.a();
        }
    }


    @Override

    public void initView(Bundle savedInstanceState) {
        // Reset so isChange reflects only theme picks made after this screen opens.
        PreferenceUtil.put("isChange", false);
        String theme = PreferenceUtil.getString("theme", "");
        // An empty stored theme skips the block, leaving the label and banner as the layout
        // defines them. Any non-empty value other than "red" or "blue" falls to the last branch,
        // so "yellow" and any unknown string both give the yellow banner.
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                tv_setting_theme_one.setText("\u53ef\u7231\u7ea2");
            } else if (theme.equals("blue")) {
                tv_setting_theme_one.setText("\u9752\u6625\u84dd");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
            } else {
                tv_setting_theme_one.setText("\u6e05\u65b0\u7eff");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
            }
        }
        // Banner visibility depends on isPro and CommonUtil.isShowAd(), so it is rechecked each
        // time the screen is built.
        setProVisible();
        rly_moreapp.setVisibility(View.GONE);
    }

    /**
     * Only results with at least one permission are handled; Android delivers empty arrays when a
     * request is interrupted, and then nothing here runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            switch (requestCode) {
                case 1:
                    // Each granted permission chains into requesting the next one, ending at the feedback page
                    switch (permissions[0]) {
                        case Manifest.permission.READ_PHONE_STATE:
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                if (ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                    return;
                                }
                            }
                        // The cases have no break, so a granted phone-state result whose storage
                        // permission is already held falls into this case and then on to CAMERA,
                        // testing grantResults[0] again at each stage. Example: phone state
                        // granted, storage held and camera held give three passing tests and open
                        // feedback.
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            // Only index 0 is read; for the two-permission storage request that is
                            // the WRITE_EXTERNAL_STORAGE result.
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                if (ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                                    return;
                                }
                            }
                        // A denied first result falls through every earlier stage without a new
                        // request and lands here, skips the granted branch and shows the toast;
                        // for example a denied phone-state result passes both earlier cases and
                        // ends on the toast.
                        case Manifest.permission.CAMERA:
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                BFYMethod.openUrl(SettingActivity.this, UrlType.UrlTypeFeedBack);
                                return;
                            }
                            Toast.makeText(SettingActivity.this, "\u6743\u9650\u4e0d\u8db3", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                    break;
                // Code 2 retries buy() and code 3 retries restore(). Both read the live
                // READ_PHONE_STATE status rather than grantResults, so a permission that is
                // already held also counts; otherwise the same settings toast is shown.
                case 2:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        buy();
                        return;
                    }
                    CommonUtil.showToast(SettingActivity.this, "\u8be5\u529f\u80fd\u9700\u8981\u7cfb\u7edf\u7535\u8bdd\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e\u5f00\u542f");
                    break;
                case 3:
                    Log.e("z1cx3zc", "22");
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("z1cx3zc", "33");
                        restore();
                        return;
                    }
                    CommonUtil.showToast(SettingActivity.this, "\u8be5\u529f\u80fd\u9700\u8981\u7cfb\u7edf\u7535\u8bdd\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e\u5f00\u542f");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compares the stored PrivacyPolicy string with the current config value on every resume; any
     * difference shows the tip icon, and a match hides it with INVISIBLE, which keeps its layout
     * space.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Most branches share a throttle on currentTime: a tap within 1000 ms of the last accepted one
     * returns at once, or within 500 ms for the theme change. Example: share accepted at t=10000,
     * then score at t=10600 is dropped since 600 < 1000, but a theme tap at t=10600 passes since
     * 600 >= 500 and resets currentTime. Back, feedback and restore skip the check.
     */
    @OnClick({R.id.iv_about_back, R.id.rly_theme_change, R.id.rly_share, R.id.rly_feedback, R.id.rly_score, R.id.rly_l_about, R.id.rly_moreapp, R.id.csl_setting_pro, R.id.tv_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rly_feedback:
                BFYMethod.openUrl(SettingActivity.this, UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(SettingActivity.this, UrlType.UrlTypeMoreApp);
                break;
            case R.id.rly_score:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.score(SettingActivity.this);
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.share(SettingActivity.this);
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.csl_setting_pro:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // false marks this as a banner tap, so buy sends no analytics events.
                showProDialog(false);
                break;
            case R.id.tv_restore:
                restore();
                break;
            case R.id.rly_theme_change:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showThemeDialog();
                break;
            default:
        }
    }

    /**
     * Asks PayUtil to restore an earlier purchase; on success it follows the same steps as buy's
     * success path but sends no analytics event.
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
     * Returns early when the banner is not bound. Example: isPro false and isShowAd() true give
     * VISIBLE; isPro true gives GONE whatever isShowAd() returns.
     */
    public void setProVisible() {
        if (null == csl_setting_pro) {
            return;
        }
        if (!PreferenceUtil.getBoolean("isPro", false) && CommonUtil.isShowAd()) {
            csl_setting_pro.setVisibility(View.VISIBLE);
        } else {
            csl_setting_pro.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pro layer on dialog_pro_centre and keeps it in proDialogLayer. The feature list
     * is created here but filled inside bind, which also sets up the pager and indicator dots,
     * sets prices and hides the one-month block. Its restore, terms, privacy and buy buttons all
     * use the shared currentTime throttle, so they also count against the activity's buttons.
     */
    public void showProDialog(boolean task) {
        taskPro = task;
        List<ProBean> list = new ArrayList<>();
        // At most one pro dialog is tracked in proDialogLayer. A second call while it is showing
        // returns before building anything, although taskPro has already been overwritten by then.
        if (proDialogLayer != null && proDialogLayer.c()) {
            return;
        }
        proDialogLayer = g.a(SettingActivity.this).b(R.layout.dialog_pro_centre)
                .a(ContextCompat.getColor(SettingActivity.this, R.color.black99))
                .b(false)
                .d(Gravity.BOTTOM)
                .a(R.id.iv_pro_centre_back, new int[]{})
                .a(new i_2.m_2() {
                    @Override
                    public Animator inAnim(View view) {
                        return f_2.c(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return f_2.d(view);
                    }
                })
                .a(new i_2.n_2() {
                    @Override
                    public void bind(g clickedDialog) {//弹窗初始化完成之后执行
                        // tv_pro_centre_38 shows the struck-through original price and tv_18 the
                        // current price from CommonUtil.getPrice(), the same amount buy() passes
                        // to PayUtil.
                        TextView tv_pro_centre_38 = clickedDialog.b().findViewById(R.id.tv_pro_centre_38);
                        TextView tv_18 = clickedDialog.b().findViewById(R.id.tv_18);
                        tv_18.setText(CommonUtil.getPrice());
                        ImageView iv_pro_centre_1 = clickedDialog.c(R.id.iv_pro_centre_1);
                        ImageView iv_pro_centre_2 = clickedDialog.c(R.id.iv_pro_centre_2);
                        ImageView iv_pro_centre_3 = clickedDialog.c(R.id.iv_pro_centre_3);
                        ImageView iv_pro_centre_4 = clickedDialog.c(R.id.iv_pro_centre_4);
                        LoopViewPager vp_pro = clickedDialog.c(R.id.vp_pro);
                        // Four pages in the order privilege 1, 4, 3, 2; page positions 0 to 3 map
                        // to dots 1 to 4 in onPageSelected, so changing the page count needs
                        // matching dot views.
                        ProBean proBean = new ProBean();
                        proBean.setSrc(R.mipmap.icon_pro_privilege_1);
                        list.add(proBean);
                        list.add(new ProBean(R.mipmap.icon_pro_privilege_4));
                        list.add(new ProBean(R.mipmap.icon_pro_privilege_3));
                        ProBean proBean3 = new ProBean();
                        proBean3.setSrc(R.mipmap.icon_pro_privilege_2);
                        list.add(proBean3);
                        vp_pro.setAdapter(new ProAdapter(list, SettingActivity.this));
                        vp_pro.setLooperPic(true);
                        vp_pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Every dot is reset to white before the selected one turns black,
                                // so exactly one is black for positions 0 to 3, and any other
                                // position leaves all four white.
                                iv_pro_centre_1.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_2.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_3.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_4.setBackgroundResource(R.drawable.circle_white);
                                if (position == 0) {
                                    iv_pro_centre_1.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 1) {
                                    iv_pro_centre_2.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 2) {
                                    iv_pro_centre_3.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 3) {
                                    iv_pro_centre_4.setBackgroundResource(R.drawable.circle_black);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // setFlags replaces the paint's existing flags with strike-through and
                        // anti-aliasing.
                        tv_pro_centre_38.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // The original price comes from the config key original_price, defaulting
                        // to "40", with a fixed suffix appended.
                        tv_pro_centre_38.setText(BFYConfig.getOtherParamsForKey("original_price", "40")+"\u5143");
                        ConstraintLayout cl_one_month_pro = clickedDialog.c(R.id.cl_one_month_pro);
                        // INVISIBLE keeps the block's space in the layout, unlike GONE.
                        cl_one_month_pro.setVisibility(View.INVISIBLE);
                        Button bt_pro_buy = clickedDialog.c(R.id.bt_pro_buy);
                        addScaleTouch(bt_pro_buy);
                    }
                })
                .a(R.id.cl_theme_cancel, new i_2.o_2() {
                    @Override
                    public void onClick(g clickedDialog, View v) {
                        clickedDialog.a();
                    }
                })
                .a(R.id.tv_restore, new i_2.o_2() {
                    @Override
                    public void onClick(g clickedDialog, View v) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        Log.e("z1cx3zc", "00");
                        restore();
                        Log.e("z1cx3zc", "22");
                    }
                })
                .a(R.id.tv_pro_use, new i_2.o_2() {
                    @Override
                    public void onClick(g clickedDialog, View v) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(SettingActivity.this, UrlType.UrlTypeUserAgreement);
                    }
                })
                .a(R.id.tv_pro_policy, new i_2.o_2() {
                    @Override
                    public void onClick(g clickedDialog, View v) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(SettingActivity.this, UrlType.UrlTypePrivacy);
                    }
                })
                .a(R.id.bt_pro_buy, new i_2.o_2() {
                    @Override
                    public void onClick(g clickedDialog, View v) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        checkToPay();
                    }
                });
        proDialogLayer.d();
    }
}
