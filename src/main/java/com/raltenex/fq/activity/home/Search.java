/*
 * Runs a product search screen: on start it fetches hot search terms and shows each as a tappable
 * tag, and a typed or tapped query is sent to the server as a paged search whose results fill a
 * two-column grid. The query text, sort field, sort direction, status filter and page number are
 * fields shared by every path, and netWork passes whatever values they hold when it is called, so
 * each caller sets them first. Sort tabs, the status popup, pull-to-refresh and load-more each
 * change some of those fields and call netWork again; isLoad and page decide whether a response
 * replaces or extends the grid.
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
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.sale.SaleDetails;
import com.raltenex.fq.adapter.sale.SaleAdapter;
import com.raltenex.fq.bean.home.HotSearchBean;
import com.raltenex.fq.bean.sale.SaleBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Search extends AppCompatActivity {

    /**
     * Last parsed hot-search response; after parsing only its result list is used.
     */
    HotSearchBean hotSearchBean;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.search_content)
    EditText searchContent;
    @Bind(R.id.img_search)
    ImageView imgSearch;
    @Bind(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @Bind(R.id.ll_rmss)
    LinearLayout llRmss;
    @Bind(R.id.pretermit)//预展
            TextView pretermit;
    @Bind(R.id.bids_number)//出价数
            TextView bidsNumber;
    @Bind(R.id.img_number)
    ImageView imgNumber;
    @Bind(R.id.rl_bids_number)
    RelativeLayout rlBidsNumber;
    @Bind(R.id.price)//价格
            TextView price;
    @Bind(R.id.img_price)
    ImageView imgPrice;
    @Bind(R.id.rl_price)
    RelativeLayout rlPrice;
    @Bind(R.id.state)//状态
            TextView state;
    @Bind(R.id.img_state)
    ImageView imgState;
    @Bind(R.id.rl_state)
    RelativeLayout rlState;
    @Bind(R.id.search_result)
    LinearLayout searchResult;
    @Bind(R.id.sale_list)
    RecyclerView saleList;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Query text sent with every search; set from the edit box by each search trigger, and still
     * null if a sort tab is used before any search.
     */
    String q;
    /**
     * Pages start at 1. Every search, sort, filter or refresh sets this back to 1, and only
     * load-more increases it.
     */
    int page = 1;
    /**
     * Sent unchanged to getSearch: null until a sort tab is used, and an empty string once the
     * state tab is used.
     */
    String sort;//排序方式
    String sort_asc;//升序或降序
    /**
     * Status filter: empty string from the sort tabs, "1", "2" or "3" from the state popup, and
     * null until one of these runs.
     */
    String status;
    /**
     * Hot search entries; each becomes one tag in initData.
     */
    List<HotSearchBean.ResultBean> resultBeen;
    //专场列表
    private SaleBean saleBean;
    /**
     * Results of the latest response only. On a first page this same list becomes
     * loadMoreResultBean and the adapter's data, so later load-more pages appended there also grow
     * this list.
     */
    List<SaleBean.ResultBean> resultBean;
    SaleAdapter saleAdapter;
    /**
     * Separate direction flags for the bids and price tabs; each tap sends the direction its flag
     * names and then flips it, so taps alternate asc, desc, asc, starting from asc.
     */
    boolean bidsAscending = true;
    boolean priceAscending = true;
    /**
     * Only MyRefresh sets this. When false, a response replaces the list with a new adapter. When
     * true, a page after the first is appended.
     */
    private boolean isLoad;
    //存放加载中返回的数据列表
    List<SaleBean.ResultBean> loadMoreResultBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so the collector only holds instances that are
        // still alive.
        MyActivityCollector.addActivity(this);

        // Hot terms are requested once per creation, independent of any search.
        initData();

        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    llRmss.setVisibility(View.GONE);
                    q = searchContent.getText().toString();
                    initData1();
                    //隐藏键盘
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The window token is taken from the focused view, which here is the edit box
                    // that raised the action.
                    im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    //热门搜索
    public void initData() {
        RetrofitServer.requestSerives.getHotSearch().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body or JSON that does not fit HotSearchBean throws inside this try
                    // and is only printed, leaving the tag area empty.
                    String s = response.body().string();
                    hotSearchBean = new Gson().fromJson(s, HotSearchBean.class);
                    if (hotSearchBean.getStatus() == 1) {
                        resultBeen = hotSearchBean.getResult();
                        // Each tag is added to the container before its margins are set, because
                        // adding it is what gives the child FlexboxLayout params; the instanceof
                        // check then casts them to set a 45 px right and bottom gap.
                        for (int i = 0; i < resultBeen.size(); i++) {
                            final TextView textView = new TextView(Search.this);
                            textView.setBackground(getResources().getDrawable(R.drawable.bg_search1));
                            textView.setText(resultBeen.get(i).getName());
                            textView.setPadding(30, 5, 30, 5);
                            textView.setTextColor(Color.parseColor("#000000"));
                            flexboxLayout.addView(textView);
                            ViewGroup.LayoutParams lp = textView.getLayoutParams();
                            if (lp instanceof FlexboxLayout.LayoutParams) {
                                FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) lp;
                                params.setMargins(0, 0, 45, 45);
                            }
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A tap copies the tag text into the box, moves the cursor to
                                    // its end, hides the hot list and runs the same search as the
                                    // search button, without hiding the keyboard.
                                    searchContent.setText(textView.getText());
                                    searchContent.setSelection(textView.length());
                                    llRmss.setVisibility(View.GONE);
                                    q = searchContent.getText().toString();
                                    initData1();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request shows nothing; the tag area simply stays empty.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * All bound clicks arrive here and are told apart by id. The three sort tabs reset status and
     * set page to 1 before requesting, so a new ordering always starts from the first page; the
     * state tab clears sort and direction but sends no request itself, leaving that to a choice in
     * its popup.
     */
    @OnClick({R.id.back, R.id.rl_state, R.id.img_search, R.id.search_content, R.id.pretermit, R.id.rl_bids_number, R.id.rl_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_search:
                llRmss.setVisibility(View.GONE);
                q = searchContent.getText().toString();
                initData1();
                //隐藏键盘
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // Only sets focusability; tapping the box does not start a search.
            case R.id.search_content:
                searchContent.setFocusable(true);
                break;
            case R.id.pretermit:
                state.setText("状态");
                pretermit.setTextColor(Color.parseColor("#d50000"));
                bidsNumber.setTextColor(Color.parseColor("#444444"));
                price.setTextColor(Color.parseColor("#444444"));
                state.setTextColor(Color.parseColor("#444444"));
                imgNumber.setImageResource(R.drawable.jiagemoren);
                imgPrice.setImageResource(R.drawable.jiagemoren);
                imgState.setImageResource(R.drawable.moren);
                status = "";
                // Sorting by goods_id keeps whatever sort_asc the last bids or price tap left, or
                // null if neither was used.
                sort = "goods_id";
                page = 1;
                netWork();
                break;
            case R.id.rl_bids_number:
                state.setText("状态");
                pretermit.setTextColor(Color.parseColor("#444444"));
                bidsNumber.setTextColor(Color.parseColor("#d50000"));
                price.setTextColor(Color.parseColor("#444444"));
                state.setTextColor(Color.parseColor("#444444"));
                status = "";
                sort = "sales_sum";
                page = 1;
                // Example: the first bids tap sends sales_sum with asc and one icon; the second
                // sends sales_sum with desc and the other icon. Tapping price in between does not
                // reset bidsAscending.
                if (bidsAscending) {
                    sort_asc = "asc";
                    bidsAscending = false;
                    imgNumber.setImageResource(R.drawable.jiajiejiang);
                } else {
                    sort_asc = "desc";
                    bidsAscending = true;
                    imgNumber.setImageResource(R.drawable.shenjiageg);
                }
                imgPrice.setImageResource(R.drawable.jiagemoren);
                imgState.setImageResource(R.drawable.moren);
                netWork();
                break;
            case R.id.rl_price:
                state.setText("状态");
                pretermit.setTextColor(Color.parseColor("#444444"));
                bidsNumber.setTextColor(Color.parseColor("#444444"));
                price.setTextColor(Color.parseColor("#d50000"));
                state.setTextColor(Color.parseColor("#444444"));
                status = "";
                sort = "shop_price";
                page = 1;
                if (priceAscending) {
                    sort_asc = "asc";
                    priceAscending = false;
                    imgPrice.setImageResource(R.drawable.jiajiejiang);
                } else {
                    sort_asc = "desc";
                    priceAscending = true;
                    imgPrice.setImageResource(R.drawable.shenjiageg);
                }
                imgNumber.setImageResource(R.drawable.jiagemoren);
                imgState.setImageResource(R.drawable.moren);
                netWork();
                break;
            case R.id.rl_state:
                pretermit.setTextColor(Color.parseColor("#444444"));
                bidsNumber.setTextColor(Color.parseColor("#444444"));
                price.setTextColor(Color.parseColor("#444444"));
                state.setTextColor(Color.parseColor("#d50000"));
                imgNumber.setImageResource(R.drawable.jiagemoren);
                imgPrice.setImageResource(R.drawable.jiagemoren);
                imgState.setImageResource(R.drawable.morenxuanzhong);
                // Empty strings, not null, are sent for sort and direction once the state tab has
                // been used.
                sort = "";
                sort_asc = "";
                page = 1;
                showStatePopup();
                break;
            default:
                break;
        }
    }

    private void initData1() {
        // Runs on every search: content is blocked while refreshing or loading, and new listener
        // and grid layout manager instances replace the earlier ones.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        // Two separate MyRefresh instances are used; they hold no state of their own, so this
        // behaves the same as sharing one.
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());

        // 一个 GridView 每行 2 列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);// 创建布局管理
        saleList.setLayoutManager(gridLayoutManager);  // 设置为一个2列的纵向网格布局
        saleList.setNestedScrollingEnabled(false);
        page = 1;
        netWork();
    }

    private void netWork() {
        // Sends the query, sort, direction, page and status as they stand at call time. Responses
        // arrive later on the main thread and are not matched to the call that caused them, so the
        // handler compares the page value at arrival time.
        RetrofitServer.requestSerives.getSearch(q, sort, sort_asc, page, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    saleBean = new Gson().fromJson(s, SaleBean.class);
                    if (saleBean.getStatus() == 1) {
                        resultBean = saleBean.getResult();
                        // On a first page the grid is emptied before anything else, so an empty
                        // first page shows no items plus the toast instead of the previous
                        // results.
                        if (page ==1){
                            loadMoreResultBean = resultBean;
                            saleList.setAdapter(null);
                        }
                        if (resultBean != null && resultBean.size() > 0) {
                            // A new adapter is built when not loading more or when page is 1.
                            // isLoad stays true after a load-more until the next pull-to-refresh,
                            // so the page == 1 check is what lets a later search, sort or filter
                            // replace the grid. Example: load-more to page 2, then tap price, and
                            // page is 1 again, so the list is replaced.
                            if (!isLoad || page == 1) {
                                loadMoreResultBean = resultBean;
                                saleAdapter = new SaleAdapter(Search.this, loadMoreResultBean);
                                saleList.setAdapter(saleAdapter);
                                saleAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void setOnItemClick(View view, int position, int id) {
                                        Intent intent = new Intent(Search.this, SaleDetails.class);
                                        Bundle bundle = new Bundle();
                                        // The clicked item's id is passed to the details screen
                                        // under the "goods_id" key.
                                        bundle.putInt("goods_id", id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Page 2 and later are appended into the list the adapter already
                                // holds, and the whole grid is then redrawn.
                                loadMoreResultBean.addAll(resultBean);
                                saleAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page also shows this toast, and page keeps the value
                            // load-more already raised.
                            ToastUtil.showToast(Search.this, "没有找到搜索商品");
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

    private void showStatePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwin_share, null);
        // Example: on a display 1080 px wide the popup is 1080 / 2 - 100 = 440 px wide.
        int w = getWindowManager().getDefaultDisplay().getWidth();
        final PopupWindow popwindows = new PopupWindow();
        popwindows.setContentView(contentView);
        popwindows.setWidth(w / 2 - 100);
        popwindows.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touch and a transparent background set, a tap outside closes the
        // popup; closing it without a choice sends no request, although the state tab is already
        // highlighted and sort cleared.
        popwindows.setFocusable(true);
        popwindows.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popwindows.setBackgroundDrawable(dw);
        // Each of the three options closes the popup, shows its own text on the state label, sets
        // its status code and reruns the search, with page already set to 1 by the state tab.
        final TextView tvStart = contentView.findViewById(R.id.tv_start);
        final TextView tvProgress = contentView.findViewById(R.id.tv_progress);
        final TextView tvEnd = contentView.findViewById(R.id.tv_end);
        //开拍中
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindows.dismiss();
                state.setText(tvStart.getText());
                status = "1";
                netWork();
            }
        });

        //进行中
        tvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindows.dismiss();
                state.setText(tvProgress.getText());
                status = "2";
                netWork();
            }
        });
        //已结束
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindows.dismiss();
                state.setText(tvEnd.getText());
                status = "3";
                netWork();
            }
        });
        // Shown under the state row, 3 px below its bottom edge.
        popwindows.showAsDropDown(rlState, 0, 3);
    }

    @Override
    protected void onDestroy() {
        // Undoes the binding and collector registration made in onCreate.
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }

    /**
     * Handles both gestures of the refresh layout: each sets isLoad and page, then requests. The
     * header or footer closes after a fixed 2000 ms, whenever the response arrives.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            isLoad = false;
            page = 1;
            netWork();
            smartRefreshLayout.finishRefresh(2000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            isLoad = true;
            // Example: after the first page, load-more asks for page 2, and the next one for page
            // 3. page is not lowered after an empty or failed load.
            page = page + 1;
            netWork();
            smartRefreshLayout.finishLoadMore(2000);
        }
    }
}
