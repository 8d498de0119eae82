/*
 * Registration screen that collects a phone number, SMS code, password twice and an optional
 * recommender, then posts them to the server. onCreate inflates the layout, binds the views and
 * prepares Retrofit and the QR scanner before any tap can trigger a request. Every tap goes
 * through onViewClicked, which switches on the view id: send fetches an SMS code and starts a
 * 60-second countdown, register validates and submits, and the recommender icon opens a scanner
 * whose result returns through onActivityResult. The countdown timer and the agreement flag are
 * state shared between these handlers, and onDestroy cancels the timer before unbinding views.
 */
package com.raltenex.fq.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register extends Activity {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.et_validate_code)
    EditText etValidateCode;
    @Bind(R.id.et_recommend)
    EditText etRecommend;
    @Bind(R.id.img_recommend)
    ImageView imgRecommend;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_authentication_code)
    EditText etAuthenticationCode;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.login)
    LinearLayout login;
    @Bind(R.id.no_selected)
    ImageView noSelected;
    @Bind(R.id.selected)
    ImageView selected;
    @Bind(R.id.select)
    RelativeLayout select;
    @Bind(R.id.agreements)
    LinearLayout agreements;
    /**
     * Sent with the scanner launch and compared in onActivityResult, so results from any other
     * request are ignored.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Whether the user agreed to the terms; it starts false, so registration is refused until
     * select has been tapped an odd number of times.
     */
    boolean flag=false;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView, because binding looks views up in the layout that call
        // inflates.
        ButterKnife.bind(this);

        MyActivityCollector.addActivity(this);
        // Runs before any tap can reach getSms or request, both of which call through
        // RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        // 初始化二维码扫码类
        ZXingLibrary.initDisplayOpinion(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching tvSend after the views are unbound on
        // the next line.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }

    @OnClick({R.id.select, R.id.tv_send, R.id.agreements, R.id.tv_register, R.id.login,  R.id.img_recommend})
    public void onViewClicked(View view) {
        // Shared by the login and scanner cases, which only set its target class; the other cases
        // never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.select:
                // Each tap flips the flag and shows exactly one of the two icons, e.g. false
                // becomes true and shows selected while hiding noSelected.
                if (flag){
                    flag=false;
                    selected.setVisibility(View.GONE);
                    noSelected.setVisibility(View.VISIBLE);
                }else {
                    flag=true;
                    selected.setVisibility(View.VISIBLE);
                    noSelected.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_send:
                // Trimming makes a number made only of spaces count as empty, which shows the
                // prompt instead of sending a request.
                String mobile = etPhone.getText().toString().trim();
                if (mobile == null || mobile.equals("") || mobile.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号");
                } else {
                    // 获取验证码
                    getSms(mobile);
                }
                break;
            case R.id.agreements:
                Intent agreementIntent = new Intent(this, H5DataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://staging.example/index.php/Home/Article/agreement");
                // Passed with the page address to H5DataActivity, which reads both values from the
                // extras.
                bundle.putInt("type", 0);
                agreementIntent.putExtras(bundle);
                startActivity(agreementIntent);
                break;
            case R.id.tv_register:
                // 注册
                String mobil = etPhone.getText().toString().trim();
                String validate_code = etValidateCode.getText().toString();
                String password = etPassword.getText().toString();
                String qr_password = etAuthenticationCode.getText().toString();
                // Checks run in order and only the first failure is shown; e.g. passwords "abc"
                // and "abd" pass the empty checks and stop at the mismatch. Password fields are
                // not trimmed, so a trailing space makes two entries differ.
                if (mobil == null || mobil.isEmpty() || mobil.equals("")) {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                } else if (validate_code == null || validate_code.isEmpty() || validate_code.equals("")) {
                    ToastUtil.showToast(this, "请输入正确的验证码");
                } else if (password == null || password.equals("") || password.isEmpty()) {
                    ToastUtil.showToast(this, "请输入密码");
                } else if (qr_password == null || qr_password.equals("") || qr_password.isEmpty()) {
                    ToastUtil.showToast(this, "请输入确认密码");
                } else if (!password.equals(qr_password)){
                    ToastUtil.showToast(this,"输入的密码不一致,请重新输入");
                }else if (!flag){
                    ToastUtil.showToast(this,"请阅读并同意《示例拍卖用户协议》");
                }
                else {
                    // The recommender is not checked and may be sent empty.
                    request(mobil, password, validate_code, etRecommend.getText().toString());
                }
                break;
            case R.id.login:
                // 跳转到登录界面
                intent.setClass(this, Login.class);
                startActivity(intent);
                break;
            case R.id.img_recommend:
                // 扫描推荐人的二维码
                intent.setClass(this, CaptureActivity.class);
                // The scan result comes back through onActivityResult tagged with REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /**
     * A successful scan of a registration link (Domain.CodeUrl1 + mobile) puts the recommender's
     * mobile, which the link ends with, into the recommend field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan for this request fills the field; a cancelled scan returns no
        // extras or a non-success type and leaves the field unchanged.
        if (requestCode == REQUEST_CODE && data != null && data.getExtras() != null
                && data.getExtras().getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
            String result = data.getExtras().getString(CodeUtils.RESULT_STRING);
            // Keeps the text after the last slash, e.g. "x/y/abc" gives "abc"; with no slash
            // lastIndexOf returns -1, so the whole string is kept.
            etRecommend.setText(result.substring(result.lastIndexOf("/") + 1));
        }
    }

    private void getSms(String mobile) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.sendSMS(mobile);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (tvSend == null) return; // the screen was closed before the reply
                try {
                    // The body is parsed as JSON; status -1 shows the server message, status 1
                    // starts the countdown, and any other status does nothing visible.
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status")==-1){
                        ToastUtil.showToast(Register.this, obj.getString("msg"));
                    }
                    if (obj.getInt("status") == 1) {
                        // Counts 60000 ms in 1000 ms steps; each tick shows the whole seconds
                        // left, e.g. 59999 ms shows 59, and keeps the button disabled so no second
                        // code can be requested.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvSend.setTextColor(Color.parseColor("#656565"));
                                tvSend.setBackground(getResources().getDrawable(R.drawable.bg_border2));
                                tvSend.setPadding(30, 8, 30, 8);
                                tvSend.setEnabled(false);
                                tvSend.setText(millisUntilFinished / 1000 + "秒");
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends, the button's original colour,
                                // background and label come back and it is enabled again for a new
                                // request.
                                tvSend.setTextColor(Color.parseColor("#ffffff"));
                                tvSend.setBackground(getResources().getDrawable(R.drawable.bg_sell));
                                tvSend.setEnabled(true);
                                tvSend.setText("发送");
                                tvSend.setTextSize(9);
                            }
                        }.start();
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

    private void request(String mobil, String password, String validate_code, String recommend) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.register(mobil, password, validate_code, recommend);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    // On status 1 the server message is shown and finish closes this screen,
                    // returning to whichever screen is below it; any other status shows the
                    // message and keeps the form for correction.
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(Register.this, obj.getString("msg"));
                        finish();
                    } else {
                        ToastUtil.showToast(Register.this, obj.getString("msg"));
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

}
