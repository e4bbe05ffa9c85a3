/*
 * Shows the service products of one home-page category in item_product_detail rows. Each row has a
 * Glide-loaded picture, the name, an original price drawn struck through, the shown price and a
 * sold count. ProductListAdapter creates one of these per category row and sets
 * OnServiceItemClickListener to open a detail screen. The position reported here therefore indexes
 * that one category's products list.
 */
package com.elvora.lifeserve.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.elvora.lifeserve.ui.home.bean.FirstPageBean;

import java.util.List;

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.DetailViewHolder> {

    private Context context;
    private List<FirstPageBean.DataListDTO.ProductsDTO> productsList;
    private OnServiceItemClickListener onServiceItemClickListener;

    /**
     * The list may be null, which gives an empty section.
     */
    public ProductDetailAdapter(Context context,List<FirstPageBean.DataListDTO.ProductsDTO> productsList){
        this.context=context;
        this.productsList=productsList;
    }

    public void setOnServiceItemClickListener(OnServiceItemClickListener onServiceItemClickListener) {
        this.onServiceItemClickListener = onServiceItemClickListener;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_product_detail,parent,false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        // The placeholder shows during loading, the fallback when getPictures() is null, and the
        // error image when the load fails.
        RequestOptions options=new RequestOptions().placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context).load(productsList.get(position).getPictures()).apply(options).into(holder.ivService);
        holder.tvName.setText(productsList.get(position).getName());
        // The price is prefixed with a currency sign and concatenated as it comes, so a price of
        // 99 shows "￥99".
        holder.tvPrice.setText("￥"+productsList.get(position).getPrice());
        // ORs the strike-through bit into the existing paint flags, so other flags are kept; doing
        // it again on a recycled row changes nothing.
        holder.tvPrice.getPaint().setFlags(holder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvServicePrice.setText("￥"+productsList.get(position).getShowprice());
        // The sold count is appended directly after a fixed label, with no separator.
        holder.tvSale.setText("已售"+productsList.get(position).getSalecount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onServiceItemClickListener!=null){
                    onServiceItemClickListener.onServiceItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null product list gives no rows.
        return productsList==null?0:productsList.size();
    }

    /**
     * position is the product's index in productsList.
     */
    public interface OnServiceItemClickListener{
        void onServiceItemClick(int position);
    }

    /**
     * Holds the views of one item_product_detail row, found once when the row is inflated.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder{

        ImageView ivService;
        TextView tvName,tvServicePrice,tvSale,tvPrice,tvBuy;

        public DetailViewHolder(@NonNull View itemView) {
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
