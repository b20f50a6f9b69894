/*
 * Shows five age-range template rows, each with a checkbox image and an inner vertical list of
 * preset milestone cards built by initTemplateCard, and lets the user pick rows to import.
 * selectList drives each checkbox image, selectItemList is what the activity receives through
 * showAddButton, and selects holds one per-card flag list per row, supplied from outside through
 * setSelects. Until a manual change is recorded, each bind rebuilds its row with every card shown,
 * and binding position 4 paints the checkboxes of rows whose flag list is all true. Pressing the
 * activity's add button with a row chosen deletes all stored CardItem rows, rebuilds each chosen
 * row's cards filtered by its flags, saves them, sets a preference flag and finishes the activity.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Positions 0 to 4 are hard-wired throughout: the row count comes from selectList's five entries,
 * and each position maps to its own age label, card table, flag list, accumulator and cached
 * checkbox view, so adding a row means extending every one of these.
 */
public class AddTemplateAdapter extends RecyclerView.Adapter {
    public Context mContext;

    /**
     * Overwritten by getAge() on every bind; nothing else in this class reads it.
     */
    public int age = 4;

    /**
     * 手动选择或取消后置为true
     */
    public boolean manuallyChanged = false;

    //五个年龄段模板的选中状态
    public List<Boolean> selectList = new ArrayList<Boolean>() {{
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
    }};
    /**
     * Parallel to selectList and the list handed to the activity's showAddButton; the add button
     * reads it to decide which rows to save. Row taps set and clear it together with selectList,
     * but select, initSelect and setSelects only ever set entries to true, so a row stays counted
     * until a tap or cancalSelect clears it.
     */
    public List<Boolean> selectItemList = new ArrayList<Boolean>() {{
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
    }};
    /**
     * Empty placeholders that fill the five slots of selects until setSelects replaces them; an
     * empty list counts as all true in isTrue.
     */
    public List<Boolean> selects0 = new ArrayList<>();
    public List<Boolean> selects1 = new ArrayList<>();
    public List<Boolean> selects2 = new ArrayList<>();
    public List<Boolean> selects3 = new ArrayList<>();
    public List<Boolean> selects4 = new ArrayList<>();
    /**
     * One card-flag list per row, indexed by position; filled with the five placeholders on the
     * first onCreateViewHolder, and setSelects can only replace entries once those slots exist.
     */
    public List<List<Boolean>> selects = new ArrayList<>();
    /**
     * Accumulators filled only by the add button's handler just before saving; nothing in this
     * class clears them.
     */
    public ArrayList<CardItem> templateCardItems0 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems1 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems2 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems3 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems4 = new ArrayList<>();
    /**
     * Used to look up the add button in the activity layout and to finish the screen after saving;
     * mContext, by contrast, is cast to AddTemplateActivity wherever the activity is notified.
     */
    public Activity activity;

    /**
     * Checkbox views taken from the first holder bound at each position; initSelect, select and
     * cancalSelect draw into these rather than into a holder, so the matching position must have
     * been bound before any of them is called.
     */
    public ImageView iv_0;
    public ImageView iv_1;
    public ImageView iv_2;
    public ImageView iv_3;
    public ImageView iv_4;

