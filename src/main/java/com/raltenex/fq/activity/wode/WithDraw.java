package com.raltenex.fq.activity.wode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 消费豆提现，从我的消费豆打开。
 */
public class WithDraw extends AppCompatActivity implements View.OnClickListener {
    EditText etMoney;
    EditText etRemark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        MyActivityCollector.addActivity(this);
        ((TextView) findViewById(R.id.title_name)).setText("提现");
        etMoney = (EditText) findViewById(R.id.et_money);
        etRemark = (EditText) findViewById(R.id.et_remark);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                String money = etMoney.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                // Only the first empty field is reported.
                if (money.isEmpty()) {
                    ToastUtil.showToast(this, "请输入提现数量");
                } else if (remark.isEmpty()) {
                    ToastUtil.showToast(this, "请输入备注信息");
                } else {
                    netWork(money, remark);
                }
                break;
        }
    }

    /**
     * 提交提现申请
     */
    private void netWork(String money, String remark) {
        RetrofitServer.requestSerives.withDraw(UserInfo.getUserId(this), 1, money, remark).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject obj = new JSONObject(response.body().string());
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(WithDraw.this, "提现申请已提交");
                    } else {
                        ToastUtil.showToast(WithDraw.this, obj.getString("msg"));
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
        MyActivityCollector.removeActivity(this);
    }
}
