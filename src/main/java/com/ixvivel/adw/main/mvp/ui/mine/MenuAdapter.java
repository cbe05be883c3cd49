/*
 * RecyclerView adapter that lists auxiliary contacts, showing each name and phone. Delete taps are
 * forwarded to an external MainAdapter.OnClickListener. Edit taps open SetContactsActivity with
 * that row's bean.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.mvp.ui.adapter.BaseAdapter;
import com.ixvivel.adw.main.mvp.ui.adapter.MainAdapter;
import com.ixvivel.adw.main.mvp.ui.login.SetContactsActivity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity1;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter<MenuAdapter.MenuHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called.
     */
    private List<ContactEntity1.DataBean.ListBean> data = new ArrayList<>();

    public MainAdapter.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(MainAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private MainAdapter.OnClickListener onClickListener;

    public MenuAdapter(Context mContext) {
        super(mContext);
    }


    /**
     * A null argument is ignored and the previous list is kept. Otherwise the given list is held
     * as is and the whole list is redrawn.
     */
    public void setData(List<ContactEntity1.DataBean.ListBean> data) {
        if (data == null) return;
        this.data = data;
        notifyDataSetChanged();

    }


    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_contact_add, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        holder.name.setText(data.get(position).getEmeContact());
        holder.phone.setText(data.get(position).getEmePhone());

        //删除当前辅助值班人员
        holder.btDelete.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(holder.btDelete, position);
            notifyDataSetChanged();

        });

        //编辑
        holder.editContact.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), SetContactsActivity.class);
            // The flag and the row bean travel as the "isAddContact" and "contactInfo" extras,
            // which SetContactsActivity reads to prefill the edit form.
            intent.putExtra("isAddContact", true);
            intent.putExtra("contactInfo", data.get(position));
            holder.itemView.getContext().startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the four row views once per inflated item_contact_add, so binding skips findViewById.
     */
    class MenuHolder extends RecyclerView.ViewHolder {
         TextView name, phone;
         Button editContact, btDelete;

        public MenuHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone_number);
            editContact = itemView.findViewById(R.id.edit_contact);
            btDelete = itemView.findViewById(R.id.delete);

        }
    }
}
