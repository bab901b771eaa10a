/*
 * Callback that EventBus invokes for registered objects that aren't NaviEventListener instances.
 */
package com.melvotor.utils.eventprovider;

import android.os.Message;

public interface MessageListener
{
    public void handleMapMessage (Message message);
}
