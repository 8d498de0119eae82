/*
 * Shows a confirm-order screen for one merchant, where the user enters an amount in consumption
 * beans or in money and submits it. onCreate reads the merchant id from the intent and starts
 * confirmOrder, whose response fills bean with the merchant title and the user's available beans.
 * The exchange click reads bean and does nothing if that response has not arrived. The select
 * toggle switches flag between bean mode and money mode, changing the input type, the hint and the
 * echoed amount; both the text watcher and the exchange branch read flag. Exchange either opens
 * PayActivity, for money or for a bean shortfall, or calls PayMian to place a bean-only order that
 * leads to SuccessfulPayment.
 */
package com.raltenex.fq.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.PayActivity;
import com.raltenex.fq.activity.SuccessfulPayment;
import com.raltenex.fq.bean.PayModeBean;
import com.raltenex.fq.bean.home.BusinessConfirmOrderBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmOrder extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.business_name)
    TextView businessName;
    @Bind(R.id.et_beans)
    EditText etBeans;
    @Bind(R.id.beans_number)
    TextView beansNumber;
    @Bind(R.id.select)
    ImageView select;
    @Bind(R.id.beans_number1)
    TextView beansNumber1;
    @Bind(R.id.exchange)
    TextView exchange;
    // 1: pay with consumption beans, 0: pay with money
    int flag = 1;
    /**
     * Merchant id from the launching intent, 0 when the extra is absent; it is sent with both
     * server calls and forwarded to PayActivity.
     */
    int id;
    /**
     * Parsed confirmOrder response; it stays null until that call succeeds, which the exchange
     * branch checks before using it.
     */
    BusinessConfirmOrderBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Retrofit is set up here before confirmOrder uses RetrofitServer.requestSerives below.
        RetrofitServer.initRetrofit();
        // Binding must come before the titleName and etBeans calls that follow, or those fields
        // are still null.
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("确认订单");
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
        }
        // The request is asynchronous, so bean is filled later in the callback, and a click before
        // then finds it null.
        confirmOrder();
        etBeans.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!etBeans.getText().toString().equals("")) {
                    if (flag == 1) {
                        beansNumber1.setText(etBeans.getText().toString() + "消费豆");
                    } else {
                        beansNumber1.setText("￥" + etBeans.getText().toString());
                    }
                }
            }
        });
    }

    private void confirmOrder() {
        // Sends the stored user id and the merchant id from the intent.
        Call<ResponseBody> call = RetrofitServer.requestSerives.confirmOrder1(UserInfo.getUserId(ConfirmOrder.this), id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any exception thrown while reading the body, parsing it or walking the
                    // nested result is printed, and the labels keep their layout defaults.
                    String strJson = response.body().string();
                    bean = new Gson().fromJson(strJson, BusinessConfirmOrderBean.class);
                    // Only status 1 fills the merchant name and the available-bean label; other
                    // statuses change nothing on screen.
                    if (bean.getStatus() == 1) {
                        businessName.setText(bean.getResult().getShangjia().getS_title());
                        beansNumber.setText("可用消费豆" + bean.getResult().getUser().getPay_points());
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

    @OnClick({R.id.back, R.id.exchange, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.exchange:
                if (bean == null || bean.getResult() == null) break;
                String pay_points = etBeans.getText().toString();
                // The lone-point check keeps Double.parseDouble from failing on a single point,
                // which the decimal input type lets the user type in money mode.
                if (!pay_points.equals("") && !pay_points.equals(".")) {
                    // An amount of zero, such as 0 or 0.0, stops here with a toast.
                    if (Double.parseDouble(pay_points) <= 0) {
                        ToastUtil.showToast(ConfirmOrder.this, "输入支付金额必须大于零");
                        break;
                    }
                    // Money mode hands the whole amount to PayActivity as both points and
                    // pay_points, with is_use_points 0.
                    if (flag == 0) {
                        Intent intent = new Intent(this, PayActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", 6);
                        bundle1.putInt("id", id);
                        bundle1.putString("name", bean.getResult().getShangjia().getS_title());
                        bundle1.putString("points", pay_points);
                        bundle1.putString("pay_points", pay_points);
                        bundle1.putInt("is_use_points", flag);
                        intent.putExtras(bundle1);
                        startActivity(intent);

                    } else {
                        // Beans are whole numbers: an amount with a point left from money mode is
                        // refused.
                        if (pay_points.contains(".")) {
                            ToastUtil.showToast(ConfirmOrder.this, "请输入整数消费豆");
                            break;
                        }
                        // Compares the requested beans with the user's available beans. With 150
                        // entered and 100 available, 150 - 100 = 50 > 0, so PayActivity gets
                        // points 50 for the shortfall and pay_points 150. With 80 entered, 80 -
                        // 100 = -20, so the order is placed with beans alone through PayMian.
                        if (Integer.parseInt(pay_points) - bean.getResult().getUser().getPay_points() > 0) {
                            Intent intent = new Intent(this, PayActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("type", 6);
                            bundle1.putInt("id", id);
                            bundle1.putString("name", bean.getResult().getShangjia().getS_title());
                            bundle1.putString("points", String.valueOf(Integer.parseInt(pay_points) - bean.getResult().getUser().getPay_points()));
                            bundle1.putString("pay_points", pay_points);
                            bundle1.putInt("is_use_points", flag);
                            intent.putExtras(bundle1);
                            startActivity(intent);
                        } else {
                            PayMian(pay_points);
                        }
                    }

                } else {
                    ToastUtil.showToast(ConfirmOrder.this, "请输入支付金额");
                }
                break;
            case R.id.select:
                // Money mode allows decimals and bean mode allows digits only. Text already typed,
                // such as 1.5, stays in the field after switching back, which is why the bean
                // branch checks for a point.
                if (flag == 1) {
                    flag = 0;
                    beansNumber1.setText("￥" + etBeans.getText().toString());
                    etBeans.setHint("请输入您需要支付的金额");
                    etBeans.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    select.setImageResource(R.drawable.weixuanzhong);
                } else {
                    flag = 1;
                    beansNumber1.setText(etBeans.getText().toString() + "消费豆");
                    etBeans.setHint("请输入您需要支付的消费豆");
                    etBeans.setInputType(InputType.TYPE_CLASS_NUMBER);
                    select.setImageResource(R.drawable.xuanzhong);
                }
                break;
            default:
                break;
        }
    }

    private void PayMian(final String points) {
        // flag is sent as the pay mode; PayMian is only called from the bean branch of exchange,
        // so flag is 1 here.
        Call<ResponseBody> call = RetrofitServer.requestSerives.proOrders1(UserInfo.getUserId(ConfirmOrder.this), id, flag, points);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String strJson = response.body().string();
                    PayModeBean bean2 = new Gson().fromJson(strJson, PayModeBean.class);
                    // Only status 1 opens SuccessfulPayment with the returned order number; other
                    // statuses leave the user on this screen with no message.
                    if (bean2.getStatus() == 1) {
                        Intent intent1 = new Intent(ConfirmOrder.this, SuccessfulPayment.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_sn", bean2.getResult().getOrder_sn());
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                    }
                } catch (IOException e) {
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
        // Releases the bound views and removes this screen from the activity collector it joined
        // in onCreate.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
