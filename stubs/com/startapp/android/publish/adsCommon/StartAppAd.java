// Stand-in for StartApp's StartAppAd: a shown test ad is closed by the user at once. No network,
// no account; see the README. Built in a field initializer, so it keeps no context.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
    }

    /** The test ad shown on leaving closes at once, so leaving goes on as usual. */
    public void onBackPressed() {
    }
}
