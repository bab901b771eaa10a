/*
 * Receives each Message that EventProvider.send delivers to a registered category.
 */
package com.melvotor.utils.eventprovider;

import android.os.Message;

public interface NaviEventListener {

	public void OnEvent(Message msg);
}
