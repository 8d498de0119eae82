/*
 * Shows a product grid for the level_id passed in the intent, with a notice dialog opened on
 * launch. onCreate binds views, shows the dialog and then requests the list asynchronously. For
 * status 1 and a non-empty result, the callback builds a two-column grid. Item taps there open
 * VipDetails and cart taps open ConfirmOrders, both keyed by the item's goods id. unbind in
 * onDestroy nulls the bound views, which is how a reply that arrives late gets ignored.
 */
package com.raltenex.fq.activity.vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.ConfirmOrders;
import com.raltenex.fq.adapter.vip.VipListAdapter;
import com.raltenex.fq.bean.vip.VipListBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员专区商品列表
 */

public class VipList extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.vip_list)
    RecyclerView vipList;

    /**
     * Level from the launch intent, 0 when the extra is absent; it is sent as the list request's
     * parameter.
     */
    int level_id;
    /**
     * Set inside the callback; its result list is also held in resultBeen and handed to the
     * adapter.
     */
    private VipListBean vipListBean;
    List<VipListBean.ResultBean> resultBeen;
    Dialog mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_list);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("会员专区");

        Intent intent = getIntent();
        if (intent != null) {
            level_id = intent.getIntExtra("level_id", 0);
        }

        // The dialog is shown before the request is sent, and it appears whether or not the list
        // later loads.
        showNoticeDialog();

        initData();
    }

    private void initData() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.getVipList(level_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (vipList == null) return; // the screen was closed before the reply
                if (!response.isSuccessful()) return;
                try {
                    String string = response.body().string();
                    vipListBean = new Gson().fromJson(string, VipListBean.class);
                    if (vipListBean.getStatus() == 1) {
                        resultBeen = vipListBean.getResult();
                        // A null or empty result leaves the RecyclerView with no layout manager or
                        // adapter, so nothing is drawn.
                        if (resultBeen != null && resultBeen.size() > 0) {
                            // 2 is the span count, so products fill two per row; for example, five
                            // items take three rows.
                            GridLayoutManager layoutManager = new GridLayoutManager(VipList.this, 2);
                            vipList.setLayoutManager(layoutManager);
                            vipList.setNestedScrollingEnabled(false);
                            VipListAdapter adapter = new VipListAdapter(VipList.this, resultBeen);
                            vipList.setAdapter(adapter);

                            adapter.setOnItemClickLitener(new OnItemClickLitener() {
                                @Override
                                public void setOnItemClick(View view, int position, int id) {
                                    switch (view.getId()) {
                                        case R.id.item://商品详情页
                                            Intent intent = new Intent(VipList.this, VipDetails.class);
                                            Bundle data = new Bundle();
                                            data.putInt("goods_id", id);
                                            intent.putExtras(data);
                                            startActivity(intent);
                                            break;
                                        // The cart icon skips the details screen and sends the
                                        // same "type" and "goods_id" extras that VipDetails sends
                                        // from its buy button.
                                        case R.id.img_buycar:
                                            Intent i = new Intent(VipList.this, ConfirmOrders.class);
                                            Bundle d = new Bundle();
                                            d.putString("type","vip");
                                            d.putInt("goods_id", id);
                                            i.putExtras(d);
                                            startActivity(i);

                                            break;
                                    }
                                }
                            });
                        }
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
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }


    /**
     * It is bound to the back image only, so it needs no view argument and simply closes the
     * screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    //弹出框
    private void showNoticeDialog() {
        // The dialog uses the mydialog style and is kept in mDialog so that the close listener can
        // dismiss it.
        mDialog = new Dialog(this, R.style.mydialog);
        // Touches outside no longer dismiss it. The close icon calls dismiss, and Dialog's default
        // back-key cancel still applies.
        mDialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog2, null);
        ImageView close = contentView.findViewById(R.id.close);

        mDialog.setContentView(contentView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }
}
