/*
 * Renders service orders as cards, filling order number, time, product image, name, service date,
 * address, price and an optional phone line from the DataDTO at that position. The status string
 * sets the status label and decides which of the two bottom buttons show and what they say. Taps
 * on the card and on each button reach an OnOrderItemClickListener as the bound position, and the
 * listener decides what each status action does.
 */
package com.elvora.lifeserve.ui.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.order.bean.OrderListBean;
import com.elvora.lifeserve.views.MLImageView;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    private Context context;

    /**
     * Backing list, held by reference; a null list shows no rows.
     */
    private List<OrderListBean.DataDTO> dataDTOS;
    /**
     * May be null; each click checks it when fired, so it can be set before or after binding.
     */
    private OnOrderItemClickListener onOrderItemClickListener;

    public OrderAdapter(Context context, List<OrderListBean.DataDTO> dataDTOS) {
        this.context = context;
        this.dataDTOS = dataDTOS;
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row, so no view type is needed.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, final int position) {
        holder.tvOrderNumber.setText("订单编号:" + dataDTOS.get(position).getOrderno());
        holder.tvTime.setText(dataDTOS.get(position).getOrdertime());

        // Glide shows icon_default while loading, the app icon when the image URL is null, and
        // icon_error when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context).load(dataDTOS.get(position).getSkuimage()).apply(options).into(holder.ivService);

        holder.tvName.setText(dataDTOS.get(position).getProductname());
        holder.tvDate.setText("服务时间:" + dataDTOS.get(position).getYuyuetime());
        holder.tvAddress.setText("服务地址:" + dataDTOS.get(position).getServiceaddress());
        holder.tvPrice.setText("￥" + dataDTOS.get(position).getAmount());
        // INVISIBLE rather than GONE keeps the phone line's space in the layout.
        if (TextUtils.isEmpty(dataDTOS.get(position).getServicephone())) {
            holder.tvPhone.setVisibility(View.INVISIBLE);
        } else {
            holder.tvPhone.setVisibility(View.VISIBLE);
            holder.tvPhone.setText("联系电话:" + dataDTOS.get(position).getServicephone());
        }

        // recycled holders may still carry views hidden for another status
        holder.llBottom.setVisibility(View.VISIBLE);
        holder.tvOrderLeft.setVisibility(View.VISIBLE);

        // Each status sets the label and the buttons. 10, 50 and 60 hide the left button and keep
        // one right action; 30 and 40 show both buttons; 20, 70 and 99 hide the whole bottom bar.
        // Visibility was reset just above, so each case only hides what it does not need.
        switch (dataDTOS.get(position).getOrderstatus()) {
            case "10"://待审核
                holder.tvStatus.setText("审核中");
                holder.tvOrderLeft.setVisibility(View.GONE);
                holder.tvOrderRight.setText("订单详情");
                break;
            // Final states hide the bar without setting button labels, so text left over from a
            // recycled row stays in place but cannot be seen.
            case "20"://已退款
                holder.tvStatus.setText("已退款");
                holder.llBottom.setVisibility(View.GONE);
                break;
            case "30"://待付款
                holder.tvStatus.setText("待付款");
                holder.tvOrderLeft.setText("取消");
                holder.tvOrderRight.setText("付款");
                break;
            case "40"://待服务
                holder.tvStatus.setText("待服务");
                holder.tvOrderLeft.setText("退款");
                holder.tvOrderRight.setText("订单详情");
                break;
            case "50":
                // 待验收
                holder.tvStatus.setText("待验收");
                holder.tvOrderLeft.setVisibility(View.GONE);
                holder.tvOrderRight.setText("确认服务");
                break;
            case "60":
                //待评价
                holder.tvStatus.setText("待评价");
                holder.tvOrderLeft.setVisibility(View.GONE);
                holder.tvOrderRight.setText("去评价");
                break;
            case "70"://已取消
                holder.tvStatus.setText("已取消");
                holder.llBottom.setVisibility(View.GONE);
                break;
            case "99"://已完结
                holder.tvStatus.setText("已完结");
                holder.llBottom.setVisibility(View.GONE);
                break;
        }

        // The position captured at bind goes to the listener for the card and both buttons alike,
        // and the listener must look up the order itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderItemClickListener != null) {
                    onOrderItemClickListener.onOrderClick(position);
                }
            }
        });

        // The left button's meaning depends on status, such as cancel for 30 and refund for 40, so
        // the listener must read the order's status to act.
        holder.tvOrderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderItemClickListener != null) {
                    onOrderItemClickListener.onOrderLeftClick(position);
                }
            }
        });

        holder.tvOrderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderItemClickListener != null) {
                    onOrderItemClickListener.onOrderRightClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataDTOS == null ? 0 : dataDTOS.size();
    }

    /**
     * Finds every row view once by id when the holder is created, so binding does not search the
     * view tree again.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNumber;
        TextView tvTime;
        MLImageView ivService;
        TextView tvName;
        TextView tvStatus;
        TextView tvDate;
        TextView tvAddress;
        TextView tvPrice;
        TextView tvPhone;
        TextView tvOrderLeft;
        TextView tvOrderRight;
        LinearLayout llBottom;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivService = itemView.findViewById(R.id.ivService);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvOrderLeft = itemView.findViewById(R.id.tvOrderLeft);
            tvOrderRight = itemView.findViewById(R.id.tvOrderRight);
            llBottom = itemView.findViewById(R.id.llBottom);
        }
    }

    /**
     * Callbacks for the card, the left button and the right button, each receiving the position
     * captured at bind.
     */
    public interface OnOrderItemClickListener {
        public void onOrderClick(int pos);

        public void onOrderLeftClick(int pos);

        public void onOrderRightClick(int pos);
    }
}
