/*
 * Declares a single close callback for a notice layer.
 */
package com.melvotor.activities.map.data;

public interface INoticeLayer {
    public void onClosed();
}
