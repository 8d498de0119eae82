/*
 * Shows the home page categories from HomeBean.ResultBean.CategoryBean. Each row shows a name and
 * an image loaded by Glide, and a tap reports the row's position and the category id to an
 * optional OnItemClickLitener. The list comes in at construction and is read by position on every
 * bind. RecyclerView asks for the count, creates holders from recyclerview_category, and binds
 * them.
 */
package com.raltenex.fq.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.home.HomeBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.List;

/**
 *  首页分类适配器
 * */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; a null or empty list gives 0 rows.
     */
    List<HomeBean.ResultBean.CategoryBean> categoryBean;

    public CategoryAdapter(Context mContext, List<HomeBean.ResultBean.CategoryBean> categoryBean) {
        this.mContext = mContext;
        this.categoryBean = categoryBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recyclerview_category,parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvCategory.setText(categoryBean.get(position).getName());
        // Glide binds the load to imgCategory, so a recycled row's earlier request is replaced. If
        // the load fails, list_placeholder is shown.
        Glide.with(mContext)
                .load(categoryBean.get(position).getImage())
                .error(R.drawable.list_placeholder)
                .into(holder.imgCategory);

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Attached only when a callback exists at bind time, so setOnItemClickLitener must
            // come before the rows are bound.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getId() is read when the click happens, at the position captured in this
                    // bind.
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,categoryBean.get(position).getId());
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // Null and empty lists both return 0, so onBindViewHolder never indexes into them.
        return categoryBean != null && categoryBean.size() > 0 ? categoryBean.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private TextView tvCategory;
        private ImageView imgCategory;
        public MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            tvCategory =itemView.findViewById(R.id.tv_category);
            imgCategory =itemView.findViewById(R.id.img_category);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Affects rows bound after this call, since binding is where the click listener is set.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
