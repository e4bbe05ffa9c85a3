/*
 * Builds the home page's category sections. Each row shows a category name, a "more" link and a
 * nested vertical RecyclerView of that category's products. Binding a row creates a new
 * ProductDetailAdapter for its products. A tap on a product opens ServiceDetailActivity with that
 * product's id. The "more" link goes to this adapter's OnItemClickListener with the category's
 * position.
 */
package com.elvora.lifeserve.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.home.activity.ServiceDetailActivity;
import com.elvora.lifeserve.ui.home.bean.FirstPageBean;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private Context context;
    private List<FirstPageBean.DataListDTO> dataList;
    private OnItemClickListener onItemClickListener;

    public ProductListAdapter(Context context, List<FirstPageBean.DataListDTO> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_home_product,parent,false);
        return new ProductViewHolder(view);
    }

    /**
     * Silences the lint warning on the full-refresh notify below.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        holder.tvName.setText(dataList.get(position).getCategoryname());
        // Kept for the product click handler, which reads the tapped product's id from it.
        List<FirstPageBean.DataListDTO.ProductsDTO> products = dataList.get(position).getProducts();
        // A new inner adapter and layout manager are built on every bind, so a recycled row drops
        // the previous category's adapter and listener.
        ProductDetailAdapter adapter=new ProductDetailAdapter(context,dataList.get(position).getProducts());
        holder.rvDetailList.setLayoutManager(new LinearLayoutManager(context));
        holder.rvDetailList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // This inner position hides the outer one and indexes this category's products; tapping
        // the third product reads products.get(2).getId().
        adapter.setOnServiceItemClickListener(new ProductDetailAdapter.OnServiceItemClickListener() {
            @Override
            public void onServiceItemClick(int position) {
                // Started from the adapter's context, with the product id put under the key "id".
                context.startActivity(new Intent(context, ServiceDetailActivity.class)
                        .putExtra("id",products.get(position).getId()));
            }
        });
        // Uses the outer position, the category's index in dataList.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemMoreClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    /**
     * Fired only by the "more" link; product taps are handled inside this adapter.
     */
    public interface OnItemClickListener{
        void onItemMoreClick(int position);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{

        TextView tvName,tvMore;
        /**
         * Nested list whose adapter and layout manager are replaced on each bind.
         */
        RecyclerView rvDetailList;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tvName);
            tvMore=itemView.findViewById(R.id.tvMore);
            rvDetailList=itemView.findViewById(R.id.rvDetailList);
        }
    }
}
