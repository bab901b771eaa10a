/*
 * Declares one callback, onChangeCenterPos, taking no arguments and returning nothing.
 */
package com.pritabex.melvotor.map;

public interface CenterPosChangeEventListener {
    public void onChangeCenterPos();
}
