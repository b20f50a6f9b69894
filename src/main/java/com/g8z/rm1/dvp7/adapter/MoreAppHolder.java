package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

/**
 * A page of the home's one-month banner: the picture of the given drawable id.
 */
public class MoreAppHolder implements BannerViewHolder<Integer> {

    @Override
    public View createView(Context context, int position, Integer data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(data);
        return imageView;
    }
}
