/*
 * Shows a list of LocationBean rows in a RecyclerView, each with its location name and
 * description, and a tag icon on the one row whose position equals selectPosition. The constructor
 * keeps the caller's list object itself, so a caller that changes that list must tell the adapter
 * to redraw. A row tap passes the row's bound position to the one registered listener, and the
 * caller maps it back onto its own list.
 */
package com.elvora.lifeserve.ui.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {
    private   Context context ;
    private List<LocationBean> list ;
    /**
     * Only one listener is kept; a later set call replaces the earlier one, and null turns row
     * clicks off.
     */
    private OnItemClickListener onItemClickListener;

    public LocationAdapter(Context context, List<LocationBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Defaults to 0, so the first row shows the tag until another position is set; setting it does
     * not redraw rows by itself.
     */
    private int selectPosition;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, final int position) {
        LocationBean bean = list.get(position);
        holder.tv_loc.setText(bean.getLocation());
        holder.tv_locdesc.setText(bean.getLocDesc());
        // INVISIBLE rather than GONE keeps the icon's space, so tagged and untagged rows stay
        // aligned.
        holder.iv_tag.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!= null){
                    // The position is the one captured when this row was bound, and the listener
                    // uses it to index its own copy of the list.
                    onItemClickListener.onMapItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }


    /**
     * Looks up the three child views once per row view, so binding does not search the layout
     * again.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder {

        TextView tv_loc;
        TextView tv_locdesc;
        ImageView iv_tag;
        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_loc = itemView.findViewById(R.id.tv_loc);
            tv_locdesc = itemView.findViewById(R.id.tv_locdesc);
            iv_tag = itemView.findViewById(R.id.iv_tag);
        }
    }

    public interface OnItemClickListener{
        void onMapItemClick(int position);

    }

}
