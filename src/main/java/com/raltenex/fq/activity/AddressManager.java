/*
 * Shows the delivery addresses for the user id in UserInfo and lets them be edited, deleted, added
 * or picked. netWork requests the list, and a status 1 reply goes to initData. initData installs a
 * fresh AddressAdapter and handles item taps by the id of the tapped child view. Editing and
 * adding open Add_Address, while picking returns the address through setResult and closes this
 * screen. Because onResume calls netWork again, the list is reloaded whenever the screen comes
 * back to the front, such as after Add_Address saves and finishes.
 */
package com.raltenex.fq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.user.Login;
import com.raltenex.fq.adapter.AddressAdapter;
import com.raltenex.fq.bean.AddressListBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收货地址管理
 */
public class AddressManager extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.add_Address)
    LinearLayout addAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("收货地址管理");
        // The Retrofit setup runs before netWork sends its first request through requestSerives.
        RetrofitServer.initRetrofit();
        netWork();
    }

    //网络访问
    private void netWork() {
        Call <ResponseBody> call = RetrofitServer.requestSerives.getAddressList(UserInfo.getUserId(this));
        call.enqueue(new Callback <ResponseBody>() {
            @Override
            public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                if (recycleView == null) return; // the screen was closed before the reply
                // A non-successful reply, like a failed call, leaves the list unchanged and shows
                // no message.
                if (!response.isSuccessful()) return;
                try {
                    String s = response.body()
                            .string();
                    Gson gson = new Gson();
                    AddressListBean addressListBean = gson.fromJson(s, AddressListBean.class);
                    if (addressListBean.getStatus() == 1) {
                        initData(addressListBean);
                    } else if (addressListBean.getStatus() == -2 || addressListBean.getMsg()
                            .equals("请先登录")) {
                        // Reached for status -2 or the exact msg "请先登录". Other statuses that are
                        // not 1 are not acted on.
                        Intent intent = new Intent(AddressManager.this, Login.class);
                        startActivity(intent);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call <ResponseBody> call, Throwable t) {

            }
        });
    }

    //数据初始化
    private void initData(final AddressListBean addressListBean) {
        // A new layout manager and adapter are built on every successful load, so each reload
        // replaces the previous adapter and listener instead of updating them. The listener
        // captures resultBeen, so positions index the list given to this adapter.
        final List <AddressListBean.ResultBean> resultBeen = addressListBean.getResult();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        final AddressAdapter addressAdapter = new AddressAdapter(AddressManager.this, resultBeen);
        recycleView.setAdapter(addressAdapter);

        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports the tapped child view, and its id picks the action; any
                // other id is ignored.
                switch (view.getId()) {
                    case R.id.write_address:
                        Intent intent = new Intent(AddressManager.this, Add_Address.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("modify", "modify");
                        bundle.putString("name", resultBeen.get(position)
                                .getConsignee());
                        bundle.putString("mobile", resultBeen.get(position)
                                .getMobile());
                        // The three region names are joined with "---" only for display in
                        // Add_Address's position text. The matching ids go in adr1–adr3 so that
                        // screen's save check passes without the picker, e.g. province 3, city 12,
                        // district 0.
                        bundle.putString("address", resultBeen.get(position)
                                .getProvince() +
                                "---" +
                                resultBeen.get(position)
                                        .getCity() +
                                "---" +
                                resultBeen.get(position)
                                        .getDistrict());
                        bundle.putString("addressinfo", resultBeen.get(position)
                                .getAddress());
                        // Together with modify set to "modify", a positive address id makes
                        // Add_Address send its save to the modify endpoint.
                        bundle.putInt("addressid", resultBeen.get(position)
                                .getAddress_id());
                        bundle.putInt("adr1", resultBeen.get(position)
                                .getProvince_id());
                        bundle.putInt("adr2", resultBeen.get(position)
                                .getCity_id());
                        bundle.putInt("adr3", resultBeen.get(position)
                                .getDistrict_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.del_address:
                        // Deletion is left to the adapter's removeData; this screen does not
                        // reload the list afterwards.
                        addressAdapter.removeData(position);
                        break;
                    case R.id.addr:
                        // Picking hands the address to the activity that started this one. It
                        // returns result code 4 with Name, Tel, addressId and result, where result
                        // joins province, city, district and street with no separator.
                        Intent rIntent = new Intent();
                        Bundle bundl = new Bundle();
                        bundl.putString("Name", resultBeen.get(position)
                                .getConsignee());
                        bundl.putString("Tel", resultBeen.get(position)
                                .getMobile());
                        bundl.putInt("addressId", resultBeen.get(position)
                                .getAddress_id());
                        bundl.putString("result", resultBeen.get(position)
                                .getProvince() +
                                resultBeen.get(position)
                                        .getCity() +
                                resultBeen.get(position)
                                        .getDistrict() +
                                resultBeen.get(position)
                                        .getAddress());
                        rIntent.putExtras(bundl);
                        setResult(4, rIntent);
                        finish();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.add_Address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_Address:
                // Starting Add_Address without extras puts it in new-address mode.
                Intent intent = new Intent(AddressManager.this, Add_Address.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on return from Add_Address, so each time the screen comes
        // to the front the list is fetched again and the adapter rebuilt.
        netWork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: the views bound there are cleared and the activity leaves the
        // collector.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
