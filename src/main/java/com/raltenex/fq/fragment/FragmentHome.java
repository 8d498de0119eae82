/*
 * Shows the home screen: it inflates its layout, binds the views, starts a swinging animation on
 * the shake image and requests the home data over Retrofit. When a reply with status 1 arrives,
 * onResponse stores the banner, category, article, shop, hot and auction-record lists in fields,
 * and intView attaches them to the pager, the marquee and the four RecyclerViews. A MyThread
 * runnable then counts down each hot item's remaining time once a second on a background thread.
 * After each tick it posts a message to handler, which refreshes the hot auction adapter.
 * onDestroyView stops that loop and unbinds the views. Taps on the header and "more" views open
 * other screens, some of them after writing a selection into the "user_info" preferences.
 */
package com.raltenex.fq.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.activity.RedBagActivity;
import com.raltenex.fq.activity.home.AllCotegory;
import com.raltenex.fq.activity.home.BusinessDetails;
import com.raltenex.fq.activity.home.BusinessList;
import com.raltenex.fq.activity.home.Search;
import com.raltenex.fq.activity.wode.Sell;
import com.raltenex.fq.adapter.home.AuctionHistoryAdapter;
import com.raltenex.fq.adapter.home.CategoryAdapter;
import com.raltenex.fq.adapter.home.HotAuctionAdapter;
import com.raltenex.fq.adapter.home.LoopAdapter;
import com.raltenex.fq.adapter.home.SellerAdapter;
import com.raltenex.fq.bean.home.HomeBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.DateUtils;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment-首页
 */
public class FragmentHome extends Fragment {

