/*
 * Shows a plain list of strings, one per item_like row. Taps come back as positions, so the caller
 * looks the string up in the list it passed in. The adapter shares that list by reference with the
 * caller.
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

import java.util.List;

public class LikeNameAdapter extends RecyclerView.Adapter<LikeNameAdapter.LikeViewHolder> {

    private Context context;
    private List<String> name;
    private OnItemNameClickListener onItemNameClickListener;

    public LikeNameAdapter(Context context, List<String> name){
        this.context=context;
        this.name=name;
    }

    public void setOnItemNameClickListener(OnItemNameClickListener onItemNameClickListener) {
        this.onItemNameClickListener = onItemNameClickListener;
    }

    @NonNull
    @Override
    public LikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_like,parent,false);
        return new LikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeViewHolder holder, int position) {
        // Each row shows the string at its index, unchanged.
        holder.tvName.setText(name.get(position));
        // The handler captures the position passed to this bind and is replaced each time a
        // recycled row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemNameClickListener!=null){
                    onItemNameClickListener.onItemNameClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return name==null?0:name.size();
    }

    /**
     * Called for a tapped name; position indexes the list given to the constructor.
     */
    public interface OnItemNameClickListener{
        void onItemNameClick(int position);
    }

    class LikeViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;

        public LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tvName);
        }
    }
}
