// Stand-in for the banner library's page holder (com.ms.banner.holder.BannerViewHolder): makes the
// view of one page of a Banner from its data.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
