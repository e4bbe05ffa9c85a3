/*
 * Shows SKU options as a tappable list and drives an outer spec-picker panel whose price label,
 * format label, quantity field, plus/minus buttons, close icon and confirm button are passed into
 * the constructor. Tapping an option flips the isSelect flag on the matching bean in skuList and
 * recomputes the shown price and name label. The plus/minus buttons step the quantity field only
 * while some option is selected. Confirm gathers the selected beans into comma-joined strings and
 * hands them to ServiceInterface.onSelect with the summed price, and close hands the list to
 * onClear. Selection lives only in the beans, so callers read it through getSkuList or the
 * callbacks.
 */
package com.elvora.lifeserve.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.Interface.ServiceInterface;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.home.bean.GoodsDetailBean;
import com.elvora.lifeserve.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceNormAdapter extends RecyclerView.Adapter<ServiceNormAdapter.NormViewHolder> {

    private Context context;
    /**
     * The caller's list is stored by assignment, so the isSelect flags this adapter sets are
     * visible to whoever else holds that list.
     */
    private List<GoodsDetailBean.Data.SkuListDTO> skuList;
    private TextView tvServicePrice;
    private TextView tvServiceFormat;
    private TextView tvComplete;
    private TextView tvNumSubtract;
    private TextView tvNumAdd;
    private EditText etNumber;
    private ImageView ivClose;
    /**
     * listDTO, skuId, format and formatName are scratch buffers refilled on each confirm tap; they
     * are cleared first so repeated taps do not pile up entries.
     */
    private List<GoodsDetailBean.Data.SkuListDTO> listDTO= new ArrayList<>();
    private List<GoodsDetailBean.Data.SkuListDTO> skuListDTOS= new ArrayList<>();
    private List<String> skuId = new ArrayList<>();
    private List<String> format = new ArrayList<>();
    private List<String> formatName = new ArrayList<>();

    ServiceInterface mListener;//适配器内部回调

    public ServiceNormAdapter(Context context,
                              List<GoodsDetailBean.Data.SkuListDTO> skuList,
                              TextView tvServicePrice,
                              TextView tvServiceFormat,
                              TextView tvComplete,
                              TextView tvNumSubtract,
                              TextView tvNumAdd,
                              EditText etNumber,
                              ImageView ivClose,
                              ServiceInterface listener) {

        this.context = context;
        this.skuList = skuList;
        this.tvServicePrice = tvServicePrice;
        this.tvServiceFormat = tvServiceFormat;
        this.tvComplete = tvComplete;
        this.tvNumSubtract = tvNumSubtract;
        this.tvNumAdd = tvNumAdd;
        this.etNumber = etNumber;
        this.ivClose = ivClose;
        this.mListener =listener;
        // The panel views are wired here at construction, so all of them must be non-null before
        // the adapter is built, and wiring them again replaces these click listeners.
        setListener();
    }



    private void setListener() {

        tvNumSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity field must hold a plain integer after trimming, or Integer.valueOf
                // throws NumberFormatException.
                int num = Integer.valueOf(etNumber.getText().toString().trim());
                // One step per tap once any option is selected; none selected asks for one.
                for (int i = 0; i < skuList.size(); i++) {

                    if (skuList.get(i).isSelect()) {
                        // The floor is 1: a value of 3 becomes 2, while at 1 the value stays and a
                        // short toast is shown instead.
                        if (num > 1) {
                            num--;
                            etNumber.setText("" + num);
                        } else {
                            ToastUtil.toastForShort(context,"数量不能在减少了");
                        }
                        return;
                    }
                }
                ToastUtil.toastForShort(context,"请选择规格");
            }
        });

        tvNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.valueOf(etNumber.getText().toString().trim());

                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i).isSelect()) {
                        // The ceiling is 10: a value of 9 becomes 10, and a tap at 10 only shows a
                        // short toast.
                        if (num < 10) {
                            num++;
                            etNumber.setText("" + num);
                        } else {
                            ToastUtil.toastForShort(context,"数量不能再增加了");
                        }
                        // Returning at the first selected option means the count changes once per
                        // tap however many options are selected.
                        return;
                    }
                }
                ToastUtil.toastForShort(context,"请选择规格");
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    // The listener gets the live list, so whether the selection is cleared is up
                    // to it.
                    mListener.onClear(skuList);
                }

            }
        });


        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listDTO.clear();
                skuId.clear();
                format.clear();
                formatName.clear();

                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i).isSelect()) {
                        listDTO.add(skuList.get(i));
                        skuId.add(skuList.get(i).getSkuid());
                        format.add(skuList.get(i).getSkuvalue());
                        formatName.add(skuList.get(i).getSkuname());
                    }
                }

                // Each non-empty id is followed by a comma, so the trailing comma stays: ids "a",
                // "" and "b" give "a,b,". The value and name strings below are built the same way.
                StringBuilder sb = new StringBuilder();
                for (String skuid : skuId) {
                    if (!skuid.equals("")) {
                        sb.append(skuid).append(",");
                    }
                }

                StringBuilder fb = new StringBuilder();
                for (String skuformat : format) {
                    if (!skuformat.equals("")) {
                        fb.append(skuformat).append(",");
                    }
                }

                StringBuilder fname = new StringBuilder();
                for (String name : formatName) {
                    if (!name.equals("")) {
                        fname.append(name).append(",");
                    }
                }

                // onSelect fires only when at least one option is selected; otherwise a long toast
                // asks for a choice.
                if (listDTO.size()>0){

                    if (mListener != null) {
                        // The total becomes text through string concatenation, so prices 30 and
                        // 12.5 are passed as "42.5". The order is total, values, ids, names, then
                        // the full list.
                        mListener.onSelect(getTotalPrices()+"",fb.toString(),sb.toString(),fname.toString(),skuList);
                    }
                }else {
                    ToastUtil.toastForLong(context,"请选择规格");
                }

            }
        });

    }



    /**
     * recycle view中item项的点击事件
     */
    public interface OnSkuItemClickListener {
        public void onSkuItemClick(int position);
    }
    private OnSkuItemClickListener onSkuItemClickListener;
    public void setOnSkuItemClickListener(OnSkuItemClickListener onSkuItemClickListener) {
        this.onSkuItemClickListener = onSkuItemClickListener;
    }


    @NonNull
    @Override
    public NormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_format, parent, false);
        return new NormViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NormViewHolder holder, int position) {

        holder.tvName.setText(skuList.get(position).getSkuname());
        holder.tvValue.setText(skuList.get(position).getSkuvalue());
        // Holders are reused, so every bind shows the option's own selected state.
        holder.tvValue.setSelected(skuList.get(position).isSelect());
        holder.tvValue.setBackgroundResource(skuList.get(position).isSelect()
                ? R.drawable.all_pink_yellow_side_btn : R.drawable.all_pink_gray_side_btn);
        holder.tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toggle reads the view's selected state, which the bind above set from the
                // bean, so view and bean flip together.
                if (!holder.tvValue.isSelected()){
                    holder.tvValue.setSelected(true);
                    skuList.get(position).setSelect(true);
                    holder.tvValue.setBackgroundResource(R.drawable.all_pink_yellow_side_btn);
                }else {
                    holder.tvValue.setSelected(false);
                    holder.tvValue.setBackgroundResource(R.drawable.all_pink_gray_side_btn);
                    skuList.get(position).setSelect(false);
                }

                // After each toggle the price and label are rebuilt from every selected option,
                // not just the tapped one.
                setGoodsFormat(skuList,1);

            }
        });

    }

    /**
     * 商品规格
     */
    private void setGoodsFormat(List<GoodsDetailBean.Data.SkuListDTO> skuList, int type) {
        // Type 1 sums the prices and joins the names of the selected options, and type 2 clears
        // their flags, which leaves the price at 0. The labels are written on every loop pass, so
        // the last pass shows the totals for the whole list. For example, selected prices "20" and
        // "15.5" show "￥35.5".
        StringBuilder sb = new StringBuilder();
        double price = 0;
        for (int i = 0; i < skuList.size(); i++) {

            if (skuList.get(i).isSelect()) {
                switch (type) {
                    case 1://选中某一个
                        price += Double.valueOf(skuList.get(i).getSkuprice());
                        sb.append(skuList.get(i).getSkuname()+",");
                        break;
                    case 2://全部取消
                        skuList.get(i).setSelect(false);
                        break;
                }
            }

            tvServicePrice.setText("￥"+price);
            tvServiceFormat.setText(sb.toString());
        }
    }

    private void setFormat(List<GoodsDetailBean.Data.SkuListDTO> skuList) {

        StringBuilder sb = new StringBuilder();
        double price = 0;
        for (int i = 0; i < skuList.size(); i++) {

            if (skuList.get(i).isSelect()) {
                price += Double.valueOf(skuList.get(i).getSkuprice());
                sb.append(skuList.get(i).getSkuname()+",");
            }

            tvServicePrice.setText("￥"+price);
            tvServiceFormat.setText(sb.toString());
        }
    }

    //计算规格的总价
    private double getTotalPrices() {
        // Sums skuprice over the selected beans. Each selected price string must parse as a
        // double, or Double.valueOf throws.
        double price = 0;
        for (int i = 0; i < skuList.size(); i++) {
            GoodsDetailBean.Data.SkuListDTO skuListDTO = skuList.get(i);
            if (skuListDTO.isSelect()) {
                price += Double.valueOf(skuListDTO.getSkuprice());
            }
        }
        return price;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return skuList ==null?0:skuList.size();
    }

    /**
     * 关闭
     */
    private void setCloseListener(){

    }

    /**
     * Holds the two views from item_service_format; only tvValue gets a click listener, in
     * onBindViewHolder.
     */
    class NormViewHolder extends RecyclerView.ViewHolder {


        TextView tvName;
        TextView tvValue;
        public NormViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvValue = itemView.findViewById(R.id.tvValue);



        }
    }

    /**
     * Returns the same list the adapter mutates, so its isSelect flags reflect the current taps.
     */
    public List<GoodsDetailBean.Data.SkuListDTO> getSkuList(){
        return skuList;
    }

}
