/*
 * Drives the home screen: a header with the child's name, age text and head image, and a card list
 * that can be shown as a horizontal strip or a vertical list, both backed by one shared list of
 * CardItem rows stored with LitePal. When the view is created it restores the list mode and works
 * out an age bucket from the stored birth date. It then either seeds the database with that
 * bucket's preset cards or rewrites stored cards' image ids once per stored version, and loads all
 * cards, reversed, into both adapters. onResume refreshes the header from PreferenceUtil each time
 * the screen returns. Clicks pass through onViewClicked, where an open delete mode is dismissed
 * first and only a click that dismissed nothing goes on to act, with some actions throttled to one
 * per second.
 */
package com.g8z.rm1.dvp7.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.adapter.CardAdapter;
import com.g8z.rm1.dvp7.adapter.CardAdapterVertical;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.SequenceEncoderMp4;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import n.a.a.g;

import org.litepal.LitePal;

public class HomeFragment extends BaseFragment {
    /**
     * ButterKnife assigns each of these from the fragment_home layout by id; they stay null until
     * that binding has run, so every method here that touches them assumes the view exists.
     */
    @BindView(R.id.iv_home_default_head)
    public ImageView iv_home_default_head;
    /**
     * Shown inside rl_home_head only once a headPath preference exists; onResume then hides
     * iv_home_default_head and loads the picture here.
     */
    @BindView(R.id.iv_home_head)
    public ImageView iv_home_head;
    /**
     * The settings and pro entries are the only views given addScaleTouch in finishCreateView.
     */
    @BindView(R.id.cl_into_setting)
    public ConstraintLayout cl_into_setting;
    @BindView(R.id.cl_into_pro)
    public ConstraintLayout cl_into_pro;
    @BindView(R.id.tv_home_name)
    public TextView tv_home_name;
    @BindView(R.id.tv_home_birth)
    public TextView tv_home_birth;
    /**
     * Horizontal strip; exactly one of rc_card_list and rc_vertical_list is visible, chosen by the
     * "horizontal" preference.
     */
    @BindView(R.id.rc_card_list)
    public RecyclerView rc_card_list;
    /**
     * Vertical list; showGuidePage reads a view from its first row.
     */
    @BindView(R.id.rc_vertical_list)
    public RecyclerView rc_vertical_list;
    /**
     * Root background recoloured by updateUi; a tap on it only dismisses delete mode.
     */
    @BindView(R.id.cl_home_fragment)
    public ConstraintLayout cl_home_fragment;
    /**
     * Opens the template screen, throttled through currentTime.
     */
    @BindView(R.id.tv_mu_ban)
    public TextView tv_mu_ban;
    @BindView(R.id.rl_home_head)
    public RelativeLayout rl_home_head;
    @BindView(R.id.tv_home_remake)
    public TextView tv_home_remake;
    /**
     * Add hint, visible only while the card table is empty, as checked in onResume.
     */
    @BindView(R.id.iv_home_show_add)
    public ImageView iv_home_show_add;
    /**
     * Shown when the stored PrivacyPolicy text differs from the value in BFYConfig's other params
     * and App.isOldUpdate is not set.
     */
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    /**
     * Made visible by finishCreateView when App.isOldUpdate is set; no method here hides it again.
     */
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    /**
     * Its icon is always set together with the list visibility, both here and in onViewClicked, so
     * icon and mode stay paired.
     */
    @BindView(R.id.iv_change_list)
    public ImageView iv_change_list;
    @BindView(R.id.tv_album_memory)
    public TextView tv_album_memory;
    @BindView(R.id.iv_home_go)
    public ImageView iv_home_go;

