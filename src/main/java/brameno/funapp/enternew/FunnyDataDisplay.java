/*
 * Plays a video handed in by URI, downloads it to the "Funny Video Status" folder through the
 * system DownloadManager, shares a copy of a bundled raw resource, and shows ads around these
 * actions. onCreate reads the "name" and "uri" extras, wires the video view and the Save and share
 * buttons, and registers a receiver for download completions that stays registered until
 * onDestroy. Save shows a StartApp ad and then calls DownloadData, whether the ad is hidden or
 * never shown. DownloadData shows the progress HUD, and the completion receiver dismisses it.
 * Interstitial and native banner ads load only when valConst.isShow is true.
 */
package brameno.funapp.enternew;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FunnyDataDisplay extends AppCompatActivity implements View.OnClickListener {
    UniversalMediaController universalMediaController;
    private UniversalVideoView videoView;
    private RotateLoading progressBar;
    private KProgressHUD progressHUD;
    String storeLink;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout adView;
    ImageView share, save, favourite;
    String videoTitle, link;
    Uri uri;
    ProgressDialog progressDialog;
    ProgressDialog progressDialogAds;
    /**
     * Created with the activity so that the same object is registered in onCreate and unregistered
     * in onDestroy.
     */
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver();
    private InterstitialAd mInterstitialAd;
    DownloadManager downloadManager;


    /**
     * DownloadData sets this to true after enqueueing. The completion receiver opens its share
     * chooser only while it is still false.
     */
    boolean downloadStarted = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    Boolean flag=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funny_activity_display);
        // Appended to the share text in the completion receiver.
        storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        universalMediaController = findViewById(R.id.media_controller);

        videoTitle=getIntent().getStringExtra("name");


        progressBar = findViewById(R.id.progressBar1);
        progressBar.start();
        progressHUD = KProgressHUD.create(FunnyDataDisplay.this);
        // The HUD is configured once here and reused. DownloadData shows it, and with auto-dismiss
        // off it stays up until the completion receiver calls dismiss.
        progressHUD.setLabel("DOWNLOADING");
        progressHUD.setMaxProgress(100);
        progressHUD.setCornerRadius(14f);
        progressHUD.setAutoDismiss(false);
        progressHUD.setAnimationSpeed(2);
        progressHUD.setCancellable(true);
        progressHUD.setDimAmount(0.5f);
        progressDialog = new ProgressDialog(getApplicationContext());
        mInterstitialAd = new InterstitialAd(this);



        progressDialog.setMessage("Please Wait Ads is Loading");
        getIntent().getExtras();
        // This one URI is both played here and later passed to DownloadData by the Save handler.
        uri = Uri.parse(getIntent().getStringExtra("uri"));
        save = findViewById(R.id.Save);
        share = findViewById(R.id.share);
        universalMediaController.setTitle(videoTitle);
        universalMediaController.showLoading();
        videoView = findViewById(R.id.Display);
        universalMediaController.showLoading();
        universalMediaController.showComplete();
        videoView.setMediaController(universalMediaController);
        videoView.setVideoURI(uri);
        videoView.start();
        // The callback's onStart hides the rotating loader once playback begins.
        videoView.setVideoViewCallback(new VideoDisplay());
        save.setOnClickListener(this);
        share.setOnClickListener(this);
        // The filter matches every DownloadManager completion broadcast, not only this activity's
        // request, so any download that finishes while the activity lives runs onReceive.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        if (valConst.isShow) {

            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            // After an interstitial closes, the listener dismisses progressDialog and requests a
            // fresh ad, so an ad can be ready for the next showing.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {

                    progressDialog.dismiss();


                    AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
                    mInterstitialAd.loadAd(adRequest1);
                }
            });

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
            mInterstitialAd.loadAd(adRequest);
        }
        if (valConst.isShow) {

            ShowNativeBanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the activity and is resumed and restarted by onResume and onStart.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; if it were left out, the receiver would stay
        // registered after the activity is destroyed.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * Of these callbacks, only onStart does anything.
     */
    class VideoDisplay implements UniversalVideoView.VideoViewCallback {
        @Override
        public void onScaleChange(boolean isFullscreen) {

        }

        @Override
        public void onPause(MediaPlayer mediaPlayer) {
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            mediaPlayer.start();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onBufferingStart(MediaPlayer mediaPlayer) {
        }

        @Override
        public void onBufferingEnd(MediaPlayer mediaPlayer) {
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Forwards the back press to the StartApp ad object after the activity's own handling.
        startAppAd.onBackPressed();

    }

    /**
     * Copies the raw resource resourceId to a fixed temp file and opens a share chooser for it. It
     * returns true only when the temp folder already existed and the write succeeded. For example,
     * the first call on a device without the folder returns false even though the chooser opened.
     * The share button's handler calls it and ignores the result.
     */
    public boolean saveAs(int resourceId) {
        boolean result = false;
        // get input stream
        InputStream inputStream = getBaseContext().getResources().openRawResource(resourceId);
        byte[] buffer = null;

        try {
            // The buffer is sized from available(), and a single read call fills it, so the file
            // holds whatever that one read returned.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        } catch (IOException e) {
            return false;
        }

        String path = "/sdcard/yourapp/";

        // create the temp path
        File mediaStorageDir = new File(path + "temp/");
        boolean directoryExisted = mediaStorageDir.exists();
        if (!directoryExisted) {
            mediaStorageDir.mkdirs();
        }
        // get the file to save
        String filePath = mediaStorageDir + File.separator + "filename" + ".mp4";

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            outputStream.write(buffer);
            outputStream.flush();
            outputStream.close();
            // Rebuilds the same path as a File to get the file URI for EXTRA_STREAM.
            File videoFile = new File(path + "temp/" + "filename" + ".mp4");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
            startActivity(Intent.createChooser(shareIntent, "Share via"));

            // reports whether the temp folder already existed
            result = directoryExisted;
        } catch (FileNotFoundException e) {
            result = false;
        } catch (IOException e) {
            result = false;
        } finally {
            // Closes the stream when write or flush threw before the close inside the try, and
            // turns a failing close into a false result.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Creates the native banner and requests it. The listener inflates the banner layout and binds
     * the ad's fields into the container only when the loaded ad is the current one.
     */
    public void ShowNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                // Native ad finished downloading all assets
                Log.e("", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Native ad failed to load
                Log.e("", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore ads other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                nativeBannerAd.unregisterView();
                //        Add the Ad view into the ad container.
                nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(FunnyDataDisplay.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer, false);
                // Each load adds one inflated banner view to the container.
                nativeBannerAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(FunnyDataDisplay.this,
                        nativeBannerAd, true);
                // The AdChoices icon goes in at index 0, ahead of any other children of its
                // container.
                adChoicesContainer.addView(adChoicesView, 0);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the row when the ad has
                // no call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeBannerAd.registerViewForInteraction(
                        adView,
                        nativeAdIcon,
                        clickableViews);
                Log.d("c", "Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {

                // Native ad clicked
                Log.d("", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                // Native ad impression
                Log.d("d", "Native ad impression logged!");
            }

        });

        // Request an ad
        nativeBannerAd.loadAd();

    }

    @Override
    public void onClick(View view) {
        // Only the Save and share views have this activity registered as their click listener in
        // onCreate.
        switch (view.getId()) {

            case R.id.Save:

                progressDialogAds = new ProgressDialog(this);

                progressDialogAds.setCancelable(false);
                progressDialogAds.setProgressStyle(ProgressDialog.STYLE_SPINNER);


                    // adHidden and adNotDisplayed run the same steps, so the download starts after
                    // the ad is closed or when no ad is shown.
                    startAppAd.showAd(new AdDisplayListener() {

                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                            File folder = new File(Environment.getExternalStorageDirectory() +
                                    "/Funny Video Status/");
                            try {
                                // mkdir also returns false when the folder already exists; the
                                // result is only printed, because DownloadData runs its own
                                // mkdirs.
                                if (folder.mkdir()) {

                                    System.out.println("Directory created");
                                } else {
                                    System.out.println("Directory is not created");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            DownloadData(uri);
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                            File folder = new File(Environment.getExternalStorageDirectory() +
                                    "/Funny Video Status/");
                            try {
                                if (folder.mkdir()) {

                                    System.out.println("Directory created");
                                } else {
                                    System.out.println("Directory is not created");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            DownloadData(uri);
                        }
                    });




                break;

            case R.id.share:
                // The "id" extra is a decimal string, which the adapter builds with
                // String.valueOf(getRawId()). Integer.parseInt throws NumberFormatException if it
                // is missing or not numeric.
                saveAs(Integer.parseInt(getIntent().getExtras().getString("id")));
                break;
        }
    }

    /**
     * Runs on the main thread for each completed download while the activity is registered, so it
     * can touch the HUD and start activities directly.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            // While no download has been enqueued from this screen, it shares the file path that
            // DownloadData would write to. For example, videoTitle "Funny Videos 3" gives
            // <external storage>/Funny Video Status/Funny Videos 3.mp4.
            if (!downloadStarted) {
                String path = Environment.getExternalStorageDirectory().getPath() + "/Funny Video Status/" + videoTitle + ".mp4";
                Uri uri = Uri.fromFile(new File(path));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The store link is joined to the label with no separator.
                share.putExtra(Intent.EXTRA_TEXT, "Funny Video Status" + storeLink);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Sound File"));
                progressHUD.dismiss();
            }
            // Dismisses the HUD and shows the toast with this screen's videoTitle for whichever
            // download finished.
            progressHUD.dismiss();
            TastyToast.makeText(FunnyDataDisplay.this, videoTitle + " Download Complete", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();
        }
    }

    @SuppressLint("WrongConstant")
    private long DownloadData(Uri uri) {
        progressHUD.show();
        // The HUD progress is set once to 90 out of the maximum of 100 and is not updated from the
        // download afterwards.
        progressHUD.setProgress(90);
        long download_reference;
        String folder = String.valueOf(Environment.getExternalStorageDirectory());
        File direct = new File(folder + "/Funny Video Status");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request1 = new DownloadManager.Request(uri);

        // The download runs over Wi-Fi or mobile data but not while roaming, shows a notification
        // that stays after completion, and saves to videoTitle.mp4 inside the same folder that the
        // receiver's share path uses.
        request1.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(videoTitle)
                .setDescription(videoTitle)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(new File(direct, videoTitle + ".mp4")));
        download_reference = downloadManager.enqueue(request1);
        downloadStarted = true;
        // Pauses playback while the download runs; the video view itself is left loaded.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        return download_reference;
    }
}
