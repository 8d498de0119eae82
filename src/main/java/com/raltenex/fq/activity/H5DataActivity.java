/*
 * Shows a web page in a WebView under a title chosen by an integer type. onCreate binds the views,
 * registers the activity with MyActivityCollector and calls initView, which sets up zoom, wide
 * viewport, overview layout, no caching, JavaScript and DOM storage before reading url and type
 * from the intent extras. With no extras, neither the title nor a page is set. The back button
 * finishes the activity, and onDestroy unbinds the views and unregisters it.
 */
package com.raltenex.fq.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.raltenex.fq.utils.MyActivityCollector;

public class H5DataActivity extends AppCompatActivity {
    @Bind(R.id.msg_webView)
    WebView msgWebView;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.back)
    ImageView back;
    String url;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_data);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        initView();
    }

    private void initView() {
        msgWebView.getSettings().setSupportZoom(true);
        msgWebView.getSettings().setBuiltInZoomControls(true);
        msgWebView.getSettings().setUseWideViewPort(true);
        WebSettings webSettings = msgWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Pages are fetched from the network each time rather than served from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            // A missing "type" reads as 0, the user-agreement title. Values outside 0 to 6 leave
            // the title unset.
            type = bundle.getInt("type");
            switch (type) {
                case 0:
                    titleName.setText("豆包用户协议");
                    break;
                case 1:
                    titleName.setText("通知公告");
                    break;
                case 2:
                    titleName.setText("消费豆使用细则");
                    break;
                case 3:
                    titleName.setText("赔付保障");
                    break;
                case 4:
                    titleName.setText("服务条款");
                    break;
                case 5:
                    titleName.setText("拍卖合同");
                    break;
                case 6:
                    titleName.setText("我的二维码");
                    break;
            }
            // Without a url the screen shows its title over an empty WebView.
            if (url != null) {
                msgWebView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
