/*
 * Lists exchange offers from ExchangeEntity in a RecyclerView. setData replaces the list. Each row
 * shows the amount prefixed with ￥ and the point cost followed by 金币. Only the row's bt_exchange
 * button reports clicks, passing its position to the registered listener.
 */
package com.ixvivel.adw.main.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.homePage.ExchangeEntity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    private List<ExchangeEntity.DataBean.ListBean> data = new ArrayList<>();

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;//声明

    public ExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeHolder(getInflater().inflate(R.layout.item_exchange, parent, false));
    }

    /**
     * Null input is ignored. A non-null list is kept by reference and the whole list is redrawn.
     */
    public void setData(List<ExchangeEntity.DataBean.ListBean> data) {
        if(data == null){
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExchangeHolder exchangeHolder = ((ExchangeHolder) holder);
        // 绑定监听器
        holder.itemView.findViewById(R.id.bt_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check lets the adapter run with no listener set; taps are then dropped.
                if(mOnItemClickListener!=null)
                mOnItemClickListener.onItemClick(v,position);
            }
        });
        ExchangeEntity.DataBean.ListBean bean = data.get(position);
        // For an item with amount 10 and point 1000, the row reads ￥10 and 1000金币; both values
        // become text through string concatenation.
        exchangeHolder.tv_amount.setText("￥"+data.get(position).getAmount());
        exchangeHolder.tv_need_count.setText(data.get(position).getPoint()+"金币");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ExchangeHolder extends RecyclerView.ViewHolder{
        TextView tv_amount;
        TextView tv_need_count;
        TextView des;
        public ExchangeHolder(View view) {
            super(view);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_need_count = view.findViewById(R.id.tv_need_count);
            des = view.findViewById(R.id.des);
        }
    }

    // 创建一个设置监听的方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
