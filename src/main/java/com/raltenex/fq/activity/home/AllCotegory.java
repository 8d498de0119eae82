/*
 * Shows a category browser: a vertical list of top-level categories and a three-column grid of the
 * selected category's children. onCreate binds the views, initializes Retrofit and registers with
 * the activity collector, then starts netWork. Its callback builds the parent list, selects the
 * first entry and routes taps to getChildCotegory. resultBeen is the shared state: selection flags
 * live on its items, and getChildCotegory reads children from it by position. Tapping a child
 * stores its id and name in preferences and opens MainActivity with select set to 1.
 */
package com.raltenex.fq.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.adapter.home.AllCategoryAdapter;
import com.raltenex.fq.adapter.home.ChildCotegoryAdapter;
import com.raltenex.fq.bean.home.CotegoryBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：全部分类
 */
public class AllCotegory extends AppCompatActivity {
    @Bind(R.id.recyclerView_category)
    RecyclerView recyclerViewCategory;
    @Bind(R.id.recyclerView_child_category)
    RecyclerView recyclerViewChildCategory;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    private CotegoryBean cotegoryBean;
    /**
     * Top-level categories from the last reply with status 1; null until then, and indexed by
     * adapter position in both click handlers.
     */
    List<CotegoryBean.ResultBean> resultBeen;
    /**
     * Children of the category now on screen, replaced on every getChildCotegory call and read by
     * position when a child is tapped.
     */
    List <CotegoryBean.ResultBean.TmenuBean> tmenuBeen;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);
        ButterKnife.bind(this);
        // Runs before netWork, which calls through RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        // Paired with removeActivity in onDestroy.
        MyActivityCollector.addActivity(this);
        titleName.setText("全部分类");
        netWork();
    }

    /**
     * Fetches the category list. Only a reply with status 1 fills the screen. Any other status, an
     * HTTP error, a body that does not parse, or a failed call, leaves both lists empty without
     * notice.
     */
    public void netWork() {
        //获取分类列表
        RetrofitServer.requestSerives.getCotegory().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) return;
                try {
                    // An OkHttp body can be read only once, so the text is kept in a local
                    // variable before parsing.
                    String string = response.body().string();
                    cotegoryBean = new Gson().fromJson(string, CotegoryBean.class);
                    if (cotegoryBean.getStatus() == 1) {
                        resultBeen = cotegoryBean.getResult();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(AllCotegory.this);
                        recyclerViewCategory.setLayoutManager(layoutManager);
                        final AllCategoryAdapter allCotegoryAdapter = new AllCategoryAdapter(AllCotegory.this, resultBeen);
                        recyclerViewCategory.setAdapter(allCotegoryAdapter);
                        // Selects the first category and shows its children, so the screen opens
                        // on the first entry rather than an empty grid. An empty list shows nothing.
                        if (resultBeen != null && !resultBeen.isEmpty()) {
                            resultBeen.get(0).setSelected(true);
                            getChildCotegory(0);
                        }
                        allCotegoryAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                            @Override
                            public void setOnItemClick(View view, int position, int shopId) {

                                // Clears every other flag so exactly one category is marked
                                // selected, then redraws all rows; for example, tapping position 2
                                // of 5 sets index 2 true and 0, 1, 3 and 4 false.
                                for (int i = 0; i < resultBeen.size(); i++) {
                                    if(i==position){
                                        resultBeen.get(i).setSelected(true);
                                    }else {
                                        resultBeen.get(i).setSelected(false);
                                    }
                                }
                                allCotegoryAdapter.notifyDataSetChanged();
                                // Builds a new child grid rather than updating the old adapter.
                                getChildCotegory(position);
                            }
                        });
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * Replaces the child grid with the children of resultBeen at pos. Each call creates a fresh
     * three-column vertical GridLayoutManager and ChildCotegoryAdapter, so nothing carries over
     * from the category shown before. pos must be a valid index into resultBeen.
     */
    private void getChildCotegory(int pos) {
        tmenuBeen = resultBeen.get(pos).getTmenu();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AllCotegory.this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewChildCategory.setLayoutManager(gridLayoutManager);
        // The grid takes no part in nested scrolling with an enclosing scrolling parent.
        recyclerViewChildCategory.setNestedScrollingEnabled(false);
        final ChildCotegoryAdapter childCotegoryAdapter = new ChildCotegoryAdapter(AllCotegory.this, tmenuBeen);
        recyclerViewChildCategory.setAdapter(childCotegoryAdapter);
        childCotegoryAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void setOnItemClick(View view, int position, int shopId) {
                // shopId comes from the adapter while the name is read from tmenuBeen by position,
                // so both must refer to the same item.
                setSharedPreference(shopId,tmenuBeen.get(position).getName().toString());
                Intent intent=new Intent(AllCotegory.this,MainActivity.class);
                Bundle bundle=new Bundle();
                // MainActivity receives select = 1 in its extras; this activity is not finished,
                // so it stays on the back stack.
                bundle.putInt("select",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
    /**
     * 存储分类名称和id
     * @param id
     * @param name
     */
    public void setSharedPreference( int id,String name) {
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("id", id);
        editor.putString("saleTitle",name);
        // commit writes synchronously before returning, so the id and name are stored before
        // MainActivity starts.
        editor.commit();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityCollector.removeActivity(AllCotegory.this);
    }
}