    /**
     * Both adapters are built over the same cardItems list, so a change to it must be followed by
     * updateCard or notifyDataSetChanged to redraw both views.
     */
    public CardAdapter mCardAdapter;
    public CardAdapterVertical mCardAdapterVertical;
    /**
     * Age bucket 0..4 that selects which preset cards initCard seeds; read from the "type"
     * preference (default 4) and recomputed from the birth date once after the info is set.
     */
    public int type;
    /**
     * Shared by both adapters. initCard appends to it, but finishCreateView then replaces it with
     * a fresh database read, so the adapters are built over the stored rows rather than the
     * appended objects.
     */
    public ArrayList<CardItem> cardItems = new ArrayList<>();
    public g anyLayer5;
    public SequenceEncoderMp4 sequenceEncoder;
    /**
     * Time of the last accepted throttled click in milliseconds; starting at 0 lets the first
     * click through. Shared by the pro, template and title handlers, so they throttle each other.
     */
    public long currentTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs the setup for a freshly created view. The order matters: the type bucket must be final
     * before initCard seeds cards, and seeding or image rewriting must finish before the database
     * read that fills the adapters.
     */
    @Override
    public void finishCreateView(Bundle state) {
        // App.isOldUpdate is also read in onResume, where it suppresses the policy tip.
        if (App.isOldUpdate){
            showUpdateTips();
        }
        addScaleTouch(cl_into_setting);
        addScaleTouch(cl_into_pro);
        // The flag is true while the vertical list is showing; onViewClicked writes it with the
        // same meaning.
        if (PreferenceUtil.getBoolean("horizontal", false)) {
            rc_card_list.setVisibility(View.GONE);
            rc_vertical_list.setVisibility(View.VISIBLE);
            iv_change_list.setImageResource(R.mipmap.icon_change_horizontal);
        } else {
            rc_card_list.setVisibility(View.VISIBLE);
            rc_vertical_list.setVisibility(View.GONE);
            iv_change_list.setImageResource(R.mipmap.icon_change_list);
        }

        // Default 4 picks the largest preset set when no bucket has been stored yet.
        type = PreferenceUtil.getInt("type", 4);
        updateUi();
        // isSetInfo is cleared at the end of this block, so the bucket is recomputed only once
        // each time the flag is set to true.
        if (PreferenceUtil.getBoolean("isSetInfo", false)) {
            int year = PreferenceUtil.getInt("year", 0);
            int month = PreferenceUtil.getInt("month", 0);
            int day = PreferenceUtil.getInt("day", 0);
            Calendar calendar = Calendar.getInstance();
            // Dates are flattened with 30-day months and 360-day years, so days is an
            // approximation. Example: born 2023-01-15 and today 2023-06-10 gives 2023*360+45 and
            // 2023*360+190, so days = 145 and type = 0.
            int birthDay = year * 12 * 30 + month * 30 + day;
            int nowDay = calendar.get(Calendar.YEAR) * 12 * 30 + (calendar.get(Calendar.MONTH) + 1) * 30 + calendar.get(Calendar.DAY_OF_MONTH) ;
            int days = nowDay - birthDay;
            // Buckets: up to 180 gives 0, 181..360 gives 1, 361..719 gives 2, 720..1079 gives 3,
            // and 1080 or more gives 4. A birth date later than today gives a negative count and
            // lands in bucket 0.
            if (days <= 180) {
                type = 0;
            } else if (days <= 360) {
                type = 1;
            } else if (days < 720) {
                type = 2;
            } else if (days < 1080) {
                type = 3;
            } else {
                type = 4;
            }
            // Persisted so later launches reuse the bucket without recomputing it.
            PreferenceUtil.put("type", type);
            PreferenceUtil.put("isSetInfo", false);
        }
        // The key is the stored version number with a fixed suffix appended, so each distinct
        // version gets its own done-flag; with no stored version it is 0 plus the suffix.
        String version = PreferenceUtil.getInt("version", 0) + "zzabcd";
        // Seeding needs both an empty table and the isFirstLogin flag; an empty table without the
        // flag gets no cards. Seeding also marks this version done, so updateInitCard does not
        // then run over the new rows.
        if (LitePal.findAll(CardItem.class).size() == 0 && PreferenceUtil.getBoolean("isFirstLogin", false)) {
            // initCard uses the bucket just computed above, not only the stored one.
            initCard(type);
            PreferenceUtil.put("isFirstLogin", false);
            PreferenceUtil.put(version, true);
        } else {
            // Otherwise updateInitCard runs at most once per version key, rewriting the image ids
            // of stored cards.
            if (!PreferenceUtil.getBoolean(version, false)) {
                updateInitCard();
                PreferenceUtil.put(version, true);
            }
        }
        // Reloaded after any seeding so both adapters start from exactly what the table holds.
        cardItems = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        // Reversing puts the rows findAll returned last at the front of both lists.
        Collections.reverse(cardItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_card_list.setLayoutManager(linearLayoutManager);
        // Both adapters receive the one cardItems instance, so edits made through either are seen
        // by the other after a redraw.
        mCardAdapter = new CardAdapter(requireActivity(), cardItems, this);
        rc_card_list.setAdapter(mCardAdapter);

        LinearLayoutManager verticalLinear = new LinearLayoutManager(requireActivity());
        verticalLinear.setOrientation(LinearLayoutManager.VERTICAL);
        rc_vertical_list.setLayoutManager(verticalLinear);
        mCardAdapterVertical = new CardAdapterVertical(requireActivity(), cardItems, this);
        rc_vertical_list.setAdapter(mCardAdapterVertical);
        Log.e("HomeFragment", "3");
    }


    /**
     * Only ever hides the pro entry, for a pro user or when CommonUtil.isShowAd is false; it never
     * makes it visible again. INVISIBLE keeps its space in the layout.
     */
    public void hidePro() {
        if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isShowAd()) {
            cl_into_pro.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called only from finishCreateView when App.isOldUpdate is set.
     */
    private void showUpdateTips() {
        iv_new_update.setVisibility(View.VISIBLE);
    }

    /**
     * onResume picks between this and showAddHint from whether the card table is empty.
     */
    public void closeAddHint() {
        iv_home_show_add.setVisibility(View.GONE);
    }

    public void showAddHint() {
        iv_home_show_add.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 3) {
                cancelCardDetele();
            }
        } else if (requestCode == 169) {
            if (anyLayer5 != null && anyLayer5.c()) anyLayer5.a();
        }
    }

    /**
     * Both adapters are asked to leave delete mode; true when either one was in it, and then both
     * lists are redrawn (they may share the same cards). Callers treat true as "a delete mode was
     * dismissed" and swallow the click.
     */
    public boolean cancelCardDetele() {
        // The non-short-circuit | makes both adapters reset even when the first one was in delete
        // mode; with || the vertical adapter could stay in it.
        boolean change = mCardAdapter.cancelCardDelete() | mCardAdapterVertical.cancelCardDelete();
        // The redraw runs only when something changed, so a tap outside delete mode causes no
        // rebind.
        if (change) updateCard();
        return change;
    }

