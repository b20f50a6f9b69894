package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.g8z.rm1.dvp7.bean.ProBean;

import java.util.List;

/**
 * Pages of the pro privileges pager: one picture per ProBean. Positions are the list's own
 * (0..3 for the four dots); LoopViewPager turns from the last back to the first.
 */
public class ProAdapter extends PagerAdapter {
    private final List<ProBean> proBeans;
    private final Context context;

    public ProAdapter(List<ProBean> proBeans, Context context) {
        this.proBeans = proBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return proBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(proBeans.get(position).getSrc());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
