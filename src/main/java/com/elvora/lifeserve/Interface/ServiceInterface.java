/*
 * Callback contract between the SKU selection sheet and whoever opened it; each method also hands
 * back the SKU list the sheet was working on, so the caller can keep it.
 */
package com.elvora.lifeserve.Interface;

import com.elvora.lifeserve.ui.home.bean.GoodsDetailBean;

import java.util.List;

/**
 * What the SKU sheet reports: the options chosen (total price, values, ids and names, each
 * comma-joined) or the sheet closed.
 */
public interface ServiceInterface {

    void onSelect(String changePrice, String format, String skuId, String skuName,
                  List<GoodsDetailBean.Data.SkuListDTO> data);

    void onClear(List<GoodsDetailBean.Data.SkuListDTO> data);
}