    @Bind(R.id.classification)
    ImageView classification;
    @Bind(R.id.search)
    ImageView search;
    @Bind(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @Bind(R.id.marqueeView)
    MarqueeView marqueeView;
    @Bind(R.id.recyclerView_category)
    RecyclerView recyclerViewCategory;
    @Bind(R.id.recyclerView_seller)
    RecyclerView recyclerViewSeller;
    @Bind(R.id.recyclerView_hot_auction)
    RecyclerView recyclerViewHotAuction;
    @Bind(R.id.recyclerView_auction_history)
    RecyclerView recyclerViewAuctionHistory;
    @Bind(R.id.img_selling)
    ImageView imgSelling;
    @Bind(R.id.img_shake_it)
    ImageView imgShakeIt;
    @Bind(R.id.seller_more)
    TextView sellerMore;
    @Bind(R.id.hot_auction_more)
    TextView hotAuctionMore;
    @Bind(R.id.history_more)
    TextView historyMore;
    private View view;
    Animation animation;
    private HomeBean homeBean;           //首页接口获取的数据
    List<HomeBean.ResultBean.CategoryBean> categoryBeen;
    List<String> articleTitles;          //文章列表
    List<HomeBean.ResultBean.BannerBean> bannerBeen;
    List<HomeBean.ResultBean.ShopBean> shopBean;
    List<HomeBean.ResultBean.HotBean> hotBeen;
    List<HomeBean.ResultBean.PaimaiBean> paimaiBeen;
    /**
     * Replaced by the reply's article list before intView reads it. The marquee click handler
     * looks up URLs by position in this same list.
     */
    public List<HomeBean.ResultBean.ArticleBean> article = new ArrayList<>();
    /**
     * Kept in a field so that handler can refresh it after each countdown tick.
     */
    HotAuctionAdapter hotAuctionAdapter;
    /**
     * Held so that onDestroyView can set its endThread flag. A new runnable is created on each
     * intView call.
     */
    private MyThread timeThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @Bind fields. Nothing below may touch them before this line.
        ButterKnife.bind(this, view);
        // Sets up the request service that getHomeData uses at the end of this method.
        RetrofitServer.initRetrofit();     //初始化网络请求
        //摇晃动画
        animation = new RotateAnimation(-30, 30, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Rotates from -30 to 30 degrees around the image centre in 500 ms, then swings back,
        // repeating without end. onDestroyView cancels it.
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imgShakeIt.setAnimation(animation);
        animation.start();
        // The request is asynchronous, so the view is returned before any data is shown. The lists
        // stay empty until onResponse runs.
        getHomeData();       //获取首页接口数据
        return view;
    }

    /**
     * 获取首页接口数据
     */
    public void getHomeData() {
        RetrofitServer.requestSerives.home().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // rollPagerView is nulled by ButterKnife.unbind in onDestroyView. A null here
                // means the views are gone, so the reply is dropped.
                if (rollPagerView == null) return; // the screen was closed before the reply
                // Non-2xx replies are ignored, like the failures in onFailure, and the screen is
                // left without data.
                if (!response.isSuccessful()) return;
                try {
                    // string() reads the whole body and can throw IOException. That exception is
                    // caught below and only its stack trace is printed.
                    String s = response.body().string();
                    homeBean = new Gson().fromJson(s, HomeBean.class);
                    //首页接口获取数据后--进行view适配-循环轮播文章新闻banner和分类
                    if (homeBean.getStatus() == 1) {
                        // Only a status of 1 reaches here. The lists are stored in fields because
                        // intView and the click handlers read them later.
                        bannerBeen = homeBean.getResult().getBanner();
                        categoryBeen = homeBean.getResult().getCategory();
                        article = homeBean.getResult().getArticle();
                        shopBean = homeBean.getResult().getShop();
                        hotBeen = homeBean.getResult().getHot();
                        paimaiBeen = homeBean.getResult().getPaimai();

                        // The banner advances every 3000 ms, and each slide animates over 2000 ms.
                        rollPagerView.setPlayDelay(3000);
                        rollPagerView.setAnimationDurtion(2000);

                        // A missing or empty banner list leaves the pager without an adapter or
                        // hint dots, but the rest of the screen is still filled.
                        if (bannerBeen != null && bannerBeen.size() > 0) {
                            rollPagerView.setAdapter(new LoopAdapter(rollPagerView, getContext(),
                                    homeBean != null ? homeBean.getResult().getBanner() : null, categoryBeen));
                            // White marks the current page and the second colour marks the others.
                            rollPagerView.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.parseColor("#76535d")));
                        }
                        // intView runs only after all six fields above are set, and only for
                        // status 1.
                        intView();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Attaches each stored list to its view and wires its item clicks. It must run after
     * onResponse has set the fields, since it reads them directly.
     */
    public void intView() {
        // Five columns of categories.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerViewCategory.setLayoutManager(layoutManager);
        // Takes the list out of nested scrolling with its parent. The same is done for the other
        // three lists.
        recyclerViewCategory.setNestedScrollingEnabled(false);
        final CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), categoryBeen);
        recyclerViewCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void setOnItemClick(View view, int position, int id) {
                // Stores the tapped category's id and name with an empty status, then starts
                // MainActivity with select set to 1. The hot and history "more" taps follow the
                // same pattern with other values.
                setSharedPreference(id, "", categoryBeen.get(position).getName().toString());
                Intent intent = new Intent(getActivity(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("select", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //设置文章
        articleTitles = new ArrayList<>();
        // Titles are collected in article order, so a marquee position maps back to the same index
        // in article when its URL is looked up.
        for (int i = 0; i < article.size(); i++) {
            articleTitles.add(article.get(i).getTitle());
        }
        marqueeView.startWithList(articleTitles);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(getActivity(), com.raltenex.fq.activity.H5DataActivity.class);
                Bundle bundle = new Bundle();
                // The marquee position indexes article directly. This works because articleTitles
                // holds exactly one title per article.
                bundle.putString("url", article.get(position).getUrl());
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

        // Two columns of sellers. The adapter's id for the tapped seller is passed on as "id".
        GridLayoutManager sellerLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewSeller.setLayoutManager(sellerLayoutManager);
        recyclerViewSeller.setNestedScrollingEnabled(false);
        SellerAdapter sellerAdapter = new SellerAdapter(getContext(), shopBean);
        recyclerViewSeller.setAdapter(sellerAdapter);
        sellerAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void setOnItemClick(View view, int position, int id) {
                Intent intent = new Intent(getActivity(), BusinessDetails.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // A vertical list with one hot auction per row.
        LinearLayoutManager hotAuctionLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewHotAuction.setLayoutManager(hotAuctionLayoutManager);
        recyclerViewHotAuction.setNestedScrollingEnabled(false);
        hotAuctionAdapter = new HotAuctionAdapter(getContext(), hotBeen);
        recyclerViewHotAuction.setAdapter(hotAuctionAdapter);

        //接口data中的时间戳,转换成当前日期时间--根据当前时间与开始或结束时间得到相差毫秒-进行倒计时显示
        for (int i = 0; i < hotBeen.size(); i++) {
            // nowTime is in seconds and is compared directly with each item's start_time and
            // end_time.
            long nowTime = (int) (new Date().getTime() / 1000);
            long countTime = 0;
            // There are three cases. If the auction has not started, the countdown runs to the
            // start time. If it is running, the countdown runs to the end time. If it has ended
            // (now at or past the end), countTime stays 0.
            if (nowTime > hotBeen.get(i).getStart_time()) {
                if (nowTime < hotBeen.get(i).getEnd_time()) {
                    // The difference between the two formatted times is stored as countTime, which
                    // MyThread treats as milliseconds.
                    countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(nowTime).toString(), DateUtils.getDateStringByTimeSTamp(hotBeen.get(i).getEnd_time()).toString());
                }
            } else {
                countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(nowTime).toString(), DateUtils.getDateStringByTimeSTamp(hotBeen.get(i).getStart_time()).toString());
            }
            // Set even when it is 0, so an ended item shows 0天0时0分0秒 from the first tick.
            hotBeen.get(i).setCountTime(countTime);
        }
        // Ticks once a second on a background thread, working on the same hotBeen list the adapter
        // shows, until onDestroyView stops it.
        timeThread = new MyThread(hotBeen);
        // The runnable gets the same hotBeen list that the adapter displays. It changes those
        // items in place, and the adapter sees the changes on refresh.
        new Thread(timeThread).start();
        hotAuctionAdapter.notifyDataSetChanged();

        hotAuctionAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void setOnItemClick(View view, int position, int id) {
                Intent intent = new Intent(getActivity(), com.raltenex.fq.activity.sale.SaleDetails.class);
                Bundle bundle = new Bundle();
                // The tapped item's id is sent as "goods_id". The auction-record list below opens
                // the same detail screen with the same key.
                bundle.putInt("goods_id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        GridLayoutManager historyLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewAuctionHistory.setLayoutManager(historyLayoutManager);
        recyclerViewAuctionHistory.setNestedScrollingEnabled(false);
        // A two-column grid of auction records.
        AuctionHistoryAdapter auctionHistoryAdapter = new AuctionHistoryAdapter(getContext(), paimaiBeen);
        recyclerViewAuctionHistory.setAdapter(auctionHistoryAdapter);

        auctionHistoryAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void setOnItemClick(View view, int position, int id) {
                Intent intent = new Intent(getActivity(), com.raltenex.fq.activity.sale.SaleDetails.class);
                Bundle bundle = new Bundle();
                bundle.putInt("goods_id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The background thread sees this write because the flag is volatile. The loop checks it
        // only between sleeps, so it may run one more tick. timeThread is null if intView never
        // ran.
        if (timeThread != null) timeThread.endThread = true;
        // Nulls the bound fields. The rollPagerView null check in onResponse relies on this.
        ButterKnife.unbind(this);
        animation.cancel();
    }

    public FragmentHome() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * One handler serves all seven clickable views, choosing the action by view id.
     */
    @OnClick({R.id.classification, R.id.search, R.id.img_selling, R.id.seller_more, R.id.img_shake_it, R.id.hot_auction_more, R.id.history_more})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.classification:    //全部分类
                intent.setClass(getActivity(), AllCotegory.class);
                startActivity(intent);
                break;
            case R.id.search:      //搜索
                intent.setClass(getActivity(), Search.class);
                startActivity(intent);
                break;
            case R.id.img_selling:    //我要卖
                intent.setClass(getActivity(), Sell.class);
                startActivity(intent);
                break;
            case R.id.seller_more:  //商家入驻-更多-跳转商家列表
                Intent intent1 = new Intent(getActivity(), BusinessList.class);
                startActivity(intent1);
                break;
            case R.id.hot_auction_more:  //热门拍卖更多
                // Stores status "2" with id 0 and an empty title. The history link stores "3"
                // instead, and a category tap stores a real id and name with an empty status.
                setSharedPreference(0, "2", "");
                Intent intent2 = new Intent(getActivity(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("select", 1);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.history_more:  //拍卖记录更多
                setSharedPreference(0, "3", "");
                Intent intent3 = new Intent(getActivity(), MainActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("select", 1);
                intent3.putExtras(bundle1);
                startActivity(intent3);
                break;
            case R.id.img_shake_it:   //摇一摇  红包雨
                Intent intent4 = new Intent(getActivity(), RedBagActivity.class);
                startActivity(intent4);
                break;
        }
    }

    /**
     * 保存数据：id、状态和标题
     */
    public void setSharedPreference(int id, String status, String title) {
        // All three keys are overwritten on every call, so a "more" tap clears any earlier
        // category id and title. commit writes synchronously on the calling thread.
        SharedPreferences sp = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("id", id);
        editor.putString("status", status);
        editor.putString("saleTitle", title);
        editor.commit();
    }

    /**
     * Countdown loop: each second it formats every hot item's remaining time, lowers that time by
     * one second and then asks handler to redraw.
     */
    class MyThread implements Runnable {
        volatile boolean endThread;
        List<HomeBean.ResultBean.HotBean> hotList;

        public MyThread(List<HomeBean.ResultBean.HotBean> hotList) {
            this.hotList = hotList;
        }

        @Override
        public void run() {
            while (!endThread) {
                // Any exception, including an interrupt during sleep, is caught and dropped, and
                // the loop goes on while endThread is false.
                try {
                    Thread.sleep(1000);
                    for (int i = 0; i < hotList.size(); i++) {
                        long counttime = hotList.get(i).getCountTime();
                        // The time is split into days, hours, minutes and seconds. For example,
                        // 90061000 ms gives 1 day, a remainder of 3661000 giving 1 hour, then
                        // 61000 giving 1 minute, then 1 second, so the text is "1天1时1分1秒".
                        long day = counttime / ((1000 * 60 * 60 * 24));
                        long hour = (counttime - day * (1000 * 60 * 60 * 24)) / ((1000 * 60 * 60));
                        long minute = (counttime - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / ((1000 * 60));
                        long second = (counttime - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / ((1000));
                        String finaltime = "" + day + "天" + hour + "时" + minute + "分" + second + "秒";
                        hotList.get(i).setTime(finaltime);
                        // Values of 1000 ms or less are not lowered any further, so countTime
                        // never goes below zero.
                        if (counttime > 1000) {
                            counttime = counttime - 1000;
                            hotList.get(i).setCountTime(counttime);
                        }
                    }
                    // what = 1 is the only message code that handler acts on.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Created without a looper argument, so it runs on the looper of the thread that constructs
     * the fragment. notifyData is therefore called there and not on the countdown thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hotAuctionAdapter.notifyData();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
