/*
 * Names shared with ProviderPreferences for building query URIs: the type names tell the provider
 * how to read a value, the four path names select the update, clear, contains and remove
 * operations, and EMPTY_VALUE_MARKER is written in place of blank strings.
 */
package com.melvotor.kt.userpoint;

public class PreferenceKeys {

    public final static String PROVIDER_NAME = "PreferenceProvider";

    public static final String TYPE_STRING = "String";

    public static final String TYPE_INTEGER = "Integer";

    public static final String TYPE_FLOAT = "Float";

    public static final String TYPE_LONG = "Long";

    public static final String TYPE_BOOLEAN = "Boolean";

    public static final String EMPTY_VALUE_MARKER = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";

    public static final String UPDATE_PATH = "KEY_UPDATE";

    public static final String CLEAR_PATH = "KEY_CLEAR";

    public static final String CONTAINS_PATH = "KEY_CONTAINS";

    public static final String REMOVE_PATH = "KEY_REMOVE";

}
