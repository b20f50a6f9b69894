/*
 * Drives a fixed strip of twelve picture tiles, one of which is highlighted as the current choice.
 * Each tile is either open or locked, and locked tiles show the cl_ad image. Only tile 0 starts
 * open; a tile opens when it is chosen through pushData, and every bound tile opens while
 * CommonUtil.isVip() or the "oneMonthPro" preference is true. A tap on a different tile is
 * forwarded to AddDetailSuccessActivity together with that tile's open state.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyMbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * One flag per tile, indexed by position. Its size must match the twelve items that
     * getItemCount returns.
     */
    public List<Boolean> canSelect = new ArrayList<Boolean>(){
        {
            add(true);add(false);add(false);add(false);add(false);add(false);
            add(false);add(false);add(false);add(false);add(false);add(false);


        }
    };
    /**
     * Position of the highlighted tile; it starts at the first tile.
     */
    public int select = 0;
    public Context context;

    public BabyMbAdapter(Context context){

        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_mb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Opening is written into canSelect, so a tile opened here stays open for the adapter's
        // lifetime even if the condition later turns false. Nothing in this adapter sets a flag
        // back to false.
        if (CommonUtil.isVip() || PreferenceUtil.getBoolean("oneMonthPro",false)){
            canSelect.set(position,true);
        }

        ViewGroup selectFrame = ((ItemHolder) holder).cl_select;
        if (position == select){
            selectFrame.setBackgroundResource(R.mipmap.icon_add_detail_success_select_red);
        }else {
            selectFrame.setBackgroundResource(R.color.white);
        }

        // Positions map to images out of order: position 0 uses image 1, positions 6 to 11 use
        // images 2 to 7, and positions 1 to 5 use images 8 to 12.
        if (position == 0){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_1);
        }else if (position == 6){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_2);
        }else if (position == 7){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_3);
        }else if (position == 8){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_4);
        }else if (position == 9){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_5);
        }else if (position == 10){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_6);
        }else if (position == 11){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_7);
        }else if (position ==1  ){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_8);
        }else if (position ==2){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_9);
        }else if (position ==3){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_10);
        }else if (position ==4){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_11);
        }else if (position ==5){
            ((ItemHolder) holder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_12);
        }

        if (canSelect.get(position)){
            ((ItemHolder) holder).cl_ad.setVisibility(View.INVISIBLE);
        }else {
            ((ItemHolder) holder).cl_ad.setVisibility(View.VISIBLE);
        }

        ConstraintLayout cl_select = ((ItemHolder) holder).cl_select ;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_select.getLayoutParams();
        layoutParams.setMarginStart(SizeUtils.dp2px(13f));
        // Every tile gets a 13dp start margin, and only the last tile also gets a 13dp end margin,
        // so the strip has equal space at both ends. With twelve items the size check always
        // passes and only position 11 matches. Otherwise the end margin is reset to 0, because a
        // recycled view keeps its old params.
        if (getItemCount() > 3 && position == getItemCount() - 1){
            Log.e("313",position+"");
            layoutParams.setMarginEnd(SizeUtils.dp2px(13f));
        }else {
            layoutParams.setMarginEnd(SizeUtils.dp2px(0f));
        }

        cl_select.setLayoutParams(layoutParams);

        ((ItemHolder) holder).cl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap does nothing when the host is another kind of context or when the tapped
                // tile is already highlighted. The adapter does not change select itself here.
                if (context instanceof  AddDetailSuccessActivity){
                    if (select == position){
                        return;
                    }
                    ((AddDetailSuccessActivity) context).clickBottomMb(position,canSelect.get(position));

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return 12;
    }

    /**
     * Highlights the given tile, marks it open and rebinds all tiles.
     */
    public void pushData(int position) {
        this.select = position;
        canSelect.set(position,true);
        notifyDataSetChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView cl_ad;
        public ImageView iv_people;
        public ConstraintLayout cl_select;

        public ItemHolder(View view) {
            super(view);
            cl_ad = view.findViewById(R.id.cl_ad);
            iv_people = view.findViewById(R.id.iv_people);
            cl_select = view.findViewById(R.id.cl_select);
        }
    }

}
