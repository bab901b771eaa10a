/*
 * Stand-in for the ad-benefit SDK's optional "pop" module (floating overlay feed), which is not
 * part of this product. It has no pop configuration of its own (defaultPopConfig gives none), so the
 * SDK never builds or shows a pop; only the types its main module names are here.
 */
package com.skplanet.skpad.benefit.pop.di;

import com.skplanet.skpad.benefit.pop.SKPAdPop;

public interface PopComponent {
    SKPAdPop skpAdPop();
}
