/*
 * Shows picked images awaiting upload, one row per AddPicReceive entry. Each row draws its picture
 * from a web URL or a local file, then shows progress, delete or retry controls according to the
 * entry's loading state. Entries whose type flag is false become an add-picture tile instead. Taps
 * go to a single OnItemClickListener with the bound position, so the owning screen can edit the
 * list from getDataList and refresh.
 */
package com.elvora.lifeserve.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.order.bean.AddPicReceive;
import com.elvora.lifeserve.utils.glide.GlideImageLoader;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row's image load.
     */
    private GlideImageLoader loader;

    /**
     * 条目类型
     */
    private static final int TYPE_ITEM = 0;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; both methods
     * must use the same pair.
     */
    private static final int TYPE_FOOTER = 1;
    public OnItemClickListener onItemClickListener;
    private Context context;
    private List<AddPicReceive> data;

    public ImageAdapter(Context context, List<AddPicReceive> data) {
        this.context = context;
        this.data = data;
        loader = new GlideImageLoader(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the backing list itself, so a caller that adds or removes entries must then notify
     * the adapter for the change to show.
     */
    public List<AddPicReceive> getDataList() {
        return this.data;
    }

    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.tousu_pic_list_item, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.tousu_pic_no_list_item, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Only picture entries reach here, because getItemViewType sends entries with a false
            // type flag to the footer holder.
            final AddPicReceive item = data.get(position);
            if (!TextUtils.isEmpty(item.getCaptureUrl()) && item.getCaptureUrl().contains("http")) {
                loader.display(itemHolder.itemImg,item.getCaptureUrl(),0);
            } else if (!TextUtils.isEmpty(item.getCaptureUrl())){
                File file = new File(item.getCaptureUrl());
                loader.displayFile(itemHolder.itemImg,file,0);
            }
            // The loading state picks the overlay: 0 shows only the progress bar, 1 shows only the
            // delete button, and 2 shows the delete button plus the failure layer, which is also
            // the retry target.
            switch (item.getLoading()){
                case 0://上传中
                    itemHolder.loading.setVisibility(View.VISIBLE);
                    itemHolder.imgDelete.setVisibility(View.GONE);
                    itemHolder.updataFaile.setVisibility(View.GONE);
                    break;
                case 1:
                    itemHolder.loading.setVisibility(View.GONE);
                    itemHolder.imgDelete.setVisibility(View.VISIBLE);
                    itemHolder.updataFaile.setVisibility(View.GONE);
                    break;
                case 2:
                    itemHolder.loading.setVisibility(View.GONE);
                    itemHolder.imgDelete.setVisibility(View.VISIBLE);
                    itemHolder.updataFaile.setVisibility(View.VISIBLE);
                    break;
            }
            //删除
            itemHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still gets the
                    // delete, with the position captured when the row was bound.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDeleteClick(position);
                    }
                }
            });
            //修传失败 重新上传
            itemHolder.updataFaile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImgUpdateFile(position);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so neither bind nor getItemViewType is called.
        return this.data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // True marks a picture and false the add tile; the tile appears wherever such an entry
        // sits in the list.
        if (data.get(position).isType()){
            return TYPE_ITEM;
        }else {
            return TYPE_FOOTER;
        }
    }


    /**
     * Holder for a picture row; ButterKnife fills its four view fields from the annotated ids.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.updata_faile)
        RelativeLayout updataFaile;
        @BindView(R.id.loading)
        ProgressBar loading;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initListener(itemView);

        }

        private void initListener(@NonNull View itemView) {
            if (onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                    }
                });
            }

        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initListener(itemView);
        }


        private void initListener(@NonNull View itemView) {
            // The listener is checked when the holder is created. setOnItemClickListener must
            // therefore run before the adapter first creates tiles, or the tile gets no click
            // handler.
            if (onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemAddImgClick();
                    }
                });
            }

        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAdd;
        ImageView ivDel;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.ivAdd);
            ivDel = itemView.findViewById(R.id.ivDel);
        }
    }


    /**
     * Callbacks to the owning screen for the add tile, delete and retry; the last two receive the
     * position captured at bind.
     */
    public interface OnItemClickListener {
        public void onItemAddImgClick();

        public void onItemDeleteClick(int pos);
        public void onImgUpdateFile(int pos);
    }
}
