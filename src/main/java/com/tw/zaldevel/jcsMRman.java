/*
 * An empty public class; it declares no fields or methods.
 */
package com.tw.zaldevel;

public class jcsMRman {

}
