/*
 * Shows the user's auction orders of one type as a paged list with pull-to-refresh and load-more,
 * plus a live countdown on each row. netWork requests the current page for the user, type and
 * page. On the first load or a refresh (isLoad false) it builds a new SaleAdapter over the
 * returned rows and starts a MyThread ticker over them; on load-more it appends the page to that
 * same list. The ticker rewrites each row's time text every second and messages handler, which
 * tells the adapter on the fragment's thread. Row buttons open the details screen, fetch the
 * contract page through getHT, or ask for a deposit refund through refund.
 */
package com.raltenex.fq.fragment.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.activity.sale.SaleDetails;
import com.raltenex.fq.adapter.mine.SaleAdapter;
import com.raltenex.fq.bean.mine.SaleOrderBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的拍卖
 */

public class FragmentMineSale extends Fragment {

    private View view;
    /**
     * False for page 1 or a refresh, true while loading more.
     */
    private boolean isLoad;
    /**
     * Page number sent with each request: 1 at start and after a refresh, raised by one on each
     * load-more.
     */
    private int page = 1;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.details)
    RecyclerView details;
    /**
     * -1 全部拍品, 0 参拍中, 1 已拍下, 3 已结束; sent with every request.
     */
    int type;
    /**
     * Created anew for each first-load or refresh reply that has rows; load-more replies reuse it.
     */
    SaleAdapter saleAdapter;
    /**
     * Rows of the most recent reply only, replaced on every response with status 1.
     */
    List<SaleOrderBean.ResultBean> resultBean;
    /**
     * Rows shown so far: set to page 1's rows, then extended by each load-more page. Clicks index
     * into it and the ticker walks it, so both also see appended rows.
     */
    List<SaleOrderBean.ResultBean> loadMoreResultBean;
    SaleOrderBean saleOrderBean;


    /**
     * The no-argument constructor leaves type at 0; Android also uses it when it recreates the
     * fragment, so a recreated instance requests type 0.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public FragmentMineSale() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public FragmentMineSale(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_sale, container, false);
        ButterKnife.bind(this, view);
        // Shows the refresh header at once; the listeners that react to it are attached in
        // initData below.
        smartRefreshLayout.autoRefresh();
        initData();
        return view;
    }

    private void initData() {
        smartRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // Two MyRefresh instances are used, but MyRefresh keeps no state of its own; both change
        // the fragment's isLoad and page.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        details.setLayoutManager(layoutManager);

        // Fetches the first page directly, with page 1 and isLoad false from the field defaults.
        netWork();
    }

    private void netWork() {
        // type and page are read when the call is made, so MyRefresh sets them before calling
        // netWork.
        RetrofitServer.requestSerives.getSaleOrder(UserInfo.getUserId(getActivity()), type, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A reply without a body (an HTTP error status) makes body() null; the
                    // exception ends in the catch below and nothing on screen changes.
                    String str = response.body().string();
                    saleOrderBean = new Gson().fromJson(str, SaleOrderBean.class);

                    // A status other than 1, or a null or empty page, leaves the shown rows
                    // unchanged.
                    if (saleOrderBean.getStatus() == 1) {
                        resultBean = saleOrderBean.getResult();
                        // On page 1 the shown list is reset to this page's rows even when they are
                        // null or empty, so a following load-more appends to this reply's list.
                        if (page == 1) {
                            loadMoreResultBean = resultBean;
                        }
                        if (resultBean != null && resultBean.size() > 0) {

                            // isLoad, not page, picks the branch: the first load or a refresh
                            // builds a new adapter, and a load-more appends.
                            if (!isLoad) {
                                loadMoreResultBean = resultBean;
                                //第一页创建适配器
                                saleAdapter = new SaleAdapter(getActivity(), loadMoreResultBean);
                                details.setAdapter(saleAdapter);

                                // Rows report their goods_id; the clicked view picks the action:
                                // details, contract or deposit refund.
                                saleAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void setOnItemClick(View view, int position, int id) {
                                        switch (view.getId()) {
                                            case R.id.tv_view:
                                                // The row's goods_id goes to SaleDetails under the
                                                // extras key goods_id.
                                                Intent intent = new Intent(getActivity(), SaleDetails.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("goods_id", id);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                break;
                                            case R.id.tv_view_ht:
                                                // The contract is looked up by the row's order id.
                                                getHT(loadMoreResultBean.get(position).getOrder_id());
                                                break;
                                            case R.id.tv_apply_bzj:
                                                // refund gets the row's goods_id, not the order id
                                                // used for the contract.
                                                refund(id);
                                                break;
                                        }
                                    }
                                });

                                // The ticker holds the same list object as the adapter, so rows
                                // appended by later pages are counted down too.
                                new Thread(new MyThread(loadMoreResultBean)).start();

                                saleAdapter.notifyDataSetChanged();

                            } else {

                                //之后的页数只更新适配器
                                loadMoreResultBean.addAll(resultBean);
                                saleAdapter.notifyDataSetChanged();

                            }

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

    /**
     * 查看拍卖合同：result 为合同页面地址
     */
    private void getHT(int order_id) {
        RetrofitServer.requestSerives.getHT(UserInfo.getUserId(getActivity()), order_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String str = response.body().string();

                    // Parsed with org.json rather than a bean: getInt and getString throw when
                    // status, result or msg is missing, and that ends in the catch.
                    JSONObject obj = new JSONObject(str);
                    if (obj.getInt("status") == 1) {
                        Intent intent = new Intent(getActivity(), H5DataActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", obj.getString("result"));
                        bundle.putInt("type", 5);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), obj.getString("msg"));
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
     * 申请退保证金
     */
    private void refund(int goods_id) {
        // Argument order differs from the other calls here: goods_id first, then the user id.
        RetrofitServer.requestSerives.refund(goods_id, UserInfo.getUserId(getActivity())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String str = response.body().string();

                    JSONObject obj = new JSONObject(str);
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(getActivity(), "申请成功");
                    } else {
                        ToastUtil.showToast(getActivity(), obj.getString("msg"));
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
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Resetting isLoad makes the reply take the new-adapter branch, and page 1 restarts
            // the list from the first page.
            isLoad = false;
            page = 1;
            netWork();

            // Closes the header after 1000 ms whatever happens to the request, which may still be
            // pending.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // isLoad stays true until the next refresh, so every later reply appends.
            isLoad = true;
            // The page advances before the request, even if that page comes back empty.
            page++;
            netWork();

            // Closes the footer after the same fixed 1000 ms; it does not wait for netWork's
            // reply.
            smartRefreshLayout.finishLoadMore(1000);
        }
    }


    /**
     * Runs the countdown update on the thread that built the fragment, not on the ticker thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // What 1 is sent by MyThread once per tick.
                case 1:
                    // saleAdapter is already set here, because MyThread, the only sender, is
                    // started after the adapter is assigned.
                    saleAdapter.notifyData();
                    break;
            }
            super.handleMessage(msg);
        }

    };


    //倒计时线程
    class MyThread implements Runnable {
        /**
         * Shared with the adapter and with netWork: this thread writes each row's time text while
         * the main thread reads rows and appends to them.
         */
        List<SaleOrderBean.ResultBean> orderList;

        public MyThread(List<SaleOrderBean.ResultBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * Once per second, rewrites every row's time text with what is left until its end_time,
         * then signals the handler. Ended rows show 0天0时0分0秒.
         */
        @Override
        public void run() {
            // The loop has no exit condition, and the catch below swallows any exception, an
            // interrupt during sleep included, so the thread moves on to the next tick.
            while (true) {
                try {
                    // Sleeping first means the first countdown texts appear one second after the
                    // page arrives.
                    Thread.sleep(1000);
                    for (int i = 0; i < orderList.size(); i++) {
                        // end_time is in seconds and is scaled to milliseconds before the current
                        // time is subtracted; rows that have ended clamp to 0.
                        long counttime = Math.max(0, orderList.get(i).getEnd_time() * 1000 - new Date().getTime());
                        // Example: 90061000 ms left gives 1 day (86400000 ms); the remaining
                        // 3661000 ms gives 1 hour, 61000 ms gives 1 minute and 1000 ms gives 1
                        // second, so the text is 1天1时1分1秒. The unit products are int, and the
                        // largest, 86400000, fits; the arithmetic is long because counttime is.
                        long days = counttime / (1000 * 60 * 60 * 24);
                        long hours = (counttime - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
                        long minutes = (counttime - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
                        long second = (counttime - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;
                        String finaltime = days + "天" + hours + "时" + minutes + "分" + second + "秒";
                        orderList.get(i).setTime(finaltime);
                    }
                    Message message = new Message();
                    message.what = 1;
                    // The tick only signals; the handler does the view work on the main thread.
                    handler.sendMessage(message);
                } catch (Exception e) {
                }
            }


        }
    }

}
