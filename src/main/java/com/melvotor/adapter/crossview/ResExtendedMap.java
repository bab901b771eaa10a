/*
 * Server reply for one extended-map request, giving the type, the extid and the data_url_new
 * download address; NaviCrossViewAdapter uses the address only when the type is "ieg".
 */
package com.melvotor.adapter.crossview;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

public class ResExtendedMap extends ResBase implements NaviObj {
    private String data_url_new;
    private String type;
    private String extid;

    public String getDataUrl(){
        return data_url_new;
    }
    public String getExtid() {
        return extid;
    }

    public String getType() {
        return type;
    }
}
