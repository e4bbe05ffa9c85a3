/*
 * Shows a list of service reviews. Each row gets the reviewer's avatar through Glide, plus
 * nickname, date, text and a star rating parsed from a string score. Below that sits a
 * three-column grid of the review's pictures, backed by a fresh EvaluateImgAdapter. Tapping a
 * picture opens BigImgActivity with that review's full picture list and the tapped index. The list
 * is kept by reference, so the caller edits it and notifies the adapter.
 */
package com.elvora.lifeserve.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.BigImgActivity;
import com.elvora.lifeserve.ui.home.bean.ServiceAssessBean;
import com.elvora.lifeserve.ui.mine.adapter.EvaluateImgAdapter;
import com.elvora.lifeserve.views.MLImageView;

import java.util.ArrayList;
import java.util.List;

public class AssessAdapter extends RecyclerView.Adapter<AssessAdapter.EvaluateViewHolder> {
    private Context context;
    /**
     * Shared with the caller rather than copied; a null list yields zero rows.
     */
    private List<ServiceAssessBean.DataDTO> dataList;

    public AssessAdapter(Context context, List<ServiceAssessBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public EvaluateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_servie_evaluate, parent, false);
        return new EvaluateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluateViewHolder holder, int position) {
        // The placeholder shows while loading, the fallback when the icon URL is null, and the
        // error image when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context).load(dataList.get(position).getIcon()).apply(requestOptions).into(holder.mivTitle);
        holder.tvName.setText(dataList.get(position).getNickname());
        holder.tvTime.setText(dataList.get(position).getAppraisedate());
        holder.tvContent.setText(dataList.get(position).getAppraise());
        // The score arrives as text, so "4.5" becomes 4.5 stars. Non-numeric text throws
        // NumberFormatException and null throws NullPointerException.
        holder.rbScore.setRating(Float.parseFloat(dataList.get(position).getScore()));
        // Each bind creates a new picture adapter and layout manager, so a recycled row never
        // keeps the previous review's pictures.
        EvaluateImgAdapter evaluateImgAdapter = new EvaluateImgAdapter(context,dataList.get(position).getPictures());
        // Lays out three pictures per row, so five pictures form a row of three and a row of two.
        holder.rvImg.setLayoutManager(new GridLayoutManager(context,3));
        holder.rvImg.setAdapter(evaluateImgAdapter);
        evaluateImgAdapter.notifyDataSetChanged();
        // Copied into an ArrayList because Intent.putStringArrayListExtra needs one. A null
        // picture list throws in addAll.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.addAll(dataList.get(position).getPictures());
        evaluateImgAdapter.setOnImgItemClickListener(new EvaluateImgAdapter.OnImgItemClickListener() {
            @Override
            public void onImgItemClick(int imgposition) {
                Intent intent = new Intent(context, BigImgActivity.class);
                // The receiving screen reads the "imgData" and "clickPosition" extras. imgposition
                // indexes this review's pictures, not the outer list.
                intent.putStringArrayListExtra("imgData",imgList);
                intent.putExtra("clickPosition", imgposition);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder {
        MLImageView mivTitle;
        TextView tvName, tvTime, tvContent;
        RatingBar rbScore;
        RecyclerView rvImg;
        public EvaluateViewHolder(@NonNull View itemView) {
            super(itemView);
            mivTitle = itemView.findViewById(R.id.mivTitle);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
            rbScore = itemView.findViewById(R.id.rbScore);
            rvImg = itemView.findViewById(R.id.rvImg);
        }
    }
}
