/*
 * Lets the user pick a cycling destination on a Mapbox map, preview the route and then open
 * turn-by-turn navigation. onCreate loads the map only once location permission is granted.
 * onMapReady then loads the style, turns on the location component and starts a location engine,
 * whose fixes place and move the origin marker. A long press or a search result goes to
 * handleClicked, which drops the destination marker and requests a cycling route; onResponse draws
 * the first route and shows its distance and time, and the start button hands that route to
 * EmbeddedNavigationActivity. A four-byte array is written to the connected BLE device with its
 * last byte set to 1 on create and 0 on destroy.
 */
package com.fenvibex.shanrensport.srmap.mapbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.Poi;
import com.baidu.mapapi.search.core.PoiInfo;
import com.clj.fastble.data.BleDevice;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.toast.Toaster;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.PlaceAutocomplete;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.srmap.bdmap.ui.SearchAddressActivity;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CoordinateUtil;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RouteActivity extends AppCompatActivity implements
        OnMapReadyCallback, MapboxMap.OnMapLongClickListener, Callback<DirectionsResponse> {
    /**
     * Request code for the PlaceAutocomplete screen, matched in onActivityResult; the city search
     * screen uses 200 instead.
     */
    private static  final  int REQUEST_CODE_AUTOCOMPLETE=1;
    private ImageView ivBack;
    private MapView mapView;
    private MapboxMap mapboxMap;
    /**
     * onMapReady loads getStyle(), and index starts at 0, so the map uses the first entry of
     * STYLES unless getNextStyle is called first.
     */
    private StyleCycle styleCycle = new StyleCycle();
    /**
     * Created from the first location fix; handleClicked and launchNavigationWithRoute do nothing
     * useful while it is null.
     */
    private Marker originMarker;
    /**
     * While non-null, handleClicked ignores new points; resetRouteRequest clears it after a failed
     * route request so another point can be picked.
     */
    private Marker destinationMarker;
    private NavigationMapRoute navigationMapRoute; //地图上绘制路线
    private ProgressBar routeLoading;
    /**
     * Holds the first route of the last successful response; it stays null until then, and
     * launching navigation without it only shows a message.
     */
    private DirectionsRoute routeNavi=null;
    private RelativeLayout  rlGaiyao;
    private TextView  tvDstination,tvDistance,tvTime;
    private BleDevice mBleDevice;
    private LocationEngine locationEngine;
    /**
     * Last position the origin marker was set to, so the marker moves only when a new fix differs
     * from it.
     */
    private LatLng  lastLatLng;
    private PermissionsManager permissionsManager;
    /**
     * This one array is sent to the BLE device in onCreate and onDestroy; only index 3 changes
     * between the two writes (1, then 0).
     */
    private  byte[] bytes=new byte[]{26,3,1,1};
    /**
     * Guards onMapReady so the style, location setup and long-click listener are installed only
     * once, even if the map callback runs again.
     */
    private boolean firstLoad  =true;
    /**
     * True when AppUtil.getLanguage() contains "CN"; it picks SearchAddressActivity over the
     * Mapbox autocomplete screen.
     */
    private boolean flaglanguage=true;
    /**
     * City sent to SearchAddressActivity as the "city" extra.
     */
    private String city="深圳";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the starting intent carries extras; the device read here is the target of every
        // setWriteDate call.
        mBleDevice = getIntent().getExtras().getParcelable("bleDevice");
        // Mapbox must be initialised with the access token before setContentView inflates the
        // MapView.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        setContentView(R.layout.activity_reout);
        LogUtil.e("onCreate -->> firstLoad = "+firstLoad);
        findview();
        // The MapView must receive onCreate before getMapAsync is called.
        mapView.onCreate(savedInstanceState);
        // When permission is missing, the map is loaded only after the user grants it; a refusal
        // closes the activity.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            mapView.getMapAsync(this);
        } else {
            //申请apk需要的权限
            permissionsManager = new PermissionsManager(new PermissionsListener() {
                @Override
                public void onExplanationNeeded(List<String> permissionsToExplain) {
                    Toaster.show("You need to accept location permissions.");
                }
                @Override
                public void onPermissionResult(boolean granted) {
                    if (granted) {
                        mapView.getMapAsync(RouteActivity.this);
                    } else {
                        finish();
                    }
                }
            });
            permissionsManager.requestLocationPermissions(RouteActivity.this);
        }
        bytes[3]=1;
        setWriteDate(bytes);
        // Computed once here; OnViewClick reads it to choose the search screen.
        flaglanguage=AppUtil.getLanguage().contains("CN");
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here makes every resource this activity inflates use the
        // adjusted configuration.
        super.attachBaseContext(getConfigurationContext(newBase));
    }
    /**
     * Forces a font scale of 1, so text in this screen keeps its layout sizes whatever the system
     * font-size setting is.
     */
    private Context getConfigurationContext(Context newBase) {
        Configuration config =  newBase.getResources().getConfiguration();
        config.fontScale = 1f;
        newBase =  newBase.createConfigurationContext(config);
        return newBase;
    }


    @SingleClick
    protected void OnViewClick(View view){;
        // Serves the back button, the start-navigation button and the destination text; the start
        // case passes routeNavi, which may still be null.
        switch (view.getId()){
            case R.id.iv_mapbox_back:
                finish();
                break;
            case R.id.btn_maobox_start_navi:
                launchNavigationWithRoute(routeNavi);
                break;
            case R.id.tv_mapbox_navi_end:
                LogUtil.e("flaglanguage = "+flaglanguage);
                if (flaglanguage){
                    // The result returns with request code 200 and a "poiInfo" extra, handled in
                    // onActivityResult.
                    Intent intent=new Intent(RouteActivity.this,SearchAddressActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("city",city);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,200);
                }else {
                    startPlaceAutocomplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMapReady(final MapboxMap mapboxMap) {
        LogUtil.e("onMapReady -->> firstLoad = "+firstLoad);
        if (firstLoad){
            this.mapboxMap = mapboxMap;
            // The style loads asynchronously, and the location component and route drawer need a
            // loaded style, so they are set up in this callback.
            mapboxMap.setStyle(styleCycle.getStyle(), style -> {
                initializeLocationComponent(mapboxMap);
                // Until this runs navigationMapRoute is null, which is why onStart and onStop
                // check it.
                navigationMapRoute = new NavigationMapRoute(null, mapView, mapboxMap);
                mapboxMap.addOnMapLongClickListener(RouteActivity.this);
                Snackbar.make(mapView, "Long press to select route", Snackbar.LENGTH_SHORT).show();
            });
            firstLoad=false;
        }

    }

    @Override
    public boolean onMapLongClick(@NonNull LatLng point) {
        handleClicked(point);
        // Returning true marks the long press as consumed.
        return true;
    }

    @Override
    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        // Only a successful reply with at least one route is used; anything else removes the
        // destination marker so the user can pick again.
        if (response.isSuccessful()&&response.body()!=null&&!response.body().routes().isEmpty()){
            LogUtil.e("call.request().url().toString() = "+call.request().url().toString());
            // Alternatives are requested, but only the first route is drawn and kept for
            // navigation.
            routeNavi = response.body().routes().get(0);
            if (routeNavi  ==  null) {
                return;
            }
            navigationMapRoute.addRoute(routeNavi);
            routeLoading.setVisibility(View.INVISIBLE);
            double distace=routeNavi.distance();
            double tiem=routeNavi.duration();
            LogUtil.e("distace = "+distace+", tiem = "+tiem);
            // Duration is in seconds and is cast to int for formatting.
            tvTime.setText(DateUtils.getms2HMS1((int) tiem));
            // Distance is in metres; for example, 12345 m becomes 12.345 before getDoubleOne
            // formats it and "km" is appended.
            String dist=StringFormatUtils.getDoubleOne(distace/1000)+"km";
            tvDistance.setText(dist);
            rlGaiyao.setVisibility(View.VISIBLE);
        } else {
            resetRouteRequest();
        }
    }
    @Override
    public void onFailure(Call<DirectionsResponse> call, Throwable t) {
        Timber.e(t);
        resetRouteRequest();
    }

    /**
     * Hides the spinner and drops the destination marker, which lets handleClicked accept a new
     * point; a route already drawn is left as it is.
     */
    private void resetRouteRequest() {
        routeLoading.setVisibility(View.INVISIBLE);
        if (destinationMarker != null) {
            mapboxMap.removeMarker(destinationMarker);
            destinationMarker = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e("onStart -->>");
        mapView.onStart();
        if (navigationMapRoute  !=  null) {
            navigationMapRoute.onStart();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("onStop -->>");
        mapView.onStop();
        if (navigationMapRoute  !=  null) {
            navigationMapRoute.onStop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.e("onLowMemory -->>");
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("onDestroy -->>");
        // Stops location updates so the engine no longer calls back after the map is destroyed.
        if (locationEngine  !=  null) {
            locationEngine.removeLocationUpdates(callback);
        }
        mapView.onDestroy();
        // Sends the same array with its last byte switched to 0.
        bytes[3]=0;
        setWriteDate(bytes);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.e("onCreate -->>");
        mapView.onSaveInstanceState(outState);
    }
    /**
     * Writes the given bytes to mBleDevice through the SRBluetoothManager instance, which is
     * obtained with the application object.
     */
    private void setWriteDate(byte[] gps_state){
        SRBluetoothManager.getInstance(MyApplication.getInstance()).writeData(mBleDevice,gps_state);
    }

    /**
     * Keeps an index into STYLES that wraps around: from index 4, getNextStyle moves to 5, which
     * equals the length, so it resets to 0.
     */
    private static class StyleCycle {
        private static final String[] STYLES = new String[] {
                "mapbox://styles/mapbox/streets-v11",
                "mapbox://styles/mapbox/outdoors-v11",
                "mapbox://styles/mapbox/light-v10",
                "mapbox://styles/mapbox/dark-v10",
                "mapbox://styles/mapbox/satellite-streets-v11"
        };
        private int index;
        private String getNextStyle() {
            index++;
            if (index  ==  STYLES.length) {
                index = 0;
            }
            return getStyle();
        }
        private String getStyle() {
            return STYLES[index];
        }
    }


    /**
     * 设定当前位置
     */
    private void initializeLocationComponent(MapboxMap mapboxMap) {
        // The location component is activated first, then the engine whose fixes drive the origin
        // marker.
        enableLocationComponent(mapboxMap);
        setLocaatiobIns();
    }

    /**
     * Binds the views and routes all three clickable views to OnViewClick.
     */
    private void findview(){
        mapView = findViewById(R.id.mapView);
        routeLoading = findViewById(R.id.routeLoadingProgressBar);
        tvDstination=findViewById(R.id.tv_mapbox_navi_end);
        ivBack=findViewById(R.id.iv_mapbox_back);
        rlGaiyao=findViewById(R.id.rl_mapbox_gaiya);
        tvDistance=findViewById(R.id.tv_mapbox_gaiyao_distance1);
        tvTime=findViewById(R.id.tv_mapbox_gaiyao_time1);
        findViewById(R.id.btn_maobox_start_navi).setOnClickListener(this::OnViewClick);
        tvDstination.setOnClickListener(this::OnViewClick);
        ivBack.setOnClickListener(this::OnViewClick);
    }

    /**
     * 设置导航路线
     */
   private void handleClicked(@NonNull LatLng point) {
        // 当前位置作为开始点，尚未定位时不处理
        if (originMarker  == null) {
            Snackbar.make(mapView, "Origin selected not", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Only the first point is accepted; later presses do nothing until the destination marker
        // is cleared.
        if (destinationMarker == null) {// 把选择点设置为目标位置
            Icon icon = IconFactory.getInstance(this).fromResource(R.drawable.ion_end);
            destinationMarker = mapboxMap.addMarker(new MarkerOptions().position(point).setIcon(icon));
            // 生成导航路线
            Point originPoint =
                    Point.fromLngLat(originMarker.getPosition().getLongitude(),
                            originMarker.getPosition().getLatitude());
            Point destinationPoint =
                    Point.fromLngLat(destinationMarker.getPosition().getLongitude(),
                            destinationMarker.getPosition().getLatitude());
            Snackbar.make(mapView, "Destination selected", Snackbar.LENGTH_SHORT).show();
            findRoute(originPoint, destinationPoint);
            // The request is asynchronous, so the spinner appears right away and is hidden in
            // onResponse or resetRouteRequest.
            routeLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Make a request to the Mapbox Directions API.
     * 根据开始点和终点，找到路径
     * 调用结果在OnResponse 或 OnFailure 中得到
     */
    public void findRoute(@NonNull Point origin,
                          @NonNull Point destination) {
        // Asks for cycling routes with alternatives and metric voice units; the result comes back
        // to this activity's onResponse or onFailure.
        NavigationRoute.builder(this)
                .accessToken(Mapbox.getAccessToken())
                .origin(origin)
                .destination(destination)
                .profile(DirectionsCriteria.PROFILE_CYCLING)
                .alternatives(true)
                .voiceUnits(DirectionsCriteria.METRIC)
                .build()
                .getRoute(this);
    }
    /**
     * 激活当前的位置组件
     */
    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent(MapboxMap  mapboxMap) {
        // 检查权限
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            //获取位置组件
           LocationComponent locationComponent = mapboxMap.getLocationComponent();
            // Uses the map's current style, so this must run only after the style has loaded.
            LocationComponentActivationOptions locationComponentActivationOptions =
                    LocationComponentActivationOptions.builder(this, mapboxMap.getStyle())
                            .build();
            // 激活位置组件
            locationComponent.activateLocationComponent(locationComponentActivationOptions);
            // 设置相机和渲染模式
            locationComponent.setCameraMode(CameraMode.TRACKING);
            locationComponent.setRenderMode(RenderMode.COMPASS);
            // A failure to enable the component is only logged; the engine set up afterwards still
            // supplies positions.
            try {
                locationComponent.setLocationComponentEnabled(true);
            }catch (Exception e){
                LogUtil.e("reoutact"+e.toString());
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionsManager exists only when permission was requested in onCreate, so results are
        // forwarded only in that case.
        if (permissionsManager != null) {
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     *  配置定位用户位置引擎
     */
    private LocationListeningCallback callback = new LocationListeningCallback(this);

    /**
     * Counts handled location fixes; it is used only in log output.
     */
    private int locationCount=0;
    private void setLocaatiobIns() {
        locationEngine = LocationEngineProvider.getBestLocationEngine(this);
        // Requests fixes every 1000 ms at no-power priority, batched for at most 3000 ms.
        LocationEngineRequest request = new LocationEngineRequest.Builder(1000)
                .setPriority(LocationEngineRequest.PRIORITY_NO_POWER)
                .setMaxWaitTime(3000).build();
        // Updates arrive on the main looper, so marker changes happen on the UI thread.
        locationEngine.requestLocationUpdates(request, callback, getMainLooper());
        // Asks for a cached fix as well, so the origin can appear before the first periodic
        // update.
        locationEngine.getLastLocation(callback);
    }
    //根据定位信息设置或更新起点标记
    public void setJniPoint(Location location) {
        LogUtil.e("-->>LocationListeningCallback onSuccess getLatitude = "+location.getLatitude()+" ,locationCount = "+locationCount);
        LatLng point=new LatLng(location.getLatitude(),location.getLongitude());
        // The first fix creates the start marker; later fixes only move it.
        if (originMarker  ==  null) {
            // 把当前位置设为原点位
            Icon icon = IconFactory.getInstance(this).fromResource(R.drawable.ion_start);
            originMarker = mapboxMap.addMarker(new MarkerOptions().position(point).setIcon(icon));
            lastLatLng=point;
        }else {
            //上一次点
            if (lastLatLng!=null&&(location.getLatitude()!=lastLatLng.getLatitude()||location.getLongitude()!=lastLatLng.getLongitude())){
                //有变化
                LogUtil.e("定位位置发生变化");
                // Runs only when latitude or longitude differs exactly from lastLatLng, so
                // repeated identical fixes leave the marker alone.
                originMarker.setPosition(point);
                lastLatLng=point;
            }

        }
        locationCount++;
    }
    /**
     * Takes a Mapbox Directions API route and launches the {@link EmbeddedNavigationActivity}.
     */
    private void launchNavigationWithRoute(DirectionsRoute route) {
        // Without a route there is nothing to navigate, so only a message is shown.
        if (route == null) {
            Snackbar.make(mapView, "error_route_not_available", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // 朝着这个原点开始


        if (originMarker != null&&destinationMarker!=null) {
            // Both markers must exist; if either is missing, the click does nothing.
            Point originPoint = Point.fromLngLat(originMarker.getPosition().getLongitude(),
                    originMarker.getPosition().getLatitude());

            // 利用原点和路线开启导航用户界面
            Intent navigationIntent = new Intent(RouteActivity.this, EmbeddedNavigationActivity.class);
            // The origin point and the route are passed as extras for EmbeddedNavigationActivity
            // to read.
            navigationIntent.putExtra("origin", originPoint);
            navigationIntent.putExtra("route", route);
            startActivity(navigationIntent);
        }
    }

    /**
     * Holds the activity through a weak reference so the location engine's hold on this callback
     * does not keep a finished activity alive.
     */
    private static class LocationListeningCallback implements LocationEngineCallback<LocationEngineResult> {

        private final WeakReference<RouteActivity> activityWeakReference;

        LocationListeningCallback(RouteActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void onSuccess(LocationEngineResult result) {
            RouteActivity activity = activityWeakReference.get();
            //获取定位信息---
            Location location = result.getLastLocation();
            // Drops the result when the activity has been collected or the result has no location.
            if (activity != null && location != null) {
                activity.setJniPoint(location);
            }
        }
        @Override
        public void onFailure(@NonNull Exception exception) {
            // Failures are only logged; the origin marker keeps its last position.
            LogUtil.e("-->> onFailure 定位error = "+exception.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("onActivityResult "+requestCode);
        Poi poi=null;
        PoiInfo poiInfo=null;
        if (data!=null&&data.getParcelableExtra("poi") !=null){
            poi=data.getParcelableExtra("poi");
        }
        // A result from SearchAddressActivity: the place name is shown, its location goes through
        // CoordinateUtil.gaodeToGps, and the result is used as a picked destination.
        if (data!=null&&data.getParcelableExtra("poiInfo")!=null&&requestCode==200){
            poiInfo=data.getParcelableExtra("poiInfo");
           tvDstination.setText(""+poiInfo.getName());
            double[] point = CoordinateUtil.gaodeToGps(poiInfo.getLocation().latitude, poiInfo.getLocation().longitude);
            // Index 0 of the converted array is used as latitude and index 1 as longitude.
            LatLng latLng1=new LatLng(point[0], point[1]);
            handleClicked(latLng1);
        }


        // Handles the autocomplete result only on RESULT_OK with its request code; the place
        // geometry is cast to Point to read its coordinates.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            CarmenFeature selectedCarmenFeature = PlaceAutocomplete.getPlace(data);
            tvDstination.setText(""+selectedCarmenFeature.placeName());
            LatLng latLng=
                    new LatLng(((Point)selectedCarmenFeature.geometry()).latitude(),((Point)selectedCarmenFeature .geometry()).longitude());
            handleClicked(latLng);
        }
    }
    // 获取检索输入窗口：
    private void startPlaceAutocomplete() {
        // Opens the search in card mode with up to 10 results on a light grey background; the
        // result returns under REQUEST_CODE_AUTOCOMPLETE.
        Intent intent = new PlaceAutocomplete.IntentBuilder()
                .accessToken(Mapbox.getAccessToken())
                .placeOptions(PlaceOptions.builder()
                        .backgroundColor(Color.parseColor("#EEEEEE"))
                        .limit(10)
                        .build(PlaceOptions.MODE_CARDS))
                .build(RouteActivity.this);
        startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
    }
}
