/*
 * Singleton holding a navigation trail as a pipe-separated string of screen names, plus a map from
 * class name to a Bundle saved for restoring a screen. MakeHisotryStr appends a name unless it
 * equals the last segment, and the Make*Str methods append an E marker or reset the trail for
 * route points. MakeExceptString and popActivityHistory remove the last segment.
 */
package com.pritabex.melvotor;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public class HistoryMgr {

	private String history = null;
	private String curHistory = null;
	private HashMap<String, Bundle> backUpData = null;
	
	private static HistoryMgr instance = null;
	public static HistoryMgr getInstance()
	{
		if(instance == null)
			instance = new HistoryMgr();
		
		return instance;
	}
	
	public HistoryMgr()
	{
		backUpData = new HashMap<String, Bundle>();
	}
	
	public void setHistory(String str)
	{
		history = str;
	}
	
	public String getHistory()
	{
		return history;
	}
	
	/**
	 * A null bundle is ignored, so an earlier backup for that class stays; otherwise the new
	 * bundle replaces it.
	 */
	public void setBackUpData(String classNanme, Bundle data)
	{
		if(data == null)
			return ;
		
		if(backUpData.containsKey(classNanme))
		{
			backUpData.remove(classNanme);
		}
		
		backUpData.put(classNanme, data);
	}
	
	public Bundle getBackUpData(String classNanme)
	{
		Bundle data = null;
		
		if(backUpData.containsKey(classNanme) == true)
		{
			data = backUpData.get(classNanme);
		}
		
		return data;
	}
	
	public void clearBackupData(String className)
	{
		if(backUpData.containsKey(className))
		{
			backUpData.remove(className);
		}
	}
	
	public void clearBackupDataAll()
	{
		backUpData.clear();
	}
	
	public void setCurHistory(String str)
	{
		curHistory = str;
	}
	
	public String getCurHistory()
	{
		return curHistory;
	}
	
	public void CurHistoryClear()
	{
		curHistory = null;
	}
	
	public void Clear()
	{
		history = null;
		curHistory = null;
		
		backUpData.clear();
	}
	
	/**
	 * Example: history "A|B" with "C" becomes "A|B|C", but with "B" the whole history becomes
	 * null. When there is no history, the name becomes the only segment.
	 */
	public void MakeHisotryStr(String localName)
	{
		if(history != null)
		{
			int lastIndex = history.lastIndexOf("|");
			String compareName = (lastIndex == -1) ? history : history.substring(lastIndex + 1);
			
			if(compareName.compareTo(localName) != 0)
			{
				localName = history + "|" + localName; 
			}
			else
			{
				localName = null;
			}
		}
		
		setHistory(localName);
	}
	
	public String MakePositionViewStr()
	{
		String str = getHistory();
	
		if(str == null)
			return null;
		
		str = String.format("%s|E", str);
		setHistory(str);
		
		return str;
	}
	
	public String MakeRPStr()
	{
		String str = getHistory();
		
		if(str == null)
			return null;
		
		str += "|E";
		
		setHistory(str);
		return str;
	}
	
	public void MakeRoutePointStr(boolean isEvENT)
	{
		Clear();
		if(isEvENT)
		{
			setHistory("activity.RouteDataActivity|routepoint.ActyRoutePoint");
		}
		else
		{
			setHistory("routepoint.ActyRoutePoint");
		}
	}
	
	/**
	 * Drops only the last segment, and only when the name appears anywhere in the trail. A single
	 * segment, or a pipe at index 0, leaves the history unchanged.
	 */
	public void MakeExceptString(String exceptName)
	{
		if(history != null && history.contains(exceptName))
		{
			int deleteLoc = history.lastIndexOf("|");
			if(deleteLoc > 0)
				history = history.substring(0, deleteLoc);
		}
	}
	
	/**
	 * Unlike MakeExceptString, a single-segment history that contains this activity's name becomes
	 * null.
	 */
	public void popActivityHistory(Activity activity){
		String _str = getHistory();
		String _name = activity.getLocalClassName();

		if(_str != null) {
			if(_str.contains(_name)) {
				int _index = _str.lastIndexOf("|");
				if(_index >= 0) {
					_str = _str.substring(0, _index);
				} else {
					_str = null;
				}
			}
		} else {
			_str = null;
		}
		
		setHistory(_str);
	}
	
}
