package com.fenvibex.shanrensport.widget.linechart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Marker of the heart rate charts: the clock time and heart rate of the touched value. x is the
 * seconds since the record's start, startTime (seconds) the start, so x 90 of a record started at
 * 08:00:00 reads 08:01:30. The layout holds a TextView with the id {@code @android:id/text1}.
 */
public class LineChartMarkerView extends MarkerView {

    private final TextView tvContent;
    private final int startTime;
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public LineChartMarkerView(Context context, int layoutResource, int startTime) {
        super(context, layoutResource);
        this.startTime = startTime;
        tvContent = findViewById(android.R.id.text1);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String time = format.format(new Date((startTime + (long) e.getX()) * 1000L));
        tvContent.setText(time + "\n" + (int) e.getY() + " bpm");
        super.refreshContent(e, highlight);
    }

    /** Centred above the value. */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
