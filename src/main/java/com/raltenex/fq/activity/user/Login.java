/*
 * A login screen that checks a phone number, a password and an agreement checkbox, then sends the
 * credentials through Retrofit. onViewClicked handles every tap. It toggles flag and the two
 * checkbox images, opens Register or FindPassword, shows the agreement page in H5DataActivity, or
 * validates the inputs and calls login. On a JSON reply with status 1, login stores user_id, level
 * and mobile through setSharedPreference and then starts MainActivity; any other status only shows
 * msg.
 */
package com.raltenex.fq.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends Activity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_miMa)
    EditText etMiMa;
    @Bind(R.id.agreements)
    LinearLayout agreements;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.find_password)
    LinearLayout findPassword;
    @Bind(R.id.no_selected)
    ImageView noSelected;
    @Bind(R.id.selected)
    ImageView selected;
    @Bind(R.id.select)
    RelativeLayout select;

    /**
     * 判断用户是否同意用户协议标志位
     */
    boolean flag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Runs before any tap can reach login, which uses RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();

        MyActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        MyActivityCollector.removeActivity(this);
    }

    @OnClick({R.id.select, R.id.register, R.id.find_password, R.id.tv_login, R.id.agreements})
    public void onViewClicked(View view) {
        // One Intent is created up front and reused by the register and find-password branches;
        // the agreements branch replaces it with its own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.select:
                //切换复选框状态
                if (flag) {
                    flag = false;
                    selected.setVisibility(View.GONE);
                    noSelected.setVisibility(View.VISIBLE);
                } else {
                    flag = true;
                    selected.setVisibility(View.VISIBLE);
                    noSelected.setVisibility(View.GONE);
                }
                break;
            case R.id.register:
                intent.setClass(this, Register.class);
                startActivity(intent);
                break;
            case R.id.find_password:
                intent.setClass(this, FindPassword.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                String mobil = etPhone.getText().toString().trim();
                // Unlike the phone number, the password is not trimmed, so leading or trailing
                // spaces are sent as typed.
                String password = etMiMa.getText().toString();
                if (mobil == null || mobil.isEmpty() || mobil.equals("")) {
                    ToastUtil.showToast(this, "请输入您的手机号");
                } else if (password == null || password.isEmpty() || password.equals("")) {
                    ToastUtil.showToast(this, "请输入密码");
                } else if (!flag) {
                    ToastUtil.showToast(this, "请阅读并同意《示例平台用户协议》");
                } else {
                    login(mobil, password);
                }
                break;
            case R.id.agreements:
                intent = new Intent(this, H5DataActivity.class);

                // The page address and an integer type reach H5DataActivity in one Bundle under
                // the keys url and type.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://shop.example/index.php/Home/Article/agreement");
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void login(String mobil, String password) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.login(mobil, password);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    // With status 1 the reply must hold a result object with user_id, level and
                    // mobile. If any of these is missing or has the wrong type, the getter throws,
                    // the catch prints it, and nothing is stored or started.
                    if (obj.getInt("status") == 1) {
                        // Saving happens before MainActivity is started, so the user data is
                        // already written when the next screen opens.
                        setSharedPreference(obj.getJSONObject("result").getInt("user_id"), obj.getJSONObject("result").getInt("level"), obj.getJSONObject("result").getString("mobile"));
                        ToastUtil.showToast(Login.this, obj.getString("msg"));
                        Intent intent = new Intent(Login.this, MainActivity.class);
                        startActivity(intent);

                    } else {
                        ToastUtil.showToast(Login.this, obj.getString("msg"));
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

    //SharedPreference设置用户信息
    public void setSharedPreference(int user_id, int level, String mobile) {
        // Each login overwrites the same three keys in the private "user_info" file.
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("user_id", user_id);
        editor.putInt("level", level);
        editor.putString("mobile", mobile);
        // commit writes synchronously and returns only after the values are stored, unlike apply.
        editor.commit();
    }
}
