/*
 * Runs the app's main screen: it swaps a home fragment and a second fragment inside the tb frame,
 * tints the setting tab from a stored theme, walks first-time users through three guide overlays,
 * and sends taps on the add button to CustomsBuildActivity after storing today's date. State is
 * shared through fields (num, lastSelectedPosition, anyLayer, currentTime) and through
 * PreferenceUtil keys such as theme, guideShow, redTips, oneMonthPro and isPro, which onResume and
 * the click handlers read back later. initView must run first: it seeds those keys, counts the
 * cards and adds the home fragment. Purchase and restore can start from the pro layer, from
 * permission results or from outside callers through buy, restore and checkrestore. On success
 * each of these stores isPro and opens a confirmation layer.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.MoreAppHolder;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.fragment.HomeFragment;
import com.g8z.rm1.dvp7.fragment.RemakeFragment;
import com.g8z.rm1.dvp7.fragment.SettingFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.ms.banner.Banner;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import n.a.a.f_2;
import n.a.a.g;
import n.a.a.i_2;

import org.litepal.LitePal;

public class HomeActivity extends BaseActivity {

    /**
     * Container frame that initFragment and toggleFragment place the fragments into.
     */
    @BindView(R.id.tb)
    public FrameLayout tb;
    /**
     * The two bottom tabs. selectPage sets their checked state, and checkBottom redraws only
     * iv_home_setting's background from that state.
     */
    @BindView(R.id.iv_home_tab)
    public RadioButton iv_home_tab;
    @BindView(R.id.iv_home_setting)
    public RadioButton iv_home_setting;


    /**
     * Cached count of CardItem rows. initView overwrites the initial 3, and onResume compares it
     * with the live count to decide whether the home adapters need reloading.
     */
    public int num = 3;
    /**
     * Holds the last task argument given to showProDialog. It is set even when that method returns
     * early.
     */
    public boolean taskPro;

    /**
     * 设置底部颜色
     */
    private void checkBottom() {
        // initView stores "yellow" when the theme is empty, so yellow and any unrecognised value
        // both fall into the last branch.
        String theme = PreferenceUtil.getString("theme", "");
        if ("red".equals(theme)) {
            // Each theme has its own checked icon, but the unchecked icon is icon_m_tab_n in every
            // branch.
            if (iv_home_setting.isChecked()) {
                iv_home_setting.setBackgroundResource(R.mipmap.icon_m_tab_s_pinktheme);
            }else{
                iv_home_setting.setBackgroundResource(R.mipmap.icon_m_tab_n);
            }
        } else if ("blue".equals(theme)) {
            if (iv_home_setting.isChecked()) {
                iv_home_setting.setBackgroundResource(R.mipmap.icon_m_tab_s_bluetheme);
            }else{
                iv_home_setting.setBackgroundResource(R.mipmap.icon_m_tab_n);
            }
        } else {
            if (iv_home_setting.isChecked()) {
                iv_home_setting.setBackgroundResource(R.mipmap.icon_m_tab);
            }else{
                iv_home_setting.setBackgroundResource(R.mipmap.icon_m_tab_n);
            }
        }
    }

    /**
     * 选中底部导航栏
     */
    private void selectPage(boolean tab, boolean setting) {
        // Both tabs are set explicitly, and checkBottom must run after them so that it reads the
        // new checked state.
        iv_home_tab.setChecked(tab);
        iv_home_setting.setChecked(setting);
        checkBottom();
        // Opening the second page scrolls remakeFragment to the top and clears redTips in both the
        // preference and the view, so the next onResume does not show the dot again.
        if (setting) {
            if (remakeFragment != null) remakeFragment.srcollTop();
            PreferenceUtil.put("redTips", false);
            iv_red_tips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Has no body. initAnylayerShow calls it after the base class's version.
     */
    private void setBaseConfig() {
    }

    /**
     * Both are filled by initFragment. toggleFragment indexes fragments by HOMEFRAGMENT (0) or by
     * 1.
     */
    public FragmentManager fm;
    public ArrayList<Fragment> fragments;
    @BindView(R.id.iv_home_add)
    public ImageView iv_home_add;
    @BindView(R.id.iv_home_show_add)
    public ImageView iv_home_show_add;
    @BindView(R.id.csl_guide_one)
    public ConstraintLayout csl_guide_one;
    @BindView(R.id.rl_guide_card)
    public ConstraintLayout rl_guide_card;
    @BindView(R.id.csl_guide_two)
    public ConstraintLayout csl_guide_two;
    @BindView(R.id.csl_guide_three)
    public ConstraintLayout csl_guide_three;
    /**
     * Shown by onResume while the redTips preference is true, and hidden again by selectPage when
     * the second page opens.
     */
    @BindView(R.id.iv_red_tips)
    public ImageView iv_red_tips;
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * All four are set from the calendar in initView. month is 1-based, and week runs 0 for Sunday
     * to 6 for Saturday, which matches the indexes of dayNames.
     */
    public int month;
    public int day;
    public int year;
    public int week;
    /**
     * The most recent layer built by showProDialog or bound in showOneMonthDialog. showProDialog,
     * buy, restore and hideAnyLayer all check it.
     */
    public g anyLayer = null;

    /**
     * One handler for the guide overlays, both tab areas (icon and surrounding layout) and the add
     * button.
     */
    @OnClick({R.id.csl_guide_one,R.id.csl_guide_two,R.id.csl_guide_three,R.id.iv_home_tab,R.id.iv_home_setting,R.id.iv_home_add,R.id.csl_home_tab,R.id.csl_setting_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Guide one or two each lead to guide three, and dismissing guide three stores
            // guideShow so initView stops showing guide one.
            case R.id.csl_guide_one:
                csl_guide_one.setVisibility(View.GONE);
                csl_guide_three.setVisibility(View.VISIBLE);
                break;
            case R.id.csl_guide_two:
                csl_guide_two.setVisibility(View.GONE);
                csl_guide_three.setVisibility(View.VISIBLE);
                break;
            case R.id.csl_guide_three:
                csl_guide_three.setVisibility(View.GONE);
                PreferenceUtil.put("guideShow", true);
                // Non-VIP users get oneMonthPro cleared when no timestamp is stored (the "0"
                // default) or when getGapCount reports 30 or more. This is the same test
                // isShowOneMonthDialog uses, but no dialog is opened here.
                if (!CommonUtil.isVip()) {
                    if (PreferenceUtil.getString("one_month_pro_time", "0").equals("0") || CommonUtil.getGapCount(PreferenceUtil.getString("one_month_pro_time", "0")) >= 30) {
                        PreferenceUtil.put("oneMonthPro", false);
                    }
                }
                break;
            case R.id.csl_home_tab:
            // The home branch ignores cancelCardDetele's result. The setting and add branches stop
            // when it returns true, so that tap only runs cancelCardDetele.
            case R.id.iv_home_tab:
                //切换首页
                homeFragment.cancelCardDetele();
                selectPage(true, false);
                toggleFragment(HOMEFRAGMENT);
                break;
            case R.id.csl_setting_tab:
            case R.id.iv_home_setting:
                //切换设置
                if (homeFragment.cancelCardDetele()){
                    return;
                }
                selectPage(false, true);
                // Index 1 is the second entry of fragments, which getFragments fills with
                // remakeFragment.
                toggleFragment(1);
                break;
            case R.id.iv_home_add:
                if (homeFragment.cancelCardDetele()){
                    return;
                }
                // Calendar.MONTH is 0-based, so January (0) is stored as 1. Every tap rewrites the
                // date, sets isChangeDate and resets longitude and latitude to 0, replacing
                // whatever an earlier visit stored before CustomsBuildActivity opens.
                Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH) + 1;
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                PreferenceUtil.put("isChangeDate", true);
                PreferenceUtil.put("mYear", mYear);
                PreferenceUtil.put("mMonth", mMonth);
                PreferenceUtil.put("mDay", mDay);
                PreferenceUtil.put("longitude", 0.0f);
                PreferenceUtil.put("latitude", 0.0f);
                startActivity(new Intent(this, CustomsBuildActivity.class));
                break;
        }
    }

    /**
     * Forwards to homeFragment only when it is not null.
     */
    public void updateUi() {
        if (homeFragment != null)
            homeFragment.updateUi();
    }

    /**
     * Packs the record's fields into a bundle under fixed keys. Request code 111 is the one
     * onActivityResult reacts to.
     */
    public void intentGo(String title, String remake, String photoAddress, String remakeAddress, String time, int photoShareType) {
        Intent intent = new Intent(this, AddDetailSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Remake", remake);
        bundle.putString("PhotoAddress", photoAddress);
        bundle.putString("RemakeAddress", remakeAddress);
        bundle.putString("Time", time);
        bundle.putInt("photoShareType", photoShareType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 111);
    }

    /**
     * Only delegates to restore.
     */
    public void checkrestore() {
        restore();
    }

    /**
     * Time of the back press that last showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    public long mExitTime; //双击退出
    /**
     * onResume calls this whenever at least one CardItem exists.
     */
    public void closeAddHint() {
        iv_home_show_add.setVisibility(View.GONE);
    }

    public void showAddHint() {
        iv_home_show_add.setVisibility(View.VISIBLE);
    }

    /**
     * Request code 1 chains permissions: phone state, then storage, then camera, each asked again
     * under code 1, with the feedback page opened once camera is granted. For example, granting
     * phone state while storage is already held and camera is not requests camera, and that result
     * lands in the CAMERA case, which opens feedback. Codes 2 and 3 lead to buy and restore.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers an empty permissions array when the request is interrupted, and this
        // guard ignores that case entirely.
        if (permissions.length > 0){
            switch (requestCode){
                case 1:
                    // Only permissions[0] and grantResults[0] are read. The storage request lists
                    // WRITE_EXTERNAL_STORAGE first, so its grant alone decides that step.
                    switch (permissions[0]){
                        case Manifest.permission.READ_PHONE_STATE:
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);
                                }else{
                                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                                            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.CAMERA},1);
                                        }else{
                                            BFYMethod.openUrl(HomeActivity.this, Enum.UrlType.UrlTypeFeedBack);
                                        }
                                    }else{
                                        Toast.makeText(HomeActivity.this, "权限不足",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else{
                                Toast.makeText(HomeActivity.this, "权限不足",Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.CAMERA},1);
                                }else{
                                    BFYMethod.openUrl(HomeActivity.this, Enum.UrlType.UrlTypeFeedBack);
                                }
                            }else{
                                Toast.makeText(HomeActivity.this, "权限不足",Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case Manifest.permission.CAMERA:
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                                BFYMethod.openUrl(HomeActivity.this, Enum.UrlType.UrlTypeFeedBack);
                            }else{
                                Toast.makeText(HomeActivity.this, "权限不足",Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    break;
                case 2:
                    // Codes 2 and 3 ignore grantResults and query the current phone-state
                    // permission instead.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                        buy();
                    }else{
                        CommonUtil.showToast(this, "该功能需要系统电话权限，请前往设置开启");
                    }
                    break;
                case 3:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                        restore();
                    }else{
                        CommonUtil.showToast(this, "该功能需要系统电话权限，请前往设置开启");
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms finishes the activity. Presses at 0 ms and 1500 ms
        // exit, while a second press at 2500 ms only shows the hint again. Returning true consumes
        // the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(HomeActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the screen started by intentGo. remakeFragment is refreshed, then the newest
        // UserRecordInfo row's photo is passed to pushPhotobg only when the address is non-empty
        // and clickRemakeItem is 0.
        if (requestCode == 111){
            if (remakeFragment != null){
                remakeFragment.pushUI();
                UserRecordInfo lastRecord = LitePal.findLast(UserRecordInfo.class);
                if (lastRecord != null && !lastRecord.getPhotoAddress().equals("")) {
                    if (PreferenceUtil.getInt("clickRemakeItem", 0) == 0){
                        remakeFragment.pushPhotobg(lastRecord.getPhotoAddress());
                    }
                }
            }
            Log.e("返回值", "111");
        }

    }

    /**
     * Forwards to remakeFragment when it is not null.
     */
    public void pushRemakebg() {
        if (remakeFragment != null){
            remakeFragment.pushBg();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, so a theme stored while another screen was open shows up
        // here.
        checkBottom();
        int size = LitePal.findAll(CardItem.class).size();
        // Any stored card hides the add hint. onResume never shows it again; only showAddHint
        // does.
        if (size != 0){
            closeAddHint();
        }
        // Reloads both home adapters when the card count differs from num or when another screen
        // set needPushAddTemp. The flag is cleared and num updated first, so the next resume does
        // not reload again.
        if (num != size || PreferenceUtil.getBoolean("needPushAddTemp", false)){
            PreferenceUtil.put("needPushAddTemp", false);
            num = LitePal.findAll(CardItem.class).size();
            homeFragment.mCardAdapterVertical.updateData();
            homeFragment.mCardAdapterVertical.notifyDataSetChanged();
            homeFragment.mCardAdapter.updateData();
            homeFragment.mCardAdapter.notifyDataSetChanged();
        }
        // isChange is not cleared here, so every later resume repeats updateUi and notifychange
        // until other code resets it. initView sets it false.
        if (PreferenceUtil.getBoolean("isChange", false)){
            updateUi();
            notifychange();
        }
        if(PreferenceUtil.getBoolean("redTips", false)){
            iv_red_tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards to homeFragment when it is not null.
     */
    public void notifychange() {
        if (homeFragment != null){
            homeFragment.notifyDataSetChanged();
        }
    }

    /**
     * Forwards directly to homeFragment.
     */
    public void updateCard() {
        homeFragment.updateCard();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    /**
     * Returns four distinct indexes in [0, count), so count must be at least 4 for the loops to
     * end. Each draw is random, and duplicates are moved forward by one with wraparound. With
     * count 11 and draws 5,5,6,5, the second becomes 6, the third moves to 7, and the fourth steps
     * 6, 7, 8, giving 5,6,7,8.
     */
    private int[] getRandomNum(int count) {
        int[] num = {0, 1, 2, 3};
        Random random = new Random();
        num[0] = random.nextInt(count);
        num[1] = random.nextInt(count);
        num[2] = random.nextInt(count);
        num[3] = random.nextInt(count);
        // A single if is enough here because num[1] only has one earlier value to clash with.
        if (num[1] == num[0]) {
            num[1] = (num[1] + 1) % count;
        }
        while (num[2] == num[0] || num[2] == num[1]) {
            num[2] = (num[2] + 1) % count;
        }
        while (num[3] == num[0] || num[3] == num[1] || num[3] == num[2]) {
            num[3] = (num[3] + 1) % count;
        }

        return num;
    }

    /**
     * Logs an analytics event, then builds a layer from dialog_one_month. Its bind callback picks
     * four of eleven backgrounds for a banner with matching dots, tv_update starts a task dialog,
     * and the close view calls a() on the dialog.
     */
    private void showOneMonthDialog() {
        CommonUtil.tencentAnalytics(HomeActivity.this, "one_01");
        g anyLayer = g.a(this)
                .b(R.layout.dialog_one_month)//加载布局
                .a(false)//安卓物理返回键是否可关闭弹层
                .b(false)//点击蒙层是否可关闭弹层
                .d(Gravity.BOTTOM);
        anyLayer.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View target) {
                return f_2.c(target);
            }

            @Override
            public Animator outAnim(View target) {
                return f_2.d(target);
            }
        });
        anyLayer.a(ContextCompat.getColor(HomeActivity.this, R.color.color_4d000000)); //背景颜色
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                // Storing the bound layer in the field lets hideAnyLayer, buy and restore act on
                // this dialog too.
                HomeActivity.this.anyLayer = anyLayer;
                ConstraintLayout tv_update = anyLayer.c(R.id.tv_update);
                TextView iv_data_error_close = anyLayer.c(R.id.iv_data_error_close);
                ImageView iv_pro_centre_1 = anyLayer.c(R.id.iv_pro_centre_1);
                ImageView iv_pro_centre_2 = anyLayer.c(R.id.iv_pro_centre_2);
                ImageView iv_pro_centre_3 = anyLayer.c(R.id.iv_pro_centre_3);
                ImageView iv_pro_centre_4 = anyLayer.c(R.id.iv_pro_centre_4);
                addScaleTouch(tv_update);
                addScaleTouch(iv_data_error_close);
                Banner banner = anyLayer.c(R.id.bannerMoreApp);
                List<Integer> morePathData = new ArrayList<>();
                List<ImageView> picPoint = new ArrayList<ImageView>();
                picPoint.add(iv_pro_centre_1);
                picPoint.add(iv_pro_centre_2);
                picPoint.add(iv_pro_centre_3);
                picPoint.add(iv_pro_centre_4);
                morePathData.add(R.mipmap.icon_one_month_bg1);
                morePathData.add(R.mipmap.icon_one_month_bg2);
                morePathData.add(R.mipmap.icon_one_month_bg3);
                morePathData.add(R.mipmap.icon_one_month_bg4);
                morePathData.add(R.mipmap.icon_one_month_bg5);
                morePathData.add(R.mipmap.icon_one_month_bg6);
                morePathData.add(R.mipmap.icon_one_month_bg7);
                morePathData.add(R.mipmap.icon_one_month_bg8);
                morePathData.add(R.mipmap.icon_one_month_bg9);
                morePathData.add(R.mipmap.icon_one_month_bg10);
                morePathData.add(R.mipmap.icon_one_month_bg11);
                // The list always holds eleven entries here, so this branch always runs.
                if (morePathData.size()>0) {
                    List<Integer> morePathDataShow = new ArrayList<>();
                    int[] nums = getRandomNum(morePathData.size());
                    for (int i = 0; i < nums.length; i++) {
                        morePathDataShow.add(morePathData.get(nums[i]));
                    }
                    banner.setPages(morePathDataShow, new MoreAppHolder()).setOffscreenPageLimit(morePathDataShow.size()).setBannerStyle(0).start();
                    // There are four dots. Each page change whitens all of them and marks position
                    // % 4, which keeps the index in range; position 5, for example, marks dot 1.
                    if (picPoint.size() > 1){
                        for (int i = 0; i < picPoint.size(); i++) {
                            picPoint.get(i).setVisibility(View.VISIBLE);
                        }
                        picPoint.get(0).setBackgroundResource(R.drawable.circle_black);
                        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {

                                int count = picPoint.size();
                                for (int i = 0; i < count; i++) {
                                    picPoint.get(i).setBackgroundResource(R.drawable.circle_white);
                                }
                                picPoint.get(position % count).setBackgroundResource(R.drawable.circle_black);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                }
            }
        });
        anyLayer.a(R.id.tv_update, (dialog, view) -> {
            CommonUtil.tencentAnalytics(HomeActivity.this,"new_dialog_task_1");
            // Passes 0, whereas the one-month area in showProDialog passes 1 to the same call.
            TaskDialogUtil.getInstance().showStartTaskDialog(HomeActivity.this,0);
        });
        anyLayer.a(R.id.iv_data_error_close, (dialog, view) -> {
           dialog.a();
        });
        anyLayer.d();
    }


    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        setBaseConfig();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CrashReport.initCrashReport(App.getInstance(), "YOUR_BUGLY_APP_ID", false);
        // Both values are parsed as int, so a non-numeric string throws NumberFormatException.
        // With update 12 and local 10, isOldUpdate becomes true; when the two are equal it is
        // false.
        int updateVersion = Integer.parseInt(BFYConfig.getUpdateVersion());
        int localVersion = Integer.parseInt(BFYConfig.getAppVersionCode());
        if (updateVersion > localVersion) {
            App.isOldUpdate = true;
        } else {
            App.isOldUpdate = false;
        }
        // Makes sure a theme is always stored before checkBottom first reads it.
        if (PreferenceUtil.getString("theme", "").equals("")){
            PreferenceUtil.put("theme", "yellow");
        }
        // Clearing both flags and taking a fresh card count means the first onResume only reloads
        // if something changes after this point.
        PreferenceUtil.put("needPushAddTemp", false);
        PreferenceUtil.put("isChange", false);
        num = LitePal.findAll(CardItem.class).size();
        initFragment();
        // The setting tab starts with the unchecked icon, matching selectPage(true, false) in
        // initFragment.
        iv_home_setting.setBackgroundResource(R.mipmap.icon_m_tab_n);
        getSwipeBackLayout().setEnableGesture(false);
        // Order check on entry. Its success callback does nothing here.
        PayUtil.checkOrderForHome(App.getInstance(), this, "YOUR_PAY_APP_ID", "YOUR_PAY_APP_SECRET", CommonUtil.getGoodCode(), CommonUtil.getGoodName(), CommonUtil.getPrice(), true, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {

            }
        });
        Log.e("InputActivity", "onCreat3");
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so Sunday becomes 0 and indexes "星期日" in dayNames.
        week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Guide one stays up until guide three's handler stores guideShow.
        if (!PreferenceUtil.getBoolean("guideShow", false)){
            csl_guide_one.setVisibility(View.VISIBLE);
        }
        addScaleTouch(iv_home_add);
        // The first launch only clears firstIntoMain. Later launches offer the one-month dialog to
        // non-VIP users who finished the guide, subject to the timestamp test in
        // isShowOneMonthDialog.
        if (PreferenceUtil.getBoolean("firstIntoMain", true)) {
            PreferenceUtil.put("firstIntoMain", false);
        } else {
            if (!CommonUtil.isVip()) {
                if (PreferenceUtil.getBoolean("guideShow", false) ){
                    isShowOneMonthDialog();
                }
            }
        }
        // Runs on every initView. It shows the full-screen video only for non-VIP users, and all
        // three callbacks ignore their results.
        showNewInsertAd();
    }
    private void showNewInsertAd(){
        if (!CommonUtil.isVip()){
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void OnClose() {

                }

                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void error(boolean isSuccess, String msg, int type) {
                }
            });
        }
    }

    /**
     * Indexed by week, 0 through 6.
     */
    public String[] dayNames = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Index into fragments. SETTINGFRAGMENT is declared, but the tab handler passes the literal 1.
     */
    public static final int HOMEFRAGMENT = 0;
    public static final int SETTINGFRAGMENT = 1;
    /**
     * Index of the fragment that toggleFragment hides on its next call.
     */
    public int lastSelectedPosition = 0;
    public int test = 0;
    public static final float TARGET_HEAP_UTILIZATION = 0.75f;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared TaskDialogUtil instance that the dialogs here use.
        TaskDialogUtil.getInstance().destroy();
    }
    /**
     * Created together with the activity, so the null checks on these fields only matter if other
     * code clears them.
     */
    public HomeFragment homeFragment = new HomeFragment();
    public SettingFragment settingFragment = new SettingFragment();
    public RemakeFragment remakeFragment = new RemakeFragment();
    /**
     * The home fragment goes in with replace, while later switches use hide, add and show, so
     * fragments that have been added keep their views between tab changes.
     */
    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        selectPage(true, false);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.tb,fragments.get(HOMEFRAGMENT));
        ft.commit();
        lastSelectedPosition = HOMEFRAGMENT;
    }
    /**
     * The order matters: index 0 is homeFragment and index 1 is remakeFragment. settingFragment is
     * not in the list.
     */
    public ArrayList<Fragment> getFragments(){
        ArrayList<Fragment> fs = new ArrayList<>();
        fs.add(homeFragment);
        fs.add(remakeFragment);
        return fs;
    }
    private void toggleFragment(int position){
        FragmentTransaction ft = fm.beginTransaction();
        Fragment to = fragments.get(position);
        // A fragment that was added before is only shown again; the first visit adds it to tb.
        // Choosing the current position hides and then shows the same fragment.
        if (to.isAdded()){
            ft.hide(fragments.get(lastSelectedPosition)).show(to);
        }else {
            ft.hide(fragments.get(lastSelectedPosition)).add(R.id.tb,to);
        }
        // Unlike commit, commitAllowingStateLoss does not throw if it runs after the activity
        // state has been saved.
        ft.commitAllowingStateLoss();
        lastSelectedPosition = position;
    }

    private void isShowOneMonthDialog() {
        // Avoids building a dialog on an activity that is closing.
        if (isFinishing()) return;
        // The dialog opens when no timestamp is stored or when getGapCount reports 30 or more, so
        // 31 shows it and 10 does nothing. Both paths clear oneMonthPro first.
        if (PreferenceUtil.getString("one_month_pro_time", "0").equals("0")){
            PreferenceUtil.put("oneMonthPro", false);
            showOneMonthDialog();
        } else if (CommonUtil.getGapCount(PreferenceUtil.getString("one_month_pro_time", "0")) >= 30){
            PreferenceUtil.put("oneMonthPro", false);
            showOneMonthDialog();
        }
    }

    public void showProDialog(boolean task) {
        taskPro = task;
        ArrayList<ProBean> proBeans = new ArrayList<>();
        // If the current anyLayer reports true from c(), the method returns before building
        // anything and leaves that layer in the field.
        if (anyLayer != null && anyLayer.c()) return;

        anyLayer = g.a(this)
                .b(R.layout.dialog_pro_centre)//加载布局
                .a(ContextCompat.getColor(this, R.color.whitecc))
                .b(false)
                .d(Gravity.BOTTOM);

        anyLayer.a(R.id.iv_pro_centre_back, new int[]{});
        anyLayer.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View target) {
                return f_2.c(target);
            }

            @Override
            public Animator outAnim(View target) {
                return f_2.d(target);
            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                // The price text comes from CommonUtil.getPrice, and four privilege images feed
                // the looping pager. proBeans is created outside bind, so each bind appends four
                // more entries to it.
                TextView tv_pro_centre_38 = anyLayer.b().findViewById(R.id.tv_pro_centre_38);
                TextView tv_18 = anyLayer.b().findViewById(R.id.tv_18);
                tv_18.setText(CommonUtil.getPrice());
                ImageView iv_pro_centre_1 = anyLayer.c(R.id.iv_pro_centre_1);
                ImageView iv_pro_centre_2 = anyLayer.c(R.id.iv_pro_centre_2);
                ImageView iv_pro_centre_3 = anyLayer.c(R.id.iv_pro_centre_3);
                ImageView iv_pro_centre_4 = anyLayer.c(R.id.iv_pro_centre_4);
                LoopViewPager vp_pro = anyLayer.c(R.id.vp_pro);
                ProBean probean0 = new ProBean();
                probean0.setSrc(R.mipmap.icon_pro_privilege_1);
                proBeans.add(probean0);
                proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_4));
                proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_3));
                ProBean probean2 = new ProBean();
                probean2.setSrc(R.mipmap.icon_pro_privilege_2);
                proBeans.add(probean2);
                vp_pro.setAdapter(new ProAdapter(proBeans, HomeActivity.this));
                vp_pro.setLooperPic(true);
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
                        ImageView view = null;
                        // Only positions 0 to 3 mark a dot. Any other position returns after
                        // whitening all four, so no dot is marked.
                        if (position == 0){
                            view = iv_pro_centre_1;
                        }else if (position == 1){
                            view = iv_pro_centre_2;
                        }else if (position == 2){
                            view = iv_pro_centre_3;
                        }else if (position == 3){
                            view = iv_pro_centre_4;
                        }else {
                            return;
                        }
                        view.setBackgroundResource(R.drawable.circle_black);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                Button bt_pro_buy = anyLayer.c(R.id.bt_pro_buy);
                addScaleTouch(bt_pro_buy);
                // Draws the original price with a strike-through. The price is the original_price
                // config value, default "40", followed by 元.
                tv_pro_centre_38.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_pro_centre_38.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
                ConstraintLayout cl_one_month_pro = anyLayer.c(R.id.cl_one_month_pro);
                // The one-month offer is hidden when the dialog was opened for a task, or when
                // oneMonthPro is already true.
                if(task) cl_one_month_pro.setVisibility(View.INVISIBLE);
                if (PreferenceUtil.getBoolean("oneMonthPro", false)){
                    cl_one_month_pro.setVisibility(View.INVISIBLE);
                }
            }
        });
        anyLayer.a(R.id.cl_one_month_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                TaskDialogUtil.getInstance().showStartTaskDialog(HomeActivity.this,1);
            }
        });
        anyLayer.a(R.id.cl_theme_cancel, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                anyLayer.a();
            }
        });
        anyLayer.a(R.id.tv_restore, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                // currentTime is shared by restore, terms, privacy and buy, so a tap within 1000
                // ms of any of them is ignored.
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                restore();
            }
        });

        anyLayer.a(R.id.tv_pro_use, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(HomeActivity.this, Enum.UrlType.UrlTypeUserAgreement);
            }
        });
        anyLayer.a(R.id.tv_pro_policy, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(HomeActivity.this, Enum.UrlType.UrlTypePrivacy);

            }
        });

        anyLayer.a(R.id.bt_pro_buy, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                // a() runs before the debounce check, so a quick second tap still reaches it but
                // skips checkToPay.
                anyLayer.a();
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                checkToPay();
                Log.e("asf13a","012_1.3.0_paid1");

            }
        });
        anyLayer.d();
    }
    /**
     * Timestamp of the last accepted tap in the pro layer's debounce checks.
     */
    public long currentTime = 0L;

    /**
     * Always returns true, whatever happens with the payment.
     */
    public boolean checkToPay() {
        buy();
        return true;
    }

    public void buy() {
        // On success it calls a() on the stored layer when its c() is true, stores isPro and opens
        // the confirmation layer.
        PayUtil.pay(HomeActivity.this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (anyLayer != null && anyLayer.c()) {
                    anyLayer.a();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    /**
     * Stores isPro itself as well, so it holds even if this is reached another way. The
     * confirmation button then cancels card deletion and hides the pro entry in homeFragment.
     */
    private void showGoPro() {
        PreferenceUtil.put("isPro",true);
        TaskDialogUtil.getInstance().hideAnyLayer();
        g mAnyLayer = g.a(this)
                .b(R.layout.dialog_vip_pro)//加载布局
                .a(false)//安卓物理返回键是否可关闭弹层
                .d(Gravity.BOTTOM)
                .a(ContextCompat.getColor(this, R.color.black99)) //背景颜色
                .b(false);//点击蒙层是否可关闭弹层

        mAnyLayer.a(R.id.btn_update, (dialog, view) -> {
            dialog.a();
            homeFragment.cancelCardDetele();
            homeFragment.hidePro();
        });
        mAnyLayer.d();
    }

    /**
     * Uses the same c() check before a() as buy and restore.
     */
    public void hideAnyLayer() {
        if (anyLayer != null && anyLayer.c()) {
            anyLayer.a();
        }
    }

    public void restore() {
        // Mirrors buy, with restorePay in place of pay.
        PayUtil.restorePay(HomeActivity.this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (anyLayer != null && anyLayer.c()) {
                    anyLayer.a();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    /**
     * Resets the baseline that onResume compares against. Setting it to the current card count
     * stops the next resume from reloading the adapters.
     */
    public void setNum(int num){
        this.num = num;
    }
}
