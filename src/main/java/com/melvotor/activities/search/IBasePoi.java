/*
 * Describes a point of interest that can be turned into a route point and listed as a search item:
 * name, id, category code, old and new addresses, and two coordinate pairs kept as strings.
 */
package com.melvotor.activities.search;

import com.melvotor.adapter.route.IConvertibleRPoint;

// POI Model 인터페이스
public interface IBasePoi extends IConvertibleRPoint, SearchItem {
    CharSequence getName();

    int getPOIID();

    String getCateCode();

    CharSequence getOldAddr();

    CharSequence getNewAddr();

    public String getDPX();

    public String getDPY();

    public String getRPX();

    public String getRPY();
}
