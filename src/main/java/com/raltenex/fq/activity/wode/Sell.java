/*
 * Form screen that collects a phone number, a goods name and a description and submits them for
 * the current user. onCreate binds the views, registers with MyActivityCollector and sets the
 * title. A tap on the submit view validates the three fields in order, then netWork sends them
 * through Retrofit and shows the server's result as a toast. onDestroy unbinds and unregisters.
 */
package com.raltenex.fq.activity.wode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sell extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_goods_name)
    EditText etGoodsName;
    @Bind(R.id.et_define)
    EditText etDefine;
    @Bind(R.id.tv_sell)
    RelativeLayout tvSell;
    @Bind(R.id.title_name)
    TextView titleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        // The title is set in code rather than taken from the layout.
        titleName.setText("我要卖");

    }

    @OnClick({R.id.back, R.id.tv_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Each field is trimmed first, so input made only of spaces counts as empty.
            case R.id.tv_sell:
                //请输入手机号
                String mobile = etPhoneNumber.getText().toString().trim();
                // 请输入商品名称
                String goods_name = etGoodsName.getText().toString().trim();
                // 请输入描述
                String goods_content = etDefine.getText().toString().trim();

                // Checked in order phone, name, description; the first empty field gets a toast
                // and no request is sent.
                if (mobile == null || mobile.isEmpty() || mobile.equals("")) {
                    ToastUtil.showToast(Sell.this, "请输入您的手机号");
                } else if (goods_name == null || goods_name.isEmpty() || goods_name.equals("")) {
                    ToastUtil.showToast(Sell.this, "请输入商品名称");
                } else if (goods_content == null || goods_content.isEmpty() || goods_content.equals("")) {
                    ToastUtil.showToast(Sell.this, "请输入商品描述");
                } else {
                    netWork(mobile, goods_name, goods_content);
                }
                break;
        }
    }

    /**
     * 提交信息
     */
    public void netWork(String mobile, String goods_name, String goods_content) {
        // Sent asynchronously with the user id from UserInfo; on Android, Retrofit delivers the
        // callbacks on the main thread, so the toasts can be shown directly.
        RetrofitServer.requestSerives.sell(UserInfo.getUserId(this), mobile, goods_name, goods_content).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read as text and parsed as JSON; status 1 means success, and any
                    // other status shows the server's msg field.
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(Sell.this, "信息提交成功！");
                    } else {
                        ToastUtil.showToast(Sell.this, obj.getString("msg"));
                    }
                } catch (Exception e) {
                    // Read or parse errors, such as a body that is not JSON, are only printed; the
                    // user sees no toast.
                    e.printStackTrace();
                }
            }

            // A failed request shows the user nothing.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields before the activity is removed from the collector.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
