/*
 * Shows favourite services as rows with picture, name and price, and loads each picture through
 * Glide. Taps go out as row positions to an optional listener, which can map them back into the
 * list it passed in.
 */
package com.elvora.lifeserve.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.mine.bean.CollectBean;

import java.util.List;

/**
 * Favourite services: picture, name and price. Tapping a row reports its index to the listener.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectViewHolder> {

    private Context context;
    private List<CollectBean.DataDTO> dataList;
    private OnItemClickListener onItemClickListener;

    public CollectionAdapter(Context context, List<CollectBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public CollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        return new CollectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectViewHolder holder, int position) {
        // Glide shows the placeholder while loading, the fallback when the picture URL is null,
        // and the error drawable when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        // Glide.with(context) ties the request to the context's lifecycle, and loading into the
        // view cancels any earlier load into that recycled view.
        Glide.with(context).load(dataList.get(position).getPicture()).apply(options).into(holder.ivPicture);
        holder.tvName.setText(dataList.get(position).getName());
        // The prefix is added here: a showprice of "99.00" shows as "￥99.00".
        holder.tvPrice.setText("￥" + dataList.get(position).getShowprice());
        // Replaced on each bind, since the holder is reused for other rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    class CollectViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPicture;
        TextView tvName;
        TextView tvPrice;

        public CollectViewHolder(@NonNull View view) {
            super(view);
            ivPicture = view.findViewById(R.id.ivPicture);
            tvName = view.findViewById(R.id.tvName);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }
}
