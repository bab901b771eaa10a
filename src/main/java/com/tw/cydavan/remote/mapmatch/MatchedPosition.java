package com.tw.cydavan.remote.mapmatch;

/**
 * The matched position of a map matching result, under the name the simulation path uses.
 */
public class MatchedPosition extends MapMatchResult {

	public MatchedPosition() {
		super(0);
	}
}
