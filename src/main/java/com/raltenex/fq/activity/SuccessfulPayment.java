/*
 * Shows a receipt for one order. `onCreate` reads `order_sn` from the intent extras and `netWork`
 * fetches that order, filling the text views when the status is 1. Tapping `back_home` opens
 * `MainActivity` and closes this screen.
 */
package com.raltenex.fq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.DateUtils;
import com.raltenex.fq.utils.MyActivityCollector;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessfulPayment extends AppCompatActivity {

    @Bind(R.id.et_phone)
    TextView etPhone;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.form)
    TextView form;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.pay_time)
    TextView payTime;
    @Bind(R.id.back_home)
    TextView backHome;
    @Bind(R.id.points)
    TextView points;


    /**
     * Stays null when the intent has no extras or no `order_sn`, and `netWork` sends it as it is.
     */
    String orderSn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_pay);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderSn = bundle.getString("order_sn");
        }
        netWork();
    }

    /**
     * Fills the views only for status 1; any other status leaves them unchanged and shows nothing.
     * If a key is missing, the views set before it keep their values and the exception is only
     * printed.
     */
    private void netWork() {
        RetrofitServer.requestSerives.getSuccess(orderSn).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {
                        name.setText(obj.getJSONObject("result").getString("goods_name"));
                        form.setText(obj.getJSONObject("result").getString("type"));

                        // Positive points show with the amount or "0元". For example, `pay_points`
                        // 50 with `order_amount` 0 gives "50消费豆" and "0元", while `pay_points` 0
                        // with `order_amount` 20 gives "0消费豆" and "20元".
                        if (obj.getJSONObject("result").getInt("pay_points") > 0) {
                            points.setText(obj.getJSONObject("result").getInt("pay_points") + "消费豆");
                            if (obj.getJSONObject("result").getDouble("order_amount") > 0) {
                                money.setText(obj.getJSONObject("result").getString("order_amount") + "元");
                            }else {
                                money.setText("0元");
                            }

                        } else {
                            points.setText("0消费豆");
                            money.setText(obj.getJSONObject("result").getString("order_amount") + "元");
                        }

                        payTime.setText(DateUtils.getDateStringByTimeSTamp(obj.getJSONObject("result").getLong("add_time")));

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // A response arriving after this finds the views null; the exception is caught in
        // `netWork` and only printed.
        MyActivityCollector.removeActivity(this);
    }

    @OnClick(R.id.back_home)
    public void onViewClicked() {
        Intent intent = new Intent(SuccessfulPayment.this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps Back in `MainActivity` from returning to this receipt.
        finish();
    }
}
