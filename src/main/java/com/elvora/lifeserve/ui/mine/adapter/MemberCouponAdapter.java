/*
 * Shows the coupons bundled with one membership tier, each as a name and a value-times-quantity
 * line. MemberAdapter creates one instance per tier row and hands it that tier's coupon list. The
 * adapter is display only, with no click handling and no state beyond that list.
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
import com.elvora.lifeserve.ui.mine.bean.MemberFeeBean;

import java.util.List;

public class MemberCouponAdapter  extends RecyclerView.Adapter<MemberCouponAdapter.CouponViewHolder> {

    private Context context;
    private List<MemberFeeBean.DataDTO.CouponlistDTO> couponlist;

    public MemberCouponAdapter(Context context, List<MemberFeeBean.DataDTO.CouponlistDTO> couponlist) {
        this.context = context;
        this.couponlist = couponlist;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_member_coupon,parent,false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        holder.tvName.setText(couponlist.get(position).getName());
        // The amount and quantity are joined with "*" after the 价值￥ label. For example, an amount
        // of 10 and a quantity of 3 give "价值￥10*3".
        holder.tvQuantity.setText("价值￥" + couponlist.get(position).getAmount() + "*" + couponlist.get(position).getQuantity());
    }

    @Override
    public int getItemCount() {
        // A tier with a null coupon list shows an empty grid rather than failing.
        return couponlist ==null?0: couponlist.size();
    }


    /**
     * The holder caches the two text views, looked up once per inflated layout.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder{


        TextView tvName;
        TextView tvQuantity;
        public CouponViewHolder(@NonNull View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            tvQuantity = view.findViewById(R.id.tvQuantity);
        }
    }
}
