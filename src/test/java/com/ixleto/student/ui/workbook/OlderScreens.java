/*
 * Drives the pull-to-refresh lists, spinners and screen starts of older screens from Robolectric
 * tests without touch input. It reads private listener fields by reflection and calls them
 * directly, then idles the main looper so that work posted on it runs before the test checks
 * anything. It also reads a view's text and takes the next activity the application was asked to
 * start.
 */
package com.ixleto.student.ui.workbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.ixleto.student.StandInServer;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the older screens: pulls a list, picks from a spinner, reads texts and takes the
 * next screen started.
 */
final class OlderScreens {

    /**
     * Holds only static helpers, and the private constructor keeps the class from being
     * instantiated.
     */
    private OlderScreens() {
    }

    /** What a pull up (load more) or pull down (refresh) on the list hands to its listener. */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshBase<ListView> list, boolean up) throws Exception {
        // The listener is found by its private field name, so if PullToRefreshBase renames
        // mListener this throws NoSuchFieldException.
        Field field = PullToRefreshBase.class.getDeclaredField("mListener");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener<ListView> listener = (PullToRefreshBase.OnRefreshListener<ListView>) field.get(list);
        if (up) {
            listener.onPullUpToRefresh(list);
        } else {
            listener.onPullDownToRefresh(list);
        }
        // Idling runs what the listener posted on the main looper. Work on other threads still has
        // to be waited for by the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pick from the spinner's drop-down, as the drop-down hands it on, once it lists the item. */
    static void pick(NiceSpinnerBlack spinner, int position) throws Exception {
        Field items = NiceSpinnerBlack.class.getDeclaredField("adapter");
        items.setAccessible(true);
        // This waits until the adapter holds the position before picking it. For position 3,
        // getCount() must first reach at least 4.
        StandInServer.waitFor(() -> ((ListAdapter) items.get(spinner)).getCount() > position);
        // onItemSelected gets a null parent and a null view, and the id equals the position, so
        // the listener can go only by the position.
        Field field = NiceSpinnerBlack.class.getDeclaredField("listener");
        field.setAccessible(true);
        ((AdapterView.OnItemSelectedListener) field.get(spinner)).onItemSelected(null, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
