/*
 * Lists saved CardItem cards on the home screen, each with a colored background chosen by its
 * type. A tap opens AddDetailActivity for that card after storing today's date and zeroed
 * coordinates in preferences. A long press marks one card as being in delete mode, which shows an
 * overlay. Parts of that overlay either cancel the mode or remove the card from both the list and
 * the LitePal table. The delete flag lives on each CardItem in mData, and after each change the
 * adapter calls updateCard on HomeActivity.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.fragment.HomeFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.litepal.LitePal;

public class CardAdapterVertical extends RecyclerView.Adapter {

    //上下文对象
    public Context mContext;
    //数据的集合
    public ArrayList<CardItem> mData;

    /**
     * Cast to HomeFragment in the click handlers, so it must be one.
     */
    public Fragment fragment;


    public CardAdapterVertical(Context context, ArrayList<CardItem> data, Fragment fragment) {

        this.mContext = context;
        this.mData = data;
        this.fragment = fragment;

    }

    /**
     * 创建子项视图
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载子项的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_vertical, parent, false);

        return new ViewHolder(view);

    }

    /**
     * Replaces the list with every stored card, in the reverse of the order findAll returns. It
     * does not notify, so the rows change only when the caller refreshes the adapter.
     */
    public void updateData(){

        ArrayList<CardItem> all = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        Collections.reverse(all);
        mData = all;

    }

    /**
     * Reads index 1 directly, so the list must hold at least two cards or get throws. It clears
     * that card's delete flag and redraws all rows.
     */
    public void clearSecondCardDelete(){
        Log.e("test",mData.get(1).getDelete()+"");
        if (mData.get(1).getDelete()){

            mData.get(1).setDelete(false);
        }
        notifyDataSetChanged();

    }

    /**
     * Clears only the first card found in delete mode and returns true, or returns false when no
     * card is in delete mode. The long-press handler clears all other flags before setting one, so
     * one clear is enough there.
     */
    public boolean cancelCardDelete(){

        boolean change = false;

        for (int i = 0; i < mData.size(); i++) {

            if (mData.get(i).getDelete()) {
                mData.get(i).setDelete(false);
                notifyDataSetChanged();
                change = true;
                break;
            }

        }
        return change;

    }

    //上次点击的时间，用于防止重复点击
    public long currentTime = 0;

    /**
     * 绑定视图方法
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tv_card_title.setText(mData.get(position).getTitle());
        viewHolder.iv_card_title.setImageResource(mData.get(position).getSrc());

        // Type 0 is yellow, 1 is blue and 2 is green. Any other value, negative ones included,
        // falls back to pink.
        int type = mData.get(position).getType();

        if (type == 0) {
            viewHolder.csl_list_bg.setBackgroundResource(R.drawable.bg_setting_pro_yellow);
        } else if (type == 1) {
            viewHolder.csl_list_bg.setBackgroundResource(R.drawable.bg_card_blue);
        } else if (type == 2) {
            viewHolder.csl_list_bg.setBackgroundResource(R.drawable.bg_card_green);
        } else {
            viewHolder.csl_list_bg.setBackgroundResource(R.drawable.bg_card_pink);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap within 1000 ms of the last accepted tap is dropped. The interval is
                // measured across all rows, because currentTime is a single adapter field.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                } else {

                    currentTime = System.currentTimeMillis();

                    // When the fragment's cancelCardDetele returns true, the tap ends there and no
                    // screen opens.
                    if (((HomeFragment) fragment).cancelCardDetele()) {
                        return;
                    }

                    //获取当前日期
                    Calendar calendar = Calendar.getInstance();
                    int mYear = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so March gives 2 and is stored as 3.
                    int mMonth = calendar.get(Calendar.MONTH) + 1;
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                    Intent intent = new Intent(mContext, AddDetailActivity.class);
                    PreferenceUtil.put("isChangeDate", true);
                    PreferenceUtil.put("mYear", mYear);
                    PreferenceUtil.put("mMonth", mMonth);
                    PreferenceUtil.put("mDay", mDay);
                    PreferenceUtil.put("longitude", 0f);
                    PreferenceUtil.put("latitude", 0f);
                    Bundle bundle = new Bundle();
                    // Title and time are passed together; the same pair is what the delete handler
                    // matches rows on in the database.
                    bundle.putString("customTitle", mData.get(position).getTitle());
                    bundle.putString("time", mData.get(position).getTime());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);

                }

            }
        });

        if (!mData.get(position).getDelete()) {
            //隐藏还原删除布局
            viewHolder.cl_card_select_delete.setVisibility(View.GONE);
        } else {
            //显示还原删除布局
            viewHolder.cl_card_select_delete.setVisibility(View.VISIBLE);
        }


        //长按显示删除图层
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Resetting every flag first means this handler leaves at most one card in delete
                // mode.
                for (CardItem cardItem : mData) {
                    cardItem.setDelete(false);
                }

                mData.get(position).setDelete(true);

                ((HomeActivity) mContext).updateCard();

                return true;

            }
        });

        //点击删除图层取消删除状态
        viewHolder.cl_card_select_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //取消删除状态即可
                mData.get(position).setDelete(false);
                ((HomeActivity) mContext).updateCard();

            }
        });

        //删除卡片
        viewHolder.cl_card_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((HomeFragment) fragment).cancelCardDetele();

                //删除数据库数据
                LitePal.deleteAll(CardItem.class, "title = ? and time = ?", mData.get(position).getTitle(), mData.get(position).getTime());

                // Removes by the position captured when this row was bound.
                mData.remove(position);

                // With the last card gone the activity is asked to show its add hint; otherwise
                // the hint is closed.
                if (mData.size() == 0) {
                    ((HomeActivity) mContext).showAddHint();
                } else {
                    ((HomeActivity) mContext).closeAddHint();
                }

                ((HomeActivity) mContext).updateCard();

                CommonUtil.showToast(mContext, "删除成功");

            }
        });


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.csl_list_bg.getLayoutParams();
        ConstraintLayout.LayoutParams deleteLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.cl_card_select_delete.getLayoutParams();

        // Once there are more than three rows, the last row gets 16dp above and below. The first
        // row gets no margin, and every other row gets 16dp above only. The card and its overlay
        // get the same margins, so the overlay stays aligned with the card.
        if (getItemCount() > 3 && position == getItemCount() - 1) {
            layoutParams.setMargins(0, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16));
            deleteLayoutParams.setMargins(0, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16));
        } else if (position == 0) {
            layoutParams.setMargins(0, 0, 0, 0);
            deleteLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, SizeUtils.dp2px(16), 0, 0);
            deleteLayoutParams.setMargins(0, SizeUtils.dp2px(16), 0, 0);
        }

        viewHolder.csl_list_bg.setLayoutParams(layoutParams);
        viewHolder.cl_card_select_delete.setLayoutParams(deleteLayoutParams);


    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public boolean onlyClick = false;

        public ConstraintLayout csl_list_bg;
        public TextView tv_card_title;
        public ImageView iv_card_title;
        public ConstraintLayout cl_card_select_delete;
        public ConstraintLayout cl_card_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_list_bg = itemView.findViewById(R.id.csl_list_bg);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            iv_card_title = itemView.findViewById(R.id.iv_card_title);
            cl_card_select_delete = itemView.findViewById(R.id.cl_card_select_delete);
            cl_card_delete = itemView.findViewById(R.id.cl_card_delete);

        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a card is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
