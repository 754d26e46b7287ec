// Stand-in for StartApp's Ad; see the README.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
