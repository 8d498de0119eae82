package com.raltenex.fq.activity.vip;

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
 * 入驻申请，从VIP等级列表中需要申请的等级打开。
 */
public class EntryApplication extends AppCompatActivity implements View.OnClickListener {
    EditText etName;
    EditText etMobile;
    EditText etAddress;
    EditText etContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_application);
        MyActivityCollector.addActivity(this);
        ((TextView) findViewById(R.id.title_name)).setText("入驻申请");
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etAddress = (EditText) findViewById(R.id.et_address);
        etContent = (EditText) findViewById(R.id.et_content);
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
        RetrofitServer.requestSerives.apply(name, mobile, address, content, UserInfo.getUserId(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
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
        MyActivityCollector.removeActivity(this);
    }
}
