/*
 * Shows one image per goods-image entry as the pages of a looping RollPagerView banner, loading
 * each picture with Glide from the entry's image URL. The pager asks getRealCount for the number
 * of distinct pages and calls getView to build each page.
 */
package com.raltenex.fq.adapter.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltenex.fq.bean.vip.VipDetailsBean;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class ShopDataLoopAdapter extends LoopPagerAdapter {
    /**
     * Held as passed in; a null list gives an empty banner through getRealCount.
     */
    private List<VipDetailsBean.ResultBean.GoodsImagesListBean> bannerBeanList;
    private Context context;
    public ShopDataLoopAdapter(RollPagerView viewPager, Context context, List<VipDetailsBean.ResultBean.GoodsImagesListBean> beanList) {
        super(viewPager);
        this.context = context;
        this.bannerBeanList = beanList;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Every call builds a fresh ImageView, so no page view is reused. Glide's request is tied
        // to the stored context rather than the container's.
        ImageView view = new ImageView(container.getContext());
        Glide.with(context).load(bannerBeanList.get(position).getImage_url()).into(view);

        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        // A null list yields zero pages instead of failing on size().
        return bannerBeanList != null ? bannerBeanList.size() : 0;
    }
}
