/*
 * Empty final class whose only shown use is a constructor argument that is ignored.
 */
package com.skplanet.adnadloader.di;

public final class RendererModuleMarker {
}
