package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

/**
 * Memories list: row 0 is the header (newest photo as background, album title, album button and
 * its tip), then one row per record, newest first. Record rows have view types above 0, which is
 * what gives them RemakeFragment's swipe delete menu.
 */
public class RemakeEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_RECORD = 1;

    public Context mContext;
    //记录，最新的在前
    public ArrayList<UserRecordInfo> mData;
    public Activity mActivity;

    //表头背景图片路径
    public String photoPath;
    //相册标题
    public String name;
    public boolean showTips;

    public RemakeEventAdapter(Context context, ArrayList<UserRecordInfo> data, Activity activity) {
        this.mContext = context;
        this.mData = data;
        this.mActivity = activity;
    }

    /**
     * Reloads the records from the database, newest first; notifying the view is left to the
     * caller.
     */
    public void uptadeData() {
        ArrayList<UserRecordInfo> all = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        Collections.reverse(all);
        mData = all;
    }

    /**
     * Shows the given list, which is expected newest first.
     */
    public void changeData(ArrayList<UserRecordInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void pushPhotobg(String photoPath) {
        this.photoPath = photoPath;
        notifyItemChanged(0);
    }

    public void setName(String name) {
        this.name = name;
        notifyItemChanged(0);
    }

    public void showTips() {
        showTips = true;
        notifyItemChanged(0);
    }

    public void hideTips() {
        showTips = false;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_RECORD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_remake_event_header, parent, false));
        }
        return new RecordHolder(LayoutInflater.from(mContext).inflate(R.layout.item_remake_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            if (name != null) {
                headerHolder.tv_remake_event_name.setText(name);
            }
            if (photoPath != null && !photoPath.equals("")) {
                Glide.with(mContext).load(photoPath).centerCrop().into(headerHolder.iv_remake_event_bg);
            }
            headerHolder.tv_remake_event_tips.setVisibility(showTips ? View.VISIBLE : View.GONE);
            headerHolder.bt_remake_event_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) mActivity).remakeFragment.click();
                }
            });
            return;
        }
        RecordHolder recordHolder = (RecordHolder) holder;
        // Row 0 is the header, so record rows start at adapter position 1.
        UserRecordInfo record = mData.get(position - 1);
        recordHolder.tv_remake_event_title.setText(record.getTitle());
        recordHolder.tv_remake_event_time.setText(record.getTime());
        recordHolder.tv_remake_event_remake.setText(record.getRemake());
        Glide.with(mContext).load(record.getPhotoAddress()).centerCrop().into(recordHolder.iv_remake_event_photo);
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public ImageView iv_remake_event_bg;
        public TextView tv_remake_event_name;
        public Button bt_remake_event_album;
        public TextView tv_remake_event_tips;

        public HeaderHolder(View itemView) {
            super(itemView);
            iv_remake_event_bg = itemView.findViewById(R.id.iv_remake_event_bg);
            tv_remake_event_name = itemView.findViewById(R.id.tv_remake_event_name);
            bt_remake_event_album = itemView.findViewById(R.id.bt_remake_event_album);
            tv_remake_event_tips = itemView.findViewById(R.id.tv_remake_event_tips);
        }
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        public ImageView iv_remake_event_photo;
        public TextView tv_remake_event_title;
        public TextView tv_remake_event_time;
        public TextView tv_remake_event_remake;

        public RecordHolder(View itemView) {
            super(itemView);
            iv_remake_event_photo = itemView.findViewById(R.id.iv_remake_event_photo);
            tv_remake_event_title = itemView.findViewById(R.id.tv_remake_event_title);
            tv_remake_event_time = itemView.findViewById(R.id.tv_remake_event_time);
            tv_remake_event_remake = itemView.findViewById(R.id.tv_remake_event_remake);
        }
    }
}
