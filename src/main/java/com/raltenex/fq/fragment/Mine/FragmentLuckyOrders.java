/*
 * Shows the user's lucky orders of one type as a paged list whose rows count down to a target
 * time. netWork fetches the page held in the field page. When isLoad is false, the reply replaces
 * the list, builds a new adapter and restarts the ticker; otherwise it is appended. The ticker
 * MyThread rewrites each row's remaining time once a second and posts a message to handler, which
 * asks the adapter to redraw. Row buttons open details or the lottery screen, or send a refund
 * request through refund.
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
import com.raltenex.fq.activity.wode.LotteryActivity;
import com.raltenex.fq.activity.wode.LuckyDetails;
import com.raltenex.fq.adapter.lucky.LuckyOrdersAdapter;
import com.raltenex.fq.bean.mine.LuckyOrderBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.DateUtils;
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
 * 幸运订单
 */

public class FragmentLuckyOrders extends Fragment {

    private View view;
    /**
     * isLoad selects how the next reply is applied: false replaces the list and true appends to
     * it. MyRefresh sets it just before each request.
     */
    private boolean isLoad;
    private int page = 1;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.details)
    RecyclerView details;
    /**
     * timeThread is the ticker currently running, if any; it is stopped through its endThread flag
     * before being replaced and when the view is destroyed.
     */
    private MyThread timeThread;
    /**
     * type is sent with every order request and stays 0 when the no-arg constructor is used.
     */
    int type;
    LuckyOrdersAdapter luckyOrdersAdapter;
    List<LuckyOrderBean.ResultBean> resultBean;
    List<LuckyOrderBean.ResultBean> loadMoreResultBean;
    LuckyOrderBean luckyOrderBean;


    @SuppressLint({"NewApi", "ValidFragment"})
    public FragmentLuckyOrders() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public FragmentLuckyOrders(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);
        smartRefreshLayout.autoRefresh();
        initData();
        return view;
    }

    private void initData() {
        smartRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        details.setLayoutManager(layoutManager);

        // The first request goes out with page 1 and isLoad false, so its reply takes the replace
        // path.
        netWork();
    }

    /**
     * The callback reads page and isLoad when the reply arrives, not when the request is sent, so
     * a refresh or load-more in between changes how an earlier reply is applied.
     */
    private void netWork() {
        RetrofitServer.requestSerives.getLuckyOrder(UserInfo.getUserId(getActivity()), page, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String str = response.body().string();
                    // Any failure while reading or parsing the body, including a missing body,
                    // lands in the catch below and leaves the list as it was.
                    luckyOrderBean = new Gson().fromJson(str, LuckyOrderBean.class);

                    if (luckyOrderBean.getStatus() == 1) {
                        resultBean = luckyOrderBean.getResult();
                        // On page 1 the kept list is reset to the reply even when it is null or
                        // empty; the adapter then keeps showing its earlier rows.
                        if (page == 1) {
                            loadMoreResultBean = resultBean;
                        }
                        if (resultBean != null && resultBean.size() > 0) {

                            if (!isLoad) {
                                loadMoreResultBean = resultBean;
                                //第一页创建适配器
                                luckyOrdersAdapter = new LuckyOrdersAdapter(getActivity(), loadMoreResultBean);
                                details.setAdapter(luckyOrdersAdapter);


                                // The listener dispatches on the clicked child view's id, and all
                                // three actions use the id argument as the order id.
                                luckyOrdersAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void setOnItemClick(View view, int position, int id) {
                                        switch (view.getId()) {
                                            case R.id.tv_view:
                                                Intent intent = new Intent(getActivity(), LuckyDetails.class);
                                                Bundle bundle = new Bundle();

                                                bundle.putInt("order_id", id);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                break;
                                            case R.id.tv_apply_refund:
                                                refund(id);
                                                break;
                                            case R.id.tv_go_lottery:
                                                Intent intent1 = new Intent(getActivity(), LotteryActivity.class);
                                                Bundle bundle1 = new Bundle();

                                                bundle1.putInt("order_id", id);
                                                intent1.putExtras(bundle1);
                                                startActivity(intent1);
                                                break;

                                        }
                                    }
                                });


                                // Seeds countTime for every row of this page before the ticker
                                // starts. Rows added later by load-more are seeded below.
                                for (int i = 0; i < loadMoreResultBean.size(); i++) {
                                    // now is the current time in whole seconds. The comparison
                                    // treats a row's time in the same unit, and rows whose time is
                                    // not later than now keep a countdown of 0.
                                    long now = (int) (new Date().getTime() / 1000);

                                    long time = loadMoreResultBean.get(i).getTime();
                                    long countTime = 0;
                                    if (time > now) {
                                        // Both instants are turned into date strings, and
                                        // DateUtils.timeDifference gives the gap between them,
                                        // which MyThread reads as milliseconds.
                                        countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(now).toString(), DateUtils.getDateStringByTimeSTamp(time).toString());
                                    }

                                    loadMoreResultBean.get(i).setCountTime(countTime);
                                }
                                // The previous ticker is told to stop before a new one starts, so
                                // one thread is left counting down once the old loop ends.
                                if (timeThread != null) timeThread.endThread = true;
                                // The ticker holds this same list object, so it also counts down
                                // rows that load-more later appends.
                                timeThread = new MyThread(loadMoreResultBean);
                                new Thread(timeThread).start();

                                luckyOrdersAdapter.notifyDataSetChanged();

                            } else {


                                //之后的页数只更新适配器
                                loadMoreResultBean.addAll(resultBean);
                                // Only the new page's rows are seeded here; rows already in the
                                // list keep their running countdowns.
                                for (int i = 0; i < resultBean.size(); i++) {
                                    long now = (int) (new Date().getTime() / 1000);

                                    long time = resultBean.get(i).getTime();
                                    long countTime = 0;
                                    if (time > now) {
                                        countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(now).toString(), DateUtils.getDateStringByTimeSTamp(time).toString());
                                    }

                                    resultBean.get(i).setCountTime(countTime);
                                }
                                luckyOrdersAdapter.notifyDataSetChanged();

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
     * 申请退款
     */

    private void refund(int order_id) {
        // refund sends the order id and shows a success toast for status 1, or otherwise the
        // server's msg text. A body that cannot be read or parsed is only logged.
        RetrofitServer.requestSerives.refund1(UserInfo.getUserId(getActivity()), order_id).enqueue(new Callback<ResponseBody>() {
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
        // Stopping the ticker here ends its loop after at most one more round, so it stops posting
        // redraws for a view that is gone.
        if (timeThread != null) timeThread.endThread = true;
        ButterKnife.unbind(this);
    }

    /**
     * Each callback sets isLoad and page before the request and closes its indicator after a fixed
     * 1000 ms delay, not when the reply arrives.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            isLoad = false;
            page = 1;
            netWork();

            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            isLoad = true;
            // Example: starting from page 1, a load-more requests page 2 with isLoad true, and the
            // reply is appended.
            page++;
            netWork();

            smartRefreshLayout.finishLoadMore(1000);
        }
    }


    /**
     * handler uses the no-argument constructor, so it runs on the looper of the thread that
     * created the fragment. It carries the ticker's redraw requests off the background thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // What 1 is the only message handled; it asks the adapter to refresh its rows
                // after a tick.
                case 1:
                    luckyOrdersAdapter.notifyData();
                    break;
            }
            super.handleMessage(msg);
        }

    };


    //内部类
    class MyThread implements Runnable {
        List<LuckyOrderBean.ResultBean> orderList;
        /**
         * endThread is volatile so that a stop set from another thread is seen by the ticker's
         * loop.
         */
        volatile boolean endThread;

        public MyThread(List<LuckyOrderBean.ResultBean> orderList) {
            this.orderList = orderList;
        }

        @Override
        public void run() {
            while (!endThread) {
                try {
                    // Sleeping first means the first update lands one second after the ticker
                    // starts.
                    Thread.sleep(1000);
                    for (int i = 0; i < orderList.size(); i++) {
                        long counttime = orderList.get(i).getCountTime();
                        // countTime is split as milliseconds. For example, 90061000 gives 1 day, 1
                        // hour, 1 minute and 1 second, shown as 1天1时1分1秒.
                        long days = counttime / (1000 * 60 * 60 * 24);
                        long hours = (counttime - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
                        long minutes = (counttime - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
                        long second = (counttime - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;
                        String finaltime = days + "天" + hours + "时" + minutes + "分" + second + "秒";
                        orderList.get(i).setTimes(finaltime);
                        // Values of 1000 or less are no longer reduced. For example, 2000 shows 2
                        // seconds and becomes 1000, which then shows 1 second on every later tick.
                        if (counttime > 1000) {
                            orderList.get(i).setCountTime(counttime - 1000);
                        }
                    }
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                }
            }


        }
    }

}
