/*
 * Holds one CCTV entry's id and name as public fields.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.NaviObj;

public class ResCctvData implements NaviObj{
    public String cctv_id;
    public String cctv_name;

}
