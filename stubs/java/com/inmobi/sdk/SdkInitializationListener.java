// Stand-in for the InMobi SDK (com.inmobi; the registry serves only a version without this API): no
// ad is ever loaded, every load reports NO_FILL.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
