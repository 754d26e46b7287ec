/*
 * Robolectric tests of the player screen FunnyDataDisplay, which is opened with the same intent a
 * tap on the list produces, so the uri, name and id extras are real. The open helper registers the
 * video with ShadowMediaPlayer, sets up the activity and idles the main looper, so preparation and
 * ad callbacks have run before any assertion. The tests cover playback across pause and resume,
 * the native banner, Save through DownloadManager with its completion broadcast, a completion that
 * shares the file, and Share copying the item's raw clip.
 */
package brameno.funapp.enternew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FunnyDataDisplayTest {

    /** Opens the player as a tap on the row does, with its video known to the host's MediaPlayer. */
    private ActivityController<FunnyDataDisplay> open(int position) {
        // Goes through the list with ads on, so the player receives exactly the extras the adapter
        // builds for that row.
        Intent intent = MainActivityTest.tapRow(position);
        Uri uri = Uri.parse(intent.getStringExtra("uri"));
        // Gives this URI a 5000 ms duration and no preparation delay, so the view's prepareAsync
        // finishes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<FunnyDataDisplay> controller = Robolectric.buildActivity(FunnyDataDisplay.class, intent).setup();
        // Runs the pending prepared callback and other posted work, so playback has started before
        // the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Share actions go through a chooser; this checks the wrapper and returns the intent it
     * carries.
     */
    private static Intent sharedBy(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void playsTheVideoUnderItsTitleAndPausesWithTheScreen() {
        ActivityController<FunnyDataDisplay> controller = open(0);
        FunnyDataDisplay activity = controller.get();
        UniversalVideoView video = activity.findViewById(R.id.Display);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        ArrayList<View> titles = new ArrayList<>();
        // Row 0 is named "Funny Videos 1", and exactly one view under the media controller must
        // show it.
        activity.findViewById(R.id.media_controller).findViewsWithText(titles, "Funny Videos 1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());

        // Pausing and resuming the activity must stop and restart the video, so the activity
        // forwards its lifecycle to the view.
        controller.pause();
        assertFalse(video.isPlaying());
        controller.resume();
        assertTrue(video.isPlaying());
    }

    @Test
    public void fillsTheNativeBanner() {
        FunnyDataDisplay activity = open(0).get();
        View banner = activity.findViewById(R.id.native_banner_ad_container);
        // "Test Ad" and "Open" are the advertiser name and call to action of the stub
        // NativeBannerAd; its hasCallToAction is true, so the button stays visible.
        assertEquals("Test Ad", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        TextView callToAction = banner.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Open", callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
    }

    @Test
    public void saveDownloadsTheVideoAndToastsWhenComplete() {
        // Row 2 gives the name "Funny Videos 3", which becomes the downloaded file's name.
        ActivityController<FunnyDataDisplay> controller = open(2);
        FunnyDataDisplay activity = controller.get();
        activity.findViewById(R.id.Save).performClick();

        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(activity.getIntent().getStringExtra("uri"), request.getUri().toString());
        // The destination is "Funny Video Status/<name>.mp4" under external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "Funny Video Status/Funny Videos 3.mp4");
        assertEquals(Uri.fromFile(file), request.getDestination());
        assertEquals(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE, request.getAllowedNetworkTypes());
        assertFalse(request.getAllowedOverRoaming());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // Starting a save also pauses the video while the HUD is shown.
        assertFalse(((UniversalVideoView) activity.findViewById(R.id.Display)).isPlaying());

        // Id 0 matches the single request enqueued above, so the activity treats this as its own
        // download: it closes the HUD, shows the toast and starts no activity.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hud.isShowing());
        assertEquals("Funny Videos 3 Download Complete", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After destroy, no receiver may remain registered for download completions.
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    @Test
    public void aCompletionNotStartedHereSharesThatFile() {
        FunnyDataDisplay activity = open(0).get();
        // This broadcast has no download id, so it matches no download started here; the activity
        // then shares the file named after its current item, row 0's "Funny Videos 1.mp4", and
        // still shows the toast.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = sharedBy(shadowOf(activity).getNextStartedActivity());
        File file = new File(Environment.getExternalStorageDirectory(), "Funny Video Status/Funny Videos 1.mp4");
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Funny Videos 1 Download Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCopiesTheClipAndOffersIt() throws Exception {
        FunnyDataDisplay activity = open(1).get();
        // Row 1's clip is R.raw.funny2; it is copied to a fixed path and offered as a video
        // stream.
        activity.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = sharedBy(chooser);
        assertEquals("video/*", share.getType());
        File copy = new File("/sdcard/yourapp/temp/filename.mp4");
        assertEquals(Uri.fromFile(copy), share.getParcelableExtra(Intent.EXTRA_STREAM));
        try (InputStream clip = activity.getResources().openRawResource(R.raw.funny2)) {
            // The copy must match the raw resource byte for byte.
            assertArrayEquals(clip.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }
}
