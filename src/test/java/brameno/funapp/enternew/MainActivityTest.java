/*
 * Robolectric tests of the launcher list: it has one row named "Funny Videos n" per URL, and a tap
 * on a row's image opens FunnyDataDisplay with that row's extras, at once when ads are off and
 * after the interstitial when they are on. The row and tapRow helpers are also used by
 * FunnyDataDisplayTest to reach the player the way a user does. Because valConst.isShow is a
 * static switch, it is restored after each test.
 */
package brameno.funapp.enternew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void showAdsAgain() {
        // Without this reset, a test that turns ads off would leave them off for later tests in
        // the same JVM.
        valConst.isShow = true;
    }

    static View row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list);
        // Passing a null convertView makes the adapter build and bind a fresh row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row of the launched list and waits out the ad; gives the intent that opens the player. */
    static Intent tapRow(int position) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        row(activity, position).findViewById(R.id.image).performClick();
        // Advances main-looper time by a second, so the ad flow and anything posted with a delay
        // up to then have run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsOneNumberedRowPerVideo() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int videos = activity.getResources().getStringArray(R.array.video_urls).length;
        // FunnyDataDisplayTest opens rows 0 to 2, so at least three videos must exist.
        assertTrue(videos >= 3);
        assertEquals(videos, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        for (int i = 0; i < videos; i++) {
            TextView name = row(activity, i).findViewById(R.id.name);
            assertEquals("Funny Videos " + (i + 1), name.getText().toString());
        }
    }

    @Test
    public void tapWithoutAdsOpensThePlayerWithTheItem() {
        valConst.isShow = false;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        row(activity, 1).findViewById(R.id.image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunnyDataDisplay.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getResources().getStringArray(R.array.video_urls)[1], intent.getStringExtra("uri"));
        assertEquals("Funny Videos 2", intent.getStringExtra("name"));
        // The id extra is the row's raw resource id written as a decimal string.
        assertEquals(String.valueOf(R.raw.funny2), intent.getStringExtra("id"));
    }

    @Test
    public void tapWithAdsWaitsForTheAdThenOpensTheTappedItem() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View first = row(activity, 0);
        // The tap on the first row must still open item 0, not the row bound last.
        row(activity, 2); // a later row binds the shared ad listener again
        first.findViewById(R.id.image).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Until the looper is advanced, only the progress dialog shows and nothing has started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunnyDataDisplay.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getResources().getStringArray(R.array.video_urls)[0], intent.getStringExtra("uri"));
        assertEquals("Funny Videos 1", intent.getStringExtra("name"));
        assertEquals(String.valueOf(R.raw.funny1), intent.getStringExtra("id"));
        // The progress dialog is dismissed once the player is started.
        assertFalse(progress.isShowing());
    }
}
