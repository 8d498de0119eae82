/*
 * Takes a withdrawal amount and a remark, requires both to be filled in, and sends them with the
 * user id as a withdrawal request. onCreate binds the views and sets the title. The submit tap
 * validates the input in onViewClicked and calls netWork, which reports the server's answer as a
 * toast.
 */
package com.raltenex.fq.activity.wode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 消费豆提现，从我的消费豆打开。
 */
public class WithDraw extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("提现");
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                // Input is trimmed, so spaces alone count as empty. The amount is sent as the
                // trimmed text, e.g. " 50 " goes out as "50".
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
        // The second argument is the fixed value 1 on every request from this screen; the others
        // are the user id and the two entered values.
        RetrofitServer.requestSerives.withDraw(UserInfo.getUserId(this), 1, money, remark).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Status 1 means the request was accepted, and the form is left as it is;
                    // otherwise msg is shown. An unparsable reply ends in the catch, which only
                    // prints the trace.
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
        // Unbinding nulls the views, and removeActivity undoes the addActivity call made in
        // onCreate.
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
