/*
 * Binds the views of the fragment_track_chart layout to typed public fields, so callers reach its
 * line charts, arc widgets, segment views and statistic text views without their own id lookups.
 * Control starts at one of the two inflate overloads, which inflate the layout and pass the
 * resulting root to bind; bind can also be called directly on a root that was inflated elsewhere.
 * bind resolves every id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. If every id is found, it passes all the views to the private
 * constructor. The resulting object only holds references to those views and keeps no other state.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.ReportArc;
import com.fenvibex.shanrensport.widget.SectionTextView;

/**
 * 轨迹图表页面（fragment_track_chart）的视图绑定：速度/海拔、心率、踏频、功率折线图，
 * 各项分段统计以及上坡、平路、下坡数据
 */
public final class FragmentTrackChartBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to LinearLayout, so the
     * layout's top-level element has to be a LinearLayout for binding to succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 踏频数据折线图
     */
    @NonNull
    public final LineChart chartCadence;
    /**
     * 心率数据折线图
     */
    @NonNull
    public final LineChart chartHeart;
    /**
     * 功率数据折线图
     */
    @NonNull
    public final LineChart chartPower;
    /**
     * 速度，海拔图
     */
    @NonNull
    public final LineChart chartSpeedAltitude;
    /**
     * 踏频数据折线图容器
     */
    @NonNull
    public final LinearLayout llCharCadence;
    /**
     * 心率数据折线图容器
     */
    @NonNull
    public final LinearLayout llCharHeart;
    /**
     * 功率数据折线图容器
     */
    @NonNull
    public final LinearLayout llCharPower;
    /**
     * Container found under the ll_scope id. Like every other field here it is required, so bind
     * fails if the layout lacks it.
     */
    @NonNull
    public final LinearLayout llScope;
    /**
     * 踏频分段统计数据容器
     */
    @NonNull
    public final LinearLayout llStvCadence;
    /**
     * 心率分段统计数据容器
     */
    @NonNull
    public final LinearLayout llStvHeart;
    /**
     * 功率分段统计数据容器
     */
    @NonNull
    public final LinearLayout llStvPower;
    /**
     * 下坡数据弧形图
     */
    @NonNull
    public final ReportArc reportDownhill;
    /**
     * 平路数据弧形图
     */
    @NonNull
    public final ReportArc reportFlat;
    /**
     * 上坡数据弧形图
     */
    @NonNull
    public final ReportArc reportUp;
    /**
     * 图表滚动容器
     */
    @NonNull
    public final ScrollView scrollViewChart;
    /**
     * 踏频分段统计数据的第1段
     */
    @NonNull
    public final SectionTextView stvCadence1;
    /**
     * 踏频分段统计数据的第2段
     */
    @NonNull
    public final SectionTextView stvCadence2;
    /**
     * 踏频分段统计数据的第3段
     */
    @NonNull
    public final SectionTextView stvCadence3;
    /**
     * 踏频分段统计数据的第4段
     */
    @NonNull
    public final SectionTextView stvCadence4;
    /**
     * 踏频分段统计数据的第5段
     */
    @NonNull
    public final SectionTextView stvCadence5;
    /**
     * 心率分段统计数据的第1段
     */
    @NonNull
    public final SectionTextView stvHeart1;
    /**
     * 心率分段统计数据的第2段
     */
    @NonNull
    public final SectionTextView stvHeart2;
    /**
     * 心率分段统计数据的第3段
     */
    @NonNull
    public final SectionTextView stvHeart3;
    /**
     * 心率分段统计数据的第4段
     */
    @NonNull
    public final SectionTextView stvHeart4;
    /**
     * 心率分段统计数据的第5段
     */
    @NonNull
    public final SectionTextView stvHeart5;
    /**
     * 心率分段统计数据的第6段
     */
    @NonNull
    public final SectionTextView stvHeart6;
    /**
     * 功率分段统计数据的第1段
     */
    @NonNull
    public final SectionTextView stvPower1;
    /**
     * 功率分段统计数据的第2段
     */
    @NonNull
    public final SectionTextView stvPower2;
    /**
     * 功率分段统计数据的第3段
     */
    @NonNull
    public final SectionTextView stvPower3;
    /**
     * 功率分段统计数据的第4段
     */
    @NonNull
    public final SectionTextView stvPower4;
    /**
     * 功率分段统计数据的第5段
     */
    @NonNull
    public final SectionTextView stvPower5;
    /**
     * 功率分段统计数据的第6段
     */
    @NonNull
    public final SectionTextView stvPower6;
    /**
     * 踏频平均值的单位
     */
    @NonNull
    public final TextView tvChartAvgcadenceUnit;
    /**
     * 踏频的平均值
     */
    @NonNull
    public final TextView tvChartAvgcadenceValue;
    /**
     * 心率平均值的单位
     */
    @NonNull
    public final TextView tvChartAvgheartUnit;
    /**
     * 心率的平均值
     */
    @NonNull
    public final TextView tvChartAvgheartValue;
    /**
     * 功率平均值的单位
     */
    @NonNull
    public final TextView tvChartAvgpowerUnit;
    /**
     * 功率的平均值
     */
    @NonNull
    public final TextView tvChartAvgpowerValue;
    /**
     * 海拔最大值的单位
     */
    @NonNull
    public final TextView tvChartMaxaltitudeUnit;
    /**
     * 海拔的最大值
     */
    @NonNull
    public final TextView tvChartMaxaltitudeValue;
    /**
     * 踏频最大值的单位
     */
    @NonNull
    public final TextView tvChartMaxcadenceUnit;
    /**
     * 踏频的最大值
     */
    @NonNull
    public final TextView tvChartMaxcadenceValue;
    /**
     * 心率最大值的单位
     */
    @NonNull
    public final TextView tvChartMaxheartUnit;
    /**
     * 心率的最大值
     */
    @NonNull
    public final TextView tvChartMaxheartValue;
    /**
     * 功率最大值的单位
     */
    @NonNull
    public final TextView tvChartMaxpowerUnit;
    /**
     * 功率的最大值
     */
    @NonNull
    public final TextView tvChartMaxpowerValue;
    /**
     * 速度最大值的单位
     */
    @NonNull
    public final TextView tvChartMaxspeedUnit;
    /**
     * 速度的最大值
     */
    @NonNull
    public final TextView tvChartMaxspeedValue;
    /**
     * 下坡文本
     */
    @NonNull
    public final TextView tvTrackSlopeDown;
    /**
     * 平路文本
     */
    @NonNull
    public final TextView tvTrackSlopeFlat;
    /**
     * 上坡文本
     */
    @NonNull
    public final TextView tvTrackSlopeUp;

    /**
     * Only bind calls this, and bind passes views only after each one has been found, so none of
     * the public fields can hold null. Arguments follow the same order as the lookups in bind.
     * Many neighbouring parameters share a type, so swapping two of them in the call would still
     * compile. Keep the call in bind and this parameter list in step whenever a view is added or
     * removed.
     */
    private FragmentTrackChartBinding(@NonNull LinearLayout rootView, @NonNull LineChart chartCadence,
            @NonNull LineChart chartHeart, @NonNull LineChart chartPower,
            @NonNull LineChart chartSpeedAltitude, @NonNull LinearLayout llCharCadence,
            @NonNull LinearLayout llCharHeart, @NonNull LinearLayout llCharPower,
            @NonNull LinearLayout llScope, @NonNull LinearLayout llStvCadence,
            @NonNull LinearLayout llStvHeart, @NonNull LinearLayout llStvPower,
            @NonNull ReportArc reportDownhill, @NonNull ReportArc reportFlat,
            @NonNull ReportArc reportUp, @NonNull ScrollView scrollViewChart,
            @NonNull SectionTextView stvCadence1, @NonNull SectionTextView stvCadence2,
            @NonNull SectionTextView stvCadence3, @NonNull SectionTextView stvCadence4,
            @NonNull SectionTextView stvCadence5, @NonNull SectionTextView stvHeart1,
            @NonNull SectionTextView stvHeart2, @NonNull SectionTextView stvHeart3,
            @NonNull SectionTextView stvHeart4, @NonNull SectionTextView stvHeart5,
            @NonNull SectionTextView stvHeart6, @NonNull SectionTextView stvPower1,
            @NonNull SectionTextView stvPower2, @NonNull SectionTextView stvPower3,
            @NonNull SectionTextView stvPower4, @NonNull SectionTextView stvPower5,
            @NonNull SectionTextView stvPower6, @NonNull TextView tvChartAvgcadenceUnit,
            @NonNull TextView tvChartAvgcadenceValue, @NonNull TextView tvChartAvgheartUnit,
            @NonNull TextView tvChartAvgheartValue, @NonNull TextView tvChartAvgpowerUnit,
            @NonNull TextView tvChartAvgpowerValue, @NonNull TextView tvChartMaxaltitudeUnit,
            @NonNull TextView tvChartMaxaltitudeValue, @NonNull TextView tvChartMaxcadenceUnit,
            @NonNull TextView tvChartMaxcadenceValue, @NonNull TextView tvChartMaxheartUnit,
            @NonNull TextView tvChartMaxheartValue, @NonNull TextView tvChartMaxpowerUnit,
            @NonNull TextView tvChartMaxpowerValue, @NonNull TextView tvChartMaxspeedUnit,
            @NonNull TextView tvChartMaxspeedValue, @NonNull TextView tvTrackSlopeDown,
            @NonNull TextView tvTrackSlopeFlat, @NonNull TextView tvTrackSlopeUp) {
        // Plain assignment of each reference. No view is configured, copied or checked here; the
        // constructor only stores what bind found.
        this.rootView = rootView;
        this.chartCadence = chartCadence;
        this.chartHeart = chartHeart;
        this.chartPower = chartPower;
        this.chartSpeedAltitude = chartSpeedAltitude;
        this.llCharCadence = llCharCadence;
        this.llCharHeart = llCharHeart;
        this.llCharPower = llCharPower;
        this.llScope = llScope;
        this.llStvCadence = llStvCadence;
        this.llStvHeart = llStvHeart;
        this.llStvPower = llStvPower;
        this.reportDownhill = reportDownhill;
        this.reportFlat = reportFlat;
        this.reportUp = reportUp;
        this.scrollViewChart = scrollViewChart;
        this.stvCadence1 = stvCadence1;
        this.stvCadence2 = stvCadence2;
        this.stvCadence3 = stvCadence3;
        this.stvCadence4 = stvCadence4;
        this.stvCadence5 = stvCadence5;
        this.stvHeart1 = stvHeart1;
        this.stvHeart2 = stvHeart2;
        this.stvHeart3 = stvHeart3;
        this.stvHeart4 = stvHeart4;
        this.stvHeart5 = stvHeart5;
        this.stvHeart6 = stvHeart6;
        this.stvPower1 = stvPower1;
        this.stvPower2 = stvPower2;
        this.stvPower3 = stvPower3;
        this.stvPower4 = stvPower4;
        this.stvPower5 = stvPower5;
        this.stvPower6 = stvPower6;
        this.tvChartAvgcadenceUnit = tvChartAvgcadenceUnit;
        this.tvChartAvgcadenceValue = tvChartAvgcadenceValue;
        this.tvChartAvgheartUnit = tvChartAvgheartUnit;
        this.tvChartAvgheartValue = tvChartAvgheartValue;
        this.tvChartAvgpowerUnit = tvChartAvgpowerUnit;
        this.tvChartAvgpowerValue = tvChartAvgpowerValue;
        this.tvChartMaxaltitudeUnit = tvChartMaxaltitudeUnit;
        this.tvChartMaxaltitudeValue = tvChartMaxaltitudeValue;
        this.tvChartMaxcadenceUnit = tvChartMaxcadenceUnit;
        this.tvChartMaxcadenceValue = tvChartMaxcadenceValue;
        this.tvChartMaxheartUnit = tvChartMaxheartUnit;
        this.tvChartMaxheartValue = tvChartMaxheartValue;
        this.tvChartMaxpowerUnit = tvChartMaxpowerUnit;
        this.tvChartMaxpowerValue = tvChartMaxpowerValue;
        this.tvChartMaxspeedUnit = tvChartMaxspeedUnit;
        this.tvChartMaxspeedValue = tvChartMaxspeedValue;
        this.tvTrackSlopeDown = tvTrackSlopeDown;
        this.tvTrackSlopeFlat = tvTrackSlopeFlat;
        this.tvTrackSlopeUp = tvTrackSlopeUp;
    }

    /**
     * Returns the root that bind received. When inflate was called with attachToParent true, this
     * is still the inflated layout itself, not the parent it was added to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent. The inflater gets a null root, so the layout_ attributes on the
     * layout's top element produce no LayoutParams until the view is added to some container.
     */
    @NonNull
    public static FragmentTrackChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). Because attachToParent is false, the other
        // overload never dereferences the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, because addView is then
     * called directly on it. With a non-null parent and attachToParent false, the parent only
     * supplies LayoutParams for the root and the view is left detached.
     */
    @NonNull
    public static FragmentTrackChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. With true,
        // LayoutInflater would return the parent instead of the inflated view, and bind needs the
        // layout's own root to cast and search.
        View root = inflater.inflate(R.layout.fragment_track_chart, parent, false);
        // The flag only decides whether the root is added afterwards. It does not change how the
        // layout is inflated, since the inflater always receives false.
        if (attachToParent) {
            // Attaching by hand after inflation adds the view to parent while keeping root
            // pointing at the inflated layout rather than at the parent.
            parent.addView(root);
        }
        // addView runs before bind, so if bind throws, the inflated root stays attached to parent
        // when attachToParent was true.
        return bind(root);
    }

    /**
     * Every id in the layout is treated as required; there is no optional lookup. A layout variant
     * that omits any one of these views fails here instead of producing a binding with a null
     * field. Lookups run in the same order as the fields are declared, and that order decides
     * which id is reported when several are missing.
     */
    @NonNull
    public static FragmentTrackChartBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // Labeled block: a break from any failed lookup jumps past the return to the error path
        // below, with id still holding the value that failed. The block cannot finish normally
        // without returning, so the code after it runs only on failure.
        missingId: {
            id = R.id.chart_cadence;
            // findChildViewById is generic and its result is cast to the declared local type. A
            // view with this id but a different class therefore fails with ClassCastException on
            // this line, not with the missing-view error.
            LineChart chartCadence = ViewBindings.findChildViewById(rootView, id);
            if (chartCadence == null) {
                break missingId;
            }

            // Example: if chart_cadence is found but chart_heart is not, id equals
            // R.id.chart_heart at the break, so the thrown message names chart_heart, not the
            // first lookup.
            id = R.id.chart_heart;
            LineChart chartHeart = ViewBindings.findChildViewById(rootView, id);
            if (chartHeart == null) {
                break missingId;
            }

            id = R.id.chart_power;
            LineChart chartPower = ViewBindings.findChildViewById(rootView, id);
            if (chartPower == null) {
                break missingId;
            }

            id = R.id.chart_speed_altitude;
            LineChart chartSpeedAltitude = ViewBindings.findChildViewById(rootView, id);
            if (chartSpeedAltitude == null) {
                break missingId;
            }

            // Containers are looked up independently of the charts they hold. bind does not check
            // which view sits inside which, only that each id exists in the inflated hierarchy.
            id = R.id.ll_char_cadence;
            LinearLayout llCharCadence = ViewBindings.findChildViewById(rootView, id);
            if (llCharCadence == null) {
                break missingId;
            }

            id = R.id.ll_char_heart;
            LinearLayout llCharHeart = ViewBindings.findChildViewById(rootView, id);
            if (llCharHeart == null) {
                break missingId;
            }

            id = R.id.ll_char_power;
            LinearLayout llCharPower = ViewBindings.findChildViewById(rootView, id);
            if (llCharPower == null) {
                break missingId;
            }

            id = R.id.ll_scope;
            LinearLayout llScope = ViewBindings.findChildViewById(rootView, id);
            if (llScope == null) {
                break missingId;
            }

            id = R.id.ll_stv_cadence;
            LinearLayout llStvCadence = ViewBindings.findChildViewById(rootView, id);
            if (llStvCadence == null) {
                break missingId;
            }

            id = R.id.ll_stv_heart;
            LinearLayout llStvHeart = ViewBindings.findChildViewById(rootView, id);
            if (llStvHeart == null) {
                break missingId;
            }

            id = R.id.ll_stv_power;
            LinearLayout llStvPower = ViewBindings.findChildViewById(rootView, id);
            if (llStvPower == null) {
                break missingId;
            }

            // The downhill, flat and up arcs are resolved in declaration order, not
            // uphill-to-downhill order. The constructor's arguments therefore also read downhill,
            // flat, up.
            id = R.id.report_downhill;
            ReportArc reportDownhill = ViewBindings.findChildViewById(rootView, id);
            if (reportDownhill == null) {
                break missingId;
            }

            id = R.id.report_flat;
            ReportArc reportFlat = ViewBindings.findChildViewById(rootView, id);
            if (reportFlat == null) {
                break missingId;
            }

            id = R.id.report_up;
            ReportArc reportUp = ViewBindings.findChildViewById(rootView, id);
            if (reportUp == null) {
                break missingId;
            }

            id = R.id.scrollView_chart;
            ScrollView scrollViewChart = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewChart == null) {
                break missingId;
            }

            // Cadence has five segment views, stv_cadence1 to stv_cadence5, while heart and power
            // below each have six. Any loop over the segments has to use the matching count for
            // each group.
            id = R.id.stv_cadence1;
            SectionTextView stvCadence1 = ViewBindings.findChildViewById(rootView, id);
            if (stvCadence1 == null) {
                break missingId;
            }

            id = R.id.stv_cadence2;
            SectionTextView stvCadence2 = ViewBindings.findChildViewById(rootView, id);
            if (stvCadence2 == null) {
                break missingId;
            }

            id = R.id.stv_cadence3;
            SectionTextView stvCadence3 = ViewBindings.findChildViewById(rootView, id);
            if (stvCadence3 == null) {
                break missingId;
            }

            id = R.id.stv_cadence4;
            SectionTextView stvCadence4 = ViewBindings.findChildViewById(rootView, id);
            if (stvCadence4 == null) {
                break missingId;
            }

            id = R.id.stv_cadence5;
            SectionTextView stvCadence5 = ViewBindings.findChildViewById(rootView, id);
            if (stvCadence5 == null) {
                break missingId;
            }

            // Heart segments run from stv_heart1 to stv_heart6. A layout holding only five of them
            // would fail at stv_heart6, with that id in the message.
            id = R.id.stv_heart1;
            SectionTextView stvHeart1 = ViewBindings.findChildViewById(rootView, id);
            if (stvHeart1 == null) {
                break missingId;
            }

            id = R.id.stv_heart2;
            SectionTextView stvHeart2 = ViewBindings.findChildViewById(rootView, id);
            if (stvHeart2 == null) {
                break missingId;
            }

            id = R.id.stv_heart3;
            SectionTextView stvHeart3 = ViewBindings.findChildViewById(rootView, id);
            if (stvHeart3 == null) {
                break missingId;
            }

            id = R.id.stv_heart4;
            SectionTextView stvHeart4 = ViewBindings.findChildViewById(rootView, id);
            if (stvHeart4 == null) {
                break missingId;
            }

            id = R.id.stv_heart5;
            SectionTextView stvHeart5 = ViewBindings.findChildViewById(rootView, id);
            if (stvHeart5 == null) {
                break missingId;
            }

            id = R.id.stv_heart6;
            SectionTextView stvHeart6 = ViewBindings.findChildViewById(rootView, id);
            if (stvHeart6 == null) {
                break missingId;
            }

            // Power mirrors heart with six segments. Changing either count here means adding or
            // removing the matching field, constructor parameter, assignment and lookup together.
            id = R.id.stv_power1;
            SectionTextView stvPower1 = ViewBindings.findChildViewById(rootView, id);
            if (stvPower1 == null) {
                break missingId;
            }

            id = R.id.stv_power2;
            SectionTextView stvPower2 = ViewBindings.findChildViewById(rootView, id);
            if (stvPower2 == null) {
                break missingId;
            }

            id = R.id.stv_power3;
            SectionTextView stvPower3 = ViewBindings.findChildViewById(rootView, id);
            if (stvPower3 == null) {
                break missingId;
            }

            id = R.id.stv_power4;
            SectionTextView stvPower4 = ViewBindings.findChildViewById(rootView, id);
            if (stvPower4 == null) {
                break missingId;
            }

            id = R.id.stv_power5;
            SectionTextView stvPower5 = ViewBindings.findChildViewById(rootView, id);
            if (stvPower5 == null) {
                break missingId;
            }

            id = R.id.stv_power6;
            SectionTextView stvPower6 = ViewBindings.findChildViewById(rootView, id);
            if (stvPower6 == null) {
                break missingId;
            }

            // Each statistic is split into a value view and a separate unit view, looked up as
            // pairs. Cadence, heart and power have both an average pair and a maximum pair, while
            // altitude and speed have only a maximum pair.
            id = R.id.tv_chart_avgcadence_unit;
            TextView tvChartAvgcadenceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChartAvgcadenceUnit == null) {
                break missingId;
            }

            id = R.id.tv_chart_avgcadence_value;
            TextView tvChartAvgcadenceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartAvgcadenceValue == null) {
                break missingId;
            }

            id = R.id.tv_chart_avgheart_unit;
            TextView tvChartAvgheartUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChartAvgheartUnit == null) {
                break missingId;
            }

            id = R.id.tv_chart_avgheart_value;
            TextView tvChartAvgheartValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartAvgheartValue == null) {
                break missingId;
            }

            id = R.id.tv_chart_avgpower_unit;
            TextView tvChartAvgpowerUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChartAvgpowerUnit == null) {
                break missingId;
            }

            id = R.id.tv_chart_avgpower_value;
            TextView tvChartAvgpowerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartAvgpowerValue == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxaltitude_unit;
            TextView tvChartMaxaltitudeUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxaltitudeUnit == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxaltitude_value;
            TextView tvChartMaxaltitudeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxaltitudeValue == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxcadence_unit;
            TextView tvChartMaxcadenceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxcadenceUnit == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxcadence_value;
            TextView tvChartMaxcadenceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxcadenceValue == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxheart_unit;
            TextView tvChartMaxheartUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxheartUnit == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxheart_value;
            TextView tvChartMaxheartValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxheartValue == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxpower_unit;
            TextView tvChartMaxpowerUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxpowerUnit == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxpower_value;
            TextView tvChartMaxpowerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxpowerValue == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxspeed_unit;
            TextView tvChartMaxspeedUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxspeedUnit == null) {
                break missingId;
            }

            id = R.id.tv_chart_maxspeed_value;
            TextView tvChartMaxspeedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMaxspeedValue == null) {
                break missingId;
            }

            // The three slope texts close the lookup sequence in down, flat, up order, matching
            // the arc lookups above.
            id = R.id.tv_track_slope_down;
            TextView tvTrackSlopeDown = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackSlopeDown == null) {
                break missingId;
            }

            id = R.id.tv_track_slope_flat;
            TextView tvTrackSlopeFlat = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackSlopeFlat == null) {
                break missingId;
            }

            // Last lookup. Once it succeeds, every local is non-null, which is what lets the
            // constructor's NonNull parameters hold.
            id = R.id.tv_track_slope_up;
            TextView tvTrackSlopeUp = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackSlopeUp == null) {
                break missingId;
            }

            // This cast is the only check on the root's type. It happens after all lookups, so a
            // root of another class is fully searched before ClassCastException is thrown.
            return new FragmentTrackChartBinding((LinearLayout) rootView, chartCadence, chartHeart,
                    chartPower, chartSpeedAltitude, llCharCadence, llCharHeart, llCharPower, llScope,
                    llStvCadence, llStvHeart, llStvPower, reportDownhill, reportFlat, reportUp,
                    scrollViewChart, stvCadence1, stvCadence2, stvCadence3, stvCadence4,
                    stvCadence5, stvHeart1, stvHeart2, stvHeart3, stvHeart4, stvHeart5, stvHeart6,
                    stvPower1, stvPower2, stvPower3, stvPower4, stvPower5, stvPower6,
                    tvChartAvgcadenceUnit, tvChartAvgcadenceValue, tvChartAvgheartUnit,
                    tvChartAvgheartValue, tvChartAvgpowerUnit, tvChartAvgpowerValue,
                    tvChartMaxaltitudeUnit, tvChartMaxaltitudeValue, tvChartMaxcadenceUnit,
                    tvChartMaxcadenceValue, tvChartMaxheartUnit, tvChartMaxheartValue,
                    tvChartMaxpowerUnit, tvChartMaxpowerValue, tvChartMaxspeedUnit,
                    tvChartMaxspeedValue, tvTrackSlopeDown, tvTrackSlopeFlat, tvTrackSlopeUp);
        }
        // Reached only through a break. getResourceName turns the int id into its full
        // package:type/entry name, for example com.fenvibex.shanrensport:id/chart_heart, so the
        // message is readable without mapping numbers back to names.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning, so callers never receive a partial binding. Only the first
        // missing id appears in the message, even if several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
