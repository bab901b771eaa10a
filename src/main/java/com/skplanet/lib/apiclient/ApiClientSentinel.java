/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.skplanet.lib.apiclient;

public final class ApiClientSentinel {
}
