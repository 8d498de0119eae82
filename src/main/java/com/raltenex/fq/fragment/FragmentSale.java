/*
 * Shows auction goods in a two-column grid, fetched page by page from the server and fetched again
 * whenever the user picks a sort tab, a status filter, pull-to-refresh or load-more. The query
 * lives in fields (status, sort, sort_asc, page, isLoad) that the click handlers, the status popup
 * and MyRefresh set before calling netWork, whose callback either installs a new adapter or
 * appends to the current list. Each item's remaining time is computed when it arrives and then
 * lowered once a second by a MyThread, which posts to handler so the adapter redraws. Tapping an
 * item asks the server first and then opens its details, shows a deposit dialog or shows the
 * server's message.
 */
package com.raltenex.fq.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.activity.PayActivity;
import com.raltenex.fq.activity.sale.SaleDetails;
import com.raltenex.fq.adapter.sale.SaleAdapter;
import com.raltenex.fq.bean.sale.SaleBean;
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
 * FragmentSale  商城
 */
public class FragmentSale extends Fragment {

    @Bind(R.id.back)
    ImageView img_back;
    @Bind(R.id.sale_list)
    RecyclerView saleList;
    @Bind(R.id.pretermit)
    TextView pretermit;
    @Bind(R.id.bids_number)
    TextView bidsNumber;
    @Bind(R.id.img_number)
    ImageView imgNumber;
    @Bind(R.id.rl_bids_number)
    RelativeLayout rlBidsNumber;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.img_price)
    ImageView imgPrice;
    @Bind(R.id.rl_price)
    RelativeLayout rlPrice;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.img_state)
    ImageView imgState;
    @Bind(R.id.rl_state)
    RelativeLayout rlState;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Rebuilt on each fresh list; notifyData and notifyDataSetChanged go to whichever adapter was
     * set last.
     */
    SaleAdapter saleAdapter;
    private View view;
    /**
     * The countdown that should be running; an older one is told to stop before a new one replaces
     * it.
     */
    private MyThread timeThread;
    /**
     * Direction for the next click of the bid-count tab: true means the next click asks for asc.
     */
    boolean bidsNumberAsc = true;
    boolean priceAsc = true;
    /**
     * Sent as the status filter: empty means none, and the popup sets "1", "2" or "3".
     */
    String status;
    /**
     * Sort field sent to the server ("goods_id", "sales_sum", "shop_price" or empty); it and
     * sort_asc stay null until a tab or a saved status sets them.
     */
    String sort;
    String sort_asc;
    /**
     * True after a load-more and false after pull-to-refresh; for pages after the first it decides
     * between appending and replacing.
     */
    private boolean isLoad;
    int page = 1;
    Dialog mDialog;
    /**
     * resultBean is the page just received; loadMoreResultBean is the list the adapter shows and
     * the countdown walks, and it grows as pages are appended.
     */
    List<SaleBean.ResultBean> resultBean;
    List<SaleBean.ResultBean> loadMoreResultBean;
    int id;
    String saleTitle;
    private SaleBean saleBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sale, container, false);
        ButterKnife.bind(this, view);
        // The saved id, status and title are read before setSharedPreference clears them below, so
        // they only affect this creation of the view.
        id = UserInfo.getId(getActivity());
        status = UserInfo.getStatus(getActivity());
        saleTitle = UserInfo.getSaleTitle(getActivity());
        // An empty saved title falls back to the default shop title.
        if (saleTitle.equals("")) {
            titleName.setText("商城");
        } else {
            titleName.setText(saleTitle);
        }

        //读取后清空保存的筛选参数
        setSharedPreference(0, "", "");

        // A saved status opens the list already filtered: the state tab is highlighted in red,
        // sorting is cleared, and its label reads as in progress for "2" and as ended for any
        // other value.
        if (!status.equals("")) {
            pretermit.setTextColor(Color.parseColor("#444444"));
            bidsNumber.setTextColor(Color.parseColor("#444444"));
            price.setTextColor(Color.parseColor("#444444"));
            state.setTextColor(Color.parseColor("#d50000"));
            imgNumber.setImageResource(R.drawable.jiagemoren);
            imgPrice.setImageResource(R.drawable.jiagemoren);
            imgState.setImageResource(R.drawable.morenxuanzhong);
            sort = "";
            sort_asc = "";
            page = 1;

            if (status.equals("2")) {
                state.setText("拍卖中");
            } else {
                state.setText("已结束");
            }
        }
        // Runs after ButterKnife.bind, because initData uses the bound views.
        initData();
        return view;
    }


    private void initData() {
        smartRefreshLayout.setDisableContentWhenRefresh(true);//刷新时禁止操作内容视图
        smartRefreshLayout.setDisableContentWhenLoading(true);//加载时禁止操作内容视图
        // Refresh and load-more get separate MyRefresh instances; they share state only through
        // the fragment's fields.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        //设置布局格式 2列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        //GridLayoutManager纵向排布
        saleList.setLayoutManager(gridLayoutManager);
        //关闭嵌套滑动
        saleList.setNestedScrollingEnabled(false);
        //联网获取数据
        netWork();
    }


    private void netWork() {
        // Sends the current query fields; page 1 replaces the list and a higher page may append to
        // it.
        Call<ResponseBody> call = RetrofitServer.requestSerives.getAutionList(id, sort, sort_asc, page, status);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An error response has no body, so this throws and the catch below leaves the
                    // list as it was.
                    String s = response.body().string();
                    saleBean = new Gson().fromJson(s, SaleBean.class);
                    // Only status 1 changes the list; any other status leaves the current items on
                    // screen.
                    if (saleBean.getStatus() == 1) {
                        resultBean = saleBean.getResult();
                        // Page 1 always replaces the list, an empty one included. A later page is
                        // appended only while isLoad is true.
                        if (page == 1) {
                            loadMoreResultBean = resultBean;
                            saleList.setAdapter(null);
                        }
                        if (resultBean != null && resultBean.size() > 0) {
                            for (int i = 0; i < resultBean.size(); i++) {
                                // Times are compared in seconds since the epoch.
                                long currentTime = (int) (new Date().getTime() / 1000);
                                long startTime = resultBean.get(i).getStart_time();
                                long endTime = resultBean.get(i).getEnd_time();
                                long countTime = 0;
                                // With now 1000, start 900 and end 1600 the item counts down to
                                // its end; with now 800 it counts down to its start; with now
                                // 1700, after its end, it keeps 0. The difference comes from
                                // DateUtils on the two formatted timestamps, and MyThread reads it
                                // as milliseconds.
                                if (currentTime > startTime) {
                                    if (currentTime < endTime) {
                                        countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(currentTime).toString(), DateUtils.getDateStringByTimeSTamp(endTime).toString());
                                    }
                                } else {
                                    countTime = DateUtils.timeDifference(DateUtils.getDateStringByTimeSTamp(currentTime).toString(), DateUtils.getDateStringByTimeSTamp(startTime).toString());
                                }
                                resultBean.get(i).setCountTime(countTime);
                            }
                            // A new adapter and countdown are built unless this is a load-more
                            // past page 1, e.g. after a sort tab sets page to 1 while isLoad is
                            // still true from an earlier load-more.
                            if (!isLoad || page == 1) {
                                loadMoreResultBean = resultBean;
                                saleAdapter = new SaleAdapter(getActivity(), loadMoreResultBean);
                                saleList.setAdapter(saleAdapter);
                                saleAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void setOnItemClick(View view, int position, int shopId) {
                                        openDetailsOrAskDeposit(shopId);

                                    }
                                });
                                //启动倒计时线程
                                if (timeThread != null) timeThread.endThread = true;
                                // The thread gets the same list object the adapter shows, so the
                                // times it writes are what gets displayed, and items appended
                                // later by load-more are counted down too.
                                timeThread = new MyThread(loadMoreResultBean);
                                new Thread(timeThread).start();
                                saleAdapter.notifyDataSetChanged();
                            } else {
                                // A later page during load-more is added in place to the list the
                                // adapter and the running thread already hold.
                                loadMoreResultBean.addAll(resultBean);
                                saleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors from parsing or from the UI calls are only printed.
                    e.printStackTrace();
                }
            }

            // A network failure leaves the screen unchanged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * MyThread sends message 1 once a second; handleMessage runs on the handler's looper thread,
     * so the adapter refreshes there and not on the counting thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    saleAdapter.notifyData();
                    break;

                default:

                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown before the views are released; the loop sees the flag on its next
        // pass, within about a second.
        if (timeThread != null) timeThread.endThread = true;
        // Nulls every bound view field through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.pretermit, R.id.rl_bids_number, R.id.rl_price, R.id.rl_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                break;
            // The default tab clears the status filter and sorts by goods_id, keeping whatever
            // sort_asc the last tab left.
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
                sort = "goods_id";
                page = 1;
                netWork();
                break;
            // Sorts by sales_sum; the arrow icon shows the direction just chosen and the other
            // arrows go back to their defaults.
            case R.id.rl_bids_number:
                state.setText("状态");
                pretermit.setTextColor(Color.parseColor("#444444"));
                bidsNumber.setTextColor(Color.parseColor("#d50000"));
                price.setTextColor(Color.parseColor("#444444"));
                state.setTextColor(Color.parseColor("#444444"));

                status = "";
                sort = "sales_sum";
                page = 1;
                // bidsNumberAsc flips on every click: the first click sorts ascending, the next
                // descending, and so on. priceAsc does the same for price.
                if (bidsNumberAsc) {
                    sort_asc = "asc";
                    bidsNumberAsc = false;
                    imgNumber.setImageResource(R.drawable.jiajiejiang);
                } else {
                    sort_asc = "desc";
                    bidsNumberAsc = true;
                    imgNumber.setImageResource(R.drawable.shenjiageg);
                }
                imgPrice.setImageResource(R.drawable.jiagemoren);
                imgState.setImageResource(R.drawable.moren);

                netWork();
                break;
            // Same as the bid-count tab, but sorts by shop_price and flips priceAsc.
            case R.id.rl_price:
                state.setText("状态");
                pretermit.setTextColor(Color.parseColor("#444444"));
                bidsNumber.setTextColor(Color.parseColor("#444444"));
                price.setTextColor(Color.parseColor("#d50000"));
                state.setTextColor(Color.parseColor("#444444"));

                status = "";
                sort = "shop_price";
                page = 1;
                if (priceAsc) {
                    sort_asc = "asc";
                    priceAsc = false;
                    imgPrice.setImageResource(R.drawable.jiajiejiang);
                } else {
                    sort_asc = "desc";
                    priceAsc = true;
                    imgPrice.setImageResource(R.drawable.shenjiageg);
                }
                imgNumber.setImageResource(R.drawable.jiagemoren);
                imgState.setImageResource(R.drawable.moren);
                netWork();
                break;
            // The state tab only resets sorting and opens the popup; no request is made until an
            // option there sets status and calls netWork, with page already 1.
            case R.id.rl_state:
                pretermit.setTextColor(Color.parseColor("#444444"));
                bidsNumber.setTextColor(Color.parseColor("#444444"));
                price.setTextColor(Color.parseColor("#444444"));
                state.setTextColor(Color.parseColor("#d50000"));
                imgNumber.setImageResource(R.drawable.jiagemoren);
                imgPrice.setImageResource(R.drawable.jiagemoren);
                imgState.setImageResource(R.drawable.morenxuanzhong);

                sort = "";
                sort_asc = "";
                page = 1;

                showStatePopup();

                break;

        }
    }


    /**
     * Counts down every item of a shared list once a second and writes its display text, until
     * endThread is set.
     */
    class MyThread implements Runnable {
        List<SaleBean.ResultBean> goodsList;
        /**
         * volatile so the flag written on the main thread is seen by the counting loop.
         */
        volatile boolean endThread;

        public MyThread(List<SaleBean.ResultBean> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public void run() {
            while (!endThread) {
                try {
                    // Sleeps first, so the first update comes about a second after the thread
                    // starts.
                    Thread.sleep(1000);

                    for (int i = 0; i < goodsList.size(); i++) {

                        long counttime = goodsList.get(i).getCountTime();
                        // E.g. 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as
                        // "1天1时1分1秒".
                        long days = counttime / (1000 * 60 * 60 * 24);
                        long hours = (counttime - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (counttime - days * (1000 * 60 * 60 * 24) - hours
                                * (1000 * 60 * 60)) / (1000 * 60);
                        long second = (counttime - days * (1000 * 60 * 60 * 24) - hours
                                * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                        String finaltime = days + "天" + hours + "时" + minutes
                                + "分" + second + "秒";
                        goodsList.get(i).setTime(finaltime);
                        // Lowered only while more than 1000 ms remains, so the value never drops
                        // below its last second.
                        if (counttime > 1000) {
                            goodsList.get(i).setCountTime(
                                    counttime - 1000);
                        }

                    }

                    // what = 1 is the only case handler acts on.
                    Message m = new Message();
                    m.what = 1;
                    handler.sendMessage(m);

                } catch (Exception e) {
                }
            }
        }

    }

    //拍卖点击详情
    private void openDetailsOrAskDeposit(int goods_id) {
        // Sends the goods id and the saved user id; the reply decides what the tap opens.
        Call<ResponseBody> call = RetrofitServer.requestSerives.getSaleDetails(goods_id, UserInfo.getUserId(getActivity()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    // Status -1 shows the deposit dialog, 1 opens the details page with goods_id,
                    // and any other status shows the server's msg.
                    if (obj.getInt("status") == -1) {
                        showDepositDialog(goods_id);
                    } else if (obj.getInt("status") == 1) {
                        Intent intent = new Intent(getActivity(), SaleDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("goods_id", goods_id);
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

    //弹框
    private void showDepositDialog(final int goods_id) {
        // The dialog cannot be closed by touching outside it; its two buttons start other screens.
        mDialog = new Dialog(getActivity(), R.style.mydialog);
        mDialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog, null);
        TextView tv_deposit = contentView.findViewById(R.id.tv_deposit);
        TextView tv_recharge_member = contentView.findViewById(R.id.tv_recharge_member);
        mDialog.setContentView(contentView);
        tv_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens PayActivity with type 4 and the goods id of the tapped item.
                Intent intent = new Intent(getActivity(), PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putInt("goods_id", goods_id);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        tv_recharge_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens MainActivity with select set to 2.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("select", 2);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        mDialog.show();
    }


    private void showStatePopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwin_share,
                null);
        // The popup is half the screen width less 100 px, e.g. 440 px on a 1080 px wide display.
        int w = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        final PopupWindow popwindows = new PopupWindow();
        popwindows.setContentView(contentView);
        popwindows.setWidth((w / 2) - 100);
        popwindows.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a background drawable together let a tap outside the popup
        // dismiss it.
        popwindows.setFocusable(true);
        popwindows.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popwindows.setBackgroundDrawable(dw);

        final TextView start = contentView.findViewById(R.id.tv_start);
        final TextView progress = contentView.findViewById(R.id.tv_progress);
        final TextView end = contentView.findViewById(R.id.tv_end);

        // The options set status to "1", "2" and "3" and copy their own text into the state label;
        // sorting and page were already reset by the rl_state handler.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindows.dismiss();
                state.setText(start.getText());
                status = "1";
                netWork();
            }
        });

        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindows.dismiss();
                state.setText(progress.getText());
                status = "2";
                netWork();
            }
        });

        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindows.dismiss();
                state.setText(end.getText());
                status = "3";
                netWork();
            }
        });
        // Shown under rlState, 3 px below it.
        popwindows.showAsDropDown(rlState, 0, 3);
    }

    //刷新监听器
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            // Refresh starts again from page 1 with isLoad false, so the response replaces the
            // list.
            isLoad = false;
            page = 1;
            netWork();
            // Ends the refresh animation after 1000 ms, whether or not the response has arrived.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            // Load-more asks for the next page, and isLoad true makes the response append.
            isLoad = true;
            page++;
            netWork();
            smartRefreshLayout.finishLoadMore(1000);

        }
    }

    //SharedPreferences更新数据
    public void setSharedPreference(int id, String status, String name) {
        // Overwrites the id, status and saleTitle entries of the user_info preferences; called
        // with 0 and empty strings it resets them, and commit writes them at once.
        SharedPreferences sp = getActivity().getSharedPreferences("user_info", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("id", id);
        editor.putString("status", status);
        editor.putString("saleTitle", name);
        editor.commit();
    }


}
