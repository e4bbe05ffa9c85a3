/*
 * Renders each TreeDataDTO name as a row and styles it by comparing its position with
 * selectedPosition. The host receives clicks through OnCategoryItemClickListener and moves the
 * highlight itself, so the listener and setPosition must be used together to keep the highlight in
 * step with the user's choice.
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
import com.elvora.lifeserve.ui.home.bean.CategoryBean;

import java.util.List;

/**
 * Category list with one highlighted row, chosen by setPosition.
 */
public class TreeAdapter extends RecyclerView.Adapter<TreeAdapter.TreeViewHolder> {

    private Context context;
    private List<CategoryBean.TreeDataDTO> dataDTOS;
    /**
     * Starts at 0, so the first row is highlighted before any call; a value outside 0 to size-1
     * matches no row, leaving none highlighted.
     */
    private int selectedPosition = 0;

    public TreeAdapter(Context context,List<CategoryBean.TreeDataDTO> dataDTOS){
        this.context=context;
        this.dataDTOS=dataDTOS;
    }

    public interface OnCategoryItemClickListener {
        public void onCategoryItemClick(int position);
    }
    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    private OnCategoryItemClickListener onCategoryItemClickListener;
    public void setOnCategoryItemClickListener(OnCategoryItemClickListener onCategoryItemClickListener) {
        this.onCategoryItemClickListener = onCategoryItemClickListener;
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tree_category, parent, false);
        return new TreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, final int position) {

        holder.tvTitle.setText(dataDTOS.get(position).getName());
        // A click only reports the position. The highlight moves only when the listener calls
        // setPosition.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCategoryItemClickListener != null) {
                    onCategoryItemClickListener.onCategoryItemClick(position);
                }
            }
        });

        // Both branches set the color and the line visibility because holders are reused, and a
        // recycled row must not keep an old highlight.
        if (selectedPosition == position) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_gray1));
        }

    }

    public void setPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
        // notifyDataSetChanged rebinds every row, so the old highlighted row is restyled too:
        // moving from 0 to 2 redraws row 0 plain and row 2 highlighted.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataDTOS == null?0:dataDTOS.size();
    }


    /**
     * tvTitle carries the name and color, and viewLine is the marker that is shown only on the
     * selected row.
     */
    class TreeViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        View viewLine;

        public TreeViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle=itemView.findViewById(R.id.tvTitle);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
