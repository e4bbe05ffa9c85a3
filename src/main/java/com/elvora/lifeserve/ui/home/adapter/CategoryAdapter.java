/*
 * Shows service categories as text labels with an icon drawn above the text. The icon is chosen by
 * matching the category name exactly against three fixed names, which map to the house, life and
 * car icons. A tap on a row is reported by its adapter position to an optional listener. The
 * category list is kept by reference and a null list shows nothing.
 */
package com.elvora.lifeserve.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.home.bean.FirstPageBean;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private Context context;
    private List<FirstPageBean.CategoryListDTO> listDTOS;

    public CategoryAdapter(Context context, List<FirstPageBean.CategoryListDTO> listDTOS) {
        this.context = context;
        this.listDTOS = listDTOS;
    }

    /**
     * Optional and read at tap time; with none set, taps are ignored.
     */
    private OnItemCategoryClickListener onItemCategoryClickListener;
    public interface OnItemCategoryClickListener {
        void onItemClick(int position);
    }
    public void setOnItemCategoryClickListener(OnItemCategoryClickListener onItemCategoryClickListener) {
        this.onItemCategoryClickListener = onItemCategoryClickListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_service_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The label is set to the raw category name before the icon is chosen.
        holder.tvService.setText(listDTOS.get(position).getCategoryname());
        // A switch on a string throws NullPointerException when the name is null. A name matching
        // none of the three cases sets no drawable, leaving whatever the TextView already shows.
        switch (listDTOS.get(position).getCategoryname()) {
            case "家政服务":
                // The icon is loaded fresh from resources on every bind.
                Drawable houseIcon = context.getResources().getDrawable(R.drawable.icon_house);
                // Passing the icon only in the second slot puts it above the text at its intrinsic
                // size and clears the other three sides.
                holder.tvService.setCompoundDrawablesWithIntrinsicBounds(null, houseIcon, null, null);
                break;
            case "生活服务":
                Drawable lifeIcon = context.getResources().getDrawable(R.drawable.icon_life);
                holder.tvService.setCompoundDrawablesWithIntrinsicBounds(null, lifeIcon, null, null);
                break;
            case "车辆服务":
                Drawable carIcon = context.getResources().getDrawable(R.drawable.icon_car);
                holder.tvService.setCompoundDrawablesWithIntrinsicBounds(null, carIcon, null, null);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCategoryClickListener != null) {
                    // The position passed is the one captured when this row was bound.
                    onItemCategoryClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null category list yields zero rows.
        return listDTOS == null ? 0 : listDTOS.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvService;
        ImageView ivService;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvService = itemView.findViewById(R.id.tvService);
            ivService = itemView.findViewById(R.id.ivService);
        }
    }
}
