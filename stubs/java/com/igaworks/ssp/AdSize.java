// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp, not served by any registry this
// project reaches): no ad is ever loaded, every load reports NO_AD.
package com.igaworks.ssp;

public enum AdSize {
    BANNER_300x250
}
