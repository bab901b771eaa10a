package com.pritabex.melvotor;

/**
 * Process-wide flags shared between screens.
 */
public class AppGlobals {
    /**
     * When true, leaving the route screen with the back key resets route config key 326 to "0".
     */
    public static boolean resetConfigOnExit;
}
