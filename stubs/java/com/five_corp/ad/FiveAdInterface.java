// Stand-in for the Five ad SDK (com.five_corp.ad, not served by any registry this project reaches):
// no ad is ever loaded, every load reports no ad.
package com.five_corp.ad;

public interface FiveAdInterface {
    FiveAdState getState();
}
