/*
 * Decides whether a coordinate lies in the country given by an ISO 3166-1 alpha-2 code, and posts
 * true or false to mCountryCodeLiveData. Baidu reverse geocoding is tried first. If Baidu returns
 * nothing or an error, Android's Geocoder is tried next. If that also gives no address and the
 * target is "CN", CoordinateUtil.outOfChina is used as a final fallback. Each call creates its own
 * GeoCoder, which is destroyed once its result arrives and again in onCleared.
 */
package com.fenvibex.shanrensport.vm;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenvibex.shanrensport.utils.CoordinateUtil;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * @ClassName LatLonViewModel
 * @Description 经纬度测试
 */
public class LatLonViewModel extends ViewModel {
    /**
     * Replaced on every isCountryCode call, so only the latest instance is reachable from
     * onCleared.
     */
    private GeoCoder mGeoCoder;
    /**
     * Receives exactly one true or false for each completed lookup.
     */
    public final MutableLiveData<Boolean> mCountryCodeLiveData = new MutableLiveData<>();
    public final String ChinaCode = "CN";

    /**
     * 根据经纬度判断是否是指定国家
     *
     * @param context
     * @param latitude   纬度
     * @param longitude  经度
     * @param CountryISOCode 美国：US  中国：CN
     */
    //ISO 3166-1打明确的国家代码
    public void isCountryCode(Context context,double latitude, double longitude,String CountryISOCode) {
        // A fresh GeoCoder is made per call because the listener destroys it after one result.
        mGeoCoder = GeoCoder.newInstance();//创建GeoCoder实例对象
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //            geoCoderResult	地理编码查询结果
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCoderResult) {}

            //            reverseGeoCodeResult	反地理编码查询结果
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Destroyed before the result is used, so this instance serves only one query.
                mGeoCoder.destroy();//释放retrieval对象
                // A null result or any Baidu error code falls back to Android's Geocoder, asking
                // for at most one address.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //  选择信息有误，反编译不出来，例如：经纬度数不对，乱的数据集
                    try {
                        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses.size() > 0) {
                            Address address = addresses.get(0);
                            String countryCode = address.getCountryCode();
                            // The comparison calls equals on the requested code, so a null country
                            // code from the address yields false rather than throwing.
                            if (CountryISOCode.equals(countryCode)) {
                                mCountryCodeLiveData.setValue(true);
                            } else {
                                mCountryCodeLiveData.setValue(false);
                            }
                        } else if (CountryISOCode.equals(ChinaCode)) {
                            mCountryCodeLiveData.setValue(!CoordinateUtil.outOfChina(latitude, longitude));
                        } else {
                            mCountryCodeLiveData.setValue(false);
                        }
                    } catch (IOException e) {
                        // An I/O failure in Android's Geocoder takes the same fallback as an empty
                        // address list.
                        e.printStackTrace();
                        if(CountryISOCode.equals(ChinaCode)){
                            mCountryCodeLiveData.setValue(!CoordinateUtil.outOfChina(latitude,longitude));
                        }else {
                            mCountryCodeLiveData.setValue(false);
                        }
                    }
                    return;
                }
                String countryCode = reverseGeoCodeResult.getAddressDetail().countryCodeIso2;
                //ISO3166的国家编号代码
                LogUtil.e("百度地图经纬度转详细地址:" + countryCode + ",lat=" + latitude + ",lon=" + longitude);
                // The comparison is exact and case-sensitive, so "cn" does not match "CN".
                if (countryCode.equals(CountryISOCode)) {
                    mCountryCodeLiveData.setValue(true);
                } else {
                    mCountryCodeLiveData.setValue(false);
                }
            }
        });
        /**
         * 地理编码参数实例对象
         */
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        //地理坐标基本参数
        reverseGeoCodeOption.location(new LatLng(latitude, longitude))
                .newVersion(1)
                .radius(500);
        // The query is asynchronous. The result arrives only through the listener registered
        // above, and this method returns immediately.
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);//(反)地理编码查询，编码结果在异步线程中
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // mGeoCoder is null if isCountryCode was never called.
        if(mGeoCoder!=null){
            mGeoCoder.destroy();//释放retrieval对象
        }
    }
}
