/*
 * Shows TeamBean list entries as itme_team rows in a RecyclerView, one row per ListBean. Each row
 * shows a rounded head_pic loaded by Glide, the nickname, a team-size line with the num count and
 * "人", and a join-time line from reg_time. The adapter keeps the caller's list reference and
 * inflates one row per holder. It fills that row on each bind, and the constructor's
 * ButterKnife.bind supplies the holder's fields.
 */
package com.raltenex.fq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.mine.TeamBean;
import com.raltenex.fq.utils.GlideRoundTransform;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.MyViewHolder> {
    private Context mContext;
    List<TeamBean.ResultBean.ListBean> listBean;

    public TeamAdapter(Context mContext, List<TeamBean.ResultBean.ListBean> listBean) {
        this.mContext = mContext;
        this.listBean = listBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    private LayoutInflater mLayoutInflater;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row root's layout_width and layout_height are ignored, and
        // RecyclerView gives the row its default layout params.
        View convertView = mLayoutInflater.inflate(R.layout.itme_team, null, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Loading into the ImageView with into() lets Glide replace this view's earlier request,
        // so a recycled row does not get a picture from its previous entry. GlideRoundTransform
        // rounds the image using the value 30.
        Glide.with(mContext)
                .load(listBean.get(position).getHead_pic()).transform(new GlideRoundTransform(mContext, 30)).into(holder.Portrait);
        holder.niceName.setText(listBean.get(position).getNickname());
        holder.population.setText("团队人数：" + String.valueOf(listBean.get(position).getNum()) + "人");
        holder.joinTime.setText("加入时间：" + listBean.get(position).getReg_time());
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return listBean != null && listBean.size() > 0 ? listBean.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_portrait)
        ImageView Portrait;
        @Bind(R.id.nice_name)
        TextView niceName;
        @Bind(R.id.tv_population)
        TextView population;
        @Bind(R.id.join_time)
        TextView joinTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
