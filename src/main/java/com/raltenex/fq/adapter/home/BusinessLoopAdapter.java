package com.raltenex.fq.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltenex.fq.bean.home.BusinessDetailsBean;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * Banner of the merchant's store pictures (mendian); LoopPagerAdapter pages through them in a
 * loop, using getRealCount as the number of distinct pages.
 */
public class BusinessLoopAdapter extends LoopPagerAdapter {
    private Context context;
    private List<BusinessDetailsBean.ResultBean.MendianBean> bannerBeanList;

    public BusinessLoopAdapter(RollPagerView viewPager, Context context, List<BusinessDetailsBean.ResultBean.MendianBean> datas) {
        super(viewPager);
        this.context = context;
        this.bannerBeanList = datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        Glide.with(context).load(bannerBeanList.get(position).getImage_url()).into(view);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each picture fills the whole page.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        return bannerBeanList != null ? bannerBeanList.size() : 0;
    }
}
