/*
 * Shows each balance change as a row of title, time, amount and the balance after it, read
 * straight from the caller's list. The adapter does not copy that list, so changes to it show once
 * the adapter is notified.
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
import com.elvora.lifeserve.ui.mine.bean.BalanceBean;

import java.util.List;

/**
 * Balance changes: title, time, the signed amount and the balance after it.
 */
public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder> {

    private Context context;
    private List<BalanceBean.DataListDTO> dataList;

    public BalanceAdapter(Context context, List<BalanceBean.DataListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public BalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_balance, parent, false);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceViewHolder holder, int position) {
        BalanceBean.DataListDTO item = dataList.get(position);
        holder.tvName.setText(item.getTitle());
        holder.tvTime.setText(item.getCreatetime());
        // The amount is shown exactly as the reply sent it, so its sign comes from the reply, not
        // from this code.
        holder.tvAmount.setText(item.getAmount());
        // For example, a balance of "120.00" shows as "余额:120.00".
        holder.tvBalance.setText("余额:" + item.getBalance());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    class BalanceViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTime;
        TextView tvAmount;
        TextView tvBalance;

        public BalanceViewHolder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvBalance = view.findViewById(R.id.tvBalance);
        }
    }
}
