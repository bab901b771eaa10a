/*
 * Declares an empty final class with no members or behavior.
 */
package com.skplanet.skpad.benefit.presentation.nativead;

public final class NativeAdUtils {
}
