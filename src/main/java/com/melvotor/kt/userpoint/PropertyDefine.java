/*
 * Constants that PropertyModule puts into provider query URIs as path segments, naming a value
 * type or an operation.
 */
package com.melvotor.kt.userpoint;

public class PropertyDefine {
	public final static String TAG = "PreferenceProvider";

	public final static String KEY_INT = "Integer";
	public final static String KEY_STRING = "String";
	public final static String KEY_BOOLEAN = "Boolean";
	public final static String KEY_FLOAT = "Float";
	public final static String KEY_LONG = "Long";

	public final static String KEY_CLEAR = "KEY_CLEAR";
	public final static String KEY_REMOVE = "KEY_REMOVE";
	public final static String KEY_UPDATE = "KEY_UPDATE";
	public final static String KEY_CONTAINS = "KEY_CONTAINS";

	/**
	 * PropertyModule stores or queries this marker in place of an empty string.
	 */
	public final static String KEY_VALUE_NULL = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";

}
