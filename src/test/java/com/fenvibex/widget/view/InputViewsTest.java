/*
 * Builds RegexEditText and CountdownView in a bare Robolectric activity. The regex test sets
 * inputRegex through a built attribute set and appends pieces one at a time. The countdown test
 * starts the view and advances the main looper clock in steps to watch the text and the enabled
 * state.
 */
package com.fenvibex.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenvibex.shanrensport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The e-mail field refuses characters outside its pattern; the code button counts down and comes back. */
@RunWith(RobolectricTestRunner.class)
public class InputViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void regexFieldRefusesOtherInput() {
        RegexEditText field = new RegexEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.inputRegex, "[A-Za-z0-9_.@+-]*").build());
        for (String typed : new String[]{"a", " ", "b@c", "!", ".d"}) {
            // Each append is checked on its own: the space and the exclamation mark are refused
            // and the other pieces are kept.
            field.append(typed);
        }
        assertEquals("ab@c.d", field.getText().toString());
    }

    @Test
    public void countdownDisablesCountsAndReEnables() {
        CountdownView view = new CountdownView(activity, null);
        view.setText("Get code");
        activity.setContentView(view);
        view.start();
        // The first tick runs only once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isEnabled());
        assertEquals("60 s", view.getText().toString());
        // 59 more seconds take the count from 60 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("1 s", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the last second the text set before start returns.
        assertEquals("Get code", view.getText().toString());
        assertTrue(view.isEnabled());
    }
}
