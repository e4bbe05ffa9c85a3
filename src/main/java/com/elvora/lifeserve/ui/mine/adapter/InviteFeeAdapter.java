/*
 * Shows a read-only list of fee records. Each row has a round avatar, a summary line built from
 * the nickname, title and amount, a time, and the fee with a currency sign. No clicks are handled,
 * and the caller's list is used directly without copying. Rows change only when the caller changes
 * that list and notifies the adapter.
 */
package com.elvora.lifeserve.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.mine.bean.InviteFeeBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteFeeAdapter extends RecyclerView.Adapter<InviteFeeAdapter.FeeViewHolder> {

    private Context context;
    private List<InviteFeeBean.Data> dataList;

    public InviteFeeAdapter(Context context, List<InviteFeeBean.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public FeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_fee, parent, false);
        return new FeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeeViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        // The placeholder shows while loading, the fallback when the icon is null, and the error
        // image when the load fails.
        Glide.with(context)
                .load(dataList.get(position).getIcon())
                .apply(options)
                .into(holder.civTitle);
        // The nickname is separated by four spaces, and the title runs straight into the amount
        // and 元. For example, nickname "Amy", title "Top-up" and amount 100 give "Amy
        // Top-up100元".
        holder.tvInfo.setText(dataList.get(position).getNickname() + "    " + dataList.get(position).getTitle() + dataList.get(position).getAmount() + "元");
        holder.tvTime.setText(dataList.get(position).getRechargetime());
        // The fee is shown exactly as the bean returns it after the ￥ sign, with no rounding or
        // decimal formatting.
        holder.tvFee.setText("￥" + dataList.get(position).getFee());
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return dataList == null ? 0 : dataList.size();
    }


    class FeeViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civTitle;
        TextView tvInfo;
        TextView tvTime;
        TextView tvFee;

        public FeeViewHolder(@NonNull View view) {
            super(view);
            civTitle = view.findViewById(R.id.civTitle);
            tvInfo = view.findViewById(R.id.tvInfo);
            tvTime = view.findViewById(R.id.tvTime);
            tvFee = view.findViewById(R.id.tvFee);
        }
    }
}
