/*
 * Keeps a single shared registry of owners per integer category and delivers Messages to them
 * synchronously on the caller's thread. register adds an owner once per category, and unregister
 * drops a category once its list is empty. send calls OnEvent on each owner in registration order.
 */
package com.melvotor.utils.eventprovider;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EventProvider {
    HashMap<Integer, ArrayList<Object>> listeners = null;
    private static EventProvider instance;

    private EventProvider() {
        listeners = null;
        if (null == listeners)
            listeners = new HashMap<Integer, ArrayList<Object>>();
    }

    public static EventProvider getDefault() {
        if (instance == null)
            instance = new EventProvider();
        return instance;
    }

    public void register(int category, Object owner) {
        ArrayList<Object> cat_listeners = listeners.get(category);

        if (cat_listeners == null) {
            cat_listeners = new ArrayList<Object>();
            cat_listeners.add(owner);
            listeners.put(category, cat_listeners);
        } else {
            // indexOf compares with equals, so an equal owner is not added twice.
            int idx = cat_listeners.indexOf(owner);
            if (idx < 0)
                cat_listeners.add(owner);
        }
    }

    public void unregister(int category, Object owner) {
        ArrayList<Object> cat_listeners = listeners.get(category);
        if (cat_listeners == null)
            return;

        cat_listeners.remove(owner);
        // Empty lists are removed, so send returns early for categories with no owners.
        if (cat_listeners.isEmpty())
            listeners.remove(category);
    }

    public void send(int category, Message msg) {
        ArrayList<Object> cat_listeners = listeners.get(category);
        if (cat_listeners == null)
            return;

        Iterator<Object> iterator = cat_listeners.iterator();
        while (iterator.hasNext()) {
            try {
                // An owner that is not a NaviEventListener fails the cast, prints a stack trace
                // and is skipped; later owners still get the message.
                NaviEventListener eventhandler = (NaviEventListener) iterator.next();
                eventhandler.OnEvent(msg);
            } catch (java.lang.ClassCastException ex) {
                ex.printStackTrace();
            }
        }
    }
}
