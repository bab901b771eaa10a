/*
 * Pair of link records compared by map id, link id and direction of each link, ignoring speed.
 */
package com.melvotor.adapter.congestion;

public class CongestionPairLink{
	public ResKsLinkInfo major = new ResKsLinkInfo();
	public ResKsLinkInfo minor = new ResKsLinkInfo();

	public boolean equal(CongestionPairLink link)
	{
		if((major.mapId == link.major.mapId) &&
				(major.linkId == link.major.linkId) &&
				(major.direction == link.major.direction) &&
				(minor.mapId == link.minor.mapId) &&
				(minor.linkId == link.minor.linkId) &&
				(minor.direction == link.minor.direction)) {
			return true;
		}
		else {
			return false;
		}
	}

	public void set(CongestionPairLink link){

		// Copies references, not values, so both pairs share the same ResKsLinkInfo objects
		// afterwards.
		this.major = link.major;
		this.minor = link.minor;

	}

	@Override
	public int hashCode(){
		// Direction is left out, so pairs that differ only in direction hash alike; a large sum
		// wraps around in int.
		return this.major.mapId + this.major.linkId + this.minor.mapId + this.minor.linkId;
	}
}
