/*
 * Shows the signed-in user's profile, lets them edit nickname, real name and sex, and lets them
 * change their password. onCreate binds the views and calls netWork, which fetches the profile,
 * fills the form and keeps head_pic and sex in fields. The save tap validates the form and calls
 * saveInfo, which sends those kept fields back with the edits. The password tap validates its
 * three fields and calls updatePassword. Every request carries the stored user id and ends in a
 * toast showing success or the server's msg.
 */
package com.raltenex.fq.activity.wode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
 * 基本信息：查看、修改用户资料，修改密码。
 */
public class BasicInfo extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.et_truename)
    EditText etTruename;
    @Bind(R.id.rb_man)
    RadioButton rbMan;
    @Bind(R.id.rb_woman)
    RadioButton rbWoman;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @Bind(R.id.tv_update_password)
    TextView tvUpdatePassword;
    /**
     * Loaded with the user's details and sent back unchanged when saving; the avatar is changed
     * on the mine page.
     */
    String headPic;
    /**
     * Null until the profile request succeeds, so a save made before that with no box checked
     * sends null.
     */
    String sex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("基本信息");
        // Loads the profile as soon as the views are bound; the form stays empty until the reply
        // arrives.
        netWork();
    }

    @OnClick({R.id.back, R.id.tv_save, R.id.tv_update_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                // Input is trimmed, so spaces alone count as empty. Nickname is checked before
                // real name, and only the first gap is reported.
                String nickname = etNickname.getText().toString().trim();
                String truename = etTruename.getText().toString().trim();
                if (nickname.isEmpty()) {
                    ToastUtil.showToast(this, "请输入昵称");
                } else if (truename.isEmpty()) {
                    ToastUtil.showToast(this, "请输入真实姓名");
                } else {
                    // With neither box checked the loaded value is sent back.
                    String s = rbMan.isChecked() ? "男" : rbWoman.isChecked() ? "女" : sex;
                    saveInfo(s, nickname, truename);
                }
                break;
            case R.id.tv_update_password:
                // All three are required, and the checks stop at the first empty one.
                String oldPassword = etOldPassword.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();
                if (oldPassword.isEmpty()) {
                    ToastUtil.showToast(this, "请输入原密码");
                } else if (newPassword.isEmpty()) {
                    ToastUtil.showToast(this, "请输入新密码");
                } else if (confirmPassword.isEmpty()) {
                    ToastUtil.showToast(this, "请再次输入新密码");
                } else {
                    // The arguments go in new, confirm, old order to match updatePassword's
                    // parameters, which passes them on in that same order after the user id.
                    updatePassword(newPassword, confirmPassword, oldPassword);
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void netWork() {
        // Retrofit runs the call off the main thread and calls back on it, so the views can be
        // filled directly in onResponse.
        RetrofitServer.requestSerives.getUserInfos(UserInfo.getUserId(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A reply with status 1 carries the profile under result; any other status
                    // shows msg. A parse error or a missing key lands in the catch, which only
                    // prints the trace.
                    JSONObject obj = new JSONObject(response.body().string());
                    if (obj.getInt("status") == 1) {
                        JSONObject result = obj.getJSONObject("result");
                        headPic = result.getString("head_pic");
                        sex = result.getString("sex");
                        // If the avatar URL fails to load, Glide shows the touxiang drawable
                        // instead.
                        Glide.with(BasicInfo.this).load(headPic).error(R.drawable.touxiang).into(imgHead);
                        tvMobile.setText(result.getString("mobile"));
                        etNickname.setText(result.getString("nickname"));
                        etTruename.setText(result.getString("truename"));
                        // Sex is matched against 男 and 女. Any other value, such as an empty
                        // string, leaves both buttons unchecked.
                        rbMan.setChecked("男".equals(sex));
                        rbWoman.setChecked("女".equals(sex));
                    } else {
                        ToastUtil.showToast(BasicInfo.this, obj.getString("msg"));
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

    /**
     * 保存用户信息
     */
    private void saveInfo(String sex, String nickname, String truename) {
        // headPic is sent exactly as loaded, so it is null if the profile request has not
        // succeeded yet.
        RetrofitServer.requestSerives.saveUserInfo(UserInfo.getUserId(this), headPic, sex, nickname, truename).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject obj = new JSONObject(response.body().string());
                    // Status 1 means the profile was saved; otherwise the server's msg is shown.
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(BasicInfo.this, "保存成功");
                    } else {
                        ToastUtil.showToast(BasicInfo.this, obj.getString("msg"));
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

    /**
     * 修改密码
     */
    private void updatePassword(String newPassword, String confirmPassword, String oldPassword) {
        RetrofitServer.requestSerives.updatePassword(UserInfo.getUserId(this), newPassword, confirmPassword, oldPassword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject obj = new JSONObject(response.body().string());
                    // Status 1 means the change went through. The password fields are not cleared
                    // in either case.
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(BasicInfo.this, "密码修改成功");
                    } else {
                        ToastUtil.showToast(BasicInfo.this, obj.getString("msg"));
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
        MyActivityCollector.removeActivity(this);
    }
}
