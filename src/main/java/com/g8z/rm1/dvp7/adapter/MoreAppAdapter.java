/*
 * Feeds a ViewPager one ImageView per ProBean2, made when the pager asks for that page and removed
 * when it lets it go. Each page shows the bean's getUri() result through Glide, and the page count
 * follows the list's size at each getCount call.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.bean.ProBean2;

import java.util.List;

/**
 * Pages of the "more apps" pager: one picture per address, loaded by Glide.
 */
public class MoreAppAdapter extends PagerAdapter {
    private final List<ProBean2> proBeans;
    private final Context context;

    public MoreAppAdapter(List<ProBean2> proBeans, Context context) {
        this.proBeans = proBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is used as given, so a change to it must be followed by notifyDataSetChanged
        // for the pager to notice.
        return proBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so this identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and trims whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the image asynchronously from getUri() into this page's view.
        Glide.with(context).load(proBeans.get(position).getUri()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView created in instantiateItem, so the cast is safe for this
        // adapter.
        container.removeView((View) object);
    }
}
