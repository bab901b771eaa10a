/*
 * Price record: an update time, and an int price and least value for each of g, hg, d and l.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.Marker;

public class OilPrice implements Marker {
	public String updatetime;
	public int g_price, g_least;
	public int hg_price, hg_least, d_price, d_least, l_price, l_least;
}
