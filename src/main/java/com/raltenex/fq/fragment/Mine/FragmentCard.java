/*
 * Shows the user's cards in one list that is loaded once per view creation, with no paging or
 * refresh. onCreateView binds the views, sets a vertical layout manager and calls netWork, which
 * asks for the cards by user id. A reply with status 1 sets a new CardAdapter over the result, any
 * other status shows the reply's msg, and a network failure shows nothing.
 */
package com.raltenex.fq.fragment.Mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.raltenex.fq.R;
import com.raltenex.fq.adapter.mine.CardAdapter;
import com.raltenex.fq.bean.mine.CardBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的卡券，不分页。
 */
public class FragmentCard extends Fragment {
    @Bind(R.id.card_list)
    RecyclerView cardList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        // Must run before the next line, because binding is what sets cardList.
        ButterKnife.bind(this, view);
        cardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        netWork();
        return view;
    }

    private void netWork() {
        RetrofitServer.requestSerives.getCard(UserInfo.getUserId(getActivity())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A reply without a body makes body() null; that exception, like a parse
                    // error, is only printed and the list stays empty.
                    CardBean cardBean = new Gson().fromJson(response.body().string(), CardBean.class);
                    if (cardBean.getStatus() == 1) {
                        cardList.setAdapter(new CardAdapter(getActivity(), cardBean.getResult()));
                    } else {
                        ToastUtil.showToast(getActivity(), cardBean.getMsg());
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
        // Clears cardList; onCreateView binds it again when the view is rebuilt.
        ButterKnife.unbind(this);
    }
}
