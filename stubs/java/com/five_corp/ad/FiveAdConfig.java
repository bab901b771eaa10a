// Stand-in for the Five ad SDK (com.five_corp.ad, not served by any registry this project reaches):
// no ad is ever loaded, every load reports no ad.
package com.five_corp.ad;

import java.util.EnumSet;

public class FiveAdConfig {
    private final String appId;
    public EnumSet<FiveAdFormat> formats = EnumSet.noneOf(FiveAdFormat.class);
    public boolean isTest;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
