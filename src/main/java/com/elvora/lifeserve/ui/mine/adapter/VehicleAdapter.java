/*
 * Lists registered vehicles by plate number, with their commercial and compulsory insurance
 * periods. Each row has a delete button that reports the row position to an optional listener. The
 * adapter removes nothing itself, so the listener has to update the shared list, which the adapter
 * holds without copying, and then notify the adapter. Otherwise the row stays on screen.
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
import com.elvora.lifeserve.ui.mine.bean.VehicleBean;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {

    private Context context;
    private List<VehicleBean.DataDTO> dataList;

    public VehicleAdapter(Context context, List<VehicleBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The listener is read only at click time, so it may be set after the adapter is attached;
     * with none set, the delete tap does nothing.
     */
    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public interface OnItemDeleteClickListener {
        /**
         * The position is the index into the list given to the constructor, as captured at bind
         * time.
         */
        void onItemDeleteClick(int position);
    }

    private OnItemDeleteClickListener onItemDeleteClickListener;

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vehicle, parent, false);
        return new VehicleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, int position) {
        holder.tvCarNum.setText(dataList.get(position).getCarnumber());
        // Each insurance line is a label followed by the start and end values joined by "——". For
        // example, start A and end B show as "商业保险:A——B", and the next line uses the 交强保险 label
        // the same way.
        holder.tvCommer.setText("商业保险:" + dataList.get(position).getCommercialstart() + "——" + dataList.get(position).getCommercialend());
        holder.tvJiao.setText("交强保险:" + dataList.get(position).getCompulsorystart() + "——" + dataList.get(position).getCompulsoryend());
        // Each bind replaces the handler on the delete button, so the handler carries the position
        // from the latest bind of this holder.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onItemDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so the adapter can be attached before the vehicles load.
        return dataList == null ? 0 : dataList.size();
    }


    class VehicleViewHolder extends RecyclerView.ViewHolder {

        TextView tvCarNum;
        TextView tvDelete;
        TextView tvCommer;
        TextView tvJiao;

        public VehicleViewHolder(@NonNull View view) {
            super(view);

            tvCarNum = view.findViewById(R.id.tvCarNum);
            tvDelete = view.findViewById(R.id.tvDelete);
            tvCommer = view.findViewById(R.id.tvCommer);
            tvJiao = view.findViewById(R.id.tvJiao);
        }
    }
}
