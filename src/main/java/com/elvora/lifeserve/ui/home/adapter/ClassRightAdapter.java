/*
 * Fills a list of sub-category tiles from the children of a ClassificationBean tree node, loading
 * each child's icon with Glide and showing its name. Each row inflates item_sort_goods. Both the
 * whole row and its image pass taps to one OnItemGoodsClickListener with the row's position. The
 * adapter holds the list by reference, so a caller that changes it must then notify the adapter.
 */
package com.elvora.lifeserve.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.home.bean.ClassificationBean;
import com.elvora.lifeserve.views.MLImageView;

import java.util.List;

public class ClassRightAdapter extends RecyclerView.Adapter<ClassRightAdapter.RightViewHolder> {

    private Context context;
    private List<ClassificationBean.TreeDataDTO.ChildrenDTO> childrenDTOS;
    /**
     * Optional; while it is null, taps on rows and images are ignored.
     */
    private OnItemGoodsClickListener onItemGoodsClickListener;

    public ClassRightAdapter(Context context, List<ClassificationBean.TreeDataDTO.ChildrenDTO> childrenDTOS){
        this.context=context;
        this.childrenDTOS=childrenDTOS;
    }

    public void setOnItemGoodsClickListener(OnItemGoodsClickListener onItemGoodsClickListener) {
        this.onItemGoodsClickListener = onItemGoodsClickListener;
    }

    @NonNull
    @Override
    public RightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_sort_goods,parent,false);
        return new RightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RightViewHolder holder, int position) {
        // The placeholder shows while the icon loads, the fallback shows when getIcon() returns
        // null, and the error image shows when the load fails.
        RequestOptions options=new RequestOptions().placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context).load(childrenDTOS.get(position).getIcon()).apply(options).into(holder.ivGoods);
        holder.tvName.setText(childrenDTOS.get(position).getName());
        // Each bind replaces the handler, so a recycled row reports the position it was last bound
        // to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemGoodsClickListener!=null) {
                    onItemGoodsClickListener.onGoodsClick(position);
                }
            }
        });
        // Setting a listener makes the image clickable, so its taps no longer reach the row; this
        // repeats the row's callback with the same position.
        holder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemGoodsClickListener!=null) {
                    onItemGoodsClickListener.onGoodsClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called on it.
        return childrenDTOS==null?0: childrenDTOS.size();
    }

    /**
     * position is the index, in the children list, of the tile that was tapped.
     */
    public interface OnItemGoodsClickListener{
        void onGoodsClick(int position);
    }

    /**
     * Looks up the image and name views once per inflated row, so binding does no view lookups.
     */
    class RightViewHolder extends RecyclerView.ViewHolder{

        MLImageView ivGoods;
        TextView tvName;

        public RightViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoods=itemView.findViewById(R.id.ivGoods);
            tvName=itemView.findViewById(R.id.tvName);
        }
    }
}
