package com.tw.cydavan.remote.mapmatch;

/**
 * The matched link's attributes of a map matching result, under the name the simulation path uses.
 */
public class MatchedAttributes extends MapMatchResult {

	public MatchedAttributes() {
		super(0);
	}
}
