// Stand-in for the lljjcoder city picker (com.lljjcoder): written for this app from its calls; only the members the app uses.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/** Result of the picker: the chosen province, city and district, or a cancel. */
public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
