/*
 * Describes one road event for display on the map. Each constructor fills a different subset of
 * fields from one source type and leaves the rest at null or 0. The copy constructor and clone()
 * both share the two lists with the source instead of duplicating them.
 */
package com.melvotor.adapter.roadevent.data;

import com.melvotor.adapter.otherinfo.data.ResOtherDefault;
import com.melvotor.adapter.route.RCEventInfo;
import com.melvotor.adapter.route.RCOtherDefault;
import com.melvotor.adapter.route.ResRouteAroundEvent;
import com.melvotor.utils.NaviGeo;

import java.util.ArrayList;

public class EventInfo implements Cloneable {

    public String accident_name = null;
    public String road_name = null;
    public String road_interval_name = null;
    public String comment = null;
    public ArrayList<EffectedLinkInfo> link_id_list = null;
    public String latitude = null;
    public String longitude = null;

    /**
     * Set independently of mrlinkinfo_list; nothing here keeps it equal to that list's size.
     */
    public int mrlink_count = 0;
    public ArrayList<MRLinkInfo> mrlinkinfo_list = null;


    public int mMapID = 0;
    public int mLinkID = 0;
    public String mEventID;

    public int critical_rate;
    public int create_time;
    public int start_time;
    public int end_time;
    public int available_time;
    public int repeat_time;
    public int repeat_minute;
    public int day_of_week;

    public int accident_count;
    public int accident_vehicle_count;
    public int speed_average;
    public int delay_time;
    public int speed_limit;

    public int type_code;
    public int interval;
    public int weather;
    public int lane_info;
    public int sight_distance;

    public long tpeg_link_id;

    public int rtm_table_num;
    public int rtm_code_num;
    public int reserved;


    public EventInfo() {

    }

    /**
     * Both parses share one try, so a bad mapid also leaves mLinkID at 0, while a bad linkid keeps
     * the parsed mMapID; a null id string throws and is swallowed the same way.
     */
    public EventInfo(ResOtherDefault rod) {
        mEventID = rod.id;
        try {
            mMapID = Integer.valueOf(rod.mapid);
            mLinkID = Integer.valueOf(rod.linkid);
        } catch (Exception e) {

        }
        longitude = rod.dpx;
        latitude = rod.dpy;
    }

    /**
     * A null source leaves every field at its default instead of throwing.
     */
    public EventInfo(EventInfo info) {
        if (info == null) return;
        this.critical_rate = info.critical_rate;
        this.create_time = info.create_time;
        this.start_time = info.start_time;
        this.end_time = info.end_time;
        this.available_time = info.available_time;
        this.repeat_time = info.repeat_time;
        this.repeat_minute = info.repeat_minute;
        this.day_of_week = info.day_of_week;

        this.accident_count = info.accident_count;
        this.accident_vehicle_count = info.accident_vehicle_count;
        this.speed_average = info.speed_average;
        this.delay_time = info.delay_time;
        this.speed_limit = info.speed_limit;

        this.type_code = info.type_code;
        this.accident_name = info.accident_name;
        this.interval = info.interval;
        this.road_name = info.road_name;
        this.road_interval_name = info.road_interval_name;
        this.weather = info.weather;
        this.lane_info = info.lane_info;
        this.sight_distance = info.sight_distance;

        this.comment = info.comment;
        this.tpeg_link_id = info.tpeg_link_id;
        // The list reference is shared, so adding to or removing from it shows through both
        // objects.
        this.link_id_list = info.link_id_list;
        this.latitude = info.latitude;
        this.longitude = info.longitude;

        this.rtm_table_num = info.rtm_table_num;
        this.rtm_code_num = info.rtm_code_num;
        this.reserved = info.reserved;

        this.mrlink_count = info.mrlink_count;
        this.mrlinkinfo_list = info.mrlinkinfo_list;

    }

    public EventInfo(RCEventInfo info) {
        comment = info.getComment();
        try {
            latitude = String.valueOf(info.getLatitude());
            longitude = String.valueOf(info.getLongitude());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        rtm_table_num = info.getRtmTableNum();
        rtm_code_num = info.getRtmCodeNum();
    }

    public EventInfo(RCOtherDefault rcod) {
        mEventID = rcod.getId();
        mMapID = rcod.getMapid();
        mLinkID = rcod.getLinkid();

        try {
            longitude = String.valueOf(rcod.getDpx());
            latitude = String.valueOf(rcod.getDpy());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event's coordinates arrive as integers scaled by 100000, for example "12700000" becomes
     * 127.0, and go through NaviGeo into integer x and y.
     */
    public EventInfo(ResRouteAroundEvent event) {
        comment = event.comment;
        rtm_table_num = event.rtm_table_num;
        rtm_code_num = event.rtm_code_num;

        try {
            // Float keeps about seven significant digits, so longitude strings with more digits
            // may round slightly before conversion.
            float fLongi = Float.parseFloat(event.longitude) / 100000;
            float fLatli = Float.parseFloat(event.latitude) / 100000;
            // One-element arrays act as output parameters for the conversion call.
            int x[] = new int[1];
            int y[] = new int[1];
            NaviGeo.WGS84_LongLati2TWNor(fLongi, fLatli, x, y);
            longitude = String.valueOf(x[0]);
            // On any parse failure, such as a null or non-numeric string, longitude and latitude
            // stay null.
            latitude = String.valueOf(y[0]);
        } catch (Exception e) {

        }

    }

    @Override
    public EventInfo clone() throws CloneNotSupportedException {
        return (EventInfo) super.clone();
    }


}
