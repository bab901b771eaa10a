/*
 * Routes a Message to every object registered under an int key. addListener adds an object to that
 * key's list once, removeListener drops it, and notifyListeners calls each one in registration
 * order. A process-wide instance comes from getInstance, which creates it on first use.
 */
package com.melvotor.utils.eventprovider;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class EventBus 
{
    public static EventBus instance = null;
    public HashMap <Integer, ArrayList<Object>> listeners = null;
    
    public EventBus ()
    {
        listeners = new HashMap <Integer, ArrayList<Object>> ();
    }
    
    static public EventBus getInstance ()
    {
        if (instance == null)
            instance = new EventBus ();
        return instance;
    }
    
    @SuppressWarnings("cast")
    public void notifyListeners (int what, Message message)
    {
        // A key with no registrations returns at once.
        ArrayList <Object> listenerForId = listeners.get(what);
        if (listenerForId == null)
            return;
        for (Object next : listenerForId)
        {
            // A NaviEventListener gets OnEvent; any other object that is not a MessageListener is
            // skipped with a stack trace, and the rest are still notified.
            try {
                if (next instanceof NaviEventListener) ((NaviEventListener)next).OnEvent (message);
                else ((MessageListener)next).handleMapMessage (message);
            } catch (ClassCastException e) { e.printStackTrace(); }
        }
    }
    
    public void addListener (int what, Object toAdd)
    {
        ArrayList <Object> listenerForId = listeners.get(what);
        if (listenerForId == null)
        {
            listenerForId = new ArrayList <Object> ();
            listenerForId.add(toAdd);
            listeners.put(what, listenerForId);
        }
        else
        {
            // indexOf compares with equals, so registering an equal object twice under one key
            // keeps a single entry.
            int index = listenerForId.indexOf(toAdd);
            if (index < 0)
                listenerForId.add(toAdd);
        }
    }

    /**
     * A key whose list becomes empty stays in the map, and notifyListeners then loops over
     * nothing.
     */
    public void removeListener (int what, Object toRemove)
    {
        ArrayList <Object> listenerForId = listeners.get(what);
        if (listenerForId != null)
            listenerForId.remove(toRemove);
    }
}
