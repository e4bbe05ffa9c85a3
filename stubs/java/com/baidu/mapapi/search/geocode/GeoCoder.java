// Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode): written for this app from its calls; plain, because the real one asks a map server.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Answers from the android.location.Geocoder that SDKInitializer keeps (its API 33 listener
 * calls). geocode: the first place found for city + address that lies in that city (its
 * locality); reverse: the province (admin area), city (locality) and district (sub-locality) of
 * the first place found at the point, and every place found as a nearby place. Results reach the
 * listener set at that time, on the main thread; none after destroy().
 */
public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        Geocoder.GeocodeListener answer = answer(found -> {
            GeoCodeResult result = new GeoCodeResult();
            for (Address a : found) {
                if (option.city.equals(a.getLocality())) {
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.location = new LatLng(a.getLatitude(), a.getLongitude());
                    break;
                }
            }
            if (!destroyed && listener != null) listener.onGetGeoCodeResult(result);
        });
        SDKInitializer.geocoder().getFromLocationName(option.city + option.address, 10, answer);
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        Geocoder.GeocodeListener answer = answer(found -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            result.location = option.location;
            if (!found.isEmpty()) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.addressDetail.province = found.get(0).getAdminArea();
                result.addressDetail.city = found.get(0).getLocality();
                result.addressDetail.district = found.get(0).getSubLocality();
            }
            for (Address a : found) {
                PoiInfo poi = new PoiInfo();
                poi.name = a.getFeatureName();
                poi.address = a.getMaxAddressLineIndex() < 0 ? a.getThoroughfare() : a.getAddressLine(0);
                poi.location = new LatLng(a.getLatitude(), a.getLongitude());
                result.poiList.add(poi);
            }
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        SDKInitializer.geocoder().getFromLocation(option.location.latitude, option.location.longitude, 10, answer);
    }

    public void destroy() {
        destroyed = true;
    }

    /** Hands the places found (none on an error) to then, on the main thread. */
    private Geocoder.GeocodeListener answer(Consumer<List<Address>> then) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                main.post(() -> then.accept(found));
            }

            @Override
            public void onError(String message) {
                main.post(() -> then.accept(Collections.emptyList()));
            }
        };
    }
}
