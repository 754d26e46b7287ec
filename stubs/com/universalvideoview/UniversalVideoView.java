// Small replacement for the UniversalVideoView library's view (not served by the registries here):
// plays a URI with android.media.MediaPlayer on its surface; see the README.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * This stub never calls onScaleChange, onBufferingStart or onBufferingEnd, while the library
     * calls the buffering pair when its MediaPlayer reports buffering and calls onScaleChange when
     * fullscreen is toggled.
     */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private MediaPlayer mediaPlayer;
    private UniversalMediaController controller;
    private VideoViewCallback callback;
    private boolean prepared, startWanted;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setVideoURI(Uri uri) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            if (startWanted) {
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(player -> {
            if (controller != null) {
                controller.showComplete();
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("UniversalVideoView", "Cannot open " + uri, e);
        }
    }

    /** Plays once prepared; the callback's onStart runs when playback really starts. */
    public void start() {
        startWanted = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (callback != null) {
                callback.onStart(mediaPlayer);
            }
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        startWanted = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            if (callback != null) {
                callback.onPause(mediaPlayer);
            }
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
