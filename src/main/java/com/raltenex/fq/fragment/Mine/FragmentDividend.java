/*
 * Shows the user's dividend records as a paged list with pull-to-refresh and load-more. initData
 * sets up the refresh layout and list, then requests page 1. Each reply either builds a new
 * adapter around its rows or appends them to the list already shown. The field page is the shared
 * cursor: a refresh resets it to 1, and a load-more raises it by one before the next request.
 */
package com.raltenex.fq.fragment.Mine;

import android.os.Bundle;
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
import com.raltenex.fq.adapter.mine.DividendAdapter;
import com.raltenex.fq.bean.mine.BeansDetailsBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDividend extends Fragment {
    private View view;
    @Bind(R.id.details)
    RecyclerView details;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * dividendAdapter stays null until a page returns rows; loadMorelistBean is the list handed to
     * it, and later pages append into it.
     */
    DividendAdapter dividendAdapter;
    List<BeansDetailsBean.ResultBean> listBean;
    List<BeansDetailsBean.ResultBean> loadMorelistBean;
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        smartRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // One MyRefresh instance answers load-more and another answers refresh; they share only
        // the fragment's fields.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        details.setLayoutManager(layoutManager);


        // Initial load of page 1, whose result creates the adapter.
        netWork(page);

    }

    /**
     * The parameter hides the field page, so the callback judges page 1 by the page this request
     * was sent for, not by the field's value when the reply arrives.
     */
    private void netWork(int page) {
        RetrofitServer.requestSerives.getDividendDetails(UserInfo.getUserId(getActivity()), page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (details == null) return; // the screen was closed before the reply
                if (!response.isSuccessful()) return;
                try {
                    String str = response.body().string();
                    BeansDetailsBean beansDetailsBean = new Gson().fromJson(str, BeansDetailsBean.class);

                    // Only status 1 is treated as data; any other status leaves the list
                    // unchanged.
                    if (beansDetailsBean.getStatus() == 1) {
                        listBean = beansDetailsBean.getResult();
                        // On page 1 the kept list is reset to the reply even when it is null or
                        // empty, but in that case the adapter keeps showing its earlier rows.
                        if (page == 1) {
                            loadMorelistBean = listBean;
                        }
                        if (listBean != null && listBean.size() > 0) {

                            // Page 1, or the first page with rows, replaces the list and builds a
                            // new adapter around it.
                            if (page == 1 || dividendAdapter == null) {
                                loadMorelistBean = listBean;
                                //第一页创建适配器
                                dividendAdapter = new DividendAdapter(getActivity(), loadMorelistBean);
                                details.setAdapter(dividendAdapter);
                            } else {
                                //之后的页数只更新适配器
                                loadMorelistBean.addAll(listBean);
                                // Example: page 1 returned 10 rows and page 2 returns 10 more, so
                                // addAll leaves 20 rows and one notifyDataSetChanged redraws them.
                                dividendAdapter.notifyDataSetChanged();

                            }


                        }
                    }

                } catch (IOException e) {
                    // A failed read of the body is only logged, and the list stays as it was.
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

    /**
     * Each callback updates page before calling netWork and closes its indicator after a fixed
     * 2000 ms delay, without waiting for the reply.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            page = 1;
            netWork(page);
            smartRefreshLayout.finishRefresh(2000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Example: after page 1, two load-mores request pages 2 and then 3; a refresh sets
            // page back to 1.
            page++;
            netWork(page);
            smartRefreshLayout.finishLoadMore(2000);
        }
    }


}
