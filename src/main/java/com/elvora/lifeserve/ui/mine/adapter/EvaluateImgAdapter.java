/*
 * Shows a list of picture URLs as image cells loaded with Glide, and passes a tap on a cell to one
 * optional listener together with that cell's index. EvaluateAdapter creates one of these for each
 * review row and uses the index to open the picture viewer at the tapped image. The constructor
 * keeps the caller's list without copying it.
 */
package com.elvora.lifeserve.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvora.lifeserve.R;

import java.util.List;

public class EvaluateImgAdapter extends RecyclerView.Adapter<EvaluateImgAdapter.ImgViewHolder> {

    private Context context;
    private List<String> picture;

    public EvaluateImgAdapter(Context context, List<String> picture) {
        this.context = context;
        this.picture = picture;
    }

    /**
     * The listener is read only when a click happens, so it may be set after the adapter is
     * attached; with no listener set, taps do nothing.
     */
    public void setOnImgItemClickListener(OnImgItemClickListener onImgItemClickListener) {
        this.onImgItemClickListener = onImgItemClickListener;
    }

    private OnImgItemClickListener onImgItemClickListener;

    /**
     * The callback receives the index of the tapped picture within the list given to the
     * constructor.
     */
    public interface OnImgItemClickListener {
        void onImgItemClick(int position);
    }

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_img, parent, false);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgViewHolder holder, int position) {
        // The placeholder shows while loading, the fallback when the URL is null, and the error
        // image when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context)
                .load(picture.get(position))
                .apply(options)
                .into(holder.ivEvaluate);
        // Each bind replaces the cell's click handler, and the handler reports the position this
        // holder was bound with.
        holder.ivEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgItemClickListener != null) {
                    onImgItemClickListener.onImgItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pictures, so a review without pictures gets an empty grid.
        return picture == null ? 0 : picture.size();
    }


    class ImgViewHolder extends RecyclerView.ViewHolder {

        ImageView ivEvaluate;

        public ImgViewHolder(@NonNull View view) {
            super(view);
            ivEvaluate = view.findViewById(R.id.ivEvaluate);
        }
    }
}
