/*
 * Lets the user create a new delivery address or edit an existing one. onCreate fills the form
 * from intent extras when there are any, and starts an asynchronous download of the full province,
 * city and district tree. initJsonData turns that tree into three index-aligned lists for a
 * three-level picker, and the picker's choice sets the adr1–adr3 ids and the position text. The
 * save button checks the form, puts the values into the shared map and sends it to either the
 * modify or the create endpoint. The screen closes when the server replies with status 1.
 */
package com.raltenex.fq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.AllRegion;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新增收货地址
 */
public class Add_Address extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.name1)
    EditText name;
    @Bind(R.id.tel)
    EditText tel;
    @Bind(R.id.position)
    TextView position;      //选择收货地址
    @Bind(R.id.detailed)
    EditText detailed;
    @Bind(R.id.saveAddress)
    TextView saveAddress;
    /**
     * Raw province list from the region reply; options1Items is pointed at this same list once the
     * reply arrives.
     */
    private List<AllRegion.ResultBean> provinceBean = new ArrayList<>();
    private List<AllRegion.ResultBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the cities of province i, and options3Items.get(i).get(c) holds
     * the districts of city c in that province, so the indices match the picker's columns.
     */
    private List<ArrayList<AllRegion.ResultBean.ItemBeanX>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AllRegion.ResultBean.ItemBeanX.ItemBean>>> options3Items = new ArrayList<>();
    /**
     * Kept as a field, so keys put by an earlier save tap stay in the map and are overwritten, not
     * rebuilt, on the next tap.
     */
    Map map = new HashMap<>();
    /**
     * adr1–adr3 hold region ids, not picker positions. They start at 0 and stay 0 in new-address
     * mode until the picker sets them, so the save check fails until then.
     */
    private int adr1;       //省
    private int adr2;       //市
    private int adr3;       //区
    private String modify;  //为"modify"时表示修改地址，否则表示新增
    /**
     * Id of the address being edited. Bundle.getInt gives 0 when the extra is absent, which sends
     * the save to the create endpoint.
     */
    private int addressid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        initData();
        checkAddres();
    }

    //数据初始化
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Any extras at all switch the title to edit mode. Whether the save actually modifies is
        // decided later from modify and addressid.
        if (bundle != null) {
            this.titleName.setText("修改地址");
            modify = bundle.getString("modify");
            name.setText(bundle.getString("name"));
            tel.setText(bundle.getString("mobile"));
            position.setText(bundle.getString("address"));
            detailed.setText(bundle.getString("addressinfo"));
            addressid = bundle.getInt("addressid");
            // Taking the stored ids lets an edit be saved without reopening the picker, because
            // the save check looks only at these ids.
            adr1 = bundle.getInt("adr1");
            adr2 = bundle.getInt("adr2");
            adr3 = bundle.getInt("adr3");
        } else {
            this.titleName.setText("新建收货地址");
        }
    }

    @OnClick({R.id.back, R.id.saveAddress, R.id.position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.position:
                // The soft keyboard opened by the text fields is hidden first so it does not cover
                // the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                showPickerView();
                break;
            case R.id.saveAddress:
                // The inputs are trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                final String names = name.getText().toString().trim();
                final String tels = tel.getText().toString().trim();
                final String address = detailed.getText().toString().trim();

                // Checks run in order and stop at the first failure with a toast. Province and
                // city ids must be positive, but a district id of 0 passes: adr1=3, adr2=12,
                // adr3=0 goes on to the detailed-address check.
                if (null == names || names.isEmpty() || names.equals("")) {
                    ToastUtil.showToast(this, "请输入姓名");
                } else if (null == tels || tels.isEmpty() || tels.equals("")) {
                    ToastUtil.showToast(this, "请输入手机号");
                } else if (adr1 <= 0 || adr2 <= 0 || adr3 < 0) {
                    ToastUtil.showToast(this, "请选择地址");
                } else if (null == address || address.isEmpty() || address.equals("")) {
                    ToastUtil.showToast(this, "请输入详细地址");
                } else {
                    // 当点击这个的时后触发保存收货地址
                    map.put("user_id", UserInfo.getUserId(this));
                    map.put("province", adr1);
                    map.put("city", adr2);
                    map.put("district", adr3);
                    map.put("address", address);
                    map.put("consignee", names);
                    map.put("mobile", tels);
                    // Only the exact string "modify" together with a positive addressid selects
                    // the update path, and only that path adds the id and act=save keys.
                    if (modify != null && modify.equals("modify") && addressid > 0) {
                        map.put("id", addressid);
                        map.put("act", "save");
                        modifyAddress(map);
                    } else {
                        saveAddress(map);
                    }
                }
                break;
        }
    }

    //获取全部省市区数据
    private void checkAddres() {
        // Requested once, from onCreate. Retrofit on Android delivers the callback on the main
        // thread, so the lists and views can be touched inside it.
        Call <ResponseBody> call = RetrofitServer.requestSerives.getAllRegion();
        call.enqueue(new Callback <ResponseBody>() {
            @Override
            public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                // A non-successful HTTP reply, like the empty onFailure, leaves options1Items
                // empty, so showPickerView never opens the picker.
                if (!response.isSuccessful()) return;
                try {
                    String s = response.body()
                            .string();
                    Gson gson = new Gson();
                    AllRegion allRegion = gson.fromJson(s, AllRegion.class);
                    // Only status 1 loads the tree; any other status shows the server's msg.
                    if (allRegion.getStatus() == 1) {
                        provinceBean = allRegion.getResult();
                        options1Items = provinceBean;
                        initJsonData();
                    } else {
                        ToastUtil.showToast(Add_Address.this, allRegion.getMsg());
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

    /**
     * Builds the second and third picker levels from provinceBean. For each province it appends
     * one city list and one list of district lists, so options2Items and options3Items stay as
     * long as the province list. Nothing is cleared first, which fits the single call made per
     * successful download.
     */
    private void initJsonData() {

        for (int i = 0; i < provinceBean.size(); i++) {//遍历省份
            ArrayList <AllRegion.ResultBean.ItemBeanX> CityList = new ArrayList <>();//该省的城市列表（第二级）
            ArrayList <ArrayList <AllRegion.ResultBean.ItemBeanX.ItemBean>> Province_AreaList = new ArrayList <>();//省

            for (int c = 0; c < provinceBean.get(i).getItem()
                    .size(); c++) {//遍历该省份的所有城市
                CityList.add(provinceBean.get(i)
                        .getItem()
                        .get(c));
                ArrayList <AllRegion.ResultBean.ItemBeanX.ItemBean> City_AreaList = new ArrayList <>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (provinceBean.get(i)
                        .getItem()
                        .get(c)
                        .getName() == null ||
                        provinceBean.get(i)
                                .getItem()
                                .get(c)
                                .getItem() == null ||
                        provinceBean.get(i)
                                .getItem()
                                .get(c)
                                .getItem()
                                .size() == 0) {
                    // The placeholder is used both when the city has no districts and when the
                    // city's own name is null; in the second case it replaces the real districts.
                    // For example, a city with an empty district list ends up with a third-level
                    // list of size 1.
                    AllRegion.ResultBean.ItemBeanX.ItemBean clistBean = new AllRegion.ResultBean.ItemBeanX.ItemBean();
                    clistBean.setName("");

                    City_AreaList.add(clistBean);
                } else {
                    if (provinceBean.get(i)
                            .getItem()
                            .get(c)
                            .getItem() != null &&
                            provinceBean.get(i)
                                    .getItem()
                                    .get(c)
                                    .getItem()
                                    .size() > 0) {
                        City_AreaList.addAll(provinceBean.get(i)
                                .getItem()
                                .get(c)
                                .getItem());
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            // Appended in province order, so index i here matches index i of options1Items.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    //选择收货地址
    private void showPickerView() {// 弹出城市选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        .getName() + "-" +
                        options2Items.get(options1)
                                .get(options2)
                                .getName() + "-" +
                        options3Items.get(options1)
                                .get(options2)
                                .get(options3)
                                .getName();
                // The picker's three positions index the aligned lists to build text such as
                // "Province-City-District". The text ends in "-" when the district is the empty
                // placeholder.
                position.setText(tx);
                // The ids of the picked beans, not their positions, are stored for the save
                // request.
                adr1 = options1Items.get(options1)
                        .getId();
                adr2 = options2Items.get(options1)
                        .get(options2)
                        .getId();
                adr3 = options3Items.get(options1)
                        .get(options2)
                        .get(options3)
                        .getId();
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // A new picker is built on every tap but shown only once the province list has loaded;
        // before that, the tap has no visible effect.
        if (options1Items.size() > 0) {
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        }
    }

    //保存收货地址
    private void saveAddress(Map map) {
        // Sends the form map to the create endpoint. On status 1 it shows the server's msg and
        // finishes, which returns to the calling screen. Any other status only shows msg and keeps
        // the form open.
        Call <ResponseBody> call = RetrofitServer.requestSerives.saveAddress(map);
        call.enqueue(new Callback <ResponseBody>() {
            @Override
            public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                // Any exception while reading or parsing the reply, including a missing body,
                // status or msg, is only logged and leaves the screen open.
                try {
                    String s = response.body()
                            .string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(Add_Address.this, obj.getString("msg"));
                        finish();
                    } else {
                        ToastUtil.showToast(Add_Address.this, obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call <ResponseBody> call, Throwable t) {

            }
        });
    }

    //修改收货地址
    private void modifyAddress(Map map) {
        // Same flow as saveAddress, but against the modify endpoint; the map carries the extra id
        // and act keys put by onViewClicked.
        Call <ResponseBody> call = RetrofitServer.requestSerives.modifyAddress(map);
        call.enqueue(new Callback <ResponseBody>() {
            @Override
            public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                try {
                    String s = response.body()
                            .string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(Add_Address.this, obj.getString("msg"));
                        finish();
                    } else {
                        ToastUtil.showToast(Add_Address.this, obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call <ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the view fields to null, and the activity leaves the collector that onCreate
        // added it to.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
