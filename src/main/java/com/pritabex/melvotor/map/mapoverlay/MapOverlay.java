/*
 * Groups map icons into one overlay. Icons are kept in a local list and, when an AirMaps is
 * attached, mirrored to it with this overlay's hashCode as the group key and each icon's hashCode
 * as the icon key. Icons and a listener given before setMaps are replayed when a map is attached,
 * so the two may be set in either order. Scale, animation and selection calls reach the map only
 * while one is attached. Exceptions raised during list handling are caught and dropped.
 */
package com.pritabex.melvotor.map.mapoverlay;

import com.pritabex.melvotor.map.AirMaps;

import java.util.ArrayList;
import java.util.Iterator;

public class MapOverlay {

	/**
	 * Constant for the ani_type argument of startAnimation.
	 */
	public static final int ANITYPE_CAM_ALERT=0;

	/**
	 * Kept so that setMaps can pass it to a map attached later.
	 */
	private MapIconListener mMapIconListener=null;

	private ArrayList<MapIcon> mapIcons = new ArrayList<MapIcon>();
	private AirMaps mMaps=null;

	public void addMapIcon(MapIcon mapIcon) {
		try {
			mapIcons.add(mapIcon);
			// With no map yet, the icon is only stored, and setMaps adds it later.
			if (mMaps!=null)
				mMaps.addMapIconObject(mapIcon,this.hashCode());
		}catch (Exception e) {

		}
	}

	public void allSelectMapGroup() {
		if (mMaps!=null)
			mMaps.allSelectMapGroup(this.hashCode());
	}

	/**
	 * Linear search that compares hashCode values and returns the first match, or null when the
	 * list is empty or nothing matches.
	 */
	public MapIcon find(int hash) {
		try {
			Iterator<MapIcon> iterator = mapIcons.iterator();
			for (;iterator.hasNext();) {
				MapIcon mapIcon = iterator.next();
				if (mapIcon.hashCode()==hash) {
					return mapIcon;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	public void initSelectMapGroup(boolean is_first) {
		if (mMaps!=null)
			mMaps.initSelectMapGroup(this.hashCode(),is_first);
	}

	/**
	 * Each icon is removed from the map before the local list is cleared. With no map attached,
	 * only the list is cleared.
	 */
	public void removeAll() {
		try {
			Iterator<MapIcon> iterator = mapIcons.iterator();
			for (;iterator.hasNext();) {
				MapIcon mapIcon = iterator.next();
				if (mMaps!=null)
					mMaps.removeMapIcon(mapIcon.hashCode(),this.hashCode());
			}
			mapIcons.clear();
		}catch (Exception e) {
		}
	}

	public void removeMapIcon(MapIcon mapIcon) {
		try {
			mapIcons.remove(mapIcon);
			if (mMaps!=null)
				mMaps.removeMapIcon(mapIcon.hashCode(),this.hashCode());
		}catch (Exception e) {

		}
	}

	public void setMapIconListener(MapIconListener listener) {
		mMapIconListener=listener;
		if (mMaps!=null)
			mMaps.setMapIconListener(listener,this);

	}

	/**
	 * Passing null detaches the map and keeps the list. A non-null map receives every stored icon
	 * and then the stored listener.
	 */
	public void setMaps(AirMaps maps) {
		mMaps=maps;
		if (mMaps==null)
			return;
		try {
			Iterator<MapIcon> iterator = mapIcons.iterator();
			for (;iterator.hasNext();) {
				MapIcon mapIcon = iterator.next();
				mMaps.addMapIconObject(mapIcon,this.hashCode());
			}
		}catch (Exception e) {

		}
		if (mMapIconListener!=null)
			mMaps.setMapIconListener(mMapIconListener,this);
	}

	public void setScale(MapIcon mapIcon,float scale,int scaleDuration) {
		if (mMaps!=null)
			mMaps.mapiconScale(mapIcon.hashCode(),this.hashCode(),scale,scaleDuration);
	}

	/**
	 * The map is told first, then the local flags are updated. With unselect_previous, every other
	 * icon in this overlay is marked unselected locally, whatever is_only_overlay says.
	 */
	public void setSelect(MapIcon mapIcon,boolean is_select,boolean unselect_previous,boolean is_only_overlay) {

		if (mMaps!=null)
			mMaps.selectMapIcon(mapIcon.hashCode(),this.hashCode(),is_select,unselect_previous,is_only_overlay);

		mapIcon.setSelect(is_select);
		if (unselect_previous) {
			try {
				Iterator<MapIcon> iterator = mapIcons.iterator();
				for (;iterator.hasNext();) {
					MapIcon mapIcon2 = iterator.next();
					if (mapIcon!=mapIcon2)
						mapIcon2.setSelect(false);
				}
			}catch (Exception e) {
			}
		}


	}

	public void startAnimation(MapIcon mapIcon,int ani_type) {
		if (mMaps!=null)
			mMaps.startAnimation(mapIcon.hashCode(),this.hashCode(),ani_type);
	}

	public void stopAnimation(MapIcon mapIcon) {
		if (mMaps!=null)
			mMaps.stopAnimation(mapIcon.hashCode(),this.hashCode());
	}
	/**
	 * Works like the other setSelect, but it passes group_id to selectMapIcon2 and has no
	 * is_only_overlay flag.
	 */
	public void setSelect(int group_id,MapIcon mapIcon,boolean is_select,boolean unselect_previous) {

		if (mMaps!=null)
			mMaps.selectMapIcon2(group_id,mapIcon.hashCode(),this.hashCode(),is_select,unselect_previous);

		mapIcon.setSelect(is_select);
		if (unselect_previous) {
			try {
				Iterator<MapIcon> iterator = mapIcons.iterator();
				for (;iterator.hasNext();) {
					MapIcon mapIcon2 = iterator.next();
					if (mapIcon!=mapIcon2)
						mapIcon2.setSelect(false);
				}
			}catch (Exception e) {
			}
		}


	}
}
