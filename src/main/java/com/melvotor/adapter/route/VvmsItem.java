/*
 * Copies a SmartVvms into string and int fields for a message position and an event position, each
 * with map id, link id, x, y and direction.
 */
package com.melvotor.adapter.route;

import com.pritabex.melvotor.Marker;

public class VvmsItem implements Marker {
    public String id;
    public String d_level;

    public String m_mapid;
    public String m_linkid;
    public String m_x;
    public String m_y;

    public String e_mapid;
    public String e_linkid;
    public String e_x;
    public String e_y;

    public int type;
    public int vType;

    public int m_direction;
    public int e_direction;
    public VvmsItem(SmartVvms v)
    {
        this.id = v.getId();
        vType = v.getVType();
        m_direction = v.getMsgDirection();
        e_direction = v.getEventDirection();
        // String.valueOf turns each value into text. If a getter throws, the exception is printed
        // and the remaining fields stay null, while id, vType and both directions are already set;
        // type and d_level are never set here.
        try {
            m_x = String.valueOf(v.getMsgDpx());
            m_y = String.valueOf(v.getMsgDpy());
            m_mapid = String.valueOf(v.getMsgMapid());
            m_linkid = String.valueOf(v.getMsgLinkid());

            e_x = String.valueOf(v.getEventDpx());
            e_y = String.valueOf(v.getEventDpy());
            e_mapid = String.valueOf(v.getEventMapid());
            e_linkid = String.valueOf(v.getEventLinkid());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
