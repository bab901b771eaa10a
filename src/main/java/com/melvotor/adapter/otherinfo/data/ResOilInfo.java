/*
 * Holds an oil entry's name1, catecode, roadtype and ResOilData, atop the inherited id and link
 * fields.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.NaviObj;

public class ResOilInfo extends ResOtherDefault implements NaviObj {
    public String name1;
    public String catecode;
    public String roadtype;
    public ResOilData oildata;
}
