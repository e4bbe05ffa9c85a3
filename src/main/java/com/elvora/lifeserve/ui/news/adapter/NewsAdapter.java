/*
 * Shows news entries in a RecyclerView, one row per entry with its title and creation date, and
 * reports row taps by position to one optional listener. The adapter keeps the caller's list
 * reference, so rows show whatever that list holds when they are bound.
 */
package com.elvora.lifeserve.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.news.NewsBean;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * Stays null until setOnItemNewsClickListener is called; taps are ignored while it is null.
     */
    private OnItemNewsClickListener onItemNewsClickListener;
    private Context context;
    private List<NewsBean.DataListDTO> listDTOS;

    public NewsAdapter(Context context, List<NewsBean.DataListDTO> listDTOS) {
        this.context = context;
        this.listDTOS = listDTOS;
    }

    public void setOnItemNewsClickListener(OnItemNewsClickListener onItemNewsClickListener) {
        this.onItemNewsClickListener = onItemNewsClickListener;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news,parent,false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        holder.tvTitle.setText(listDTOS.get(position).getTitle());
        holder.tvTime.setText(listDTOS.get(position).getCreateDate());
        // A new click handler is set on each bind, so a recycled row reports the position it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemNewsClickListener != null){
                    onItemNewsClickListener.onItemNewsClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return listDTOS == null ? 0 : listDTOS.size();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder{

        TextView tvTitle,tvTime;

        /**
         * Looks up both text views once per holder, so binding only has to set text.
         */
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    public interface OnItemNewsClickListener{
        void onItemNewsClick(int position);
    }

}
