/*
 * Shows one business. onCreate reads the id extra and configures the WebView, then initData
 * fetches the details for that id. A reply with status 1 fills title and address, loads the
 * content field into the WebView and feeds the mendian list to the rotating image pager.
 * businessDetailsBean holds the reply and is read again when the exchange button opens
 * ConfirmOrder; until a reply arrives, that tap does nothing.
 */
package com.raltenex.fq.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.adapter.home.BusinessLoopAdapter;
import com.raltenex.fq.bean.home.BusinessDetailsBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述:商家详情
 */
public class BusinessDetails extends AppCompatActivity {

    @Bind(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_adress)
    TextView tvAdress;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.lj_exchange)
    TextView ljExchange;
    @Bind(R.id.webView)
    WebView WebView;
    /**
     * Business id from the launching intent; 0 when the extra is missing, and sent to the server
     * as is.
     */
    int id;
    BusinessDetailsBean businessDetailsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_details);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
        }
        //设置websetting
        WebView.getSettings().setSupportZoom(true);
        // Pinch zoom with built-in controls, plus a wide viewport and overview mode, so wide pages
        // are scaled to fit the screen width.
        WebView.getSettings().setBuiltInZoomControls(true);
        WebView.getSettings().setUseWideViewPort(true);
        WebSettings webSettings = WebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Cached content is used whenever present, even if expired, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        //支持本地存储
        webSettings.setDomStorageEnabled(true);
        // Runs after the settings so the page loads with them in effect.
        initData();

    }

    private void initData() {
        RetrofitServer.requestSerives.getBusinessDetails(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, Response<ResponseBody> response) {

                // Any exception, such as a null body on an HTTP error or malformed JSON, is caught
                // and only logged, leaving the views empty.
                try {
                    String string = response.body().string();
                    businessDetailsBean = new Gson().fromJson(string, BusinessDetailsBean.class);
                    if (businessDetailsBean.getStatus() == 1) {
                        tvTitle.setText(businessDetailsBean.getResult().getS_title());
                        tvAdress.setText(businessDetailsBean.getResult().getAddress());
                        // loadUrl treats the content field as an address, not as HTML markup.
                        WebView.loadUrl(businessDetailsBean.getResult().getContent());
                        setLunBoTu(businessDetailsBean.getResult().getMendian());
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

    // 设置轮播图
    private void setLunBoTu(List<BusinessDetailsBean.ResultBean.MendianBean> goods_images_list) {
        rollPagerView = findViewById(R.id.rollPagerView);
        //设置播放时间间隔
        rollPagerView.setPlayDelay(3000);
        //设置动画时长
        rollPagerView.setAnimationDurtion(2000);
        //设置适配器
        if (goods_images_list != null && goods_images_list.size() > 0) {
            rollPagerView.setAdapter(new BusinessLoopAdapter(rollPagerView, this, goods_images_list));
            //设置圆点指示器颜色
            rollPagerView.setHintView(new ColorPointHintView(this, Color.WHITE, Color.parseColor("#76535d")));
        }

    }

    @OnClick({R.id.lj_exchange, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lj_exchange:
                // Covers a tap before the reply arrives, or after a failed one, when there is no
                // result to read.
                if (businessDetailsBean == null || businessDetailsBean.getResult() == null) return;
                Intent intent = new Intent(BusinessDetails.this, ConfirmOrder.class);
                Bundle bundle = new Bundle();
                // ConfirmOrder receives the business's user_id under the key id, not the id this
                // screen was opened with.
                bundle.putInt("id", businessDetailsBean.getResult().getUser_id());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the view fields filled by ButterKnife.bind in onCreate.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(BusinessDetails.this);

    }
}
