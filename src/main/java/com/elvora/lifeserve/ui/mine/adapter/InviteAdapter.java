/*
 * Lists invited users with a round avatar, nickname and registration time. Each row's invite
 * button is shown or hidden according to the entry's haveNext flag. A tap on that button reaches
 * an optional listener as the row position, and the caller resolves the entry from its own list,
 * which the adapter holds without copying. The adapter changes no data itself.
 */
package com.elvora.lifeserve.ui.mine.adapter;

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
import com.elvora.lifeserve.ui.mine.bean.InviteBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteViewHolder> {

    private Context context;
    private List<InviteBean.Data> list;

    public InviteAdapter(Context context, List<InviteBean.Data> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemInviteClickListener(OnItemInviteClickListener onItemInviteClickListener) {
        this.onItemInviteClickListener = onItemInviteClickListener;
    }

    private OnItemInviteClickListener onItemInviteClickListener;

    public interface OnItemInviteClickListener {
        void onItemInviteClick(int position);
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_invite, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, int position) {
        // The placeholder shows while the avatar loads, the fallback when the icon is null, and
        // the error image when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(context)
                .load(list.get(position).getIcon())
                .apply(options)
                .into(holder.civTitle);
        holder.tvNickName.setText(list.get(position).getNickname());
        holder.tvTime.setText(list.get(position).getRegistertime());
        // With haveNext 0 the button is GONE and takes no space, and with 1 it is VISIBLE. Any
        // other value leaves the visibility as it already was, which for a recycled holder is
        // whatever the previously bound row set.
        switch (list.get(position).getHaveNext()) {
            case 0:
                holder.tvInvite.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvInvite.setVisibility(View.VISIBLE);
                break;
        }
        // The handler is attached whatever the flag says, but a GONE view receives no taps, so in
        // practice it fires only for rows where haveNext is 1.
        holder.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemInviteClickListener != null) {
                    onItemInviteClickListener.onItemInviteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the data arrives.
        return list == null ? 0 : list.size();
    }


    class InviteViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civTitle;
        TextView tvNickName;
        TextView tvTime;
        TextView tvInvite;

        public InviteViewHolder(@NonNull View view) {
            super(view);
            civTitle = view.findViewById(R.id.civTitle);
            tvNickName = view.findViewById(R.id.tvNickName);
            tvTime = view.findViewById(R.id.tvTime);
            tvInvite = view.findViewById(R.id.tvInvite);
        }
    }
}
