/*
 * Shows one auction item and lets the user bid on it. onCreate reads goods_id from the launching
 * intent and sets up the web view and bid list. initData then fetches the details, fills every
 * field, picks the upcoming, running or ended state from the item's start and end times, and
 * starts a one-second countdown runnable on the shared handler. The add and reduce buttons step
 * the salePrice text by Range, and offer_price sends that amount plus the current price through
 * OfferPrice, which reloads through initData on success. The countdown is removed before each
 * restart and in onDestroy, so only one copy runs.
 */
package com.raltenex.fq.activity.sale;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.adapter.sale.BidRecordAdapter;
import com.raltenex.fq.adapter.sale.ShopDataLoopAdapter;
import com.raltenex.fq.bean.sale.SaleDetailsBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.DateUtils;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拍卖详情
 */

public class SaleDetails extends AppCompatActivity {


    /**
     * Filled by the ViewBinder after setContentView. These fields are package-private so that
     * binder can write them; they are null before bind and after unbind.
     */
    @Bind(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.sale_state)
    TextView saleState;
    @Bind(R.id.sale_time)
    TextView saleTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @Bind(R.id.tv_action_price)
    TextView tvActionPrice;
    @Bind(R.id.tv_qpj)
    TextView tvQpj;
    @Bind(R.id.tv_bzj)
    TextView tvBzj;
    @Bind(R.id.tv_kpsj)
    TextView tvKpsj;
    @Bind(R.id.tv_jjfd)
    TextView tvJjfd;
    @Bind(R.id.tv_pmyj)
    TextView tvPmyj;
    @Bind(R.id.tv_jssj)
    TextView tvJssj;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.goods_webView)
    WebView goodsWebView;
    @Bind(R.id.reduce_recyclerview)
    RecyclerView reduceRecyclerView;
    @Bind(R.id.reduce)
    TextView reduce;
    @Bind(R.id.sale_price)
    TextView salePrice;
    @Bind(R.id.add)
    TextView add;
    @Bind(R.id.sales_details)
    TextView salesDetails;
    @Bind(R.id.bid_record)
    TextView bidRecord;
    @Bind(R.id.offer_price)
    TextView offerPrice;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.bottom1)
    TextView bottom1;
    @Bind(R.id.bottom2)
    TextView bottom2;
    @Bind(R.id.tv_out_price)
    TextView tvOutPrice;
    @Bind(R.id.img_js)
    ImageView imgJs;
    @Bind(R.id.share)
    TextView share;

    /**
     * Last value read from the salePrice text by the add or reduce step. It is reparsed from the
     * text on each tap, so the text, not this field, holds the real amount.
     */
    int Num = 0;
    /**
     * Bid step taken from the item's cost_price and truncated to an int. It stays 0 until the
     * details load, and while it is 0 the add and reduce buttons leave the amount unchanged.
     */
    int Range = 0;
    /**
     * Item id from the intent extra. It is 0 when the extra is absent, and it is sent with both
     * the detail request and the bid request.
     */
    int goods_id;
    SaleDetailsBean saleDetailsBean;
    /**
     * Remaining time, which the countdown runnable reads as milliseconds. It is reset on every
     * load that enters the running or upcoming state.
     */
    long countTime;
    /**
     * Label placed in front of the countdown text. It is set together with countTime, so the two
     * always describe the same deadline.
     */
    String text;
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    /**
     * Created on the thread that builds the activity, which is the main thread, so the runnable it
     * runs may touch views directly.
     */
    Handler handler = new Handler();
    /**
     * Redraws the countdown once a second: it splits countTime into days, hours, minutes and
     * seconds and writes them after the label. It then posts itself again 1000 ms later, so it
     * keeps running until removeCallbacks is called.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long dayMillis = 1000 * 60 * 60 * 24; //一天的毫秒数
            long hourMillis = 1000 * 60 * 60;      //1小时的毫秒数
            long minuteMillis = 1000 * 60;          //1分钟的毫秒数
            long secondMillis = 1000;               //1秒钟的毫秒数
            // Each unit is what remains after the larger units are taken out. For countTime
            // 90061000 that gives 1 day (86400000), then 3661000 left for 1 hour, then 61000 left
            // for 1 minute and 1 second, shown as 1天1时1分1秒.
            long day = countTime / dayMillis;
            long hour = (countTime - (dayMillis * day)) / hourMillis;
            long minute = (countTime - (dayMillis * day) - (hourMillis * hour)) / minuteMillis;
            long second = (countTime - (dayMillis * day) - (hourMillis * hour) - (minuteMillis * minute)) / secondMillis;
            String finaltime = day + "天" + hour + "时" + minute + "分" + second + "秒";
            saleTime.setText(text + finaltime);
            //每一秒循环一次。
            handler.postDelayed(this, 1000);
            // The decrement only runs while more than a second remains, so the count never reaches
            // zero or goes below it. For 1500 it drops to 500 and then stays there, showing 0秒 on
            // every later tick.
            if (countTime > 1000) {
                countTime = countTime - 1000;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_details);
        // Binding has to follow setContentView, because the binder looks each view up in the
        // inflated layout. It also has to come before the web view and recycler setup below, which
        // use those fields.
        ButterKnife.bind(this);
        // Runs before initData, whose detail request goes through RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        // Registers the screen with the app's activity collector; onDestroy removes it again.
        MyActivityCollector.addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            goods_id = intent.getIntExtra("goods_id", 0);
        }

        //设置Webview能够支持缩放
        goodsWebView.getSettings().setSupportZoom(true);
        WebSettings ws = goodsWebView.getSettings();
        // 将图片调整到合适的大小
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        // Serves cached pages even when they are stale and only goes to the network on a cache
        // miss, so a reopened item may show its earlier description.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        //创建线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        reduceRecyclerView.setLayoutManager(linearLayoutManager);

        // Called last, so goods_id and all the views are ready before the response arrives and
        // fills them.
        initData();
    }

    //获取详情信息的接口
    private void initData() {
        // The request is asynchronous: the callback runs after onCreate returns. It also runs
        // again after each successful bid, so every step below must work on a screen that is
        // already filled.
        RetrofitServer.requestSerives.getSaleDetails(goods_id, UserInfo.getUserId(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A body that cannot be read or parsed lands in the catch below, which only
                    // prints the stack trace and leaves the screen as it was.
                    String json = response.body().string();
                    saleDetailsBean = new Gson().fromJson(json, SaleDetailsBean.class);
                    // Any status other than 1 skips the whole update, so the screen stays as it
                    // was and the bid button is not re-enabled.
                    if (saleDetailsBean.getStatus() == 1) {
                        //重新加载时停止之前的倒计时，避免重复计时
                        handler.removeCallbacks(runnable);
                        // Milliseconds divided by 1000, so it can be compared with the server's
                        // start and end times in the same unit.
                        long nowTime = new Date().getTime() / 1000;    //当前时间;
                        long startTime = saleDetailsBean.getResult().getGoods().getStart_time();  //开始时间
                        long endTime = saleDetailsBean.getResult().getGoods().getEnd_time();      //结束时间
                        // Strict comparisons decide the state. A current time equal to the start
                        // time still counts as upcoming, and one equal to the end time counts as
                        // ended.
                        if (nowTime > startTime) {
                            if (nowTime < endTime) {
                                //拍卖中
                                saleState.setText("拍卖中");
                                saleState.setBackgroundColor(Color.parseColor("#ee4545"));
                                bottom.setVisibility(View.VISIBLE);
                                // Both timestamps are formatted to date strings, and their
                                // difference becomes the countdown; the label names the end of the
                                // auction as the deadline.
                                countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(nowTime).toString(), DateUtils.getDateStringByTimeSTamp(endTime).toString());
                                text = "距离结束：";
                                handler.postDelayed(runnable, 1000);
                            } else {
                                //已结束
                                saleState.setText("已结束");
                                saleState.setBackgroundColor(Color.parseColor("#656565"));
                                // No countdown is posted in the ended state, so the time line
                                // stays empty; the bottom2 link and the img_js image are made
                                // visible instead.
                                saleTime.setText("");
                                bottom2.setVisibility(View.VISIBLE);
                                imgJs.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //未开始
                            saleState.setText("即将开始");
                            saleState.setBackgroundColor(Color.parseColor("#2fd03e"));
                            bottom1.setVisibility(View.VISIBLE);
                            countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(nowTime).toString(), DateUtils.getDateStringByTimeSTamp(startTime).toString());
                            text = "距离开始：";
                            handler.postDelayed(runnable, 1000);
                        }

                        tvTitle.setText(saleDetailsBean.getResult().getGoods().getGoods_name().toString());
                        tvCurrentPrice.setText("￥" + saleDetailsBean.getResult().getGoods().getShop2_price());
                        tvOutPrice.setText("出价：" + String.valueOf(saleDetailsBean.getResult().getGoods().getSales_sum()) + "次");
                        // Resets the step amount to 0 on every load, including the reload after a
                        // bid, so the next bid starts again from the new current price.
                        salePrice.setText("0");
                        tvActionPrice.setText("起拍价：￥" + saleDetailsBean.getResult().getGoods().getShop_price());
                        tvQpj.setText("起拍价：￥" + saleDetailsBean.getResult().getGoods().getShop_price());
                        tvBzj.setText("保证金：￥" + saleDetailsBean.getResult().getGoods().getDeposits());
                        tvKpsj.setText("开拍时间：" + DateUtils.getDateStringByTimeSTamp1(Long.valueOf(saleDetailsBean.getResult().getGoods().getStart_time())));
                        tvJjfd.setText("加价幅度：￥" + saleDetailsBean.getResult().getGoods().getCost_price());
                        // Parses through a double so a decimal value works, then truncates: a
                        // cost_price of 10.5 gives a step of 10.
                        Range = (int) Double.parseDouble(String.valueOf(saleDetailsBean.getResult().getGoods().getCost_price()));
                        //网页
                        goodsWebView.loadUrl(saleDetailsBean.getResult().getGoods_content());
                        //出价记录
                        bidRecord.setText("出价记录（" + String.valueOf(saleDetailsBean.getResult().getGoods().getSales_sum()) + "）");
                        // A fresh adapter is set on each load, replacing the bid list from the
                        // previous response.
                        BidRecordAdapter bidRecordAdapter = new BidRecordAdapter(SaleDetails.this,
                                saleDetailsBean.getResult().getOrder_paimai_lists());
                        reduceRecyclerView.setAdapter(bidRecordAdapter);

                        // String.valueOf turns a null commission into the text null, so this
                        // branch covers both a missing value and one that literally equals that
                        // text.
                        if (String.valueOf(saleDetailsBean.getResult().getGoods().getYongjin()).equals("null")) {
                            tvPmyj.setText("拍卖佣金：无");
                        } else {
                            tvPmyj.setText("拍卖佣金：￥" + saleDetailsBean.getResult().getGoods().getYongjin());
                        }
                        tvJssj.setText("结束时间：" + DateUtils.getDateStringByTimeSTamp1(Long.valueOf(saleDetailsBean.getResult().getGoods().getEnd_time())));
                        // Reuses the text just set on tvCurrentPrice, so this line must stay after
                        // that one.
                        tvText.setText("当前价格" + tvCurrentPrice.getText() + "（" + String.valueOf(saleDetailsBean.getResult().getGoods().getSales_sum()) + "次加价）");
                        setLunBoTu(saleDetailsBean.getResult().getGoods_images_list());
                        // Reached only at the end of a status 1 response, after every field has
                        // been refreshed.
                        offerPrice.setEnabled(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored, and the screen keeps whatever it showed before.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    //轮播图
    private void setLunBoTu(List<SaleDetailsBean.ResultBean.GoodsImagesListBean> goods_images_list) {
        // Looks the pager up again and overwrites the bound field with the view that has that id,
        // then configures it.
        rollPagerView = findViewById(R.id.rollPagerView);
        //设置播放时间间隔
        rollPagerView.setPlayDelay(3000);
        // Each slide takes 2000 ms to animate within a 3000 ms play interval.
        rollPagerView.setAnimationDurtion(2000);
        //设置适配器
        rollPagerView.setAdapter(new ShopDataLoopAdapter(rollPagerView, SaleDetails.this, goods_images_list));

        //设置指示器颜色
        rollPagerView.setHintView(new ColorPointHintView(SaleDetails.this, Color.WHITE, Color.parseColor("#76535d")));
    }


    /**
     * The listed ids match the nine views the ViewBinder wires to this method. bottom1 is among
     * them but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.add, R.id.share, R.id.img_back, R.id.reduce, R.id.offer_price, R.id.bottom2, R.id.sales_details, R.id.bid_record, R.id.bottom1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add://加
                // Each step reparses the displayed amount, so it works from whatever the text
                // holds: for text 20 and a Range of 10, add gives 30.
                Num = (int) Double.parseDouble(String.valueOf(salePrice.getText()));
                Num = Num + Range;
                salePrice.setText(Num + "");
                break;
            case R.id.share://分享
                setShare();
                mShareAction.open();
                break;
            case R.id.img_back://返回
                finish();
                break;
            case R.id.reduce://减
                Num = (int) Double.parseDouble(String.valueOf(salePrice.getText()));
                // Subtracts only when the amount is above one step, so a positive amount never
                // drops to 0 or below. With a Range of 10, 30 goes to 20, while 10 stays 10.
                if (Num > Range) {
                    Num = Num - Range;
                }
                salePrice.setText(Num + "");
                break;
            case R.id.offer_price://出价
                // The bid sent is the stepped amount plus the current price from the loaded
                // details: an amount of 20 and a current price of 300 sends 320.0.
                double price = Double.parseDouble(String.valueOf(salePrice.getText())) + Double.parseDouble(saleDetailsBean.getResult().getGoods().getShop2_price());
                OfferPrice(price);
                break;
            case R.id.bottom2://去看看你的出价
                // Opens the main screen with select set to 1 in its extras.
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("select", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.sales_details://销售详情
                // The two tab cases mirror each other. The chosen tab gets white text on the
                // accent colour and its content is shown; the other tab is greyed and its content
                // hidden.
                salesDetails.setTextColor(Color.parseColor("#ffffff"));
                bidRecord.setTextColor(Color.parseColor("#333333"));
                salesDetails.setBackgroundColor(Color.parseColor("#76535d"));
                bidRecord.setBackgroundColor(Color.parseColor("#f0f0f0"));
                goodsWebView.setVisibility(View.VISIBLE);
                reduceRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.bid_record://出价记录
                salesDetails.setTextColor(Color.parseColor("#333333"));
                bidRecord.setTextColor(Color.parseColor("#ffffff"));
                salesDetails.setBackgroundColor(Color.parseColor("#f0f0f0"));
                bidRecord.setBackgroundColor(Color.parseColor("#76535d"));
                goodsWebView.setVisibility(View.GONE);
                reduceRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 进行分享
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setShare() {
        //权限判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later, these runtime permissions are requested on every share tap
            // with request code 123. The result callback below is empty, and the share board opens
            // right away without waiting for the answer.
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        // Assigned before the board is built, because the board's click callback reads this field
        // each time a platform is chosen.
        mShareListener = new SaleDetails.CustomShareListener(this);
        // Builds a new share board for the four listed platforms on each tap, and onViewClicked
        // opens it right after. Choosing a platform starts a separate ShareAction for that
        // platform alone.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                //网址邀请
                UMWeb web = new UMWeb("http://shop.example/index.php/Home/User/reg_h5/mobile/" + UserInfo.getMobile(SaleDetails.this));
                web.setTitle("分享");
                new ShareAction(SaleDetails.this).withMedia(web)
                        .setPlatform(platform)
                        .setCallback(mShareListener)
                        .share();
            }
        });
    }

    /**
     * 分享回调
     */
    private static class CustomShareListener implements UMShareListener {

        /**
         * The reference is weak, so a share still running after the user leaves does not keep the
         * finished activity alive; every callback checks it before showing a toast.
         */
        private WeakReference<SaleDetails> mActivity;

        private CustomShareListener(SaleDetails activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mActivity.get() == null) return; // the screen is gone

            // Success is toasted only for platforms outside this list. onError uses the same list,
            // while onCancel toasts for every platform.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mActivity.get() == null) return; // the screen is gone

            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mActivity.get() == null) return; // the screen is gone
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the external share apps on to the share SDK, so it can report the
        // share outcome to the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 出价接口
     */
    private void OfferPrice(double price) {
        // Sends the user id, the goods id and the price as a string such as 320.0; the reply is a
        // JSON object whose status field decides the outcome.
        RetrofitServer.requestSerives.offerPrice(UserInfo.getUserId(this), goods_id, String.valueOf(price)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 1) {
                        // Stays disabled until the reload in initData re-enables it, which blocks
                        // repeat bids in between. A status other than 1 leaves it enabled and shows
                        // the server's reason.
                        offerPrice.setEnabled(false);
                        initData();
                        ToastUtil.showToast(SaleDetails.this, "出价成功");
                    } else {
                        ToastUtil.showToast(SaleDetails.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // An unreadable body, or a reply with no status field, ends here and shows the
                    // same failure toast as a network error.
                    e.printStackTrace();
                    ToastUtil.showToast(SaleDetails.this, "出价失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(SaleDetails.this, "出价失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-posting countdown; without this it would keep rescheduling itself and
        // updating saleTime after the screen is gone.
        handler.removeCallbacks(runnable);
        // Undoes the registration made in onCreate.
        MyActivityCollector.removeActivity(this);
    }
}
