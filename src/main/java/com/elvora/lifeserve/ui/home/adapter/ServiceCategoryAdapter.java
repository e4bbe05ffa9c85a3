/*
 * Lists the services of a category in item_product_detail rows. Each row has the picture, name,
 * two prices, sold count and the shop address. Two tap targets feed one OnItemClickListener: the
 * whole row calls onItemClick and the buy view calls onItemBuyClick. Both pass the same row
 * position, so the caller can tell opening a service apart from buying it.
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
import com.elvora.lifeserve.ui.home.bean.ServiceListBean;

import java.util.List;

public class ServiceCategoryAdapter extends RecyclerView.Adapter<ServiceCategoryAdapter.CategoryViewHolder> {

    private Context context;
    private List<ServiceListBean.DataListDTO> dataList;
    /**
     * Optional; both tap targets do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public ServiceCategoryAdapter(Context context, List<ServiceListBean.DataListDTO> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_product_detail,parent,false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The placeholder shows during loading, the fallback when getPictures() is null, and the
        // error image when the load fails.
        RequestOptions options=new RequestOptions().placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context).load(dataList.get(position).getPictures()).apply(options).into(holder.ivService);
        holder.tvName.setText(dataList.get(position).getName());
        // getPrice() goes to tvPrice and getShowprice() to tvServicePrice, each after a currency
        // sign, so 120 shows "￥120".
        holder.tvPrice.setText("￥"+dataList.get(position).getPrice());
        holder.tvServicePrice.setText("￥"+dataList.get(position).getShowprice());
        holder.tvSale.setText("已售"+dataList.get(position).getSalecount());
        // The address text is set as returned, which needs a tvAddress view in the inflated
        // layout.
        holder.tvAddress.setText(dataList.get(position).getShopaddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Setting a listener makes tvBuy clickable, so its taps go to onItemBuyClick and not to
        // the row's onItemClick.
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemBuyClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return dataList==null?0:dataList.size();
    }

    /**
     * Both callbacks get the dataList index of the row as it was bound.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onItemBuyClick(int position);
    }

    /**
     * Finds the row's seven views once per inflation.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder{

        ImageView ivService;
        TextView tvName,tvServicePrice,tvSale,tvPrice,tvBuy,tvAddress;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ivService=itemView.findViewById(R.id.ivService);
            tvName=itemView.findViewById(R.id.tvName);
            tvServicePrice=itemView.findViewById(R.id.tvServicePrice);
            tvSale=itemView.findViewById(R.id.tvSale);
            tvPrice=itemView.findViewById(R.id.tvPrice);
            tvBuy=itemView.findViewById(R.id.tvBuy);
            tvAddress=itemView.findViewById(R.id.tvAddress);
        }
    }
}
