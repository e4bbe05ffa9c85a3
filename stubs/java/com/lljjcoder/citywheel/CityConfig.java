// Stand-in for the lljjcoder city picker (com.lljjcoder): written for this app from its calls; only the members the app uses.
package com.lljjcoder.citywheel;

/** Settings of the province/city/district picker, made with {@link Builder}. */
public class CityConfig {

    /** Which levels the picker shows; the app uses the three-level picker. */
    public enum WheelType {
        PRO_CITY_DIS
    }

    private final String title;
    private final int visibleItemsCount;
    private final String defaultProvince;
    private final String defaultCity;
    private final String defaultDistrict;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;
    private final WheelType wheelType;
    private final int customItemLayout;
    private final int customItemTextViewId;
    private final boolean showGAT;

    private CityConfig(Builder b) {
        title = b.title;
        visibleItemsCount = b.visibleItemsCount;
        defaultProvince = b.province;
        defaultCity = b.city;
        defaultDistrict = b.district;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
        wheelType = b.wheelType;
        customItemLayout = b.customItemLayout;
        customItemTextViewId = b.customItemTextViewId;
        showGAT = b.showGAT;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleItemsCount() {
        return visibleItemsCount;
    }

    public String getDefaultProvince() {
        return defaultProvince;
    }

    public String getDefaultCity() {
        return defaultCity;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    /** Row layout resource, or 0 for the built-in row. */
    public int getCustomItemLayout() {
        return customItemLayout;
    }

    /** Id of the TextView inside {@link #getCustomItemLayout()}. */
    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    /** Whether Hong Kong, Macau and Taiwan are listed. */
    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {
        private String title = "选择地区";
        private int visibleItemsCount = 5;
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private int customItemLayout;
        private int customItemTextViewId;
        private boolean showGAT;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            this.wheelType = type;
            return this;
        }

        public Builder setCustomItemLayout(int layoutRes) {
            this.customItemLayout = layoutRes;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            this.customItemTextViewId = textViewId;
            return this;
        }

        public Builder setShowGAT(boolean show) {
            this.showGAT = show;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
