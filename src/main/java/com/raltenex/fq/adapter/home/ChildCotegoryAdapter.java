/*
 * Shows the sub-entries (TmenuBean) of a category. Each row shows an image loaded with Glide and a
 * name, and a tap on the item layout goes to an OnItemClickLitener with the entry's id. The click
 * listener is attached on every bind and calls the callback directly, so setOnItemClickLitener has
 * to be called before any row can be tapped.
 */
package com.raltenex.fq.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.home.CotegoryBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.List;

public class ChildCotegoryAdapter extends RecyclerView.Adapter<ChildCotegoryAdapter.ViewHolder> {
    /**
     * Callback for taps; onClick calls it without checking it, so it must be set before a row is
     * tapped.
     */
    private OnItemClickLitener mOnItemClickLitener;
 Context mContext;
 /**
  * Kept by reference; a null or empty list gives 0 rows through getItemCount.
  */
 List<CotegoryBean.ResultBean.TmenuBean> tmenuBeen;
 public ChildCotegoryAdapter(Context context, List<CotegoryBean.ResultBean.TmenuBean> tmenuBeen){
    this.mContext=context;
    this.tmenuBeen=tmenuBeen;
 }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.recyclerview_child_cotegory,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Glide attaches the load to imgCotegoryPic, so a reused row drops its earlier image
        // request. A failed load shows list_placeholder.
        Glide.with(mContext)
                .load(tmenuBeen.get(position).getImage())
                .error(R.drawable.list_placeholder)
                .into(holder.imgCotegoryPic);
        holder.tvCotegoryName.setText(tmenuBeen.get(position).getName());
       holder.item.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Reads getId() at click time, at the position captured in this bind.
               mOnItemClickLitener.setOnItemClick(holder.itemView, position,tmenuBeen.get(position).getId());
           }
       });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return tmenuBeen != null && tmenuBeen.size() > 0 ? tmenuBeen.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCotegoryPic;
        TextView tvCotegoryName;
        LinearLayout item;
        public ViewHolder(View itemView) {
            super(itemView);
            imgCotegoryPic=itemView.findViewById(R.id.img_cotegory);
            tvCotegoryName=itemView.findViewById(R.id.tv_cotegory_name);
            item=itemView.findViewById(R.id.item);
        }
    }
    /**
     * Can be set before or after binding, because onClick reads the field when the tap happens.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