    /**
     * Builds the age text from the year, month and day preferences against today's date: a years
     * part from allyear followed by a months part, with fixed texts for an unset year, an age over
     * 100 and an age under one month.
     */
    public String getAge() {
        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Months part used when the years part is empty, that is under one year, giving plain
        // counts such as 三个月. Index 0 is empty for a whole number of years.
        String[] allmonth = {"", "一个月", "二个月", "三个月", "四个月", "五个月", "六个月","七个月", "八个月", "九个月", "十月","十一月"};
        String[] allyear = { "",// 0
                "一周岁",// 1
                "二周岁",// 2
                "三周岁",
                "四周岁",
                "五周岁",
                "六周岁",
                "七周岁",
                "八周岁",
                "九周岁",
                "十周岁",
                "十一周岁",
                "十二周岁",
                "十三周岁",
                "十四周岁",

                "十五周岁",
                "十六周岁",
                "十七周岁",
                "十八周岁",
                "十九周岁",
                "二十周岁",
                "二十一周岁",
                "二十二周岁",
                "二十三周岁",
                "二十四周岁",
                "二十五周岁",
                "二十六周岁",
                "二十七周岁",
                "二十八周岁",
                "二十九周岁",

                "三十周岁",
                "三十一周岁",
                "三十二周岁",
                "三十三周岁",
                "三十四周岁",
                "三十五周岁",
                "三十六周岁",
                "三十七周岁",
                "三十八周岁",
                "三十九周岁",

                "四十周岁",
                "四十一周岁",
                "四十二周岁",
                "四十三周岁",
                "四十四周岁",
                "四十五周岁",
                "四十六周岁",
                "四十七周岁",
                "四十八周岁",
                "四十九周岁",

                "五十周岁",
                "五十一周岁",
                "五十二周岁",
                "五十三周岁",
                "五十四周岁",
                "五十五周岁",
                "五十六周岁",
                "五十七周岁",
                "五十八周岁",
                "五十九周岁",

                "六十周岁",
                "六十一周岁",
                "六十二周岁",
                "六十三周岁",
                "六十四周岁",
                "六十五周岁",
                "六十六周岁",
                "六十七周岁",
                "六十八周岁",
                "六十九周岁",

                "七十周岁",
                "七十一周岁",
                "七十二周岁",
                "七十三周岁",
                "七十四周岁",
                "七十五周岁",
                "七十六周岁",
                "七十七周岁",
                "七十八周岁",
                "七十九周岁",

                "八十周岁",
                "八十一周岁",
                "八十二周岁",
                "八十三周岁",
                "八十四周岁",
                "八十五周岁",
                "八十六周岁",
                "八十七周岁",
                "八十八周岁",
                "八十九周岁",

                "九十周岁",
                "九十一周岁",
                "九十二周岁",
                "九十三周岁",
                "九十四周岁",
                "九十五周岁",
                "九十六周岁",
                "九十七周岁",
                "九十八周岁",
                "九十九周岁",

                "一百周岁"};
        // Months part used after a non-empty years part. Example: born 2021-03 and today 2023-05
        // gives allyear[2] + allmonth1[2] = 二周岁零二月, while born 2021-05 in 2023-05 gives
        // allmonth1[0], which is empty, so just 二周岁.
        String[] allmonth1 = { "", "零一月", "零二月", "零三月", "零四月", "零五月", "零六月",
                "零七月", "零八月", "零九月", "十月", "十一月" };
        // year defaults to 0 when never stored, which is treated as not filled in.
        if (year == 0) {
            return "暂未填写";
        } else {
            // yearDiff is whole calendar years only. Month and day are corrected below, but day of
            // month is ignored except in the "under one month" check.
            int yearDiff = nowYear - year;
            // The early return keeps yearDiff within 0..100, which is the index range of allyear.
            if (yearDiff > 100) return "大于100周岁";
            // Under one month means the same year and month, or the next month (across the new
            // year too) before the birth day is reached. For example, born 2023-04-20 and today
            // 2023-05-10, or born 2022-12-20 and today 2023-01-10.
            if ((year == nowYear && month == nowMonth) || ((yearDiff * 12 + nowMonth - month) == 1 && nowDay < day)) {
                return "未满一月";
            } else {
                // The birth month is already reached this year, so whole years stand as computed.
                // Example: born 2023-02-10 and today 2023-05-20 gives yearDiff 0, allyear[0]
                // empty, so allmonth[3] = 三个月.
                if (nowMonth >= month){
                    if (!allyear[yearDiff].equals("")){
                        return allyear[yearDiff]+allmonth1[nowMonth-month];
                    } else {
                        return allyear[yearDiff]+allmonth[nowMonth-month];
                    }
                } else{
                    // The month has not yet come round this year, so one year is borrowed.
                    // Example: born 2020-10 and today 2023-03 gives allyear[2] + allmonth1[5] =
                    // "二周岁零五月", and born 2022-10 gives "五个月". The index 12+nowMonth-month
                    // stays within 1..11.
                    if (!allyear[yearDiff-1].equals("")){
                        return allyear[yearDiff-1]+allmonth1[12+nowMonth-month];
                    } else {
                        return allyear[yearDiff-1]+allmonth[12+nowMonth-month];
                    }
                }
            }
        }
    }

