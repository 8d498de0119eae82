/*
 * Supplies pages to a looping banner pager. getView builds a full-size ImageView with centre crop
 * for one image entry and has Glide load that entry's URL into it. getRealCount tells the pager
 * how many distinct images exist.
 */
package com.raltenex.fq.adapter.sale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltenex.fq.bean.sale.SaleDetailsBean;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class ShopDataLoopAdapter extends LoopPagerAdapter {
    private Context context;
    private List<SaleDetailsBean.ResultBean.GoodsImagesListBean> bannerBeanList;

    public ShopDataLoopAdapter(RollPagerView viewPager, Context context, List<SaleDetailsBean.ResultBean.GoodsImagesListBean> datas) {
        super(viewPager);
        this.context = context;
        this.bannerBeanList = datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new ImageView is created on every call; no page view is reused here.
        ImageView view = new ImageView(container.getContext());
        Glide.with(context).load(bannerBeanList.get(position).getImage_url()).into(view);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        // A null list yields zero pages rather than failing.
        return bannerBeanList != null ? bannerBeanList.size() : 0;
    }
}
