/*
 * Congestion reply: the common ResBase fields plus the returned links in kslinks.
 */
package com.melvotor.adapter.congestion;

import com.melvotor.adapter.search.rsearch.ResBase;

import java.util.ArrayList;

public class ResCongestionLink extends ResBase {

	public ArrayList<ResKsLinkInfo> kslinks;
	
}