    /**
     * Maps a preset card title to its image resource and covers every title initCard seeds. Any
     * title not listed, including 主动抓握床铃 itself, falls through to the bed-bell image, so the
     * result is never left at 0.
     */
    private int getSrc(String title) {
        int src = 0;
        switch (title) {
            case "长一颗小牙齿":
                src = R.mipmap.icon_first_tooth;
                break;
            case "第一次学会翻身":
                src = R.mipmap.icon_tuen_over;
                break;
            case "一起玩毯子秋千":
                src = R.mipmap.icon_paly_swing;
                break;
            case "学会腹爬":
                src = R.mipmap.icon_first_climb;
                break;
            case "见到陌生人":
                src = R.mipmap.icon_look_stranger;
                break;
            case "唱歌给宝宝听":
                src = R.mipmap.icon_sing_song;
                break;
            case "看鲜艳的物品":
                src = R.mipmap.icon_look_bright;
                break;
            case "听不同的音节":
                src = R.mipmap.icon_listen;
                break;
            case "宝宝照镜子":
                src = R.mipmap.icon_look_mirror;
                break;
            case "做被动操":
                src = R.mipmap.icon_do_gymnastics;
                break;
            case "认识黑白卡片":
                src = R.mipmap.icon_know_card;
                break;
            case "玩躲猫猫":
                src = R.mipmap.icon_play_peekaboo;
                break;
            case "追视小游戏":
                src = R.mipmap.icon_hide_game;
                break;
            case "玩举高高":
                src = R.mipmap.icon_play_lift;
                break;
            case "第一次学会扶站":
                src = R.mipmap.icon_first_support_walk2;
                break;
            case "墙面寻宝游戏":
                src = R.mipmap.icon_wall_treasure;
                break;
            case "去超市购物":
                src = R.mipmap.icon_go_shopping;
                break;
            case "堆积木游戏":
                src = R.mipmap.icon_build_block;
                break;
            case "练习扔的动作":
                src = R.mipmap.icon_first_support_walk;
                break;
            case "玩拍手游戏":
                src = R.mipmap.icon_play_clap;
                break;
            case "趴着玩玩具":
                src = R.mipmap.icon_lie_play;
                break;
            case "在纸上画画":
                src = R.mipmap.icon_draw_paper;
                break;
            case "玩挖掘机玩具":
                src = R.mipmap.icon_grab_game;
                break;
            case "第一个好朋友":
                src = R.mipmap.icon_first_friend;
                break;
            case "玩套纸杯的游戏":
                src = R.mipmap.icon_cover_dixie_cup;
                break;
            case "玩迷宫寻宝游戏":
                src = R.mipmap.icon_maze_treasure;
                break;
            case "玩挠痒痒游戏":
                src = R.mipmap.icon_scratch_itch;
                break;
            case "玩呼啦圈游戏":
                src = R.mipmap.icon_hula_hoop;
                break;
            case "认识颜色":
                src = R.mipmap.icon_know_color;
                break;
            case "第一次学会走路":
                src = R.mipmap.icon_walk;
                break;
            case "一起读绘本":
                src = R.mipmap.icon_reading_book;
                break;
            case "玩水果拼图":
                src = R.mipmap.icon_play_puzzle;
                break;
            case "制作手工挂饰":
                src = R.mipmap.icon_handword_drop;
                break;
            case "一起做泡泡水":
                src = R.mipmap.icon_hubble_water;
                break;
            case "参观一次科技馆":
                src = R.mipmap.icon_visit_science;
                break;
            case "认识几何图形":
                src = R.mipmap.icon_geometry;
                break;
            case "尝试一次剪纸":
                src = R.mipmap.icon_paper_cut;
                break;
            case "制作一次贺卡":
                src = R.mipmap.icon_greeting_card;
                break;
            case "玩不倒翁游戏":
                src = R.mipmap.icon_tumbler_game;
                break;
            case "学会漱口":
                src = R.mipmap.icon_gragle;
                break;
            case "一起吹气球":
                src = R.mipmap.icon_baloon;
                break;
            case "制作植物标本":
                src = R.mipmap.icon_plant;
                break;
            case "观察小蚂蚁":
                src = R.mipmap.icon_observe_ant;
                break;
            case "小汽车排队游戏":
                src = R.mipmap.icon_car_game;
                break;
            case "尝试摄影":
                src = R.mipmap.icon_camera;
                break;
            case "扮演小动物":
                src = R.mipmap.icon_small_animal;
                break;
            case "尝试一次架子鼓":
                src = R.mipmap.icon_drum;
                break;
            case "一起上钢琴课":
                src = R.mipmap.icon_piano;
                break;
            case "旧货市场淘宝":
                src = R.mipmap.icon_taobao;
                break;
            case "学会三轮自行车":
                src = R.mipmap.icon_bike;
                break;
            case "去郊区摘草莓":
                src = R.mipmap.icon_strawberries;
                break;
            case "完成一副大拼图":
                src = R.mipmap.icon_puzzle;
                break;
            case "画一幅水彩画":
                src = R.mipmap.icon_water_paint;
                break;
            case "一起玩翻绳游戏":
                src = R.mipmap.icon_rope;
                break;
            case "养一只小猫咪":
                src = R.mipmap.icon_cat;
                break;
            case "喂一次鸽子":
                src = R.mipmap.icon_pigeon;
                break;
            case "一起做蛋糕":
                src = R.mipmap.icon_bake_cake;
                break;
            case "学会游泳":
                src = R.mipmap.icon_swimming;
                break;
            case "装饰圣诞树":
                src = R.mipmap.icon_christmas_tree;
                break;
            case "参观画展":
                src = R.mipmap.icon_exhibition;
                break;
            case "去图书馆看书":
                src = R.mipmap.icon_library;
                break;
            case "坐摩天轮":
                src = R.mipmap.icon_ferris_wheel;
                break;
            case "去迪士尼乐园":
                src = R.mipmap.icon_disney;
                break;
            case "看一次音乐剧":
                src = R.mipmap.icon_musical;
                break;
            case "一起去公园野餐":
                src = R.mipmap.icon_picnic;
                break;
            case "放一次烟花":
                src = R.mipmap.icon_firework;
                break;
            case "游乐园坐过山车":
                src = R.mipmap.icon_roll_coaster;
                break;
            case "一起放风筝":
                src = R.mipmap.icon_kite;
                break;
            case "一起玩乐高玩具":
                src = R.mipmap.icon_toy;
                break;
            case "陪孩子去划船":
                src = R.mipmap.icon_boating;
                break;
            case "去海边玩沙子":
                src = R.mipmap.icon_sand_beach;
                break;
            case "去博物馆看展览":
                src = R.mipmap.icon_museum;
                break;
            case "一起去动物园":
                src = R.mipmap.icon_animal;
                break;
            case "去海洋馆":
                src = R.mipmap.icon_aquarium;
                break;
            case "一起去植物园":
                src = R.mipmap.icon_three_plant;
                break;
            case "主动抓握床铃":
            default:
                src = R.mipmap.icon_bed_bell;
        }
        return src;
    }

