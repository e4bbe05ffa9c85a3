/*
 * Lists businesses as rows with a Glide-loaded picture and a title. A tap on a row is reported by
 * its adapter position to an optional listener, and the owner maps that position back into its own
 * list.
 */
package com.elvora.lifeserve.ui.home.adapter;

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
import com.elvora.lifeserve.ui.home.bean.BusinessListBean;
import com.elvora.lifeserve.views.MLImageView;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.BusinessViewHolder> {
    private Context context;
    /**
     * Kept by reference from the caller; null counts as an empty list.
     */
    private List<BusinessListBean.DataDTO> dataDTOS;

    public BusinessAdapter(Context context, List<BusinessListBean.DataDTO> dataDTOS) {
        this.context = context;
        this.dataDTOS = dataDTOS;
    }

    /**
     * Optional, and read only when a tap happens, so it can be set before or after rows are bound;
     * with none set, taps do nothing.
     */
    private OnItemBusClickListener onItemBusClickListener;
    public interface OnItemBusClickListener {
        void onItemBusClick(int position);
    }
    public void setOnItemBusClickListener(OnItemBusClickListener onItemBusClickListener) {
        this.onItemBusClickListener = onItemBusClickListener;
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_business, parent, false);
        return new BusinessViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        // A null picture URL shows the fallback icon, and a failed load shows the error drawable.
        Glide.with(context).load(dataDTOS.get(position).getPicture())
                .apply(requestOptions).into(holder.mivTitle);
        holder.tvInfo.setText(dataDTOS.get(position).getTitle());

        // A new listener is attached on every bind, replacing the one a recycled row held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBusClickListener != null) {
                    // Reports the position captured when this row was last bound.
                    onItemBusClickListener.onItemBusClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null, so no row is bound and get is never called on it.
        return dataDTOS == null ? 0 : dataDTOS.size();
    }

    class BusinessViewHolder extends RecyclerView.ViewHolder {
        MLImageView mivTitle;
        TextView tvInfo;
        public BusinessViewHolder(@NonNull View itemView) {
            super(itemView);
            mivTitle = itemView.findViewById(R.id.mivTitle);
            tvInfo = itemView.findViewById(R.id.tvInfo);
        }
    }
}
