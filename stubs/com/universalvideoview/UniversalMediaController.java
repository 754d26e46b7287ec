// Small replacement for the UniversalVideoView library's media controller (not served by the
// registries here): a title with a loading indicator beside it; see the README.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class UniversalMediaController extends LinearLayout {
    private final ProgressBar loading;
    private final TextView title;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(16, 8, 16, 8);
        loading = new ProgressBar(context);
        title = new TextView(context);
        title.setTextSize(18);
        addView(loading, new LayoutParams(64, 64));
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void showComplete() {
        loading.setVisibility(View.GONE);
    }
}
