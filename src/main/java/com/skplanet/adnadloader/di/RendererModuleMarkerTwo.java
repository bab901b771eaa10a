/*
 * Empty final class, passed only to a SdkRendererComponentImpl constructor that ignores it.
 */
package com.skplanet.adnadloader.di;

public final class RendererModuleMarkerTwo {
}
