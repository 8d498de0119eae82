/*
 * A password-recovery screen: the user enters a phone number, requests an SMS code, then submits
 * the code with a new password typed twice. onViewClicked checks the inputs and hands them to
 * getSms or findPSW. Each of these enqueues an asynchronous Retrofit call and parses a JSON body
 * whose integer status decides the outcome, with msg shown as a toast. A successful code request
 * starts a 60-second countdown kept in a field so onDestroy can cancel it, and a successful reset
 * closes the screen.
 */
package com.raltenex.fq.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindPassword extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_new_password1)
    EditText etNewPassword1;
    @Bind(R.id.et_validate_code)
    EditText etValidateCode;
    @Bind(R.id.lj_find)
    TextView ljFind;
    /**
     * Stays null until the first successful code request; while the countdown runs the send button
     * is disabled, so at most one timer is started at a time.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Binding has to follow setContentView, since it looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);

        // Paired with the removal in onDestroy, so the collector holds this activity only for its
        // lifetime.
        MyActivityCollector.addActivity(this);

        titleName.setText("找回密码");

        // Called before any click can reach requestSerives in getSms or findPSW.
        RetrofitServer.initRetrofit();
    }

    @OnClick({R.id.back, R.id.tv_send, R.id.lj_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_send:
                // Trimming makes a number typed as only spaces count as empty, so no request is
                // sent for it.
                String mobile = etPhone.getText().toString().trim();
                if (mobile == null || mobile.equals("") || mobile.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号");
                } else {
                    getSms(mobile);
                }
                break;
            case R.id.lj_find:
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // appears; with both the code and the password empty, only the missing code is
                // reported. Both passwords are compared after trimming, so "abc " and "abc" count
                // as equal.
                String password = etNewPassword.getText().toString().trim();
                String confirmPassword = etNewPassword1.getText().toString().trim();
                String code = etValidateCode.getText().toString().trim();
                String mobil = etPhone.getText().toString().trim();
                if (mobil == null || mobil.equals("") || mobil.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号");
                } else if (code == null || code.equals("") || code.isEmpty()) {
                    ToastUtil.showToast(this, "请输入验证码");
                } else if (password == null || password.equals("") || password.isEmpty()) {
                    ToastUtil.showToast(this, "请输入密码");
                } else if (confirmPassword == null || confirmPassword.equals("") || confirmPassword.isEmpty()) {
                    ToastUtil.showToast(this, "请输入确认密码");
                } else if (!password.equals(confirmPassword)) {
                    ToastUtil.showToast(this, "输入的密码不一致");
                } else {
                    findPSW(mobil, password, confirmPassword, code);
                }
                break;
        }
    }
        //获取手机验证码
    private void getSms(String mobile) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.pwSendSMS(mobile);
        call.enqueue(new Callback<ResponseBody>() {
            // Retrofit delivers this callback on the Android main thread, so it can update views
            // and start the timer directly.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (tvSend == null) return; // the screen was closed before the reply
                // Any failure to read or parse the body, including a missing status key, is
                // printed and the tap has no visible result.
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    // Only -1 and 1 are handled; any other status shows nothing.
                    if (obj.getInt("status") == -1) {
                        ToastUtil.showToast(FindPassword.this,obj.getString("msg"));
                    }
                    if (obj.getInt("status") == 1) {
                        // The countdown lasts 60000 ms with a tick every 1000 ms. Each tick shows
                        // whole seconds left; for example, 42500 ms remaining displays "42秒"
                        // because the long division truncates.
                        countDownTimer = new CountDownTimer(60000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvSend.setTextColor(Color.parseColor("#656565"));
                                tvSend.setBackground(getResources().getDrawable(R.drawable.bg_border2));
                                tvSend.setPadding(30, 8, 30, 8);
                                // Disabling the button on every tick is what stops a second code
                                // request until onFinish re-enables it.
                                tvSend.setEnabled(false);
                                tvSend.setText(millisUntilFinished / 1000 + "秒");
                            }

                            @Override
                            public void onFinish() {
                                // Restores the button's colour, background, label and enabled
                                // state so a new code can be requested.
                                tvSend.setTextColor(Color.parseColor("#ffffff"));
                                tvSend.setBackground(getResources().getDrawable(R.drawable.bg_sell));
                                tvSend.setEnabled(true);
                                tvSend.setText("发送");
                                tvSend.setTextSize(9);
                            }
                        };
                        countDownTimer.start();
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

    //找回密码
    private void findPSW(String mobile, String password, String password2, String code) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.findPassword(mobile, password, password2, code);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    // Only status 1 closes the screen; any other status keeps the typed values so
                    // the user can correct them after reading msg.
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(FindPassword.this,obj.getString("msg"));
                        FindPassword.this.finish();
                    } else  {
                        ToastUtil.showToast(FindPassword.this,obj.getString("msg"));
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
        // Cancelling stops later ticks, which would otherwise call methods on tvSend after unbind
        // below has set it to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // After this the view fields are null, which the SMS callback checks to skip work for a
        // closed screen.
        ButterKnife.unbind(this);

        MyActivityCollector.removeActivity(this);
    }
}
