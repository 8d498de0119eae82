/*
 * Runs the payment screen. On open it asks the server for the order summary and the list of
 * payment methods; when the pay button is pressed it asks for payment parameters and hands them to
 * Alipay or WeChat. The type extra picks which request is built in both steps, and the shared call
 * field holds whichever request is about to be enqueued. Values from the first reply (orderId,
 * orderSn, goods_id) and the method the user picks (payRadio) feed the second request. Alipay runs
 * on a worker thread and posts its result back through mHandler, which shows the outcome and opens
 * the success screen.
 */
package com.raltenex.fq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.raltenex.fq.R;
import com.raltenex.fq.adapter.PayModeAdapter;
import com.raltenex.fq.bean.PayModeBean;
import com.raltenex.fq.network.OnItemPay;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.LogUtils;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.go_pay)
    TextView goPay;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.tv_sf)
    TextView tvSf;
    int address_id;
    /**
     * Code of the payment method picked in the list; it stays null until a row is tapped, and
     * paying is refused until then.
     */
    String payRadio;
    /**
     * appid through paySign hold the WeChat payment fields read from the pay reply and copied into
     * the PayReq.
     */
    private String appid;
    private String noncestr;
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String paySign;
    private IWXAPI msgApi;
    List<PayModeBean.ResultBean.PaymentBean> payment;
    /**
     * Shared by both steps: onCreate and onViewClicked assign the request, and PayMian or getPay
     * enqueue whatever is stored here at that moment.
     */
    Call<ResponseBody> call;
    /**
     * Set from the extras for types 2, 5 and 6, then overwritten by order_id from the
     * payment-method reply; the pay request for types 2, 3, 5 and 6 sends it.
     */
    String orderId;
    /**
     * Order number passed to the success screen; it comes from the first reply, or from the pay
     * reply when the first left it empty.
     */
    String orderSn;
    int goods_id;
    /**
     * Tags the Message that carries the Alipay result so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1001;
    PayModeAdapter adapter;
    Bundle extras;
    int type;//1--购物车进入 2--会员充值  3--商品详情点击立即购买  4--商品详情点击分享按钮购买 5--个人订单进入
    // 6--兑换中心-商品-购物车进入的支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding needs the layout set just above, since it finds each annotated view by id in it.
        ButterKnife.bind(this);
        titleName.setText("支付方式");
        extras = getIntent().getExtras();
        // Without extras, or with a type outside 1 to 6, no request is made and the payment list
        // stays empty.
        if (extras != null) {
            type = extras.getInt("type");
            switch (type) {
                case 1: //购物车支付
                    call = RetrofitServer.requestSerives.getPayMode(UserInfo.getUserId(this));
                    PayMian();
                    break;
                case 2://充值
                    orderId = extras.getString("order_id");
                    call = RetrofitServer.requestSerives.getPayMode1(orderId);
                    PayMian();
                    break;
                case 3: //立即购买
                    goods_id = extras.getInt("goods_id");
                    address_id = extras.getInt("address_Id");
                    call = RetrofitServer.requestSerives.getPayMode2(UserInfo.getUserId(this), goods_id, address_id);
                    PayMian();
                    break;
                case 4: //拼团购买
                    goods_id = extras.getInt("goods_id");
                    call = RetrofitServer.requestSerives.getPayMode3(goods_id, UserInfo.getUserId(this));
                    PayMian();
                    break;
                case 5: //待支付订单支付
                    goods_id = extras.getInt("goods_id");
                    address_id = extras.getInt("address_Id");
                    orderId = extras.getString("order_id");
                    call = RetrofitServer.requestSerives.getPayMode4(UserInfo.getUserId(this), goods_id, orderId);
                    PayMian();
                    break;
                case 6: //兑换中心支付
                    // For this type the extras id, is_use_points and pay_points are stored in
                    // goods_id, address_id and orderId, then sent to proOrders1.
                    goods_id = extras.getInt("id");
                    address_id = extras.getInt("is_use_points");
                    orderId = extras.getString("pay_points");
                    call = RetrofitServer.requestSerives.proOrders1(UserInfo.getUserId(this), goods_id, address_id, orderId); //兑换
                    PayMian();
                    break;
            }
        }

    }

    /**
     * 获取支付方式列表
     */
    private void PayMian() {
        // The request runs in the background; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the views can be touched directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (content == null) return; // the screen was closed before the reply
                // An HTTP error status, like onFailure below, leaves the screen without a price or
                // payment list and shows nothing to the user.
                if (!response.isSuccessful()) return;
                try {
                    String s = response.body().string();
                    PayModeBean bean = new Gson().fromJson(s, PayModeBean.class);
                    // Any status other than 1 is ignored in the same silent way.
                    if (bean.getStatus() == 1) {
                        // Exchange-centre purchases show the name and points passed in the extras
                        // instead of the goods name and amount from the reply.
                        if (type == 6) {
                            content.setText(extras.getString("name"));
                            price.setText("￥" + extras.getString("points"));
                            amount.setText("￥" + extras.getString("points"));
                        } else {
                            content.setText(bean.getResult().getGoods_name());
                            price.setText("￥" + bean.getResult().getAmount());
                            amount.setText("￥" + bean.getResult().getAmount());
                        }
                        payment = bean.getResult().getPayment();
                        // These overwrite what onCreate read from the extras, so the later pay
                        // request uses the server's order id and goods id.
                        orderId = bean.getResult().getOrder_id();
                        orderSn = bean.getResult().getOrder_sn();
                        goods_id = bean.getResult().getGoods_id();
                        recyclerview.setLayoutManager(new LinearLayoutManager(PayActivity.this));
                        adapter = new PayModeAdapter(PayActivity.this, payment);
                        recyclerview.setAdapter(adapter);
                        // The adapter reports a tapped row with its position and payment code.
                        adapter.onSelectPayMode(new OnItemPay() {
                            @Override
                            public void selectPayMode(int position, String code) {
                                payRadio = code;
                                // Exactly one entry ends up selected: tapping position 2 in a
                                // three-item list sets index 2 true and indices 0 and 1 false,
                                // then the whole list is redrawn.
                                for (int i = 0; i < payment.size(); i++) {
                                    if (i == position) {
                                        payment.get(i).setSelected(true);
                                    } else {
                                        payment.get(i).setSelected(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * The handler is created while the activity is constructed, so it is tied to the main thread's
     * looper. The Alipay worker thread posts here so that the toasts and the activity switch run
     * on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The raw result text is shown before the status-specific message, so every
                    // outcome produces two toasts.
                    ToastUtil.showToast(PayActivity.this, resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(PayActivity.this, "支付成功!");
                        Intent intent = new Intent(PayActivity.this, SuccessfulPayment.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_sn", orderSn);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // finish removes this screen, so the back key from the success screen
                        // skips past it.
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，
                        // 最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast(PayActivity.this, "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.showToast(PayActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.back, R.id.go_pay})
    public void onViewClicked(View view) {
        // ButterKnife routes only the back and go_pay views to this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_pay:
                // Paying is blocked until a payment row has been tapped; the null check comes
                // first, so isEmpty is never called on null.
                if (payRadio == null || payRadio.isEmpty() || payRadio.equals("")) {
                    ToastUtil.showToast(this, "请选择支付方式!");
                } else {
                    // Each type uses its own pay endpoint; types 3 and 5 share getPay2, and a type
                    // outside 1 to 6 does nothing.
                    switch (type) {
                        case 1://购物车支付
                            call = RetrofitServer.requestSerives.getPay(UserInfo.getUserId(this), payRadio);
                            getPay();
                            break;
                        case 2://充值
                            call = RetrofitServer.requestSerives.getPay1(UserInfo.getUserId(this), orderId, payRadio);
                            getPay();
                            break;
                        case 3://立即购买
                            call = RetrofitServer.requestSerives.getPay2(UserInfo.getUserId(this), orderId, payRadio);
                            getPay();
                            break;
                        case 4://团购支付
                            // Group buys are identified by goods id rather than order id.
                            call = RetrofitServer.requestSerives.getPay3(UserInfo.getUserId(this), payRadio, goods_id);
                            getPay();
                            break;
                        case 5: //待支付订单支付
                            call = RetrofitServer.requestSerives.getPay2(UserInfo.getUserId(this), orderId, payRadio);
                            getPay();
                            break;
                        case 6://兑换中心商品购物车的支付
                            call = RetrofitServer.requestSerives.getPay4(UserInfo.getUserId(this),
                                    orderId, payRadio);
                            getPay();
                            break;
                    }

                }
                break;
        }
    }

    /**
     * 获取支付信息
     */
    private void getPay() {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body throws here and lands in the catch below, which only prints it.
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    // Only status 1 goes on. pay_code inside order_info names the chosen channel
                    // and decides how result.pay_code is read.
                    if (object.getInt("status") == 1) {
                        JSONObject result = object.getJSONObject("result");
                        JSONObject order_info = result.getJSONObject("order_info");
                        String payCode = order_info.getString("pay_code");
                        // orderSn from the first reply takes priority; the pay reply's order_sn is
                        // used only when that value was null or empty.
                        if (orderSn == null || orderSn.equals("")) {
                            orderSn = order_info.getString("order_sn");
                        }
                        if (payCode != null && payCode.equals("alipayMobile")) {
                            // For Alipay, result.pay_code is a plain string, handed unchanged to
                            // payV2.
                            final String paystr = result.getString("pay_code");
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    // payV2 blocks until the Alipay flow ends. That is why it runs
                                    // on payThread and posts its map back instead of touching
                                    // views.
                                    Map<String, String> result = alipay.payV2(paystr, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (payCode != null && payCode.equals("weixin")) {
                            // For WeChat the same key holds an object whose seven fields are
                            // copied into the PayReq.
                            JSONObject wxresult = result.getJSONObject("pay_code");
                            appid = wxresult.getString("appid");
                            noncestr = wxresult.getString("noncestr");
                            packageX = wxresult.getString("package");
                            partnerid = wxresult.getString("partnerid");
                            prepayid = wxresult.getString("prepayid");
                            timestamp = wxresult.getString("timestamp");
                            paySign = wxresult.getString("paySign");
                            LogUtils.showLargeLog("微信的参数 : " +
                                    "  appid : " + appid + " , noncestr : " + noncestr + " ," +
                                    " packageX : " + packageX + " , partnerid : " + partnerid + " , " +
                                    "prepayid : " + prepayid + " , timestamp : " + timestamp + " , paySign : " + paySign, 3900, "xing");
                            //创建微信支付对象
                            msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
                            //将app关联到微信
                            msgApi.registerApp(appid);
                            PayReq request = new PayReq();
                            request.appId = appid;
                            request.partnerId = partnerid;
                            request.prepayId = prepayid;
                            request.packageValue = packageX;
                            request.nonceStr = noncestr;
                            request.timeStamp = timestamp;
                            request.sign = paySign;
                            // sendReq only hands the request to WeChat; nothing in this class
                            // receives the outcome, and the screen stays open.
                            msgApi.sendReq(request);

                        }
                    } else {
                        // Any other status shows the server's msg text.
                        ToastUtil.showToast(PayActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    // JSON errors, missing keys and body read failures all end here, with no
                    // message to the user.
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
        // Unbinding nulls the view fields, and PayMian's reply handler checks for that to skip a
        // closed screen.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
