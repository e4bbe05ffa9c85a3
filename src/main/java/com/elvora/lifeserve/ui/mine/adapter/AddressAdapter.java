/*
 * Turns the list of service addresses into rows and reports each tap to one listener as a
 * position. The tap can be on the row itself or on its default, edit or delete label. The adapter
 * keeps the caller's list itself, not a copy, so the caller edits that list and then notifies the
 * adapter. Without a listener every tap is ignored.
 */
package com.elvora.lifeserve.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.mine.bean.AddressListBean;

import java.util.List;

/**
 * Rows of service addresses: contacts, phone, area and address, the default mark, and the set
 * default, edit and delete actions. A tap on the row picks the address.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private final Context context;
    private final List<AddressListBean.DataDTO> dataList;
    /**
     * Set after construction; it may be replaced at any time or stay null.
     */
    private OnItemAddressClickListener listener;

    public AddressAdapter(Context context, List<AddressListBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemAddressClickListener(OnItemAddressClickListener listener) {
        this.listener = listener;
    }

    /** Each method gets the row's position in the constructor's list. */
    public interface OnItemAddressClickListener {
        void onItemClick(int position);

        void onItemDefaultClick(int position);

        void onItemAddressClick(int position);

        void onItemDeleteClick(int position);
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        AddressListBean.DataDTO bean = dataList.get(position);
        holder.tvName.setText(bean.getContacts());
        holder.tvPhone.setText(bean.getPhone());
        // For example, area "Guangdong/Shenzhen/Nanshan/" and address "Road 1" give
        // "GuangdongShenzhenNanshanRoad 1": every slash is dropped and nothing is put between area
        // and address.
        holder.tvAddress.setText(bean.getArea().replace("/", "") + bean.getAddress());
        // Any value other than 1 counts as not default.
        boolean isDefault = bean.getIsdefault() == 1;
        holder.tvDefault.setText(isDefault ? "默认地址" : "设为默认");
        // The icon sits left of the text; the zeros leave the other three sides without a
        // drawable.
        holder.tvDefault.setCompoundDrawablesWithIntrinsicBounds(
                isDefault ? R.drawable.icon_selected : R.drawable.icon_unselect, 0, 0, 0);
        // Holders are reused for other rows, so the listeners are set again on each bind, and each
        // one replaces the listener from the previous bind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
        // This also fires on the row that is already the default, so the listener decides what a
        // tap on "默认地址" does.
        holder.tvDefault.setOnClickListener(v -> {
            if (listener != null) listener.onItemDefaultClick(position);
        });
        holder.tvEdit.setOnClickListener(v -> {
            if (listener != null) listener.onItemAddressClick(position);
        });
        holder.tvDelete.setOnClickListener(v -> {
            if (listener != null) listener.onItemDeleteClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPhone;
        final TextView tvAddress;
        final TextView tvDefault;
        final TextView tvEdit;
        final TextView tvDelete;

        AddressViewHolder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvPhone = view.findViewById(R.id.tvPhone);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvDefault = view.findViewById(R.id.tvDefault);
            tvEdit = view.findViewById(R.id.tvEdit);
            tvDelete = view.findViewById(R.id.tvDelete);
        }
    }
}
