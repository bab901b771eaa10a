/*
 * Holds two permission name strings as compile-time constants, grouped in a nested permission
 * class.
 */
package com.pritabex.melvotor;

public final class Manifest {
    public final static class permission {

        public static final String ACCEPT_RECEIVER = "com.pritabex.melvotor.permission.ACCEPT_RECEIVER";
        public static final String USE_PERMISSION = "com.pritabex.melvotor.permission.USE_PERMISSION";
    }
}