    /**
     * context must be an AddTemplateActivity, since click handlers and the select methods cast it
     * to call showAddButton and getCanAdd.
     */
    public AddTemplateAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Always five, matching the five age ranges.
        return selectList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which is enough for this fixed five-row list.
        return position;
    }

    /**
     * templateCardItems is both the list handed to the inner adapter and the scratch list the add
     * button's handler clears and refills when building cards to save.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_template_select;
        public ConstraintLayout cl_add_tempalte_item_title;
        public TextView tv_add_template_age;
        public ArrayList<CardItem> templateCardItems = new ArrayList<>();
        public RecyclerView rc_vertical_list;
        public AddTemplateVerticalAdapter addTemplateVerticalAdapter;
        public Button btn_add_template_complate;

        public ViewHolder(View view) {
            super(view);
            iv_template_select = view.findViewById(R.id.iv_template_select);
            cl_add_tempalte_item_title = view.findViewById(R.id.cl_add_tempalte_item_title);
            tv_add_template_age = view.findViewById(R.id.tv_add_template_age);
            rc_vertical_list = view.findViewById(R.id.rc_vertical_list);
            // The add button belongs to the activity layout, not the row, so every holder refers
            // to the same Button and each bind replaces its click listener; the listener from the
            // most recent bind is the one that runs.
            btn_add_template_complate = activity.findViewById(R.id.btn_add_template);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_tempalte, parent, false);
        //把多个list集合加入集合中
        if (selects.size() == 0) {
            // Runs only while selects is empty, so later holder creations don't append more lists
            // and positions 0 to 4 keep pointing at their own flag lists.
            selects.add(selects0);
            selects.add(selects1);
            selects.add(selects2);
            selects.add(selects3);
            selects.add(selects4);
        }
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // Recomputed on each bind from the stored birthday; the result is not used for anything
        // else while binding.
        age = getAge();
        // Sets the age label and header colour for this position.
        setBackground(holder, position);

        // Only the first holder bound at each position is cached; later rebinds of that position
        // leave iv_0 to iv_4 unchanged.
        if (iv_0 == null && position == 0) {
            iv_0 = holder.iv_template_select;
        }
        if (iv_1 == null && position == 1) {
            iv_1 = holder.iv_template_select;
        }
        if (iv_2 == null && position == 2) {
            iv_2 = holder.iv_template_select;
        }
        if (iv_3 == null && position == 3) {
            iv_3 = holder.iv_template_select;
        }
        if (iv_4 == null && position == 4) {
            iv_4 = holder.iv_template_select;
        }
        //按选中状态显示选择按钮
        if (selectList.get(position)) {
            // Restores the yellow image on rebind from selectList, so a recycled row reflects the
            // stored state rather than the last image set on that view.
            setSelectButton(holder, position);
        } else {
            holder.iv_template_select.setImageResource(R.mipmap.icon_select_white);
        }
        // The listener uses the position captured at bind time and the holder it was bound with.
        holder.iv_template_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unselected row becomes selected in both lists and its inner adapter is asked
                // to select its cards; a selected row is cleared in both lists and its cards
                // unselected. Either way the activity then recomputes the add button from
                // selectItemList; this path does not set manuallyChanged.
                if (!selectList.get(position)) {
                    //点击后显示的是添加到了的模版的标题
                    selectList.set(position, true);
                    selectItemList.set(position, true);
                    setSelectButton(holder, position);
                    Log.e("zzzx", "" + (holder.addTemplateVerticalAdapter == null) + "");
                    // The inner adapter is absent when the row was first bound after
                    // manuallyChanged became true, because only the non-manual path below creates
                    // it.
                    if (holder.addTemplateVerticalAdapter != null) {
                        holder.addTemplateVerticalAdapter.setSelect();
                    }
                } else {
                    //点击后置空，按钮改变
                    selectList.set(position, false);
                    selectItemList.set(position, false);
                    holder.iv_template_select.setImageResource(R.mipmap.icon_select_white);
                    if (holder.addTemplateVerticalAdapter != null) {
                        holder.addTemplateVerticalAdapter.setNoSelect();
                    }
                }
                ((AddTemplateActivity) mContext).showAddButton(selectItemList);
            }

        });
        // The activity's getCanAdd() decides whether anything may be saved; otherwise a toast asks
        // the user to choose a template and nothing is touched.
        holder.btn_add_template_complate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有模板被选中，不允许添加
                if (!((AddTemplateActivity) mContext).getCanAdd()) {
                    CommonUtil.showToast(mContext, "请选择模版");
                } else {
                    //分别循环指定item的cardItems
                    LitePal.deleteAll(CardItem.class);
                    // All stored CardItem rows are deleted before saving, so the result replaces
                    // earlier data rather than merging with it. Only rows marked in selectItemList
                    // contribute, each filtered by its own list in selects.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectItemList.get(i)) {
                            // The holder here is only scratch space: its card list is cleared
                            // before each row is built so cards from the previous row aren't
                            // carried over.
                            if (!holder.templateCardItems.isEmpty())
                                holder.templateCardItems.clear();
                            // selects.get(i) must hold at least as many flags as row i has cards
                            // (11, 11, 11, 16 or 27), because initTemplateCard reads it by index.
                            initTemplateCard(holder, i, selects.get(i));
                            for (CardItem item : holder.templateCardItems) {
                                // "".contains(title) is true only for an empty title, so this
                                // keeps every card with a non-empty title; for example
                                // "".contains("宝宝照镜子") is false and the card is kept. Every card
                                // built by initTemplateCard has a non-empty title.
                                if (!"".contains(item.getTitle())) {
                                    if (i == 0)
                                        templateCardItems0.add(item);
                                    if (i == 1)
                                        templateCardItems1.add(item);
                                    if (i == 2)
                                        templateCardItems2.add(item);
                                    if (i == 3)
                                        templateCardItems3.add(item);
                                    if (i == 4)
                                        templateCardItems4.add(item);
                                }
                            }
                        }
                    }
                    //数据插入数据库
                    for (CardItem item : templateCardItems4) {
                        // Rows are inserted from position 4 down to position 0, so the cards of
                        // the youngest age range are written last.
                        item.save();
                    }
                    for (CardItem item : templateCardItems3) {
                        item.save();
                    }
                    for (CardItem item : templateCardItems2) {
                        item.save();
                    }
                    for (CardItem item : templateCardItems1) {
                        item.save();
                    }
                    for (CardItem item : templateCardItems0) {
                        item.save();
                    }
                    // Records that templates were added before the screen closes.
                    PreferenceUtil.put("needPushAddTemp", true);
                    activity.finish();
                }
            }
        });
        //手动选择或取消后变为true，不再重新初始化列表
        if (!manuallyChanged) {
            //控制数据的显示问题
            if (!holder.templateCardItems.isEmpty())
                holder.templateCardItems.clear();

            // Fifty flags exceed the largest card table (27 entries for row 4), so every index
            // initTemplateCard reads is true and the row shows all of its cards.
            List<Boolean> allSelected = new ArrayList<>();//默认全选中去初始化
            for (int i = 0; i < 50; i++) {
                allSelected.add(true);
            }
            // Uses the bound position here, not a loop index, so each row builds only its own card
            // table.
            initTemplateCard(holder, position, allSelected);
            // A new layout manager and inner adapter are created on every bind until
            // manuallyChanged is set, which resets whatever the inner list was showing.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rc_vertical_list.setLayoutManager(manager);

            // 反转列表顺序
            Collections.reverse(holder.templateCardItems);
            // Reversing turns the build order around, so display index k holds the card whose flag
            // is selects index k: for row 0, selects.get(0) governs loop index 10, which after
            // reversal is shown first. That one-to-one match holds here because every card is
            // included.
            holder.addTemplateVerticalAdapter = new AddTemplateVerticalAdapter(mContext, holder.templateCardItems, position);
            holder.rc_vertical_list.setAdapter(holder.addTemplateVerticalAdapter);

            //最后一项绑定时更新选择框显示
            if (position == 4) {
                //动态控制按钮的选择与消失
                if (isTrue(selects.get(0))) {
                    // This block runs when position 4 binds and relies on iv_0 to iv_4 already
                    // being cached by earlier binds, since initSelect draws into them. Because
                    // isTrue treats an empty list as all true, every row starts selected while its
                    // flag list is still an empty placeholder.
                    initSelect(0, true);
                }
                if (isTrue(selects.get(1))) {
                    initSelect(1, true);
                }
                if (isTrue(selects.get(2))) {
                    initSelect(2, true);
                }
                if (isTrue(selects.get(3))) {
                    initSelect(3, true);
                }
                Log.e("addt", isTrue(selects.get(4)) + "");
                Log.e("addt", selects.get(4).size() + "");
                if (isTrue(selects.get(4))) {
                    initSelect(4, true);
                    for (int i = 0; i < selects.get(4).size(); i++) {
                        Log.e("addt", selects.get(4).get(i) + "");
                    }
                }
            }
        }
    }

    //初始化选中状态
    public void initSelect(int position, boolean isSelect) {
        // selectItemList is set to true whatever isSelect is, and only the yellow image is ever
        // drawn, so passing false clears selectList but leaves the checkbox image and
        // selectItemList unchanged. Unlike select, it neither notifies the activity nor sets
        // manuallyChanged.
        selectList.set(position, isSelect);
        selectItemList.set(position, true);
        if (position == 0) {
            if (selectList.get(position)) {
                iv_0.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
        if (position == 1) {
            if (selectList.get(position)) {
                iv_1.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
        if (position == 2) {
            if (selectList.get(position)) {
                iv_2.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
        if (position == 3) {
            if (selectList.get(position)) {
                iv_3.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
        if (position == 4) {
            if (selectList.get(position)) {
                iv_4.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
    }

    /**
     * Draws only the image; callers update selectList and selectItemList themselves.
     */
    private void setSelectButton(ViewHolder holder, int position) {
        holder.iv_template_select.setImageResource(R.mipmap.icon_select_yellow);
    }

    /**
     * Positions 0 and 3 share the pink header and 1 and 4 the blue one; any position above 3 falls
     * to the last branch, which with five rows means only position 4.
     */
    private void setBackground(ViewHolder holder, int position) {
        if (position == 0) {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_pink_two);
            holder.tv_add_template_age.setText("0~6个月");
        } else if (position == 1) {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_blue_two);
            holder.tv_add_template_age.setText("6~12个月");
        } else if (position == 2) {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_yellow_two);
            holder.tv_add_template_age.setText("1~2岁");
        } else if (position == 3) {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_pink_two);
            holder.tv_add_template_age.setText("2~3岁");
        } else {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_blue_two);
            holder.tv_add_template_age.setText("3岁+");
        }
    }


    /**
     * Builds the row's fixed card table (11 cards for rows 0 to 2, 16 for row 3, 27 for row 4) and
     * appends a card to holder.templateCardItems only when its flag is true. The flag for loop
     * index i is selects.get(n - 1 - i), so the list is read from the end: in row 0, i = 0 checks
     * index 10 and i = 10 checks index 0. The holder's list is not cleared here, so callers clear
     * it first.
     */
    private void initTemplateCard(ViewHolder holder, int position, List<Boolean> selects) {
        if (position == 0) {
            // In rows 0 and 1, loop index 0 falls through to the final else branch, so the table's
            // first card is the one defined last in the chain.
            for (int i = 0; i < 11; i++) {
                CardItem item = new CardItem();
                int src = 0;
                if (i == 1) {
                    item.setType(0);
                    item.setTitle("宝宝照镜子");
                    src = R.mipmap.icon_look_mirror;
                } else if (i == 2) {
                    item.setType(3);
                    item.setTitle("听不同的音节");
                    src = R.mipmap.icon_listen;
                } else if (i == 3) {
                    item.setType(1);
                    item.setTitle("看鲜艳的物品");
                    src = R.mipmap.icon_look_bright;
                } else if (i == 4) {
                    item.setType(1);
                    item.setTitle("唱歌给宝宝听");
                    src = R.mipmap.icon_sing_song;
                } else if (i == 5) {
                    item.setType(3);
                    item.setTitle("见到陌生人");
                    src = R.mipmap.icon_look_stranger;
                } else if (i == 6) {
                    item.setType(0);
                    item.setTitle("主动抓握床铃");
                    src = R.mipmap.icon_bed_bell;
                } else if (i == 7) {
                    item.setType(2);
                    item.setTitle("长一颗小牙齿");
                    src = R.mipmap.icon_first_tooth;
                } else if (i == 8) {
                    item.setType(3);
                    item.setTitle("第一次学会翻身");
                    src = R.mipmap.icon_tuen_over;
                } else if (i == 9) {
                    item.setType(1);
                    item.setTitle("一起玩毯子秋千");
                    src = R.mipmap.icon_paly_swing;
                } else if (i == 10) {
                    item.setType(0);
                    item.setTitle("学会腹爬");
                    src = R.mipmap.icon_first_climb;
                } else {
                    item.setType(3);
                    item.setTitle("做被动操");
                    src = R.mipmap.icon_do_gymnastics;
                }
                // src holds a drawable resource id; every branch assigns one, so the initial 0 is
                // never stored.
                item.setSrc(src);
                //字符串格式的时间戳
                item.setTime("123456789");
                // Worked example: i = 3 reads selects.get(7), so with a flag list of eleven trues
                // except index 7, the third-from-front card is left out.
                if (selects.get(10 - i)) {
                    holder.templateCardItems.add(item);
                }
            }
        } else if (position == 1) {
            // Same shape as row 0: eleven cards, with index 0 in the final else and flags read
            // from index 10 downwards.
            for (int i = 0; i < 11; i++) {
                CardItem item = new CardItem();
                int src = 0;
                if (i == 1) {
                    item.setType(1);
                    item.setTitle("玩拍手游戏");
                    src = R.mipmap.icon_play_clap;
                } else if (i == 2) {
                    item.setType(3);
                    item.setTitle("练习扔的动作");
                    src = R.mipmap.icon_first_support_walk;
                } else if (i == 3) {
                    item.setType(1);
                    item.setTitle("堆积木游戏");
                    src = R.mipmap.icon_build_block;
                } else if (i == 4) {
                    item.setType(3);
                    item.setTitle("认识黑白卡片");
                    src = R.mipmap.icon_know_card;
                } else if (i == 5) {
                    item.setType(0);
                    item.setTitle("玩躲猫猫");
                    src = R.mipmap.icon_play_peekaboo;
                } else if (i == 6) {
                    item.setType(3);
                    item.setTitle("追视小游戏");
                    src = R.mipmap.icon_hide_game;
                } else if (i == 7) {
                    item.setType(3);
                    item.setTitle("玩举高高");
                    src = R.mipmap.icon_play_lift;
                } else if (i == 8) {
                    item.setType(1);
                    item.setTitle("第一次学会扶站");
                    src = R.mipmap.icon_first_support_walk2;
                } else if (i == 9) {
                    item.setType(1);
                    item.setTitle("墙面寻宝游戏");
                    src = R.mipmap.icon_wall_treasure;
                } else if (i == 10) {
                    item.setType(2);
                    item.setTitle("去超市购物");
                    src = R.mipmap.icon_go_shopping;
                } else {
                    item.setType(0);
                    item.setTitle("趴着玩玩具");
                    src = R.mipmap.icon_lie_play;
                }
                item.setSrc(src);
                //字符串格式的时间戳
                item.setTime("123456789");
                if (selects.get(10 - i)) {
                    holder.templateCardItems.add(item);
                }
            }
        } else if (position == 2) {
            // Here index 1 is tested after index 10 and index 0 is the final else; branch order
            // doesn't change which card each index gets.
            for (int i = 0; i < 11; i++) {
                CardItem item = new CardItem();
                int src = 0;
                if (i == 2) {
                    item.setType(1);
                    item.setTitle("在纸上画画");
                    src = R.mipmap.icon_draw_paper;
                } else if (i == 3) {
                    item.setType(0);
                    item.setTitle("玩挖掘机玩具");
                    src = R.mipmap.icon_grab_game;
                } else if (i == 4) {
                    item.setType(3);
                    item.setTitle("第一个好朋友");
                    src = R.mipmap.icon_first_friend;
                } else if (i == 5) {
                    item.setType(0);
                    item.setTitle("玩套纸杯的游戏");
                    src = R.mipmap.icon_cover_dixie_cup;
                } else if (i == 6) {
                    item.setType(0);
                    item.setTitle("玩迷宫寻宝游戏");
                    src = R.mipmap.icon_maze_treasure;
                } else if (i == 7) {
                    item.setType(1);
                    item.setTitle("玩挠痒痒游戏");
                    src = R.mipmap.icon_scratch_itch;
                } else if (i == 8) {
                    item.setType(3);
                    item.setTitle("玩呼啦圈游戏");
                    src = R.mipmap.icon_hula_hoop;
                } else if (i == 9) {
                    item.setType(0);
                    item.setTitle("认识颜色");
                    src = R.mipmap.icon_know_color;
                } else if (i == 10) {
                    item.setType(2);
                    item.setTitle("第一次学会走路");
                    src = R.mipmap.icon_walk;
                } else if (i == 1) {
                    item.setType(0);
                    item.setTitle("一起读绘本");
                    src = R.mipmap.icon_reading_book;
                } else {
                    item.setType(2);
                    item.setTitle("玩水果拼图");
                    src = R.mipmap.icon_play_puzzle;
                }
                item.setSrc(src);
                //字符串格式的时间戳
                item.setTime("123456789");
                // 剔除一些数据
                if (selects.get(10 - i)) {
                    holder.templateCardItems.add(item);
                }
            }
        } else if (position == 3) {
            // Sixteen cards, so flags are read as selects.get(15 - i) and the flag list needs at
            // least sixteen entries; index 15 is the final else branch.
            for (int i = 0; i < 16; i++) {
                CardItem item = new CardItem();
                int src = 0;
                if (i == 0) {
                    item.setType(0);
                    item.setTitle("制作手工挂饰");
                    src = R.mipmap.icon_handword_drop;
                } else if (i == 1) {
                    item.setType(1);
                    item.setTitle("一起做泡泡水");
                    src = R.mipmap.icon_hubble_water;
                } else if (i == 2) {
                    item.setType(3);
                    item.setTitle("参观一次科技馆");
                    src = R.mipmap.icon_visit_science;
                } else if (i == 3) {
                    item.setType(1);
                    item.setTitle("认识几何图形");
                    src = R.mipmap.icon_geometry;
                } else if (i == 4) {
                    item.setType(0);
                    item.setTitle("尝试一次剪纸");
                    src = R.mipmap.icon_paper_cut;
                } else if (i == 5) {
                    item.setType(3);
                    item.setTitle("制作一次贺卡");
                    src = R.mipmap.icon_greeting_card;
                } else if (i == 6) {
                    item.setType(2);
                    item.setTitle("玩不倒翁游戏");
                    src = R.mipmap.icon_tumbler_game;
                } else if (i == 7) {
                    item.setType(3);
                    item.setTitle("学会漱口");
                    src = R.mipmap.icon_gragle;
                } else if (i == 8) {
                    item.setType(0);
                    item.setTitle("一起吹气球");
                    src = R.mipmap.icon_baloon;
                } else if (i == 9) {
                    item.setType(2);
                    item.setTitle("制作植物标本");
                    src = R.mipmap.icon_plant;
                } else if (i == 10) {
                    item.setType(3);
                    item.setTitle("观察小蚂蚁");
                    src = R.mipmap.icon_observe_ant;
                } else if (i == 11) {
                    item.setType(0);
                    item.setTitle("小汽车排队游戏");
                    src = R.mipmap.icon_car_game;
                } else if (i == 12) {
                    item.setType(1);
                    item.setTitle("尝试摄影");
                    src = R.mipmap.icon_camera;
                } else if (i == 13) {
                    item.setType(0);
                    item.setTitle("扮演小动物");
                    src = R.mipmap.icon_small_animal;
                } else if (i == 14) {
                    item.setType(3);
                    item.setTitle("尝试一次架子鼓");
                    src = R.mipmap.icon_drum;
                } else {
                    item.setType(1);
                    item.setTitle("一起上钢琴课");
                    src = R.mipmap.icon_piano;
                }
                item.setSrc(src);
                //字符串格式的时间戳
                item.setTime("123456789");
                if (selects.get(15 - i)) {
                    holder.templateCardItems.add(item);
                }
            }
        } else if (position == 4) {
            // Twenty-seven cards, read as selects.get(26 - i); this is the largest table and sets
            // the minimum length a row 4 flag list needs.
            for (int i = 0; i < 27; i++) {
                CardItem item = new CardItem();
                int src = 0;
                if (i == 0) {
                    item.setType(0);
                    item.setTitle("旧货市场淘宝");
                    src = R.mipmap.icon_taobao;
                } else if (i == 1) {
                    item.setType(1);
                    item.setTitle("学会三轮自行车");
                    src = R.mipmap.icon_bike;
                } else if (i == 2) {
                    item.setType(3);
                    item.setTitle("去郊区摘草莓");
                    src = R.mipmap.icon_strawberries;
                } else if (i == 3) {
                    item.setType(0);
                    item.setTitle("完成一副大拼图");
                    src = R.mipmap.icon_puzzle;
                } else if (i == 4) {
                    item.setType(2);
                    item.setTitle("画一幅水彩画");
                    src = R.mipmap.icon_water_paint;
                } else if (i == 5) {
                    item.setType(3);
                    item.setTitle("一起玩翻绳游戏");
                    src = R.mipmap.icon_rope;
                } else if (i == 6) {
                    item.setType(0);
                    item.setTitle("养一只小猫咪");
                    src = R.mipmap.icon_cat;
                } else if (i == 7) {
                    item.setType(2);
                    item.setTitle("喂一次鸽子");
                    src = R.mipmap.icon_pigeon;
                } else if (i == 8) {
                    item.setType(3);
                    item.setTitle("一起做蛋糕");
                    src = R.mipmap.icon_bake_cake;
                } else if (i == 9) {
                    item.setType(1);
                    item.setTitle("学会游泳");
                    src = R.mipmap.icon_swimming;
                } else if (i == 10) {
                    item.setType(3);
                    item.setTitle("装饰圣诞树");
                    src = R.mipmap.icon_christmas_tree;
                } else if (i == 11) {
                    item.setType(2);
                    item.setTitle("参观画展");
                    src = R.mipmap.icon_exhibition;
                } else if (i == 12) {
                    item.setType(1);
                    item.setTitle("去图书馆看书");
                    src = R.mipmap.icon_library;
                } else if (i == 13) {
                    item.setType(3);
                    item.setTitle("坐摩天轮");
                    src = R.mipmap.icon_ferris_wheel;
                } else if (i == 14) {
                    item.setType(1);
                    item.setTitle("去迪士尼乐园");
                    src = R.mipmap.icon_disney;
                } else if (i == 15) {
                    item.setType(0);
                    item.setTitle("看一次音乐剧");
                    src = R.mipmap.icon_musical;
                } else if (i == 16) {
                    item.setType(2);
                    item.setTitle("一起去公园野餐");
                    src = R.mipmap.icon_picnic;
                } else if (i == 17) {
                    item.setType(0);
                    item.setTitle("放一次烟花");
                    src = R.mipmap.icon_firework;
                } else if (i == 18) {
                    item.setType(3);
                    item.setTitle("游乐园坐过山车");
                    src = R.mipmap.icon_roll_coaster;
                } else if (i == 19) {
                    item.setType(1);
                    item.setTitle("一起放风筝");
                    src = R.mipmap.icon_kite;
                } else if (i == 20) {
                    item.setType(2);
                    item.setTitle("一起玩乐高玩具");
                    src = R.mipmap.icon_toy;
                } else if (i == 21) {
                    item.setType(0);
                    item.setTitle("陪孩子去划船");
                    src = R.mipmap.icon_boating;
                } else if (i == 22) {
                    item.setType(3);
                    item.setTitle("去海边玩沙子");
                    src = R.mipmap.icon_sand_beach;
                } else if (i == 23) {
                    item.setType(2);
                    item.setTitle("去博物馆看展览");
                    src = R.mipmap.icon_museum;
                } else if (i == 24) {
                    item.setType(0);
                    item.setTitle("一起去动物园");
                    src = R.mipmap.icon_animal;
                } else if (i == 25) {
                    item.setType(1);
                    item.setTitle("去海洋馆");
                    src = R.mipmap.icon_aquarium;
                } else {
                    item.setType(0);
                    item.setTitle("一起去植物园");
                    src = R.mipmap.icon_three_plant;
                }
                item.setSrc(src);
                //字符串格式的时间戳
                item.setTime("123456789");
                if (selects.get(26 - i)) {
                    holder.templateCardItems.add(item);
                }
            }
        }
    }

    /**
     * Called for a manual select from outside the adapter. It sets manuallyChanged so later binds
     * stop rebuilding the row lists, and it tells the activity to refresh the add button.
     */
    public void select(int position, boolean isSelect) {
        // selectItemList is set to true even when isSelect is false, and the activity is notified
        // before any image changes; a false isSelect clears selectList but draws nothing, leaving
        // the previous image in place.
        selectList.set(position, isSelect);
        selectItemList.set(position, true);
        ((AddTemplateActivity) mContext).showAddButton(selectItemList);
        //点击任一手动操作，改变手动状态
        manuallyChanged = true;
        if (position == 0) {
            if (selectList.get(position)) {
                iv_0.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
        if (position == 1) {
            if (selectList.get(position)) {
                iv_1.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
        if (position == 2) {
            if (selectList.get(position)) {
                iv_2.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
        if (position == 3) {
            if (selectList.get(position)) {
                iv_3.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
        if (position == 4) {
            if (selectList.get(position)) {
                iv_4.setImageResource(R.mipmap.icon_select_yellow);
            }
        }
    }

    public void cancalSelect(int position, boolean isSelect) {
        // selectList is always cleared, but selectItemList takes isSelect, so passing true leaves
        // the row counted for the add button while its checkbox turns white.
        selectList.set(position, false);
        selectItemList.set(position, isSelect);
        ((AddTemplateActivity) mContext).showAddButton(selectItemList);
        //点击任一手动操作，改变手动状态
        manuallyChanged = true;
        if (position == 0) {
            // Since selectList was just set false, each of these checks passes and the cached view
            // for the position turns white; that view must already be cached.
            if (!selectList.get(position)) {
                iv_0.setImageResource(R.mipmap.icon_select_white);
            }
        }
        if (position == 1) {
            if (!selectList.get(position)) {
                iv_1.setImageResource(R.mipmap.icon_select_white);
            }
        }
        if (position == 2) {
            if (!selectList.get(position)) {
                iv_2.setImageResource(R.mipmap.icon_select_white);
            }
        }
        if (position == 3) {
            if (!selectList.get(position)) {
                iv_3.setImageResource(R.mipmap.icon_select_white);
            }
        }
        if (position == 4) {
            if (!selectList.get(position)) {
                iv_4.setImageResource(R.mipmap.icon_select_white);
            }
        }
    }

    /**
     * Replaces the row's flag list in its existing slot. Only row 4's checkbox is repainted here,
     * and only once iv_4 is cached: an all-true list turns it yellow and marks both lists,
     * otherwise it turns white and clears selectList[4] while selectItemList[4] stays as it was.
     * Any true flag then marks the row in selectItemList; an all-false list never unmarks it, and
     * the activity is not notified.
     */
    public void setSelects(int position, List<Boolean> list) {
        selects.set(position, list);
        if (iv_4 != null && position == 4) {
            Log.e("addt1", isTrue(selects.get(4)) + "");
            Log.e("addt1", selects.get(4).size() + "");
            if (isTrue(selects.get(4))) {
                iv_4.setImageResource(R.mipmap.icon_select_yellow);
                selectList.set(4, true);
                selectItemList.set(4, true);
            } else {
                iv_4.setImageResource(R.mipmap.icon_select_white);
                selectList.set(4, false);
            }
        }
        //有任一选中项时置为true
        if (!isFalse(list))
            selectItemList.set(position, true);
    }

    /**
     * Returns false at the first false entry and true otherwise, so an empty list yields true; for
     * example [true, false, true] stops at index 1 and returns false. Each entry checked is
     * logged.
     */
    private boolean isTrue(List<Boolean> list) {
        for (int i = 0; i < list.size(); i++) {
            Log.e("11w", list.get(i) + "" + "1");
            if (!list.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false at the first true entry and true otherwise, so an empty list also yields true;
     * setSelects uses its negation to mean at least one flag is set.
     */
    private boolean isFalse(List<Boolean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据保存的生日计算年龄段（每月按30天估算）
     */
    public int getAge() {
        // A birthday that was never stored reads as 0 for all three fields, which makes the
        // difference below large enough to land in the oldest range.
        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 gives a 1 to 12 month before it is compared with
        // the stored month.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        // Every month is counted as 30 days and every year as 360. Worked example: born in year Y
        // on month 3 day 10 and today is year Y month 9 day 20 gives (9 * 30 + 20) - (3 * 30 + 10)
        // = 290 - 100 = 190 days, which falls in range 1.
        int days = y * 12 * 30 + m * 30 + d - (year * 12 * 30 + month * 30 + day);
        // Limits are 180 and 360 inclusive, then 720 and 1080 exclusive, mapping onto row
        // positions 0 to 4 and their labels from 0~6个月 up to 3岁+; a future birthday gives a
        // negative count and range 0.
        if (days <= 180) {
            age = 0;
        } else if (days <= 360) {
            age = 1;
        } else if (days < 720) {
            age = 2;
        } else if (days < 1080) {
            age = 3;
        } else {
            age = 4;
        }
        return age;
    }
}
