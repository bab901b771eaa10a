/*
 * Keeps a list of MapUI objects and mirrors each add, remove, hide and update into the attached
 * AirMaps, using each object's hashCode as its id there. MapUI does not override hashCode, so that
 * id belongs to the object instance, and updates must pass the same instance that was added.
 * addMapUI stores nothing while no AirMaps is attached, and setMaps replays the stored list into
 * the new one. All exceptions are swallowed.
 */
package com.pritabex.melvotor.map;

import java.util.ArrayList;
import java.util.Iterator;

public class MapUIList {
	private static final String LOG_TAG = "[Once_Common]";
	
	private ArrayList<MapUI> mapUI = new ArrayList<MapUI>();
	private AirMaps mMaps = null;

	public MapUIList() {}
	
	public void Render() {
		if(mMaps == null)
			return;
		
		mMaps.renderMapUI();
	}
	
	public void addMapUI(MapUI _mapUi) {
		if(mMaps == null)
			return;

		try{
			mapUI.add(_mapUi);			
			if (mMaps != null)
				mMaps.addMapUIObject(_mapUi);
		} catch (Exception e) {
		}
	}
	
	public void removeAll() {
		try {
			// Each native removal has its own try, so one failure does not stop the loop; the list
			// is cleared only after every element was tried.
			for(MapUI ui : mapUI) {
				try {
					if(mMaps != null)
						mMaps.removeMapUI(ui.hashCode());
				} catch(Exception e) {}
			}
			mapUI.clear();
		} catch(Exception e) {}
	}
	
	public void removeMapUI(MapUI _mapUi) {
		try{
			mapUI.remove(_mapUi);
			if(mMaps != null)
				mMaps.removeMapUI(_mapUi.hashCode());
		}catch (Exception e) {}
	}
	
	public void setCautionInfo(int _width, int _height, float r, float g, float b, float _startA, float _endA, int _loopTime) {
		if(mMaps == null)
			return;
		
		mMaps.setCautionInfo(_width, _height, r, g, b, _startA, _endA, _loopTime);
	}
	
	public void setCautionState(boolean _b) {
		if(mMaps == null)
			return;
		
		mMaps.setCautionState(_b);
	}
	
	public void setHide(MapUI _mapUi, boolean _hide) {
		try {
			if(mMaps!=null)
				mMaps.setHide(_mapUi.hashCode(), _hide);
		} catch (Exception e) {}
	}
	
	public void setMaps(AirMaps _maps) {
		mMaps = _maps;
		
		if(mMaps == null)
			return;
		
		try{
			// Only elements added while an earlier AirMaps was attached can be here; one that
			// fails to add is skipped and the rest still go through.
			Iterator<MapUI> iter =  mapUI.iterator();
			while(iter.hasNext()) {
				MapUI value = iter.next();
				try {
					mMaps.addMapUIObject(value);
				} catch (Exception e) {
				}
			}
		}catch (Exception e) {
		}
	}
	
	public void updateMapUIRes(MapUI _mapUi) {
		try{
			if(mMaps != null) {
				mMaps.updateRes(_mapUi.hashCode());
			}
		}catch (Exception e) {
		}
	}
	
	public void updatePos(MapUI _mapUi, int _x, int _y) {
		try{
			if(mMaps != null) {
				mMaps.updatePos(_mapUi.hashCode(), _x, _y);
			}
		}catch (Exception e) {
		}
	}
	
	public void updateSize(MapUI _mapUi, int _w, int _h) {
		try{
			if(mMaps != null) {
				mMaps.updateSize(_mapUi.hashCode(), _w, _h);
			}
		}catch (Exception e) {
		}
	}
}
