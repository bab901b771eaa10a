package com.pritabex.melvotor;

/**
 * Declares no methods; the app's request and response data types implement it only to add the
 * type.
 */
public interface NaviObj {
}
