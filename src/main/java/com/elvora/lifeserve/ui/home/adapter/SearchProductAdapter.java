/*
 * Shows search results as product rows, reusing the item_product_detail layout. Each row has a
 * Glide-loaded picture, the name, the price, the special price and a sold count. The caller passes
 * the SearchProductBean result list by reference. Taps come back as positions through
 * OnItemProductClickListener.
 */
package com.elvora.lifeserve.ui.home.adapter;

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
import com.elvora.lifeserve.ui.home.bean.SearchProductBean;

import java.util.List;

public class SearchProductAdapter extends RecyclerView.Adapter<SearchProductAdapter.SearchViewHolder> {

    private Context context;
    private List<SearchProductBean.DataListDTO> dataList;
    private OnItemProductClickListener onItemProductClickListener;

    public SearchProductAdapter(Context context,List<SearchProductBean.DataListDTO> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    public void setOnItemProductClickListener(OnItemProductClickListener onItemProductClickListener) {
        this.onItemProductClickListener = onItemProductClickListener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_product_detail,parent,false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // The placeholder shows while the picture loads, the fallback when getPictures() is null,
        // and the error image when the load fails.
        RequestOptions options=new RequestOptions().placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context).load(dataList.get(position).getPictures()).apply(options).into(holder.ivService);
        holder.tvName.setText(dataList.get(position).getName());
        // tvPrice shows getPrice() and tvServicePrice shows getSpecprice(), each after a currency
        // sign; a price of 50 shows "￥50".
        holder.tvPrice.setText("￥"+dataList.get(position).getPrice());
        holder.tvServicePrice.setText("￥"+dataList.get(position).getSpecprice());
        // The sold count follows a fixed label, with no space.
        holder.tvSale.setText("已售"+dataList.get(position).getSalecount());
        // Only the whole row reports taps, using the position from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemProductClickListener!=null){
                    onItemProductClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null result list gives zero rows.
        return dataList==null?0:dataList.size();
    }

    /**
     * position indexes the search result's dataList.
     */
    public interface OnItemProductClickListener{
        void onItemClick(int position);
    }

    /**
     * Views of an item_product_detail row, found once at inflation and reused when the row is
     * bound again.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder{

        ImageView ivService;
        TextView tvName,tvServicePrice,tvSale,tvPrice,tvBuy;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ivService=itemView.findViewById(R.id.ivService);
            tvName=itemView.findViewById(R.id.tvName);
            tvPrice=itemView.findViewById(R.id.tvPrice);
            tvServicePrice=itemView.findViewById(R.id.tvServicePrice);
            tvBuy=itemView.findViewById(R.id.tvBuy);
            tvSale=itemView.findViewById(R.id.tvSale);
        }
    }
}