    /**
     * Creates the preset cards for one age bucket, saving each row and appending it to cardItems:
     * buckets 0, 1 and 2 make 11 cards, 3 makes 16 and 4 makes 27, and any other value creates
     * nothing. Each loop index maps to exactly one title, the final else taking the one index not
     * named in its chain, so no title repeats within a bucket.
     */
    public void initCard(int type) {
        switch (type) {
            case 0: {
                // The branch chain does not follow i in order; the final else is i == 0.
                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 6) {              //主动抓握床铃
                        cardItem.setType(0);
                        cardItem.setTitle("主动抓握床铃");
                        cardItem.setSrc(R.mipmap.icon_bed_bell);
                    } else if (i == 7) {      //长一颗小牙齿
                        cardItem.setType(2);
                        cardItem.setTitle("长一颗小牙齿");
                        cardItem.setSrc(R.mipmap.icon_first_tooth);
                    } else if (i == 8) {      //第一次学会翻身
                        cardItem.setType(3);
                        cardItem.setTitle("第一次学会翻身");
                        cardItem.setSrc(R.mipmap.icon_tuen_over);
                    } else if (i == 9) {      //一起玩毯子秋千
                        cardItem.setType(1);
                        cardItem.setTitle("一起玩毯子秋千");
                        cardItem.setSrc(R.mipmap.icon_paly_swing);
                    } else if (i == 10) {     //学会腹爬
                        cardItem.setType(0);
                        cardItem.setTitle("学会腹爬");
                        cardItem.setSrc(R.mipmap.icon_first_climb);
                    } else if (i == 5) {      //见到陌生人
                        cardItem.setType(3);
                        cardItem.setTitle("见到陌生人");
                        cardItem.setSrc(R.mipmap.icon_look_stranger);
                    } else if (i == 4) {      //唱歌给宝宝听
                        cardItem.setType(1);
                        cardItem.setTitle("唱歌给宝宝听");
                        cardItem.setSrc(R.mipmap.icon_sing_song);
                    } else if (i == 3) {      //看鲜艳的物品
                        cardItem.setType(1);
                        cardItem.setTitle("看鲜艳的物品");
                        cardItem.setSrc(R.mipmap.icon_look_bright);
                    } else if (i == 2) {      //听不同的音节
                        cardItem.setType(3);
                        cardItem.setTitle("听不同的音节");
                        cardItem.setSrc(R.mipmap.icon_listen);
                    } else if (i == 1) {      //宝宝照镜子
                        cardItem.setType(0);
                        cardItem.setTitle("宝宝照镜子");
                        cardItem.setSrc(R.mipmap.icon_look_mirror);
                    } else {                   //做被动操
                        cardItem.setType(3);
                        cardItem.setTitle("做被动操");
                        cardItem.setSrc(R.mipmap.icon_do_gymnastics);
                    }
                    // Every seeded card carries the same fixed time string.
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    // save() writes the row through LitePal; the add above changes only the
                    // in-memory list.
                    cardItem.save();
                }
            }
            break;
            case 1: {
                // Branches again out of order; the final else is i == 0.
                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 4) {              //认识黑白卡片
                        cardItem.setType(3);
                        cardItem.setTitle("认识黑白卡片");
                        cardItem.setSrc(R.mipmap.icon_know_card);
                    } else if (i == 5) {      //玩躲猫猫
                        cardItem.setType(0);
                        cardItem.setTitle("玩躲猫猫");
                        cardItem.setSrc(R.mipmap.icon_play_peekaboo);
                    } else if (i == 6) {      //追视小游戏
                        cardItem.setType(3);
                        cardItem.setTitle("追视小游戏");
                        cardItem.setSrc(R.mipmap.icon_hide_game);
                    } else if (i == 7) {      //玩举高高
                        cardItem.setType(3);
                        cardItem.setTitle("玩举高高");
                        cardItem.setSrc(R.mipmap.icon_play_lift);
                    } else if (i == 8) {     //第一次学会扶站
                        cardItem.setType(1);
                        cardItem.setTitle("第一次学会扶站");
                        cardItem.setSrc(R.mipmap.icon_first_support_walk2);
                    } else if (i == 9) {      //墙面寻宝游戏
                        cardItem.setType(1);
                        cardItem.setTitle("墙面寻宝游戏");
                        cardItem.setSrc(R.mipmap.icon_wall_treasure);
                    } else if (i == 10) {      //去超市购物
                        cardItem.setType(2);
                        cardItem.setTitle("去超市购物");
                        cardItem.setSrc(R.mipmap.icon_go_shopping);
                    } else if (i == 3) {      //堆积木游戏
                        cardItem.setType(1);
                        cardItem.setTitle("堆积木游戏");
                        cardItem.setSrc(R.mipmap.icon_build_block);
                    } else if (i == 2) {      //练习扔的动作
                        cardItem.setType(3);
                        cardItem.setTitle("练习扔的动作");
                        cardItem.setSrc(R.mipmap.icon_first_support_walk);
                    } else if (i == 1) {      //玩拍手游戏
                        cardItem.setType(1);
                        cardItem.setTitle("玩拍手游戏");
                        cardItem.setSrc(R.mipmap.icon_play_clap);
                    } else {                   //趴着玩玩具
                        cardItem.setType(0);
                        cardItem.setTitle("趴着玩玩具");
                        cardItem.setSrc(R.mipmap.icon_lie_play);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
            }
            break;
            case 2: {
                // The final else here is i == 0.
                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 2) {              //在纸上画画
                        cardItem.setType(1);
                        cardItem.setTitle("在纸上画画");
                        cardItem.setSrc(R.mipmap.icon_draw_paper);
                    } else if (i == 3) {      //玩挖掘机玩具
                        cardItem.setType(0);
                        cardItem.setTitle("玩挖掘机玩具");
                        cardItem.setSrc(R.mipmap.icon_grab_game);
                    } else if (i == 4) {      //第一个好朋友
                        cardItem.setType(3);
                        cardItem.setTitle("第一个好朋友");
                        cardItem.setSrc(R.mipmap.icon_first_friend);
                    } else if (i == 5) {      //玩套纸杯的游戏
                        cardItem.setType(0);
                        cardItem.setTitle("玩套纸杯的游戏");
                        cardItem.setSrc(R.mipmap.icon_cover_dixie_cup);
                    } else if (i == 6) {     //玩迷宫寻宝游戏
                        cardItem.setType(0);
                        cardItem.setTitle("玩迷宫寻宝游戏");
                        cardItem.setSrc(R.mipmap.icon_maze_treasure);
                    } else if (i == 7) {      //玩挠痒痒游戏
                        cardItem.setType(1);
                        cardItem.setTitle("玩挠痒痒游戏");
                        cardItem.setSrc(R.mipmap.icon_scratch_itch);
                    } else if (i == 8) {      //玩呼啦圈游戏
                        cardItem.setType(3);
                        cardItem.setTitle("玩呼啦圈游戏");
                        cardItem.setSrc(R.mipmap.icon_hula_hoop);
                    } else if (i == 9) {      //认识颜色
                        cardItem.setType(0);
                        cardItem.setTitle("认识颜色");
                        cardItem.setSrc(R.mipmap.icon_know_color);
                    } else if (i == 10) {      //第一次学会走路
                        cardItem.setType(2);
                        cardItem.setTitle("第一次学会走路");
                        cardItem.setSrc(R.mipmap.icon_walk);
                    } else if (i == 1) {      //一起读绘本
                        cardItem.setType(0);
                        cardItem.setTitle("一起读绘本");
                        cardItem.setSrc(R.mipmap.icon_reading_book);
                    } else {                   //玩水果拼图
                        cardItem.setType(2);
                        cardItem.setTitle("玩水果拼图");
                        cardItem.setSrc(R.mipmap.icon_play_puzzle);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
            }
            break;
            case 3: {
                // Sixteen cards; the chain runs in index order and the else is i == 15.
                for (int i = 0; i < 16; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 0) {              //制作手工挂饰
                        cardItem.setType(0);
                        cardItem.setTitle("制作手工挂饰");
                        cardItem.setSrc(R.mipmap.icon_handword_drop);
                    } else if (i == 1) {      //一起做泡泡水
                        cardItem.setType(1);
                        cardItem.setTitle("一起做泡泡水");
                        cardItem.setSrc(R.mipmap.icon_hubble_water);
                    } else if (i == 2) {      //参观一次科技馆
                        cardItem.setType(3);
                        cardItem.setTitle("参观一次科技馆");
                        cardItem.setSrc(R.mipmap.icon_visit_science);
                    } else if (i == 3) {      //认识几何图形
                        cardItem.setType(1);
                        cardItem.setTitle("认识几何图形");
                        cardItem.setSrc(R.mipmap.icon_geometry);
                    } else if (i == 4) {      //尝试一次剪纸
                        cardItem.setType(0);
                        cardItem.setTitle("尝试一次剪纸");
                        cardItem.setSrc(R.mipmap.icon_paper_cut);
                    } else if (i == 5) {      //制作一次贺卡
                        cardItem.setType(3);
                        cardItem.setTitle("制作一次贺卡");
                        cardItem.setSrc(R.mipmap.icon_greeting_card);
                    } else if (i == 6) {      //玩不倒翁游戏
                        cardItem.setType(2);
                        cardItem.setTitle("玩不倒翁游戏");
                        cardItem.setSrc(R.mipmap.icon_tumbler_game);
                    } else if (i == 7) {      //学会漱口
                        cardItem.setType(3);
                        cardItem.setTitle("学会漱口");
                        cardItem.setSrc(R.mipmap.icon_gragle);
                    } else if (i == 8) {      //一起吹气球
                        cardItem.setType(0);
                        cardItem.setTitle("一起吹气球");
                        cardItem.setSrc(R.mipmap.icon_baloon);
                    } else if (i == 9) {      //制作植物标本
                        cardItem.setType(2);
                        cardItem.setTitle("制作植物标本");
                        cardItem.setSrc(R.mipmap.icon_plant);
                    } else if (i == 10) {      //观察小蚂蚁
                        cardItem.setType(3);
                        cardItem.setTitle("观察小蚂蚁");
                        cardItem.setSrc(R.mipmap.icon_observe_ant);
                    } else if (i == 11) {      //小汽车排队游戏
                        cardItem.setType(0);
                        cardItem.setTitle("小汽车排队游戏");
                        cardItem.setSrc(R.mipmap.icon_car_game);
                    } else if (i == 12) {     //尝试摄影
                        cardItem.setType(1);
                        cardItem.setTitle("尝试摄影");
                        cardItem.setSrc(R.mipmap.icon_camera);
                    } else if (i == 13) {      //扮演小动物
                        cardItem.setType(0);
                        cardItem.setTitle("扮演小动物");
                        cardItem.setSrc(R.mipmap.icon_small_animal);
                    } else if (i == 14) {      //尝试一次架子鼓
                        cardItem.setType(3);
                        cardItem.setTitle("尝试一次架子鼓");
                        cardItem.setSrc(R.mipmap.icon_drum);
                    } else {                   //一起上钢琴课
                        cardItem.setType(1);
                        cardItem.setTitle("一起上钢琴课");
                        cardItem.setSrc(R.mipmap.icon_piano);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
            }
            break;
            case 4: {
                // Twenty-seven cards; the chain runs in index order and the else is i == 26.
                for (int i = 0; i < 27; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 0) {              //旧货市场淘宝
                        cardItem.setType(0);
                        cardItem.setTitle("旧货市场淘宝");
                        cardItem.setSrc(R.mipmap.icon_taobao);
                    } else if (i == 1) {      //学会三轮自行车
                        cardItem.setType(1);
                        cardItem.setTitle("学会三轮自行车");
                        cardItem.setSrc(R.mipmap.icon_bike);
                    } else if (i == 2) {      //去郊区摘草莓
                        cardItem.setType(3);
                        cardItem.setTitle("去郊区摘草莓");
                        cardItem.setSrc(R.mipmap.icon_strawberries);
                    } else if (i == 3) {      //完成一副大拼图
                        cardItem.setType(0);
                        cardItem.setTitle("完成一副大拼图");
                        cardItem.setSrc(R.mipmap.icon_puzzle);
                    } else if (i == 4) {      //画一幅水彩画
                        cardItem.setType(2);
                        cardItem.setTitle("画一幅水彩画");
                        cardItem.setSrc(R.mipmap.icon_water_paint);
                    } else if (i == 5) {      //一起玩翻绳游戏
                        cardItem.setType(3);
                        cardItem.setTitle("一起玩翻绳游戏");
                        cardItem.setSrc(R.mipmap.icon_rope);
                    } else if (i == 6) {      //养一只小猫咪
                        cardItem.setType(0);
                        cardItem.setTitle("养一只小猫咪");
                        cardItem.setSrc(R.mipmap.icon_cat);
                    } else if (i == 7) {      //喂一次鸽子
                        cardItem.setType(2);
                        cardItem.setTitle("喂一次鸽子");
                        cardItem.setSrc(R.mipmap.icon_pigeon);
                    } else if (i == 8) {      //一起做蛋糕
                        cardItem.setType(3);
                        cardItem.setTitle("一起做蛋糕");
                        cardItem.setSrc(R.mipmap.icon_bake_cake);
                    } else if (i == 9) {      //学会游泳
                        cardItem.setType(1);
                        cardItem.setTitle("学会游泳");
                        cardItem.setSrc(R.mipmap.icon_swimming);
                    } else if (i == 10) {      //装饰圣诞树
                        cardItem.setType(3);
                        cardItem.setTitle("装饰圣诞树");
                        cardItem.setSrc(R.mipmap.icon_christmas_tree);
                    } else if (i == 11) {      //参观画展
                        cardItem.setType(2);
                        cardItem.setTitle("参观画展");
                        cardItem.setSrc(R.mipmap.icon_exhibition);
                    } else if (i == 12) {     //去图书馆看书
                        cardItem.setType(1);
                        cardItem.setTitle("去图书馆看书");
                        cardItem.setSrc(R.mipmap.icon_library);
                    } else if (i == 13) {      //坐摩天轮
                        cardItem.setType(3);
                        cardItem.setTitle("坐摩天轮");
                        cardItem.setSrc(R.mipmap.icon_ferris_wheel);
                    } else if (i == 14) {      //去迪士尼乐园
                        cardItem.setType(1);
                        cardItem.setTitle("去迪士尼乐园");
                        cardItem.setSrc(R.mipmap.icon_disney);
                    } else if (i == 15) {      //看一次音乐剧
                        cardItem.setType(0);
                        cardItem.setTitle("看一次音乐剧");
                        cardItem.setSrc(R.mipmap.icon_musical);
                    } else if (i == 16) {      //一起去公园野餐
                        cardItem.setType(2);
                        cardItem.setTitle("一起去公园野餐");
                        cardItem.setSrc(R.mipmap.icon_picnic);
                    } else if (i == 17) {      //放一次烟花
                        cardItem.setType(0);
                        cardItem.setTitle("放一次烟花");
                        cardItem.setSrc(R.mipmap.icon_firework);
                    } else if (i == 18) {      //游乐园坐过山车
                        cardItem.setType(3);
                        cardItem.setTitle("游乐园坐过山车");
                        cardItem.setSrc(R.mipmap.icon_roll_coaster);
                    } else if (i == 19) {      //一起放风筝
                        cardItem.setType(1);
                        cardItem.setTitle("一起放风筝");
                        cardItem.setSrc(R.mipmap.icon_kite);
                    } else if (i == 20) {      //一起玩乐高玩具
                        cardItem.setType(2);
                        cardItem.setTitle("一起玩乐高玩具");
                        cardItem.setSrc(R.mipmap.icon_toy);
                    } else if (i == 21) {      //陪孩子去划船
                        cardItem.setType(0);
                        cardItem.setTitle("陪孩子去划船");
                        cardItem.setSrc(R.mipmap.icon_boating);
                    } else if (i == 22) {      //去海边玩沙子
                        cardItem.setType(3);
                        cardItem.setTitle("去海边玩沙子");
                        cardItem.setSrc(R.mipmap.icon_sand_beach);
                    } else if (i == 23) {      //去博物馆看展览
                        cardItem.setType(2);
                        cardItem.setTitle("去博物馆看展览");
                        cardItem.setSrc(R.mipmap.icon_museum);
                    } else if (i == 24) {      //一起去动物园
                        cardItem.setType(0);
                        cardItem.setTitle("一起去动物园");
                        cardItem.setSrc(R.mipmap.icon_animal);
                    } else if (i == 25) {      //去海洋馆
                        cardItem.setType(1);
                        cardItem.setTitle("去海洋馆");
                        cardItem.setSrc(R.mipmap.icon_aquarium);
                    } else {                   //一起去植物园
                        cardItem.setType(0);
                        cardItem.setTitle("一起去植物园");
                        cardItem.setSrc(R.mipmap.icon_three_plant);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
            }
        }
    }

