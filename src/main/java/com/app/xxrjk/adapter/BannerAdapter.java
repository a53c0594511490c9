/*
 * Binds each BannerItem's image into the item_banner layout, loading it with Glide center-cropped.
 */
package com.app.xxrjk.adapter;

import android.widget.ImageView;

import com.app.browse.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import model.BannerItem;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {
    @Override
    protected void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        ImageView image = holder.findViewById(R.id.banner_image);
        // Priority.IMMEDIATE puts banner images ahead of lower-priority Glide requests;
        // Glide.with(image) ties the load to the view's lifecycle.
        Glide.with(image).load(data.image).centerCrop().priority(Priority.IMMEDIATE).into(image);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }
}
