/*
 * Lists coupons one text line per row, built from a CouponListBean data list that the adapter
 * holds by reference. Each row inflates item_coupon. A tap on a row calls
 * OnItemClickListener.onCouponItemClick with that row's position.
 */
package com.elvora.lifeserve.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.home.bean.CouponListBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private Context context;
    private List<CouponListBean.DataListDTO> dataList;
    private OnItemClickListener onItemClickListener;

    public CouponAdapter(Context context,List<CouponListBean.DataListDTO> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_coupon,parent,false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // Joins name and money with two spaces, so a name "Discount" with money 5 reads "Discount
        // 5"; a null field is printed as "null" by string concatenation.
        holder.tvName.setText(dataList.get(position).getName()+"  "+ dataList.get(position).getMoney());
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onCouponItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return dataList==null?0:dataList.size();
    }

    /**
     * position is the coupon's index in dataList when the row was bound.
     */
    public interface  OnItemClickListener{
        void onCouponItemClick(int position);
    }

    /**
     * Finds the row's text views once, when the row is inflated.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder{

        TextView tvName,tvUse;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tvName);
            tvUse=itemView.findViewById(R.id.tvUse);
        }
    }
}
