/*
 * Integer constants: three categories (0 to 2) used as EventProvider keys, RP_ROUTE_ codes in the
 * 100s, and 200 for status changes.
 */
package com.melvotor.utils.eventprovider;

public class EventType {
    public static final int CATEGORY_RP_EVENT = 0;
    public static final int CATEGORY_MAP_EVENT = 1;
    public static final int CATEGORY_STATUS_EVENT = 2;

    public static final int RP_ROUTE_SELECT = 100;
    public static final int RP_ROUTE_CANCLE = 101;
    public static final int RP_ROUTE_ADD = 102;
    public static final int RP_ROUTE_MODITY = 103;

    public static final int STATUS_CHANGED = 200;
}