    /**
     * Both adapters are notified because they share cardItems and only one is visible, so the
     * hidden one would otherwise show stale rows when the user switches modes.
     */
    public void updateCard() {
        mCardAdapter.notifyDataSetChanged();
        mCardAdapterVertical.notifyDataSetChanged();
    }

    /**
     * Has the same effect as updateCard.
     */
    public void notifyDataSetChanged() {
        mCardAdapter.notifyDataSetChanged();
        mCardAdapterVertical.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip shows only when App.isOldUpdate is false and the stored PrivacyPolicy text
        // differs from the one in BFYConfig; an equal pair, including both empty, hides it.
        if (!App.isOldUpdate && !PreferenceUtil.getString("PrivacyPolicy","").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
        // The add hint follows whether any card row exists at all.
        if (LitePal.findAll(CardItem.class).size() == 0) {
            showAddHint();
        } else {
            closeAddHint();
        }
        hidePro();
        // The default head is switched by sex only while it is still visible, that is before a
        // headPath hides it; any other sex value leaves the current image.
        if (iv_home_default_head.getVisibility() == View.VISIBLE) {
            String sex = PreferenceUtil.getString("sex", "");
            if ("女".equals(sex)) {
                iv_home_default_head.setImageResource(R.mipmap.icon_head_none_pinktheme);
            } else if ("男".equals(sex)) {
                iv_home_default_head.setImageResource(R.mipmap.icon_head_none_bluetheme);
            }
        }
        // Empty preferences leave the views' current text unchanged rather than clearing it.
        String name = PreferenceUtil.getString("name", "");
        if (!"".equals(name)) {
            tv_home_name.setText(name);
        }
        // The birth string only gates the call; getAge itself reads the separate year, month and
        // day preferences.
        String birthDay = PreferenceUtil.getString("birth", "");
        if (!"".equals(birthDay)) {
            tv_home_birth.setText(getAge());
        }
        String headPath = PreferenceUtil.getString("headPath", "");
        if (!"".equals(headPath)) {
            iv_home_default_head.setVisibility(View.GONE);
            rl_home_head.setVisibility(View.VISIBLE);
            // Loads the stored path with Glide through GlideRoundTransform, which is given 16 as
            // its argument.
            Glide.with(requireActivity()).load(headPath).transform(new GlideRoundTransform(requireActivity(), 16)).into(iv_home_head);
        }
    }

    /**
     * Every branch first tries cancelCardDetele, so a tap while a card is in delete mode only
     * closes that mode and does nothing else.
     */
    @OnClick({R.id.iv_change_list, R.id.cl_into_setting, R.id.cl_into_pro, R.id.tv_mu_ban, R.id.cl_home_fragment,
            R.id.tv_home_remake, R.id.ll_home_title, R.id.tv_album_memory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_list: {
                if (!cancelCardDetele()) {
                    // Swaps whichever list is visible and stores the new mode, true meaning the
                    // vertical list is shown, the same meaning finishCreateView reads.
                    if (rc_card_list.getVisibility() == View.VISIBLE) {
                        rc_card_list.setVisibility(View.GONE);
                        rc_vertical_list.setVisibility(View.VISIBLE);
                        iv_change_list.setImageResource(R.mipmap.icon_change_horizontal);
                        PreferenceUtil.put("horizontal",true);
                    } else {
                        rc_card_list.setVisibility(View.VISIBLE);
                        rc_vertical_list.setVisibility(View.GONE);
                        iv_change_list.setImageResource(R.mipmap.icon_change_list);
                        PreferenceUtil.put("horizontal",false);
                    }
                }
            }
            break;
            case R.id.cl_into_setting: {
                if (!cancelCardDetele()) {
                    Intent intent = new Intent(requireContext(), SettingActivity.class);
                    // Request code 1 is what onActivityResult checks to cancel delete mode on
                    // return.
                    startActivityForResult(intent, 1);
                }
            }
            break;
            case R.id.cl_into_pro: {
                if (!cancelCardDetele()) {
                    // Throttle shared with the template and title taps through currentTime: a tap
                    // on any of the three within 1000 ms of the last accepted one is dropped.
                    // Example: template at t=0, then pro at t=600 is ignored and pro at t=1200
                    // runs.
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }
                    // The timestamp is stored before acting so the next tap compares against this
                    // accepted one; the cast that follows needs the host to be HomeActivity.
                    currentTime = System.currentTimeMillis();
                    ((HomeActivity) requireContext()).showProDialog(false);
                }
            }
            break;
            case R.id.tv_mu_ban: {
                if (!cancelCardDetele()) {
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    Intent intent = new Intent(requireContext(), AddTemplateActivity.class);
                    // startActivity returns before the new screen runs, so setNum receives the
                    // card count as it stands at this tap.
                    startActivity(intent);
                    ((HomeActivity) requireContext()).setNum(LitePal.findAll(CardItem.class).size());
                }
            }
            break;
            // Taps on these areas only close delete mode; the result is ignored.
            case R.id.tv_home_remake:
            case R.id.tv_album_memory:
            case R.id.cl_home_fragment:{
                cancelCardDetele();
            }
            break;
            // ll_home_title has no bound field here; only its click is handled. Opens the info
            // editing screen, throttled like the pro and template taps.
            case R.id.ll_home_title: {
                if (!cancelCardDetele()) {
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    Intent intent = new Intent(requireContext(), AmendInfoActivity.class);
                    startActivity(intent);
                }
            }
            break;
        }

    }

