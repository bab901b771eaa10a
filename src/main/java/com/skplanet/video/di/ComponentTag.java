/*
 * Empty final class with no members, state or behaviour.
 */
package com.skplanet.video.di;

public final class ComponentTag {
}
