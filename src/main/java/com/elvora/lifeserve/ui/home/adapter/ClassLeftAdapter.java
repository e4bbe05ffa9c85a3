/*
 * Displays a vertical list of category names with exactly one highlighted row: dark text, a
 * visible indicator line and a white background. Every other row gets gray text, no line and a
 * gray background. A tap records the row's position and reports it to the listener, but it does
 * not redraw. The highlight moves only when selectPosition(int) is called, which rebinds every
 * row. The owner is therefore expected to call selectPosition, for example from its listener.
 */
package com.elvora.lifeserve.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.home.bean.ClassificationBean;

import java.util.List;

public class ClassLeftAdapter extends RecyclerView.Adapter<ClassLeftAdapter.LeftViewHolder> {
    private Context context;
    private List<ClassificationBean.TreeDataDTO> treeDataDTOS;
    /**
     * Starts at 0, so the first row is highlighted at first. An empty list, or a value outside the
     * list, highlights no row.
     */
    private int selectPosition = 0;

    public ClassLeftAdapter(Context context, List<ClassificationBean.TreeDataDTO> treeDataDTOS) {
        this.context = context;
        this.treeDataDTOS = treeDataDTOS;
    }

    private OnCategoryClickListener onCategoryClickListener;
    public interface OnCategoryClickListener{
        void onCategoryClick(int position);
    }
    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sort_category, parent, false);
        return new LeftViewHolder(itemView);
}

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, int position) {
        holder.tvName.setText(treeDataDTOS.get(position).getName());
        // Both branches set all three attributes because holders are recycled; skipping one would
        // let a reused row keep the previous row's look.
        if (selectPosition == position) {
            holder.tvName.setTextColor(ContextCompat.getColor(context,R.color.text_gray1));
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.bg_white));
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(context,R.color.text_gray3));
            holder.viewLine.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.bg_gray));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only updates the field, with no notify call, so the highlight stays where it was
                // until selectPosition(int) or another notify rebinds the rows.
                selectPosition = position;
                if (onCategoryClickListener != null) {
                    // The position reported is the one captured when this row was last bound.
                    onCategoryClickListener.onCategoryClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return treeDataDTOS == null ? 0 : treeDataDTOS.size();
    }

    /**
     * notifyDataSetChanged rebinds every row. Moving from 0 to 2 therefore redraws row 0 gray and
     * row 2 white in one pass.
     */
    public void selectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    class LeftViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View viewLine;
        /**
         * Caches the name text and the indicator line that onBindViewHolder toggles for the
         * selected row.
         */
        public LeftViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
