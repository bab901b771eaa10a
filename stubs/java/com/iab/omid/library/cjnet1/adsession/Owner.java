// Stand-in for the IAB Open Measurement SDK partner build (com.iab.omid.library.cjnet1, not served by
// any registry): sessions keep what they are given and measure nothing.
package com.iab.omid.library.cjnet1.adsession;

public enum Owner {
    NATIVE,
    JAVASCRIPT,
    NONE
}
