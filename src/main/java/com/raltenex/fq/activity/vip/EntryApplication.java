/*
 * Collects a name, mobile number, address and application text, checks that none is blank, and
 * sends them with the stored user id as one request. Views come from the binder in onCreate. A
 * submit tap runs the checks in onViewClicked, and netWork posts the request and shows the
 * server's outcome as a toast. The activity registers with MyActivityCollector on create and
 * removes itself on destroy.
 */
package com.raltenex.fq.activity.vip;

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
 * 入驻申请，从VIP等级列表中需要申请的等级打开。
 */
public class EntryApplication extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_application);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("入驻申请");
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The binder routes both back and submit here, so the view id decides the branch.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                // Each value is trimmed first, so input made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                // Only the first empty field is reported.
                if (name.isEmpty()) {
                    ToastUtil.showToast(this, "请输入姓名");
                } else if (mobile.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号");
                } else if (address.isEmpty()) {
                    ToastUtil.showToast(this, "请输入地址");
                } else if (content.isEmpty()) {
                    ToastUtil.showToast(this, "请输入申请内容");
                } else {
                    netWork(name, mobile, address, content);
                }
                break;
        }
    }

    /**
     * 提交申请
     */
    private void netWork(String name, String mobile, String address, String content) {
        // The call runs asynchronously. Retrofit delivers onResponse on the Android main thread,
        // so the toasts below can touch the UI directly.
        RetrofitServer.requestSerives.apply(name, mobile, address, content, UserInfo.getUserId(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read as a JSON object: status 1 means accepted, and any other
                    // value carries the reason in msg. A null body, unreadable JSON or a missing
                    // key ends in the catch, which only prints the stack trace, so the user sees
                    // no toast in that case.
                    JSONObject obj = new JSONObject(response.body().string());
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(EntryApplication.this, "申请提交成功");
                    } else {
                        ToastUtil.showToast(EntryApplication.this, obj.getString("msg"));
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
