/*
 * Shows one lucky-draw order in detail: onCreate inflates the layout, binds its views, registers
 * the screen with MyActivityCollector and reads order_id from the launching intent, then requests
 * that order's details over Retrofit. The callback parses the JSON body with Gson into
 * LuckyDetailsBean and fills the views, choosing which address, status and result views to show
 * from the order's fields. For an order still in progress it starts a one-second Handler loop that
 * rewrites the remaining-time text from countTime. onDestroy cancels that loop and unregisters the
 * screen.
 */
package com.raltenex.fq.activity.wode;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.mine.LuckyDetailsBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.DateUtils;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are filled by LuckyDetails$$ViewBinder, so they are null until ButterKnife.bind
 * runs in onCreate.
 */
public class LuckyDetails extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.tv_surplus_time)
    TextView tvSurplusTime;
    @Bind(R.id.tv_exempted)
    TextView tvExempted;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.tv_cancelled)
    TextView tvCancelled;
    @Bind(R.id.rl1)
    RelativeLayout rl1;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.name1)
    TextView name1;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address1)
    TextView address1;
    @Bind(R.id.address)
    RelativeLayout address;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.img_pic)
    ImageView imgPic;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.population)
    TextView population;
    @Bind(R.id.tv_out_price)
    TextView tvOutPrice;
    @Bind(R.id.rl2)
    RelativeLayout rl2;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.rl5)
    RelativeLayout rl5;
    @Bind(R.id.line5)
    View line5;
    @Bind(R.id.tv_ddbh)
    TextView tvDdbh;
    @Bind(R.id.tv_xdsj)
    TextView tvXdsj;
    @Bind(R.id.rl3)
    RelativeLayout rl3;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.tv_zffs)
    TextView tvZffs;
    @Bind(R.id.tv_psfs)
    TextView tvPsfs;
    @Bind(R.id.tv_yf)
    TextView tvYf;
    @Bind(R.id.rl4)
    RelativeLayout rl4;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.tv_prize_awarded)
    TextView tvPrizeAwarded;
    @Bind(R.id.img_winning)
    ImageView imgWinning;
    @Bind(R.id.img_cancelled)
    ImageView imgCancelled;
    @Bind(R.id.img_no_win)
    ImageView imgNoWin;
    @Bind(R.id.count)
    TextView count;
    /**
     * Stays 0 when the intent has no extras or no order_id key, and is then sent as is in the
     * details request.
     */
    int order_id;
    /**
     * Holds the last parsed response; replaced each time a response body is parsed.
     */
    LuckyDetailsBean luckyDetailsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in it;
        // titleName can only be set after that bind.
        setContentView(R.layout.activity_mine_lucky_details);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("我的订单详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getInt("order_id");
        }
        // Called last so the request starts only after order_id has been read.
        getOrdersDetails();
    }

    /**
     * 获取订单详情
     */
    private void getOrdersDetails() {
        // Sends the stored user id and order_id; the call runs asynchronously and its result
        // arrives in the callback below.
        Call<ResponseBody> call = RetrofitServer.requestSerives.getOrdersDetails(UserInfo.getUserId(this), order_id);
        call.enqueue(new Callback<ResponseBody>() {
            // Retrofit on Android delivers this on the main thread, which is why views can be
            // updated directly here. Any exception while parsing or filling, such as a null body
            // or a missing field, is printed and the remaining updates are skipped.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    luckyDetailsBean = new Gson().fromJson(s, LuckyDetailsBean.class);

                    // Only status 1 fills the screen; any other status leaves the views as the
                    // layout defines them.
                    if (luckyDetailsBean.getStatus() == 1) {

                        // A value of 1 hides the address block and puts goods name and goods_sn
                        // into tv, so name Cup and sn 42 give Cup:42; otherwise the rl5 row is
                        // hidden and consignee, mobile and address are shown, so one of the two
                        // rows remains.
                        if (luckyDetailsBean.getResult().getIs_free_shipping() == 1) {
                            address.setVisibility(View.GONE);
                            tv.setText(luckyDetailsBean.getResult().getGoods_name() + ":" + luckyDetailsBean.getResult().getGoods_sn());
                        } else {
                            rl5.setVisibility(View.GONE);
                            name1.setText(luckyDetailsBean.getResult().getConsignee());
                            phone.setText(luckyDetailsBean.getResult().getMobile());
                            address1.setText(luckyDetailsBean.getResult().getAddress());
                        }
                        tvContent.setText(luckyDetailsBean.getResult().getGoods_name());
                        tvOutPrice.setText("￥" + luckyDetailsBean.getResult().getShop_price());
                        // The bar's maximum is the required count and its progress the current
                        // count; with zhuanpan_min 10 and zhuanpan_num 7 the bar sits at 7 of 10
                        // and population reads 差3人开奖.
                        progressbar.setMax(luckyDetailsBean.getResult().getZhuanpan_min());
                        progressbar.setProgress(luckyDetailsBean.getResult().getZhuanpan_num());
                        population.setText("差" + (luckyDetailsBean.getResult().getZhuanpan_min() - luckyDetailsBean.getResult().getZhuanpan_num()) + "人开奖");
                        tvDdbh.setText("订单编号：" + luckyDetailsBean.getResult().getOrder_sn());
                        // add_time arrives as a string and is parsed with Long.valueOf before
                        // formatting, so a non-numeric value throws and ends the updates through
                        // the catch.
                        tvXdsj.setText("下单时间：" + DateUtils.getDateStringByTimeSTamp(Long.valueOf(luckyDetailsBean.getResult().getAdd_time())));
                        tvZffs.setText("支付方式：" + luckyDetailsBean.getResult().getPay_name());
                        tvPsfs.setText("配送方式：" + luckyDetailsBean.getResult().getShipping_name());
                        tvYf.setText("运费：" + luckyDetailsBean.getResult().getShipping_price() + "元");
                        Glide.with(LuckyDetails.this).load(luckyDetailsBean.getResult().getOriginal_img()).error(R.drawable.list_placeholder).into(imgPic);
                        // The status text picks one of three result layouts by exact match; any
                        // other text shows none of them. equals is called on the returned text, so
                        // a null status_desc lands in the catch.
                        if (luckyDetailsBean.getResult().getStatus_desc().equals("已开奖")) {
                            tvPrizeAwarded.setVisibility(View.VISIBLE);
                            // Only the exact text 已免单 shows the winning views; any other
                            // jiang_status_desc is shown verbatim in count beside the no-win
                            // image.
                            if (luckyDetailsBean.getResult().getJiang_status_desc().equals("已免单")) {
                                tvExempted.setVisibility(View.VISIBLE);
                                imgWinning.setVisibility(View.VISIBLE);
                            } else {
                                count.setVisibility(View.VISIBLE);
                                count.setText(luckyDetailsBean.getResult().getJiang_status_desc());
                                imgNoWin.setVisibility(View.VISIBLE);
                            }

                        } else if (luckyDetailsBean.getResult().getStatus_desc().equals("已取消")) {
                            count.setVisibility(View.VISIBLE);
                            count.setText("未达到人数");
                            tvCancelled.setVisibility(View.VISIBLE);
                            imgCancelled.setVisibility(View.VISIBLE);
                        } else if (luckyDetailsBean.getResult().getStatus_desc().equals("进行中")) {
                            tvProgress.setVisibility(View.VISIBLE);
                            // Both times are in seconds: the millisecond clock is divided by 1000
                            // to compare with getTime. The countdown starts only when the end lies
                            // in the future; otherwise tvSurplusTime is not made visible here.
                            long nowTime = (int) (new Date().getTime() / 1000);
                            long endTime = luckyDetailsBean.getResult().getTime();
                            if (endTime > nowTime) {
                                // countTime comes from DateUtils.timeDifference over the two
                                // formatted dates; the runnable then reads it as milliseconds.
                                countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(nowTime).toString(), DateUtils.getDateStringByTimeSTamp(endTime).toString());
                                tvSurplusTime.setVisibility(View.VISIBLE);
                                // The first tick comes one second later, so the remaining-time
                                // text is not set until then.
                                handler.postDelayed(runnable, 1000);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    /**
     * Created with the activity, so it posts to the main thread and the runnable may touch views.
     */
    Handler handler = new Handler();
    long countTime;
    /**
     * Splits countTime into days, hours, minutes and seconds by successive subtraction; 90,061,000
     * ms gives 1 day, 1 hour, 1 minute, 1 second, shown as 1天1时1分1秒. It reposts itself every
     * second until onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            long days = countTime / (24 * 60 * 60 * 1000);
            long hours = (countTime - days * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long minutes = (countTime - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000) / (60 * 1000);
            long second = (countTime - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
            String finaltime = days + "天" + hours + "时" + minutes + "分" + second + "秒";
            tvSurplusTime.setText("剩余时间：" + finaltime);
            handler.postDelayed(this, 1000);
            // countTime drops by 1000 only while above 1000, so it never reaches zero or below;
            // once at 1000 or less, each tick keeps showing that same value.
            if (countTime > 1000) {
                countTime -= 1000;
            }
        }
    };

    /**
     * Receives clicks from the back view, wired by the binder; back finishes the activity.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the self-reposting runnable, which would otherwise
        // keep running and touching views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Unregisters the screen added in onCreate.
        MyActivityCollector.removeActivity(this);
    }
}
