/*
 * Shows a paged list of bonus rows for the current user, using the same row type and adapter as
 * the bean details list. onCreateView binds the views, starts the refresh and calls initData,
 * which installs the listeners and the vertical layout and requests page 1. netWork enqueues one
 * page request. Its callback parses the JSON and either builds a new adapter or appends to the
 * list the adapter already shows. The page field is the only state the listeners and the request
 * path share: refresh sets it to 1, and load-more adds one.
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

public class FragmentBonus extends Fragment {

    @Bind(R.id.details)
    RecyclerView details;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private View view;
    /**
     * Page last requested; reset to 1 by refresh and incremented by load-more.
     */
    int page = 1;           //页码
    /**
     * Rows from the most recent reply.
     */
    List<BeansDetailsBean.ResultBean> listBeen;
    /**
     * Backing list of the current adapter, grown in place by later pages.
     */
    List<BeansDetailsBean.ResultBean> loadMorelistBeen;
    BeansDetailsAdapter detailsAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bind on the next line expects this layout to contain both bound ids.
        view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this,view);
        smartRefreshLayout.autoRefresh();
        initData();
        return view;

    }

    private void initData() {
        // Touches on the list are ignored while the layout is refreshing or loading more.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Separate MyRefresh instances share state only through the fragment's page.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        details.setLayoutManager(linearLayoutManager);
        netWork(page);
    }

    /**
     * Because the page parameter is final and shadows the field, the callback branches on the page
     * requested, not on the field's value at reply time.
     */
    private void netWork(final int page) {
        RetrofitServer.requestSerives.getBonus(UserInfo.getUserId(getActivity()),page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (details == null) return; // the screen was closed before the reply
                if (!response.isSuccessful()) return;
                try {
                    // Reading the full body may throw IOException, which is handled by the catch
                    // below.
                    String string = response.body().string();
                    BeansDetailsBean detailsBean = new Gson().fromJson(string,BeansDetailsBean.class);
                    // A reply whose status is not 1 is ignored.
                    if (detailsBean.getStatus() == 1){
                        listBeen = detailsBean.getResult();
                        if (page == 1 ){
                            // The held list follows page 1 immediately; the adapter is rebuilt
                            // below only if that page is non-empty.
                            loadMorelistBeen = listBeen;
                        }
                        // A null or empty page leaves the screen unchanged, for example a
                        // load-more beyond the last page.
                        if (listBeen != null && listBeen.size() > 0) {
                            // Page 1 (or a first page with rows) swaps in a new adapter. A later
                            // page appends to the list the adapter already holds: 10 rows plus 10
                            // more show 20.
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
        // After unbinding, details is null, so replies arriving later return before touching
        // views.
        ButterKnife.unbind(this);
    }
    //刷新数据
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Page 1's response rebuilds the adapter.
            page = 1;
            netWork(page);
            // The refresh indicator is dismissed after 1000 ms regardless of when the reply comes.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Incremented before the request: after page 1, the first load-more asks for page 2,
            // and the next one asks for page 3.
            page++;
            netWork(page);
            smartRefreshLayout.finishLoadMore(1000);
        }
    }
}
