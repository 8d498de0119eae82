/*
 * Shows the user's bean income records as a paged list in a RecyclerView wrapped by a
 * SmartRefreshLayout. onCreateView binds the views, and initData sets up one listener class and
 * requests page 1 before autoRefresh runs. Pull-to-refresh resets the shared page counter to 1,
 * and load-more increments it. Each call to netWork fetches one page and parses it with Gson. Page
 * 1, or any page that arrives while there is no adapter yet, creates a fresh adapter; later pages
 * are appended to the list the adapter already holds.
 */
package com.raltenex.fq.fragment.BeansFragment;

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
import com.raltenex.fq.adapter.mine.BeansDetailsAdapter;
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

public class FragmentIncome extends Fragment {
    private View view;
    @Bind(R.id.details)
    RecyclerView details;
    BeansDetailsAdapter detailsAdapter;
    /**
     * This is the list object handed to the adapter, so appending to it changes what the adapter
     * shows; listBeen only holds the most recently received page.
     */
    List<BeansDetailsBean.ResultBean> loadMorelistBeen;
    List<BeansDetailsBean.ResultBean> listBeen;
    /**
     * Shared by both refresh callbacks; netWork takes its own copy as a parameter.
     */
    int page = 1;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);
        initData();
        // autoRefresh plays the refresh animation and calls the registered onRefresh.
        smartRefreshLayout.autoRefresh();
        return view;
    }

    private void initData() {
        smartRefreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止操作内容视图
        smartRefreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止操作内容视图
        // Both registrations use the same fragment fields, so having two MyRefresh instances
        // changes nothing.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        details.setLayoutManager(linearLayoutManager);
        netWork(page);
    }

    /**
     * The final page parameter is captured by the callback, so a reply is handled for the page it
     * requested even if the field has changed since.
     */
    private void netWork(final int page){
        RetrofitServer.requestSerives.getIncome(UserInfo.getUserId(getActivity()),page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (details == null) return; // the screen was closed before the reply
                // Non-2xx replies are dropped without any message.
                if (!response.isSuccessful()) return;
                try {
                    String s = response.body().string();
                    BeansDetailsBean beansDetailsBean = new Gson().fromJson(s, BeansDetailsBean.class);
                    if(beansDetailsBean.getStatus()==1){
                        listBeen = beansDetailsBean.getResult();
                        // On page 1 the accumulated list is reset even when the page is empty; an
                        // empty page then leaves the existing adapter and its rows as they were.
                        if(page == 1){
                            loadMorelistBeen = listBeen;
                        }
                        if(listBeen != null && listBeen.size() > 0){
                            // A later page that arrives before any adapter exists, for example
                            // after an empty first page, becomes the start of a new list.
                            if(page == 1 || detailsAdapter == null){
                                loadMorelistBeen = listBeen;
                                detailsAdapter = new BeansDetailsAdapter(getActivity(),loadMorelistBeen);
                                details.setAdapter(detailsAdapter);
                            } else{
                                // Adds in place to the adapter's own list; for example, 10 shown
                                // rows plus a 10-row page 2 gives 20 rows after
                                // notifyDataSetChanged.
                                loadMorelistBeen.addAll(listBeen);
                                detailsAdapter.notifyDataSetChanged();

                            }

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
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }




    /**
     * Implements both refresh listeners, each of which updates page and then asks netWork for that
     * page.
     */
    private class MyRefresh implements OnLoadMoreListener,OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            page =1;
            netWork(page);
            // The refresh animation ends after 1000 ms whether or not the reply has arrived.
            smartRefreshLayout.finishRefresh(1000);

        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The counter advances even when the previous page came back empty, so the next
            // load-more asks for the page after it.
            page=page+1;
            netWork(page);
            smartRefreshLayout.finishLoadMore(1000);
        }
    }
}
