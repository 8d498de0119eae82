/*
 * Shows one prize-draw item, found by the "id" extra, and counts down to the end of its draw.
 * onCreate binds the views, sets up the WebView and calls initData. initData fetches the details
 * with Retrofit, parses them with Gson into luckyDetailsBean and, when status is 1, fills the
 * text, the progress bar, the WebView and the image carousel. If the end time is still ahead, it
 * also starts a countdown runnable on the handler. onViewClicked needs that loaded bean for every
 * button except back. onDestroy removes the pending runnable.
 */
package com.raltenex.fq.activity.lucky;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.ConfirmOrders;
import com.raltenex.fq.adapter.lucky.ShopDataLoopAdapter;
import com.raltenex.fq.bean.lucky.LuckyDetailsBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.DateUtils;
import com.raltenex.fq.utils.MyActivityCollector;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 抽奖商品详情
 */

public class LuckyDetails extends AppCompatActivity {
    /**
     * Item id taken from the launching intent, and the only argument of the details request. It
     * stays 0 when the intent has no "id" extra.
     */
    int id;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @Bind(R.id.lucky_time)
    TextView luckyTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.img_exemption)
    TextView imgExemption;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.lj_enroll)
    TextView ljEnroll;
    @Bind(R.id.goods_webView)
    WebView goodsWebView;
    @Bind(R.id.instructions)
    TextView instructions;
    @Bind(R.id.instructions1)
    TextView instructions1;
    @Bind(R.id.shop_details)
    TextView shopDetails;
    @Bind(R.id.rule)
    TextView rule;
    /**
     * Stays null until a response parses, and onViewClicked tests it before using the result.
     */
    LuckyDetailsBean luckyDetailsBean;
    /**
     * A Handler created on the main thread, so the runnable below runs where it may update
     * luckyTime.
     */
    Handler handler = new Handler();
    //倒计时
    long countTime;
    /**
     * Ticks once a second. Each tick shows countTime (in milliseconds) as days, hours, minutes and
     * seconds, then subtracts one second.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each unit is taken from what the larger units leave. For example, 90061000 ms gives
            // 1 day, then 3661000 left gives 1 hour, 61000 gives 1 minute and 1000 gives 1 second,
            // shown as "1天1时1分1秒".
            long day = countTime/(24 * 60 * 60 * 1000);
            long hour = (countTime - day*24*60*60*1000)/(60*60*1000);
            long min = (countTime - day*24*60*60*1000 - hour*60*60*1000)/(60*1000);
            long s = (countTime - day*24*60*60*1000-hour*60*60*1000 - min*60*1000)/1000;
            String finaltime = day + "天" + hour + "时" + min + "分" + s + "秒";
            luckyTime.setText("剩余时间：" + finaltime);
            // The runnable reposts itself before it decrements, so it keeps running until
            // onDestroy removes it.
            handler.postDelayed(this,1000);
            // countTime only drops while it is above 1000, so it never goes below 1000 ms and the
            // display stays at 1 second from then on.
            if(countTime>1000){
                countTime = countTime-1000;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_details);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so the collector's list matches the screens
        // that are alive.
        MyActivityCollector.addActivity(this);
        Intent intent = getIntent();
        if(intent!=null){
            id = intent.getIntExtra("id",0);
        }
        //设置能够支持缩放
        goodsWebView.getSettings().setSupportZoom(true);
        goodsWebView.getSettings().setBuiltInZoomControls(true);
        //支持宽视口
        goodsWebView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        WebSettings webSettings = goodsWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Cached pages are used whenever they exist, even if they are stale, and the network is
        // used only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Runs after the WebView settings, so the first loadUrl in the response already uses them.
        initData();
    }

    //请求数据
    private void initData() {
        // On Android, Retrofit delivers this callback on the main thread, so the views can be set
        // directly inside it.
        RetrofitServer.requestSerives.getLuckyDetails(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body or a parse failure throws here. The catch below only prints it
                    // and leaves the screen unfilled.
                    String json = response.body().string();
                    luckyDetailsBean = new Gson().fromJson(json,LuckyDetailsBean.class);
                    // Any status other than 1 leaves every view empty and keeps onViewClicked
                    // ignoring all buttons except back.
                    if(luckyDetailsBean.getStatus()==1) {
                        //获取当前时间的时间戳与活动过期时间的时间戳
                        long nowTime = (int) (new Date().getTime() / 1000);
                        long endTime = luckyDetailsBean.getResult().getGoods().getTime();
                        if(endTime>nowTime){
                            countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(nowTime).toString(),DateUtils.getDateStringByTimeSTamp(endTime).toString());
                            // The first tick waits one second. Until then luckyTime keeps its
                            // layout text, and it keeps that text for good if the end time has
                            // passed.
                            handler.postDelayed(runnable,1000);
                        }
                        tvTitle.setText(luckyDetailsBean.getResult().getGoods().getGoods_name().toString());
                        tvPrice.setText("￥" + luckyDetailsBean.getResult().getGoods().getShop_price());
                        tvFreight.setText("运费" + luckyDetailsBean.getResult().getGoods().getShipping_price() + "元");
                        //设置进度条
                        progressbar.setMax(luckyDetailsBean.getResult().getGoods().getZhuanpan_min());
                        // The bar fills as entrants join: its maximum is the number needed
                        // (zhuanpan_min) and its progress the number so far (zhuanpan_num).
                        progressbar.setProgress(luckyDetailsBean.getResult().getGoods().getZhuanpan_num());
                        //设置说明
                        instructions.setText("集齐" + String.valueOf(luckyDetailsBean.getResult().getGoods().getZhuanpan_min()) + "人即可抽奖，一人可免单");
                        // Shows how many are still missing. For example, needing 10 with 7 joined
                        // shows "差3人开奖", and the count goes negative if more joined than needed.
                        instructions1.setText("差" + (luckyDetailsBean.getResult().getGoods().getZhuanpan_min() - luckyDetailsBean.getResult().getGoods().getZhuanpan_num()) + "人开奖");
                        //web加载网页
                        goodsWebView.loadUrl(luckyDetailsBean.getResult().getGoods_content());
                        //设置轮播图
                        setLunBoTu(luckyDetailsBean.getResult().getGoods_images_list());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the fields stay empty and luckyDetailsBean
            // stays null.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    //轮播图
    private void setLunBoTu(List<LuckyDetailsBean.ResultBean.GoodsImagesListBean> goods_images_list) {
        // Looks the carousel up again by id, replacing the bound reference with the same view.
        rollPagerView = findViewById(R.id.rollPagerView);
        //设置播放时间间隔
        rollPagerView.setPlayDelay(3000);
        //设置动画时长
        rollPagerView.setAnimationDurtion(2000);
        //设置适配器
        rollPagerView.setAdapter(new ShopDataLoopAdapter(rollPagerView, this, goods_images_list));
        //设置指示器颜色
        rollPagerView.setHintView(new ColorPointHintView(this, Color.WHITE, Color.parseColor("#76535d")));
    }

    @OnClick({R.id.back, R.id.lj_enroll, R.id.shop_details, R.id.rule})
    public void onViewClicked(View view) {
        // Until the details have loaded only back does anything.
        if (view.getId() != R.id.back && (luckyDetailsBean == null || luckyDetailsBean.getStatus() != 1)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lj_enroll:
                //跳转到抽奖确认订单页面
                Intent intent = new Intent(this, ConfirmOrders.class);
                Bundle bundle = new Bundle();
                // The "type" and "goods_id" extras are what ConfirmOrders receives for this item.
                bundle.putString("type", "lucky");
                // These branches read luckyDetailsBean, which the check above requires loaded.
                bundle.putInt("goods_id", luckyDetailsBean.getResult().getGoods().getGoods_id());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.shop_details:
                // shop_details and rule act as two tabs: the clicked one gets white text on the
                // accent colour, the other gets dark text on grey. Both load their page into the
                // same WebView.
                shopDetails.setTextColor(Color.parseColor("#ffffff"));
                rule.setTextColor(Color.parseColor("#333333"));
                shopDetails.setBackgroundColor(Color.parseColor("#76535d"));
                rule.setBackgroundColor(Color.parseColor("#f0f0f0"));
                goodsWebView.loadUrl(luckyDetailsBean.getResult().getGoods_content());
                break;
            case R.id.rule:
                rule.setTextColor(Color.parseColor("#ffffff"));
                shopDetails.setTextColor(Color.parseColor("#333333"));
                rule.setBackgroundColor(Color.parseColor("#76535d"));
                shopDetails.setBackgroundColor(Color.parseColor("#f0f0f0"));
                // The rules tab loads the guize value from the response as a URL, the same way as
                // the goods content.
                goodsWebView.loadUrl(luckyDetailsBean.getResult().getGuize());
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token removes every pending callback, which stops the self-reposting countdown
        // from running after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        MyActivityCollector.removeActivity(this);
    }
}
