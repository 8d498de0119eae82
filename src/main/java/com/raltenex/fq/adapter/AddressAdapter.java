/*
 * Shows a user's shipping addresses in a RecyclerView, one row per ResultBean, and keeps one of
 * them marked as the default. The chosen address id lives in two places, the "address_info"
 * preferences and each bean's selected flag. Tapping a row's select icon rewrites both, sends the
 * new default to the server and redraws every row, while onBindViewHolder reads them back to pick
 * the ticked or unticked icon. Edit, delete and whole-row taps go to the OnItemClickListener, and
 * removeData opens a confirmation dialog that deletes the address on the server and from the
 * shared list.
 */
package com.raltenex.fq.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.AddressListBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder>{
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The list passed in is kept by reference, so removals in delPop also change the caller's
     * list.
     */
    private List<AddressListBean.ResultBean> resultBeen;

    public AddressAdapter(Context mContext, List<AddressListBean.ResultBean> resultBeen) {

        this.mContext = mContext;
        this.resultBeen = resultBeen;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.item_address,null,false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,  final int position) {
        holder.addressName.setText(resultBeen.get(position).getConsignee());
        holder.addressTel.setText(resultBeen.get(position).getMobile());
        holder.addressContent.setText(resultBeen.get(position).getProvince() + resultBeen.get(position).getCity() +
                resultBeen.get(position).getDistrict() + resultBeen.get(position).getAddress());
        // Listeners for edit, delete and row taps are only attached if setOnItemClickListener was
        // called before this row was bound.
        if (mOnItemClickListener != null) {
            holder.writeAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when tapped rather than taken from the bound position,
                    // so it still matches the row after items above it are removed.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.writeAddress, layoutPosition);
                }
            });

            holder.delAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.delAddress, layoutPosition);
                }
            });

            holder.addr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.addr, layoutPosition);
                }
            });
        }

        holder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, as a deletion above may have moved this row.
                int position = holder.getLayoutPosition();
                // Wipes every key in "address_info" before setSharedPreference writes the new id,
                // so only the latest choice is stored.
                SharedPreferences preferences = mContext.getSharedPreferences("address_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                setSharedPreference(position);
                //防止出现多选
                clearSelection();
                // Must come after clearSelection, which would otherwise clear this flag.
                resultBeen.get(position).setSelected(true);
                // The server call runs in the background; the tick is shown at once by
                // notifyDataSetChanged without waiting for its reply.
                setDefaultAddress(UserInfo.getUserId(mContext), resultBeen.get(position).getAddress_id());
                notifyDataSetChanged();
            }
        });

        // With no stored id the first row's id is the default, so on first show the first address
        // appears selected; e.g. ids [7, 9] with nothing stored give addId 7, which ticks row 0.
        // getItemCount returns 0 for an empty list, so get(0) is not reached then.
        SharedPreferences preferences = mContext.getSharedPreferences("address_info", Context.MODE_PRIVATE);
        int addId = preferences.getInt("address_id", resultBeen.get(0).getAddress_id());
        //判断更换设置且有点击事件
        if(resultBeen.get(position).getAddress_id() == addId){
            holder.imgSelect.setImageResource(R.drawable.xuanzhong);
            resultBeen.get(position).setSelected(true);
        }

        //判断更新数据
        if(resultBeen.get(position).isSelected()){
            holder.imgSelect.setImageResource(R.drawable.xuanzhong);
        }else {
            holder.imgSelect.setImageResource(R.drawable.weixuanzhong);
        }


    }
    //存储地址id
    public void setSharedPreference(int position) {
        SharedPreferences preferences= mContext.getSharedPreferences("address_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("address_id",resultBeen.get(position).getAddress_id());
        editor.commit();
    }

    public void clearSelection(){
        for(int i = 0; i < resultBeen.size(); i++){
            resultBeen.get(i).setSelected(false);
        }

    }

    /**
     * Does not remove anything itself; the row is only removed if the user confirms in the dialog.
     */
    public void removeData(int position){
        delPop(position);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return (resultBeen != null && resultBeen.size()>0) ? resultBeen.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.address_name)
        TextView addressName;
        @Bind(R.id.address_tel)
        TextView addressTel;
        @Bind(R.id.address_content)
        TextView addressContent;
        @Bind(R.id.img_select)
        ImageView imgSelect;
        @Bind(R.id.write_address)
        TextView writeAddress;
        @Bind(R.id.del_address)
        TextView delAddress;
        @Bind(R.id.addr)
        LinearLayout addr;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives the tapped child view (edit, delete or whole row) and the row's current position,
     * so one handler can tell the three actions apart by view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //更改默认地址信息
    private void setDefaultAddress(int user_id, int id){
        RetrofitServer.initRetrofit();
        Call<ResponseBody> call = RetrofitServer.requestSerives.setDefaultAddress(user_id, id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The reply body is read and dropped; neither a reply nor a failure changes
                    // the list or the stored id.
                    response.body().string();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    //删除地址
    private void delAddress(int user_id, int id){
        Call<ResponseBody> call = RetrofitServer.requestSerives.delAddress(user_id, id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String s = response.body().string();
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a status of 1 shows the server's msg and refreshes the rows; any other
                    // status or a parse error leaves them as they are.
                    if(jsonObject.getInt("status")==1){
                        ToastUtil.showToast(mContext, jsonObject.getString("msg"));
                        notifyDataSetChanged();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Builds and shows a confirm dialog for the address at position; cancel only closes it.
     */
    private void delPop(final int position){
        final Dialog mDialog = new Dialog(mContext, R.style.mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog5, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tvMsg = view.findViewById(R.id.tv_msg);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        final TextView tvOk = view.findViewById(R.id.tv_ok);

        mDialog.setContentView(view);
        tv_title.setText("提示");
        tvMsg.setText("确认要删除当前收货地址吗？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read before remove, since after removal position refers to the next
                // address; the request goes out first and the row is dropped locally without
                // waiting for the reply.
                delAddress(UserInfo.getUserId(mContext), resultBeen.get(position).getAddress_id());
                resultBeen.remove(position);
                notifyItemRemoved(position);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}
