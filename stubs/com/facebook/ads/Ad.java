// Stand-in for Facebook Audience Network's Ad; see the README.
package com.facebook.ads;

public interface Ad {
}
