/*
 * Supplies the pages of a looping banner: each page is a new full-size ImageView whose picture
 * Picasso loads from the banner at that position. The page count given to the looping base class
 * is the banner list's size, or 0 when the list is null.
 */
package com.raltenex.fq.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltenex.fq.bean.home.HomeBean;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Package: com.raltenex.fq.adapter.home
 * 类描述：首页头部轮播
 **/

public class LoopAdapter extends LoopPagerAdapter {
    private List<HomeBean.ResultBean.BannerBean> bannerBeanList;
    private Context context;
    ImageView view;
    List<HomeBean.ResultBean.CategoryBean> categoryBeen;

    /**
     * The pager is handed to LoopPagerAdapter, which drives the looping; both lists are kept by
     * reference rather than copied here.
     */
    public LoopAdapter(RollPagerView viewPager, Context context, List<HomeBean.ResultBean.BannerBean> result, List<HomeBean.ResultBean.CategoryBean> categoryBeen) {
        super(viewPager);
        this.context = context;
        this.bannerBeanList = result;
        this.categoryBeen = categoryBeen;

    }

    @Override
    public View getView(ViewGroup container, final int position) {
        view = new ImageView(container.getContext());
        // CENTER_INSIDE shrinks a large image to fit the page and leaves a smaller one at its own
        // size, centred.
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Picasso.with(context).load(bannerBeanList.get(position).getAd_img()).into(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerBeanList.get(position).getLink_type();
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return bannerBeanList != null ? bannerBeanList.size() : 0;
    }

}
