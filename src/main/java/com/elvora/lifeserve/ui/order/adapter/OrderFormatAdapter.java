/*
 * Lists the specification rows of an order detail, each row showing one ShowSkuDTO's name beside
 * its value. It has one layout, no view types and no click handling, and a null list shows
 * nothing.
 */
package com.elvora.lifeserve.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.order.bean.OrderDetailBean;

import java.util.List;

public class OrderFormatAdapter extends RecyclerView.Adapter<OrderFormatAdapter.FormatViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes to it appear only after the adapter is notified.
     */
    private List<OrderDetailBean.DataDTO.ShowSkuDTO> skuDTOList;

    public OrderFormatAdapter(Context context, List<OrderDetailBean.DataDTO.ShowSkuDTO> skuDTOList) {
        this.context = context;
        this.skuDTOList = skuDTOList;
    }

    @NonNull
    @Override
    public FormatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_format, parent, false);
        return new FormatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormatViewHolder holder, int position) {
        // Name and value are set directly as text; a null value leaves the text view empty.
        holder.tvName.setText(skuDTOList.get(position).getSkuname());
        holder.tvValue.setText(skuDTOList.get(position).getSkuvalue());
    }

    @Override
    public int getItemCount() {
        return skuDTOList == null ? 0 : skuDTOList.size();
    }

    class FormatViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;

        /**
         * Finds the two text views once per holder.
         */
        public FormatViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
