/*
 * Reads the origin point and the Mapbox DirectionsRoute passed as serializable extras, and closes
 * at once if either is missing. Otherwise it hides the loading view and writes the route's length
 * and duration into the message line. The launch button only finishes the screen.
 */
package com.fenvibex.shanrensport.srmap.mapbox;

import android.view.LayoutInflater;
import android.view.View;

import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityEmbeddedNavigationBinding;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;

/**
 * Turn-by-turn navigation of the route chosen in RouteActivity (extras "origin" and "route"):
 * shows the route's distance and time over the navigation view; the button ends navigation.
 */
public class EmbeddedNavigationActivity extends MyBaseActivity<ActivityEmbeddedNavigationBinding> {

    private Point origin;
    private DirectionsRoute route;

    @Override
    protected ActivityEmbeddedNavigationBinding getViewBinding() {
        return ActivityEmbeddedNavigationBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void initView() {
        mViewBinding.launchNavigation.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        origin = (Point) getIntent().getSerializableExtra("origin");
        route = (DirectionsRoute) getIntent().getSerializableExtra("route");
        if (origin == null || route == null) {
            finish();
            return;
        }
        mViewBinding.loading.setVisibility(View.GONE);
        // Mapbox gives distance in metres, so dividing by 1000 yields kilometres, e.g. 12345
        // becomes 12.345 before formatting. Duration, in seconds, is unboxed and cut to a whole
        // int.
        mViewBinding.message.setText(StringFormatUtils.getDoubleOne(route.distance() / 1000) + "km  "
                + DateUtils.getms2HMS1((int) (double) route.duration()));
    }
}
