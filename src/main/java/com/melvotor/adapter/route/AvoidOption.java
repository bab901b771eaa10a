/*
 * Holds route avoidance settings as public fields exposed to Gson. Gson uses each field name as
 * the JSON key, and it leaves out null strings.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class AvoidOption implements Marker {
    @Expose
    public boolean frevasion;
    @Expose
    public String height;
    @Expose
    public String nroadevasion;
    @Expose
    public String nuturnevasion;
    @Expose
    public boolean rheightlimit;
    @Expose
    public boolean rweightlimit;
    @Expose
    public boolean sevasion;
    @Expose
    public boolean uevasion;
    @Expose
    public String weight;
    @Expose
    public boolean zoneLimit;
}
