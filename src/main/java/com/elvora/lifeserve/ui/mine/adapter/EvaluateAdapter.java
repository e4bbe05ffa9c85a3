/*
 * Binds each review record into a row that shows the reviewer's avatar, name, date, text, star
 * score, product name and a combined specification line, plus a nested three-column grid of review
 * pictures. On every bind, a fresh EvaluateImgAdapter is built for that row's picture list, and
 * its click callback is hooked up. Tapping a picture then opens BigImgActivity with the row's
 * whole picture list and the tapped index. The constructor stores the caller's list without
 * copying it, so later changes show only after the caller notifies this adapter.
 */
package com.elvora.lifeserve.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.elvora.lifeserve.ui.mine.bean.EvaluateBean;
import com.elvora.lifeserve.views.MLImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.EvaluateViewHolder> {

    private Context context;
    private List<EvaluateBean.DataDTO> dataList;

    public EvaluateAdapter(Context context, List<EvaluateBean.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public EvaluateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_servie_evaluate, parent, false);
        return new EvaluateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluateViewHolder holder, int position) {
        // Glide shows the placeholder while the avatar loads, the fallback when the icon model is
        // null, and the error image when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context)
                .load(dataList.get(position).getIcon())
                .apply(options)
                .into(holder.mivTitle);
        holder.tvName.setText(dataList.get(position).getNickname());
        holder.tvTime.setText(dataList.get(position).getAppraisedate());
        holder.tvContent.setText(dataList.get(position).getAppraise());
        // The score arrives as text and is parsed with Float.parseFloat, so it must be numeric
        // text such as "4.5"; null or non-numeric text makes the parse throw.
        holder.rbScore.setRating(Float.parseFloat(dataList.get(position).getScore()));
        holder.tvGoods.setText(dataList.get(position).getProductname());
        // Specification1 always follows the 规格: label, and each of specifications 2 to 4 is
        // appended with a leading comma only when TextUtils.isEmpty is false, which covers both
        // null and "". For example, "Red", "", "L" and null give "规格:Red,L".
        StringBuilder builder = new StringBuilder();
        builder.append("规格:" + dataList.get(position).getSpecification1());
        if (TextUtils.isEmpty(dataList.get(position).getSpecification2())) {
            builder.append("");
        } else {
            builder.append("," + dataList.get(position).getSpecification2());
        }
        if (TextUtils.isEmpty(dataList.get(position).getSpecification3())) {
            builder.append("");
        } else {
            builder.append("," + dataList.get(position).getSpecification3());
        }
        if (TextUtils.isEmpty(dataList.get(position).getSpecification4())) {
            builder.append("");
        } else {
            builder.append("," + dataList.get(position).getSpecification4());
        }
        holder.tvFormat.setText(builder.toString());

        // The image adapter and grid manager are rebuilt on every bind, so a recycled row never
        // shows the pictures of the record it held before. With three columns, five pictures lay
        // out as a row of three and a row of two.
        EvaluateImgAdapter adapter = new EvaluateImgAdapter(context, dataList.get(position).getPictures());
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        holder.rvImg.setLayoutManager(manager);
        holder.rvImg.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnImgItemClickListener(new EvaluateImgAdapter.OnImgItemClickListener() {
            @Override
            public void onImgItemClick(int imgPosition) {
                // The pictures are copied into an ArrayList because putStringArrayListExtra needs
                // one, and addAll needs a non-null picture list. BigImgActivity receives the list
                // under "imgData" and the tapped index under "clickPosition".
                ArrayList<String> list = new ArrayList();
                list.addAll(dataList.get(position).getPictures());
                Intent intent = new Intent(context, BigImgActivity.class);
                intent.putStringArrayListExtra("imgData", list);
                intent.putExtra("clickPosition", imgPosition);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data has arrived.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The holder looks up the row's views once per inflated layout, so later binds only set their
     * contents.
     */
    class EvaluateViewHolder extends RecyclerView.ViewHolder {


        MLImageView mivTitle;
        TextView tvName;
        TextView tvTime;
        TextView tvGoods;
        TextView tvFormat;
        TextView tvContent;
        RatingBar rbScore;
        RecyclerView rvImg;

        public EvaluateViewHolder(@NonNull View view) {
            super(view);

            mivTitle = view.findViewById(R.id.mivTitle);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            tvGoods = view.findViewById(R.id.tvGoods);
            tvFormat = view.findViewById(R.id.tvFormat);
            tvContent = view.findViewById(R.id.tvContent);
            rbScore = view.findViewById(R.id.rbScore);
            rvImg = view.findViewById(R.id.rvImg);
        }
    }
}
