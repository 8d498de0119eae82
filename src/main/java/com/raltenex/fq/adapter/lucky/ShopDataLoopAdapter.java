/*
 * Supplies pages to a looping RollPagerView, one image per goods image bean. getRealCount gives
 * the number of beans, or 0 for a null list. getView builds a new full-size, center-cropped
 * ImageView for the requested bean and starts Glide loading its image URL into it.
 */
package com.raltenex.fq.adapter.lucky;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltenex.fq.bean.lucky.LuckyDetailsBean;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class ShopDataLoopAdapter extends LoopPagerAdapter {

    private Context context;
    private List<LuckyDetailsBean.ResultBean.GoodsImagesListBean> bannerBeanList;


    public ShopDataLoopAdapter(RollPagerView viewPager, Context context, List<LuckyDetailsBean.ResultBean.GoodsImagesListBean> bannerBeanList) {
        super(viewPager);
        this.context = context;
        this.bannerBeanList = bannerBeanList;

    }

    /**
     * position is used directly as an index into bannerBeanList, so it must be below getRealCount.
     * A new ImageView is created on every call and none is reused.
     */
    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        Glide.with(context).load(bannerBeanList.get(position).getImage_url()).into(view);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public int getRealCount() {
        return bannerBeanList != null ? bannerBeanList.size() : 0;
    }
}
