/*
 * Shows a two-column list of merchants filtered by location, category, area or distance and search
 * text, and reloads it from the server whenever a filter changes. On create it asks for one
 * location fix; only a successful fix stores the coordinates and calls initData, which wires
 * pull-to-refresh and load-more and makes the first request. Every filter handler writes the
 * shared fields q, type, area, distance and page and then calls netWork, which reads all of them,
 * so each handler must set them before that call. Two popups pick a category or an area; each
 * fills its lists from its own request and then starts a new first-page query.
 */
package com.raltenex.fq.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.adapter.home.BusinessAllCategoryAdapter;
import com.raltenex.fq.adapter.home.BusinessListAdapter;
import com.raltenex.fq.adapter.home.DistrictAdapter;
import com.raltenex.fq.adapter.home.DistrictAdapter1;
import com.raltenex.fq.adapter.home.DistrictAdapter2;
import com.raltenex.fq.bean.home.BusinessCotegoryBean;
import com.raltenex.fq.bean.home.BusinessListBean;
import com.raltenex.fq.bean.home.DistrictBean;
import com.raltenex.fq.bean.home.DistrictBean1;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.OnItemClickLiteners;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//商家列表
public class BusinessList extends AppCompatActivity implements TencentLocationListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.img_state)
    ImageView imgState;
    @Bind(R.id.rl_state)
    RelativeLayout rlState;
    @Bind(R.id.nearby)
    TextView nearby;
    @Bind(R.id.img_nearby)
    ImageView imgNearby;
    @Bind(R.id.rl_nearby)
    RelativeLayout rlNearby;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.business_list)
    RecyclerView businessList;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set true by load-more and false by pull-to-refresh; netWork appends a response only when
     * this is true and page is above 1.
     */
    private boolean isLoad;//是否是加载
    private TencentLocationManager locationManager;//腾讯定位
    /**
     * Both stay 0 until the first successful fix and are sent with every list request and the
     * first-level district request.
     */
    double latitude = 0;//纬度
    double longitude = 0;//经度
    RecyclerView allRecyclerView;//全部
    RecyclerView mainRecyclerView;//主体
    RecyclerView sonRecyclerView;//附属
    PopupWindow popwindows;//所有
    PopupWindow popwindows1;//附近
    DistrictBean districtBean;
    BusinessCotegoryBean businessCotegoryBean;
    DistrictBean1 districtBean1;
    DistrictAdapter districtAdapter;
    BusinessAllCategoryAdapter businessAllCategoryAdapter;
    DistrictAdapter1 districtAdapter1;
    DistrictAdapter2 districtAdapter2;
    List<DistrictBean.ResultBean.AreaBean> areaBean;
    List<BusinessCotegoryBean.ResultBean> resultBean;
    List<DistrictBean1.ResultBean> resultBean1;
    BusinessListAdapter businessListAdapter;
    @Bind(R.id.img_search)
    ImageView imgSearch;
    /**
     * Value picked from the distance rows of the nearby menu, or 1 after a sub-area pick; 0 until
     * then.
     */
    int distance;
    /**
     * 1-based page sent to the server; every search or filter change resets it to 1 and load-more
     * raises it by one.
     */
    int page = 1;
    /**
     * Id of the chosen sub-area; reset to 0 whenever a row in the distance list is tapped.
     */
    int area;
    /**
     * Search text sent with each list request; null until a search, a category pick or the
     * first-level district response reads the edit box.
     */
    String q;
    /**
     * Category id from the category popup; 0 until one is picked.
     */
    int type;
    /**
     * The list passed to the current adapter; later pages are added to this list before the
     * adapter is notified.
     */
    List<BusinessListBean.ResultBean> loadMoreResultBean;
    BusinessListBean businessListBean;
    /**
     * Items of the latest response only, before they are merged.
     */
    List<BusinessListBean.ResultBean> resultListBean;

    /**
     * Binding must follow setContentView so the lookups find the views. The list is not set up
     * here: positioning only starts the location request, and the list is configured and first
     * loaded from onLocationChanged.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        ButterKnife.bind(this);
        // Registered here and removed again in onDestroy.
        MyActivityCollector.addActivity(BusinessList.this);
        titleName.setText("我的商家");
        positioning();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is consumed (returns true); any other action
                // falls through to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts again from page 1.
                    q = editText.getText().toString();
                    page = 1;
                    // isLoad is not reset here because page 1 on its own makes netWork replace the
                    // adapter.
                    netWork();
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the focused view's window token after the request
                    // is queued.
                    im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    flag = true;
                }
                return flag;
            }
        });
    }

    //初始化数据
    private void initData() {
        //不可以在内容滑动回调期间进行刷新(ViewPager)
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        //不可以在内容滑动加载期间加载(ViewPager)
        smartRefreshLayout.setDisableContentWhenLoading(true);
        //实现上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        // One MyRefresh instance serves load-more and another serves refresh; both only touch the
        // activity's fields, so separate instances behave the same.
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        // Two merchants per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BusinessList.this, 2);
        businessList.setLayoutManager(gridLayoutManager);
        businessList.setNestedScrollingEnabled(false);
        //请求网络
        netWork();
    }

    //请求网络
    public void netWork() {
        // Sends every filter field at once. The response is handled later, so the values page and
        // isLoad hold when it arrives decide whether it replaces or extends the list.
        RetrofitServer.requestSerives.getBusinessList(latitude, longitude, distance, type, area, q, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    // A read or parse failure lands in the catch and leaves the shown list as it
                    // was; a status other than 1 is ignored the same way.
                    businessListBean = new Gson().fromJson(string, BusinessListBean.class);
                    if (businessListBean.getStatus() == 1) {
                        resultListBean = businessListBean.getResult();
                        // On page 1 the stored list is replaced even when the result is empty, so
                        // a later load-more starts from this response.
                        if (page == 1) {
                            loadMoreResultBean = resultListBean;
                        }
                        if (resultListBean != null && resultListBean.size() > 0) {
                            // Shown again in case an earlier empty first page hid it.
                            businessList.setVisibility(View.VISIBLE);
                            // Example: a refresh loads page 1 with 10 items into a new adapter;
                            // load-more then sets isLoad and page 2, and its 10 items are added
                            // below, giving 20 without rebuilding. A search or filter also resets
                            // page to 1, so this branch rebuilds even while isLoad is still true.
                            if (!isLoad || page == 1) {
                                loadMoreResultBean = resultListBean;
                                businessListAdapter = new BusinessListAdapter(BusinessList.this, loadMoreResultBean);
                                businessList.setAdapter(businessListAdapter);
                                // Each tapped item opens BusinessDetails with the item's id under
                                // the key "id".
                                businessListAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void setOnItemClick(View view, int position, int id) {
                                        Intent intent = new Intent(BusinessList.this, BusinessDetails.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id", id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                loadMoreResultBean.addAll(resultListBean);
                                businessListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page hides the list; an empty later page keeps what
                            // is shown and only shows the toast.
                            if (page == 1) {
                                businessList.setVisibility(View.GONE);
                            }
                            Toast.makeText(BusinessList.this, "未查找到符合条件的商家", Toast.LENGTH_SHORT).show();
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

    //实现刷新和加载更多的接口
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        /**
         * finishRefresh(2000) ends the refresh indicator after a 2000 ms delay on its own, not
         * when the response arrives.
         */
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            isLoad = false;
            page = 1;
            netWork();
            smartRefreshLayout.finishRefresh(2000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Raising page before the call makes netWork request the next page and append it to
            // the current list.
            isLoad = true;
            page = page + 1;
            netWork();
            // Same fixed delay for the load-more indicator.
            smartRefreshLayout.finishLoadMore(2000);
        }
    }

    /**
     * Wired by the view binder to four views. Each case updates the UI and then either closes the
     * screen, opens a popup or starts a search.
     */
    @OnClick({R.id.back, R.id.rl_state, R.id.rl_nearby, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_state:
                // Marks the category tab active and the nearby tab inactive by swapping text
                // colours and arrow icons; the rl_nearby case mirrors this.
                nearby.setTextColor(Color.parseColor("#444444"));
                state.setTextColor(Color.parseColor("#d50000"));
                imgNearby.setImageResource(R.drawable.moren);
                imgState.setImageResource(R.drawable.morenxuanzhong);
                showCategoryPopup();
                break;
            case R.id.rl_nearby:
                state.setTextColor(Color.parseColor("#444444"));
                nearby.setTextColor(Color.parseColor("#d50000"));
                imgState.setImageResource(R.drawable.moren);
                imgNearby.setImageResource(R.drawable.morenxuanzhong);
                showAreaPopup();
                break;
            // Same steps as the keyboard search action: take the edit box text, go back to page 1
            // and reload.
            case R.id.img_search://按条件搜索
                q = editText.getText().toString();
                page = 1;
                netWork();
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    /**
     * Builds a new popup and list on each tap, replacing the previous fields. The popup is shown
     * at once below rlState, 3 px down, and its list fills in when getBusinessCategory's response
     * arrives. Width example: a 1080-wide screen gives 1080 / 3 - 50 = 310.
     */
    private void showCategoryPopup() {
        View contentView = LayoutInflater.from(BusinessList.this).inflate(R.layout.popwin_all, null);
        //获取屏幕的宽度
        int w = BusinessList.this.getWindowManager().getDefaultDisplay().getWidth();
        //创建一个PopuWidow对象
        popwindows = new PopupWindow();
        popwindows.setContentView(contentView);
        popwindows.setWidth(w / 3 - 50);
        popwindows.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a transparent background set, so a touch outside
        // closes it.
        popwindows.setFocusable(true);
        popwindows.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popwindows.setBackgroundDrawable(dw);
        allRecyclerView = contentView.findViewById(R.id.all_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BusinessList.this);
        allRecyclerView.setLayoutManager(layoutManager);
        allRecyclerView.setNestedScrollingEnabled(false);
        getBusinessCategory();
        popwindows.showAsDropDown(rlState, 0, 3);
    }

    //获取商家分类
    private void getBusinessCategory() {
        // Fills allRecyclerView, so it must run after showCategoryPopup has assigned that field.
        RetrofitServer.requestSerives.getBusinessCategory().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    businessCotegoryBean = new Gson().fromJson(string, BusinessCotegoryBean.class);
                    if (businessCotegoryBean.getStatus() == 1) {
                        resultBean = businessCotegoryBean.getResult();
                        businessAllCategoryAdapter = new BusinessAllCategoryAdapter(resultBean);
                        allRecyclerView.setAdapter(businessAllCategoryAdapter);
                        businessAllCategoryAdapter.setOnItemClickLitener(new OnItemClickLiteners() {
                            @Override
                            public void setOnItemClick(View view, int position, String name, int id) {
                                // A pick closes the popup, shows the category name, takes the
                                // current search text and reloads from page 1 with type set to the
                                // chosen id; area and distance keep their values.
                                popwindows.dismiss();
                                state.setText(name);
                                q = editText.getText().toString();
                                type = id;
                                page = 1;
                                netWork();
                            }
                        });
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
     * Unlike the category popup, this one is shown only from getDistrict's success path, so
     * nothing appears if that request fails. sonRecyclerView is assigned after the request starts
     * but before its callback runs. Height example: a 1920-high screen gives 1920 - 100 - 500 =
     * 1320.
     */
    private void showAreaPopup() {
        View contentView = LayoutInflater.from(BusinessList.this).inflate(R.layout.popwin_nearby, null);
        //获取屏幕的宽度
        int w = BusinessList.this.getWindowManager().getDefaultDisplay().getWidth();
        int h = BusinessList.this.getWindowManager().getDefaultDisplay().getHeight() - 100;
        //创建一个PopuWidow对象
        popwindows1 = new PopupWindow();
        popwindows1.setContentView(contentView);
        popwindows1.setWidth(w);
        popwindows1.setHeight(h - 500);
        popwindows1.setFocusable(true);
        popwindows1.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popwindows1.setBackgroundDrawable(dw);
        mainRecyclerView = contentView.findViewById(R.id.main_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BusinessList.this);
        mainRecyclerView.setLayoutManager(layoutManager);
        mainRecyclerView.setNestedScrollingEnabled(false);
        //一级
        getDistrict();
        //二级
        sonRecyclerView = contentView.findViewById(R.id.son_recyclerView);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(BusinessList.this);
        sonRecyclerView.setLayoutManager(layoutManager1);
        sonRecyclerView.setNestedScrollingEnabled(false);

    }

    //获取一级列表
    private void getDistrict() {
        // Loads the first-level areas for the current coordinates into mainRecyclerView, then
        // shows the popup below rlNearby.
        RetrofitServer.requestSerives.getDistrict(latitude, longitude).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    districtBean = new Gson().fromJson(string, DistrictBean.class);
                    if (districtBean.getStatus() == 1) {
                        areaBean = districtBean.getResult().getArea();
                        districtAdapter = new DistrictAdapter(areaBean);
                        mainRecyclerView.setAdapter(districtAdapter);

                        // Search text is read when this list arrives, not when an item is tapped.
                        q = editText.getText().toString();
                        districtAdapter.setOnItemClickLitener(new OnItemClickLiteners() {
                            @Override
                            public void setOnItemClick(View view, int position, String name, int id) {
                                // The tapped item's name picks the second-level source. "附近" shows
                                // fixed distance rows, and "推荐商圈" asks for recommendations for the
                                // response's city. Any other name asks for the sub-areas of its
                                // id; those last two both go through getDistrict1.
                                switch (name) {
                                    case "附近":
                                        districtAdapter2 = new DistrictAdapter2();
                                        sonRecyclerView.setAdapter(districtAdapter2);
                                        districtAdapter2.setOnItemClickLitener(new OnItemClickLiteners() {
                                            @Override
                                            public void setOnItemClick(View view, int position, String name, int id) {
                                                // area is cleared on every tap in this list,
                                                // including position 0, which otherwise does
                                                // nothing: no request is made and the popup stays
                                                // open.
                                                area = 0;
                                                if (position != 0) {
                                                    //1km ,3km, 5km, 10km， 全部0
                                                    switch (position) {
                                                        case 1:
                                                            distance = 1;
                                                            popwindows1.dismiss();
                                                            nearby.setText(name);
                                                            break;
                                                        case 2:
                                                            distance = 3;
                                                            popwindows1.dismiss();
                                                            nearby.setText(name);
                                                            break;
                                                        case 3:
                                                            distance = 5;
                                                            popwindows1.dismiss();
                                                            nearby.setText(name);
                                                            break;
                                                        case 4:
                                                            distance = 10;
                                                            popwindows1.dismiss();
                                                            nearby.setText(name);
                                                            break;
                                                        case 5:
                                                            distance = 0;
                                                            popwindows1.dismiss();
                                                            nearby.setText(name);
                                                            break;
                                                    }
                                                    // Runs for every position except 0, after the switch
                                                    // has set distance.
                                                    page = 1;
                                                    netWork();
                                                }
                                            }
                                        });
                                        break;
                                    case "推荐商圈":
                                        Call<ResponseBody> recommendCall = RetrofitServer.requestSerives.getRecommend(districtBean.getResult().getCity());
                                        getDistrict1(recommendCall);
                                        break;
                                    default:
                                        Call<ResponseBody> subAreaCall = RetrofitServer.requestSerives.getDistrict1(id);
                                        getDistrict1(subAreaCall);
                                        break;
                                }
                            }
                        });
                        popwindows1.showAsDropDown(rlNearby, 0, 0);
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

    //获取二级以上的列表
    private void getDistrict1(Call<ResponseBody> districts) {
        // Takes an already built call so the recommendation and sub-area requests share one
        // response handler; both responses are parsed as DistrictBean1.
        districts.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    districtBean1 = new Gson().fromJson(string, DistrictBean1.class);
                    if (districtBean1.getStatus() == 1) {
                        resultBean1 = districtBean1.getResult();
                        districtAdapter1 = new DistrictAdapter1(resultBean1);
                        // Replaces whatever second-level adapter was there, including the distance
                        // rows.
                        sonRecyclerView.setAdapter(districtAdapter1);
                        districtAdapter1.setOnItemClickLitener(new OnItemClickLiteners() {
                            @Override
                            public void setOnItemClick(View view, int position, String name, int id) {
                                // A sub-area pick filters by that area id, sets distance to 1 and
                                // reloads from page 1.
                                popwindows1.dismiss();
                                nearby.setText(name);
                                area = id;
                                distance = 1;
                                page = 1;
                                netWork();
                            }
                        });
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

    //定位
    private void positioning() {
        // Asks for updates with caching disabled, with this activity as the listener. Return
        // values 1 to 3 each show a message; any other value shows nothing.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(1);
        request.setAllowCache(false);
        locationManager = TencentLocationManager.getInstance(this);
        int error = locationManager.requestLocationUpdates(request, this);
        switch (error) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位SDK需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "配置的 Key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only a successful, non-null fix stores the coordinates and calls initData, so after a
        // failed fix the list stays empty and has no refresh listeners.
        if (error == 0) {
            if (tencentLocation != null) {
                latitude = tencentLocation.getLatitude();
                longitude = tencentLocation.getLongitude();
                initData();
            }
        } else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
        }

        // Updates are removed after the first callback of any outcome, making this a single fix.
        locationManager.removeUpdates(this);
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fix still pending when the screen closes must not reach it.
        locationManager.removeUpdates(this);
        // Clears the view fields set by the binder, then drops this screen from the activity
        // collector that onCreate added it to.
        ButterKnife.unbind(BusinessList.this);
        MyActivityCollector.removeActivity(BusinessList.this);
    }
}
