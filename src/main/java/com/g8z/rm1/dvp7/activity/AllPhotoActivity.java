/*
 * Lists gallery images in a three-column grid and sends the tapped one to ImageCropActivity, with
 * a centred crop square and an output path built from photoInt. loadPhotos fills photos once in
 * initView, before the adapter is set, and the adapter reads that list by position. A crop that
 * returns RESULT_OK for request 5003 finishes this screen.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图页：列出系统相册里的图片，点中一张后进入裁剪页。裁剪结果写到
 * FileUtil.IMG_CACHE2 + photoInt，成功后以结果码 105 返回调用页。
 */
public class AllPhotoActivity extends BaseActivity {

    /**
     * Key from the caller, appended to FileUtil.IMG_CACHE2 to form the crop's output path; it is 0
     * when the extra is missing.
     */
    public int photoInt;
    /**
     * Content uris of gallery images, newest first, filled by loadPhotos.
     */
    public List<Uri> photos = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_all_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        photoInt = getIntent().getIntExtra("photoInt", 0);
        findViewById(R.id.tv_all_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadPhotos();
        findViewById(R.id.tv_all_photo_empty).setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rc_all_photo = findViewById(R.id.rc_all_photo);
        rc_all_photo.setLayoutManager(new GridLayoutManager(this, 3));
        rc_all_photo.setAdapter(new PhotoAdapter());
    }

    /**
     * Newest first, as content uris of the external image collection.
     */
    private void loadPhotos() {
        // Only the _ID column is read; each id is appended to the collection uri to give one image
        // uri.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, which shows the empty label.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        }
        cursor.close();
    }

    /**
     * The same centred square as the callers' own getCropAreaStr: its side is half the screen
     * width.
     */
    private String getCropAreaStr() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Worked example on a 1080 x 1920 screen: centerX 540, halfSide 270 and centerY 960 give
        // "270, 690, 810, 1230", a 540-pixel square in the middle.
        int centerX = dm.widthPixels / 2;
        int halfSide = centerX / 2;
        int centerY = dm.heightPixels / 2;
        return (centerX - halfSide) + ", " + (centerY - halfSide) + ", " + (centerX + halfSide) + ", " + (centerY + halfSide);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop keeps the grid open so another photo can be picked.
        if (requestCode == 5003 && resultCode == RESULT_OK) {
            // 105 is the result code AddDetailActivity waits for before decoding the file at
            // IMG_CACHE2 plus photoInt.
            setResult(105);
            finish();
        }
    }

    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AllPhotoActivity.this).inflate(R.layout.item_all_photo, parent, false);
            // Three square cells per row.
            view.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / 3;
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Every crop from this screen writes to the same path for this photoInt, so a later
            // pick overwrites an earlier one and the caller reads only the latest.
            Uri uri = photos.get(position);
            Glide.with(AllPhotoActivity.this).load(uri).centerCrop().into(holder.iv_all_photo_item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastClick, from BaseActivity, drops a quick second tap so the crop page is
                    // not started twice.
                    if (isFastClick()) {
                        return;
                    }
                    startActivityForResult(ImageCropActivity.createIntent(AllPhotoActivity.this, uri.toString(),
                            FileUtil.IMG_CACHE2 + photoInt, getCropAreaStr()), 5003);
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_all_photo_item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_all_photo_item = itemView.findViewById(R.id.iv_all_photo_item);
            }
        }
    }
}
