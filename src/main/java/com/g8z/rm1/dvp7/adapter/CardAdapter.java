package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.CardItem;

import java.util.ArrayList;

/**
 * Horizontal card list of the home screen, the twin of CardAdapterVertical: the same taps, long
 * press and delete mode, in its own item layout with side margins instead of top ones.
 */
public class CardAdapter extends CardAdapterVertical {

    public CardAdapter(Context context, ArrayList<CardItem> data, Fragment fragment) {
        super(context, data, fragment);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.csl_list_bg.getLayoutParams();
        ConstraintLayout.LayoutParams deleteLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.cl_card_select_delete.getLayoutParams();

        // The first card has no left gap, the others get 16dp; the last card also gets 16dp on the
        // right.
        int end = position == getItemCount() - 1 ? SizeUtils.dp2px(16) : 0;
        int start = position == 0 ? 0 : SizeUtils.dp2px(16);
        layoutParams.setMargins(start, 0, end, 0);
        deleteLayoutParams.setMargins(start, 0, end, 0);

        viewHolder.csl_list_bg.setLayoutParams(layoutParams);
        viewHolder.cl_card_select_delete.setLayoutParams(deleteLayoutParams);
    }
}
