/*
 * Shows the order confirmation for one good and submits it. onCreate reads type and goods_id from
 * the intent extras and calls confirmOrder, whose reply is kept in bean and fills the price,
 * freight, total and default address. Typing a number of beans recomputes the payable amount shown
 * in money from bean's total price. The go_pay tap needs a nonzero addressId, set either from the
 * server reply or from AddressManager through onActivityResult; a "vip" type opens PayActivity at
 * once, while a "lucky" type first submits through proOrders and then opens PayActivity or
 * SuccessfulPayment depending on whether money is still above zero.
 */
package com.raltenex.fq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.ConfirmOrderBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//确认我的订单

public class ConfirmOrders extends AppCompatActivity {

    /**
     * Request code for AddressManager; onActivityResult accepts a result only when it comes back
     * with this code.
     */
    private static final int OK = 123;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.name1)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address1)
    TextView address1;
    @Bind(R.id.img_pic)
    ImageView imgPic;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_start_price)
    TextView tvStartPrice;
    @Bind(R.id.freight)
    TextView freight;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.go_pay)
    TextView goPay;
    @Bind(R.id.address)
    RelativeLayout address;
    @Bind(R.id.rl3)
    RelativeLayout rl3;
    @Bind(R.id.select)
    ImageView select;
    @Bind(R.id.beans_number)
    EditText beansNumber;
    @Bind(R.id.img)
    ImageView img;
    /**
     * Starts at 1 and flips between 1 and 0 on each select tap; it is sent to proOrders as set and
     * decides whether an empty beans field is allowed.
     */
    int flag = 1;
    /**
     * Only "vip" and "lucky" lead anywhere on go_pay; any other value leaves the button disabled.
     */
    String type;
    int goods_id;
    /**
     * Null until confirmOrder gets a reply, so the text watcher checks it before reading prices.
     */
    ConfirmOrderBean bean;
    /**
     * Zero means no address chosen yet, which blocks go_pay.
     */
    int addressId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order1);
        ButterKnife.bind(this);
        // Retrofit must be set up here, before confirmOrder reads RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        MyActivityCollector.addActivity(this);
        titleName.setText("确认订单");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            // The rl3 row is shown only for the "lucky" type and stays hidden otherwise.
            if (type.equals("lucky")) {
                rl3.setVisibility(View.VISIBLE);
            }
            // A missing goods_id reads as 0 through Bundle.getInt.
            goods_id = bundle.getInt("goods_id");
        }
        // Runs after goods_id is read, since the request sends it.
        confirmOrder();

        beansNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (bean == null || bean.getResult() == null) return; // the order has not loaded
                if (!beansNumber.getText().toString().equals("")) {
                    // Input above the available pay_points only shows a toast and leaves money as
                    // it was.
                    if (Integer.parseInt(beansNumber.getText().toString()) > Integer.parseInt(bean.getResult().getPay_points())) {
                        ToastUtil.showToast(ConfirmOrders.this, "您的可用消费豆为" + bean.getResult().getPay_points() + ",请重新输入！");
                    } else {
                        // With a total price of 100 and 30 beans entered, a is 70 and money shows
                        // 70.00; if the beans reach or pass the total, money shows 0.
                        DecimalFormat df = new DecimalFormat("#.00");
                        double a = Double.parseDouble(bean.getResult().getTotal_price()) - Double.parseDouble(beansNumber.getText().toString());
                        if (a > 0) {
                            money.setText(df.format(a));
                        } else {
                            money.setText("0");
                        }
                    }
                } else {
                    // Clearing the field puts back the full total from the server.
                    money.setText(bean.getResult().getTotal_price());
                }
            }
        });
    }

    /**
     * Asks the server for the order of goods_id for the current user; Retrofit runs the callback
     * on the main thread, so it can write to the views directly.
     */
    private void confirmOrder() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.confirmOrder(UserInfo.getUserId(this), goods_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    bean = new Gson().fromJson(result, ConfirmOrderBean.class);
                    // Any status other than 1 leaves the views in their layout state.
                    if (bean.getStatus() == 1) {
                        tvTitle.setText(bean.getResult().getGood().getGoods_name());
                        tvStartPrice.setText("￥" + bean.getResult().getGood().getShop_price());
                        freight.setText(bean.getResult().getShipping_price() + "元");
                        money.setText(bean.getResult().getTotal_price());
                        beansNumber.setHint("可用消费豆" + bean.getResult().getPay_points());
                        Glide.with(ConfirmOrders.this).load(bean.getResult().getGood().getOriginal_img()).into(imgPic);
                        // The address block is filled only when the server returns a default
                        // address; otherwise addressId stays 0 until the user picks one.
                        if (bean.getResult().getAddress() != null) {
                            img.setVisibility(View.VISIBLE);
                            name.setText(bean.getResult().getAddress().getConsignee());
                            phone.setText(bean.getResult().getAddress().getMobile());
                            address1.setText(bean.getResult().getAddress().getProvince() + bean.getResult().getAddress().getCity() + bean.getResult().getAddress().getDistrict() + bean.getResult().getAddress().getAddress());
                            addressId = bean.getResult().getAddress().getAddress_id();
                        }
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

    @OnClick({R.id.back, R.id.address, R.id.go_pay, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select:
                if (flag == 1) {
                    flag = 0;
                    select.setImageResource(R.drawable.weixuanzhong);
                } else {
                    flag = 1;
                    select.setImageResource(R.drawable.xuanzhong);
                }
                break;
            case R.id.address:
                Intent intent1 = new Intent(this, AddressManager.class);
                startActivityForResult(intent1, OK);
                break;
            case R.id.go_pay:
                // The button is disabled for the whole submit so a second tap cannot start another
                // order; each branch that stops early enables it again.
                goPay.setEnabled(false);
                if (addressId == 0) {
                    ToastUtil.showToast(this, "请选择收货地址!");
                    goPay.setEnabled(true);
                    break;
                }
                // The vip path passes pay type 3 with goods_id and addressId to PayActivity and
                // does not go through proOrders.
                if (type.equals("vip")) {
                    Intent intent = new Intent(this, PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putInt("goods_id", goods_id);
                    bundle.putInt("address_Id", addressId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (type.equals("lucky")) {
                    String points = beansNumber.getText().toString();
                    // Entered beans are submitted together with flag, whatever its value.
                    if (!points.equals("")) {
                        proOrders(points, flag);
                    } else {
                        // An empty field is accepted only when flag is 0; with flag 1 the user is
                        // asked to enter beans.
                        if (flag == 1) {
                            ToastUtil.showToast(this, "请输入您要支付的消费豆");
                            goPay.setEnabled(true);
                        } else {
                            proOrders(points, flag);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4 carrying data updates the address; a cancelled pick keeps the current
        // one.
        if (requestCode == OK && resultCode == 4 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                name.setText(bundle.getString("Name"));
                phone.setText(bundle.getString("Tel"));
                address1.setText(bundle.getString("result"));
                // A result without addressId sets it back to 0, so go_pay asks for an address
                // again.
                addressId = bundle.getInt("addressId", 0);
            }
        }
    }

    /**
     * Submits the order with goods_id, addressId, the entered points and the select flag as set,
     * then picks the next screen from the reply.
     */
    private void proOrders(final String points, int set) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.proOrders(UserInfo.getUserId(this), goods_id, addressId, points, set);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    JSONObject jobj = new JSONObject(result);
                    if (jobj.getInt("status") == 1) {
                        // Reads the amount shown in money, which the text watcher set: for a total
                        // of 50 and 50 beans it shows 0, so SuccessfulPayment opens with the
                        // order_sn and the points; any positive amount opens PayActivity with pay
                        // type 5 and the order_id.
                        if (Double.parseDouble(money.getText().toString()) > 0) {
                            Intent intent = new Intent(ConfirmOrders.this, PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 5);
                            bundle.putInt("goods_id", goods_id);
                            bundle.putInt("address_Id", addressId);
                            bundle.putString("order_id", jobj.getJSONObject("result").getString("order_id"));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ConfirmOrders.this, SuccessfulPayment.class);

                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            bundle.putString("order_sn", jobj.getJSONObject("result").getString("order_sn"));
                            bundle.putString("points", points);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        // The server's msg is shown and the button enabled so the user can try
                        // again.
                        ToastUtil.showToast(ConfirmOrders.this, jobj.getString("msg"));
                        goPay.setEnabled(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (goPay == null) return; // the screen was closed before the reply
                goPay.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls goPay, which the failure callback in proOrders checks before touching
        // it.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
