/*
 * Lists help topics as single-line title rows and passes a tap on a row to an optional listener as
 * that row's position. The caller then looks up the matching entry in its own list, which this
 * adapter stores by reference rather than copying. The adapter shows only titles and keeps no
 * other state.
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
import com.elvora.lifeserve.ui.mine.bean.HelpListBean;

import java.util.List;

public class HelpCenterAdapter extends RecyclerView.Adapter<HelpCenterAdapter.HelpViewHolder> {

    private Context context;
    private List<HelpListBean.DataDTO> dataList;

    public HelpCenterAdapter(Context context, List<HelpListBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The listener is read at click time, so setting it before or after attaching the adapter both
     * work; with none set, taps are ignored.
     */
    public void setOnItemHelpClickListener(OnItemHelpClickListener onItemHelpClickListener) {
        this.onItemHelpClickListener = onItemHelpClickListener;
    }

    private OnItemHelpClickListener onItemHelpClickListener;

    /**
     * The position is the index into the list passed to the constructor.
     */
    public interface OnItemHelpClickListener {
        void onItemHelpClick(int position);
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_help, parent, false);
        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, int position) {
        holder.tvTitle.setText(dataList.get(position).getTitle());
        // The whole row is clickable, and each bind replaces the handler with one that carries
        // this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemHelpClickListener != null) {
                    onItemHelpClickListener.onItemHelpClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return dataList == null ? 0 : dataList.size();
    }


    class HelpViewHolder extends RecyclerView.ViewHolder {


        TextView tvTitle;

        public HelpViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }
}
