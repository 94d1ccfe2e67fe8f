/*
 * Feeds synthetic MotionEvents straight into dispatchTouchEvent of widgets built in a bare
 * Robolectric activity. The bar chart test sets data and reads the bar rectangles through barRect.
 * The wheel test drags 2.8 rows and checks the listener and the selection. The swipe test lays out
 * a one-row RecyclerView whose SwipeItemLayout holds a content view and a 100 px menu button,
 * drags left, then taps below the row.
 */
package com.fenvibex.shanrensport.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.widget.swipeitem.SwipeItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Bars follow their values, the wheel settles on the row dragged to, a swiped row opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTouchTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void touch(View view, int action, float x, float y) {
        // Events go through the view's own dispatch, so its touch handling and any list item-touch
        // listener see them as real touches.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void barHeightsFollowValuesUpToTheMax() {
        CustomBarChart chart = new CustomBarChart(activity, null);
        // A fixed 480 × 300 px layout gives the bar rectangles a size without a window.
        chart.layout(0, 0, 480, 300);
        List<int[]> data = new ArrayList<>();
        data.add(new int[]{0, 5, 10, 20});
        // The values 0, 5, 10 and 20 are set against a maximum of 10.
        chart.setCustomBarChartdata(activity, new String[]{"1", "2", "3", "4"}, new String[]{"0", "10"},
                data, Arrays.asList(android.R.color.black), 10, 1);
        RectF zero = chart.barRect(0, 0), half = chart.barRect(0, 1), full = chart.barRect(0, 2), over = chart.barRect(0, 3);
        // A zero value draws no height.
        assertEquals(0, zero.height(), 0.01);
        // 5 is half of the maximum 10, so its bar is half the full height.
        assertEquals(full.height() / 2, half.height(), 0.01);
        // A value above the maximum is clamped to the full bar's top.
        assertEquals(full.top, over.top, 0.01);
        // All bars share one baseline.
        assertEquals(zero.bottom, full.bottom, 0.01);
        // Bars go from left to right without overlapping.
        assertTrue(half.left > zero.right);
    }

    @Test
    public void wheelReportsTheRowItSettlesOn() {
        WheelView wheel = new WheelView(activity, null);
        activity.setContentView(wheel);
        List<String> items = new ArrayList<>();
        for (int i = 40; i < 220; i++) {
            items.add("" + i);
        }
        // The items are 40 to 219, so index i shows 40 + i, and selecting 130 shows 170.
        wheel.setOffset(2);
        wheel.setItems(items);
        wheel.setSeletion(130);
        String[] picked = new String[1];
        wheel.setOnWheelViewListener((index, item) -> picked[0] = index + ":" + item);
        // Drag distances are measured in rows of 40 dp converted to pixels.
        float row = 40 * activity.getResources().getDisplayMetrics().density;
        touch(wheel, MotionEvent.ACTION_DOWN, 10, 300);
        // Dragging up 2.8 rows settles on the nearest row, 130 + 3 = 133, which shows 40 + 133 =
        // 173.
        touch(wheel, MotionEvent.ACTION_MOVE, 10, 300 - 2.8f * row);
        touch(wheel, MotionEvent.ACTION_UP, 10, 300 - 2.8f * row);
        // The listener reports index and item joined as index:item.
        assertEquals("133:173", picked[0]);
        assertEquals("173", wheel.getSeletedItem());
    }

    @Test
    public void swipedRowOpensAndATouchElsewhereClosesIt() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The swipe listener sits on the list, so the touches are sent to the list and not to the
        // row.
        list.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                SwipeItemLayout row = new SwipeItemLayout(activity, null);
                // The content view is 60 px high, so the row occupies y 0 to 60.
                row.addView(new TextView(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
                // The menu button is 100 px wide, and an open row scrolls by exactly this width.
                row.addView(new Button(activity), new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        activity.setContentView(list);
        // Runs the layout pass so the row exists as child 0.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeItemLayout row = (SwipeItemLayout) list.getChildAt(0);
        // The drag goes from x 300 to 180 at y 30, which is 120 px left and more than the 100 px
        // menu.
        touch(list, MotionEvent.ACTION_DOWN, 300, 30);
        touch(list, MotionEvent.ACTION_MOVE, 260, 30);
        touch(list, MotionEvent.ACTION_MOVE, 180, 30);
        touch(list, MotionEvent.ACTION_UP, 180, 30);
        assertTrue(row.isOpen());
        // The scroll is clamped to the menu width of 100 even though the drag went 120 px.
        assertEquals(100, row.getScrollX());
        // A tap at y 200, below the 60 px row, closes the open row.
        touch(list, MotionEvent.ACTION_DOWN, 300, 200);
        touch(list, MotionEvent.ACTION_UP, 300, 200);
        assertFalse(row.isOpen());
    }
}
