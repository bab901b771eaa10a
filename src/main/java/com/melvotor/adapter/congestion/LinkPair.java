/*
 * Two link states that are compared by map, link and direction only, ignoring speed.
 */
package com.melvotor.adapter.congestion;

public class LinkPair {
  public LinkState first = new LinkState();
  public LinkState second = new LinkState();

  public boolean sameAs( LinkPair links ) {
    if ( first.mapId == links.first.mapId
        && first.linkId == links.first.linkId
        && first.direction == links.first.direction
        && second.mapId == links.second.mapId
        && second.linkId == links.second.linkId
        && second.direction == links.second.direction ) {
      return true;
    }
    return false;
  }
  
  /**
   * Takes the other pair's objects by reference, so both pairs share them and a speed change
   * through one shows in the other.
   */
  public void copyFrom( LinkPair links ) {
	  first = links.first;
	  second = links.second;
  }

	@Override
	public int hashCode() {
		// A plain sum of the ids, so pairs that differ only in direction share a hash.
		return first.mapId + first.linkId + second.mapId + second.linkId;
	}
}