    /**
     * 跟上版本更新卡片资源
     */
    public void updateInitCard() {
        // For each stored row, a blank CardItem with only its src set from getSrc is passed to
        // updateAll with a title condition, so every row with that title gets the same image id;
        // rows sharing a title are updated once per copy with an identical value. Titles getSrc
        // does not list receive the bed-bell image.
        List<CardItem> cards = LitePal.findAll(CardItem.class);
        for (int i=0;i<cards.size();i++){
            CardItem card = new CardItem();
            card.setSrc(getSrc(cards.get(i).getTitle()));
            card.updateAll("title = ?",cards.get(i).getTitle());
        }
    }

    /**
     * Applies the stored theme: red and blue have their own backgrounds, any other non-empty value
     * gets the yellow one, and an empty value keeps the layout's background. The host call after
     * it runs in every case and needs the host to be HomeActivity.
     */
    public void updateUi() {
        String color = PreferenceUtil.getString("theme", "");
        if (!"".equals(color)) {
            if (color.equals("red")) {
                cl_home_fragment.setBackgroundResource(R.drawable.bg_title_pink_bg);

            } else if (color.equals("blue")) {
                cl_home_fragment.setBackgroundResource(R.drawable.bg_title_blue_bg);

            } else {
                cl_home_fragment.setBackgroundResource(R.drawable.bg_title_yellow_bg);
            }
        }
        ((HomeActivity) requireContext()).pushRemakebg();
    }

    public View showGuidePage() {
        // Needs at least one row laid out in the vertical list; with none, getChildAt returns null
        // and this call throws a NullPointerException.
        return rc_vertical_list.getChildAt(0).findViewById(R.id.csl_list_bg);
    }
}
