/*
 * Loads one product's details by the goods_id extra and shows its name, price, web content and
 * image carousel. onCreate binds views and starts an asynchronous request. The callback parses the
 * JSON with Gson and fills the views only when status is 1. The parsed bean stays in a field so
 * that the buy button can later open ConfirmOrders with the product's id, and ButterKnife's unbind
 * in onDestroy lets the callback tell that the screen is gone.
 */
package com.raltenex.fq.activity.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.ConfirmOrders;
import com.raltenex.fq.adapter.vip.ShopDataLoopAdapter;
import com.raltenex.fq.bean.vip.VipDetailsBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情页
 */

public class VipDetails extends AppCompatActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @Bind(R.id.shop_webView)
    WebView shopWebView;
    @Bind(R.id.lj_buy)
    TextView ljBuy;

    /**
     * Product id from the launch intent, 0 when the extra is absent; it is sent as the details
     * request's parameter.
     */
    int goods_id;
    /**
     * Null until a reply parses. It is set even when status is not 1, and the buy button reads it.
     */
    private VipDetailsBean vipDetailsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_details);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);

        Intent intent = getIntent();
        if (intent != null) {
            goods_id = intent.getIntExtra("goods_id", 0);
        }

        initData();
    }

    //获取数据
    private void initData() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.getVipDetails(goods_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (tvTitle == null) return; // the screen was closed before the reply
                if (!response.isSuccessful()) return;
                try {
                    // string() reads the whole body into memory; an IOException here is only
                    // printed, and the screen stays unfilled.
                    String string = response.body().string();
                    vipDetailsBean = new Gson().fromJson(string, VipDetailsBean.class);
                    if (vipDetailsBean.getStatus() == 1) {
                        tvTitle.setText(vipDetailsBean.getResult().getGoods().getGoods_name().toString());
                        tvCurrentPrice.setText("￥" + vipDetailsBean.getResult().getGoods().getShop_price().toString());
                        // goods_content is passed to loadUrl as it is, so it has to be something
                        // the web view can open as a URL.
                        shopWebView.loadUrl(vipDetailsBean.getResult().getGoods_content());
                        setLunBoTu(vipDetailsBean.getResult().getGoods_images_list());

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

    //轮播图
    private void setLunBoTu(List<VipDetailsBean.ResultBean.GoodsImagesListBean> goods_images_list) {
        rollPagerView = findViewById(R.id.rollPagerView);
        // The two timing values go to the library's autoplay delay and slide animation duration.
        rollPagerView.setPlayDelay(3000);
        rollPagerView.setAnimationDurtion(2000);
        //设置适配器
        rollPagerView.setAdapter(new ShopDataLoopAdapter(rollPagerView, this, goods_images_list));

        //设置指示器
        rollPagerView.setHintView(new ColorPointHintView(this, Color.WHITE, Color.parseColor("#76535d")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }

    @OnClick({R.id.img_back, R.id.lj_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lj_buy:
                // The bean is stored before the status check, so this guard passes for any parsed
                // reply that carries a result, even one whose views were never filled.
                if (vipDetailsBean == null || vipDetailsBean.getResult() == null) return;
                Intent intent = new Intent(VipDetails.this, ConfirmOrders.class);
                Bundle data = new Bundle();
                data.putString("type", "vip");
                // The goods_id comes from the loaded response, not the intent extra, so a tap before
                // the details arrived does nothing. The extra keys match those
                // VipList sends for its cart icon.
                data.putInt("goods_id", vipDetailsBean.getResult().getGoods().getGoods_id());
                intent.putExtras(data);
                startActivity(intent);
                break;
        }
    }
}
