/*
 * Shows one list of template cards with a check mark per row, and keeps a parallel list of
 * selection flags, one per row of mData. The flags are seeded once from the titles already stored
 * in the LitePal database, so a template that was added before starts checked. Each tap flips one
 * flag and sends the whole flag list to the hosting AddTemplateActivity under the index num. It
 * then reports whether all rows, or any row, are now selected. setSelect and setNoSelect set every
 * flag at once and redraw.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.bean.CardItem;

import java.util.ArrayList;

import org.litepal.LitePal;

public class AddTemplateVerticalAdapter extends RecyclerView.Adapter {

    //上下文对象
    public Context mContext;
    //数据的集合
    public ArrayList<CardItem> mData;
    /**
     * Indexed like mData. It stays empty until the first view holder is created, so setSelect and
     * setNoSelect need at least one onCreateViewHolder call first, because set on an empty list
     * throws.
     */
    public ArrayList<Boolean> selectItemList = new ArrayList<>();
    public ArrayList<CardItem> mAllData;
    //游标
    public int num;

    public AddTemplateVerticalAdapter(Context context, ArrayList<CardItem> mData, int num) {
        this.mContext = context;
        this.mData = mData;
        // num is passed back unchanged in every call to the activity, so the activity can tell
        // this adapter's flags apart from those of other lists.
        this.num = num;
    }

    /**
     * 创建子项视图，并根据数据库中已有的卡片初始化选中状态
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载子项的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_template_vertical, parent, false);
        // Reread from the database on every holder creation, although the flags below are built
        // only on the first.
        mAllData = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);

        ArrayList<String> titles = new ArrayList<>();

        for (int i = 0; i < mAllData.size(); i++) {
            titles.add(mAllData.get(i).getTitle());

        }

        // A row matches only when its title equals one of the saved titles.

        if (selectItemList.size() == 0) {
            // Example: rows A, B and C with only B saved give the flags false, true, false. The
            // flags are built only while the list is empty, so later holder creations keep the
            // taps made so far.
            for (int i = 0; i < mData.size(); i++) {
                if (titles.contains(mData.get(i).getTitle())) {
                    selectItemList.add(true);
                } else {
                    selectItemList.add(false);
                }
            }
            Log.e("addt1", "22" + num);
            ((AddTemplateActivity) mContext).setSelects(num, selectItemList);
        }

        return new ViewHolder(view);
    }

    /**
     * Returns true when no flag is false, including for an empty list. A tap that selects a row
     * uses it to tell the activity whether the whole list is now selected.
     */
    private boolean isTrue() {
        boolean allSelected = true;
        for (int i = 0; i < selectItemList.size(); i++) {
            if (!selectItemList.get(i)) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    /**
     * Returns true when no flag is true, including for an empty list. After a deselect, its
     * negation tells the activity whether any row is still selected.
     */
    private boolean isFalse() {
        boolean noneSelected = true;
        for (int i = 0; i < selectItemList.size(); i++) {
            if (selectItemList.get(i)) {
                noneSelected = false;
                break;
            }
        }
        return noneSelected;
    }


    /**
     * 绑定视图方法
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_add_template_title.setText(mData.get(position).getTitle());
        viewHolder.iv_add_template_title.setImageResource(mData.get(position).getSrc());

        // Needs a flag at this position, which holds because the flags were sized to mData when
        // the first holder was made.
        if (selectItemList.get(position)) {
            viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_select_yellow);
        } else {
            viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_template_select);
        }

        viewHolder.csl_list_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new flag is stored before the activity is told, so setSelects and the
                // all-or-any checks see the state after this tap. The icon is set directly instead
                // of rebinding the row.
                if (selectItemList.get(position)) {
                    selectItemList.set(position, false);
                    ((AddTemplateActivity) mContext).setSelects(num, selectItemList);

                    ((AddTemplateActivity) mContext).cancalSelect(num, !isFalse());
                    viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_template_select);
                } else {
                    selectItemList.set(position, true);
                    ((AddTemplateActivity) mContext).setSelects(num, selectItemList);

                    ((AddTemplateActivity) mContext).select(num, isTrue());
                    viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_select_yellow);

                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout csl_list_bg;
        public TextView tv_add_template_title;
        public ImageView iv_add_template_title;
        public ImageView iv_template_item_select;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_list_bg = itemView.findViewById(R.id.csl_list_bg);
            tv_add_template_title = itemView.findViewById(R.id.tv_add_template_title);
            iv_add_template_title = itemView.findViewById(R.id.iv_add_template_title);
            iv_template_item_select = itemView.findViewById(R.id.iv_template_item_select);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Both loops run over the size of mData and write flags by index, then redraw every row.
     */
    public void setNoSelect() {
        for (int i = 0; i < mData.size(); i++) {
            selectItemList.set(i, false);
        }
        notifyDataSetChanged();
    }

    public void setSelect() {
        for (int i = 0; i < mData.size(); i++) {
            selectItemList.set(i, true);
        }
        notifyDataSetChanged();
    }

}
