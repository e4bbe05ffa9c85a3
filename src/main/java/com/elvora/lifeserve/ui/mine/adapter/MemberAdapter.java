/*
 * Lists membership tiers. Each row shows the level, the price and a privileges heading, with the
 * tier's coupons in a nested three-column grid rendered by MemberCouponAdapter. Tapping the row's
 * open button passes the row position to an optional listener, and the caller takes care of the
 * purchase. The tier list is stored, not copied.
 */
package com.elvora.lifeserve.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.mine.bean.MemberFeeBean;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    private Context context;
    private List<MemberFeeBean.DataDTO> dataList;

    public MemberAdapter(Context context, List<MemberFeeBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The listener is read only when the button is clicked, so it can be set at any time; with
     * none set, clicks do nothing.
     */
    public void setOnItemBuyClickListener(OnItemBuyClickListener onItemBuyClickListener) {
        this.onItemBuyClickListener = onItemBuyClickListener;
    }

    private OnItemBuyClickListener onItemBuyClickListener;

    public interface OnItemBuyClickListener {
        void onItemBuyClick(int position);
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        // The level is concatenated straight into the labels. For example, level 2 gives "2VIP"
        // here and "2会员特权" in tvLevels.
        holder.tvLevel.setText(dataList.get(position).getLevel() + "VIP");
        holder.tvAmount.setText("￥" + dataList.get(position).getAmount());
        holder.tvLevels.setText(dataList.get(position).getLevel() + "会员特权");
        // A new coupon adapter and a three-column grid are made on every bind, so a recycled row
        // always shows the coupons of the tier now bound; seven coupons fill rows of three, three
        // and one.
        MemberCouponAdapter adapter = new MemberCouponAdapter(context, dataList.get(position).getCouponlist());
        holder.rvCoupon.setLayoutManager(new GridLayoutManager(context, 3));
        holder.rvCoupon.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The handler is replaced on each bind and reports the position this holder was bound
        // with.
        holder.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBuyClickListener != null) {
                    onItemBuyClickListener.onItemBuyClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no tiers.
        return dataList == null ? 0 : dataList.size();
    }


    class MemberViewHolder extends RecyclerView.ViewHolder {


        TextView tvLevel;
        TextView tvAmount;
        TextView tvOpen;
        TextView tvLevels;
        RecyclerView rvCoupon;

        public MemberViewHolder(@NonNull View view) {
            super(view);

            tvLevel = view.findViewById(R.id.tvLevel);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvOpen = view.findViewById(R.id.tvOpen);
            tvLevels = view.findViewById(R.id.tvLevels);
            rvCoupon = view.findViewById(R.id.rvCoupon);
        }
    }
}
