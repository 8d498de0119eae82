/*
 * Shows a paged list of bean detail rows for the current user, fetched from the server and
 * reloaded or extended by pull gestures. onCreateView binds the views, starts the layout's refresh
 * and calls initData, which sets the listeners and the list layout and requests page 1. Each
 * netWork call enqueues a request for one page. Its callback parses the JSON and either installs a
 * new adapter or appends to the list the adapter already holds. The refresh listener resets the
 * shared page field to 1, and the load-more listener increments it.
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

public class FragmentBeansDetails extends Fragment {

    @Bind(R.id.details)
    RecyclerView details;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private View view;
    /**
     * Page most recently requested: 1 at start and after each refresh, raised by one on each
     * load-more.
     */
    int page = 1;           //页码
    /**
     * Rows of the latest response only.
     */
    List<BeansDetailsBean.ResultBean> listBeen;
    /**
     * The list the current adapter displays; later pages are appended into it.
     */
    List<BeansDetailsBean.ResultBean> loadMorelistBeen;
    BeansDetailsAdapter detailsAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain both ids that the binder looks up on the next line.
        view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this,view);
        smartRefreshLayout.autoRefresh();
        initData();
        return view;

    }

    private void initData() {
        // Content ignores touches while a refresh or load-more runs, so the user cannot scroll
        // rows that are about to be replaced.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Each listener gets its own MyRefresh. Both share the fragment's page field.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        details.setLayoutManager(linearLayoutManager);
        netWork(page);
    }

    /**
     * The parameter shadows the field, so the callback keeps the page this request was made for
     * even if the field changes before the reply arrives.
     */
    private void netWork(final int page) {
        RetrofitServer.requestSerives.getBeansDetails(UserInfo.getUserId(getActivity()),page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (details == null) return; // the screen was closed before the reply
                if (!response.isSuccessful()) return;
                try {
                    // Reading the whole body can throw IOException, which is caught below.
                    String string = response.body().string();
                    BeansDetailsBean detailsBean = new Gson().fromJson(string,BeansDetailsBean.class);
                    // Any status other than 1 leaves the list and adapter untouched.
                    if (detailsBean.getStatus() == 1){
                        listBeen = detailsBean.getResult();
                        if (page == 1 ){
                            // For page 1 the held list switches to the new result at once; the
                            // adapter itself is replaced below only when that result has rows.
                            loadMorelistBeen = listBeen;
                        }
                        // An empty or null page changes nothing on screen, so a load-more past the
                        // last page leaves the list as it is.
                        if (listBeen != null && listBeen.size() > 0) {
                            // Page 1 (or a first page with rows) builds a new adapter over the
                            // fresh list. A later page appends to loadMorelistBeen, which the
                            // current adapter holds, then notifies. Example: 10 rows from page 1
                            // plus 10 from page 2 give 20 rows.
                            if (page == 1 || detailsAdapter == null) {//不属于加载显示适配器
                                loadMorelistBeen = listBeen;
                                detailsAdapter = new BeansDetailsAdapter(getActivity(), loadMorelistBeen);
                                details.setAdapter(detailsAdapter);
                            } else {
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
        // Unbinding nulls details, which each pending response callback checks before touching
        // views.
        ButterKnife.unbind(this);
    }
    //刷新数据
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Page 1's response replaces the adapter instead of appending.
            page = 1;
            netWork(page);
            // The refresh indicator closes after a fixed 1000 ms, not when the reply arrives.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Raised before the request, so each swipe asks for the page after the last one
            // requested.
            page++;
            netWork(page);
            smartRefreshLayout.finishLoadMore(1000);
        }
    }
}
