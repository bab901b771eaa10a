/*
 * Filters an incoming event list down to the four table numbers defined below, keeping the
 * accepted entries in eventListAll with their count and deriving a second list of limit-area
 * entries from them. SetEventList must run before the getters return lists; until then they return
 * null. clone() gives the copy its own lists of cloned events.
 */
package com.melvotor.adapter.roadevent.data;

import android.util.Log;

import java.util.ArrayList;

public class EventItem  implements Cloneable {
	
	public static final int RTM_ACCIDENT = 3;					// 사고.
    public static final int RTM_OBSTACLE_ON_ROAD = 12;          // 부착물질장애물
    public static final int RTM_STATUS_ON_ROAD = 18;            // 도로상황
    public static final int RTM_LIMIT_AREA = 47;				// 구간단속

	/**
	 * After SetEventList, this equals eventListAll's size, and the clone and the limit-area build
	 * use it as the loop bound.
	 */
	private int count = 0;

	private ArrayList<EventInfo> eventListAll = null;
	private ArrayList<EventInfo> eventListLimitArea = null;
	
	@Override
	public Object clone() {
		EventItem o = null;

		try {
			o = (EventItem) super.clone();
			// A fresh list is always allocated, so the clone never shares eventListAll with the
			// original.
			o.eventListAll = new ArrayList<EventInfo>();
			int len = o.getCount();
			
			for(int i=0; i<len; i++)
				o.eventListAll.add(eventListAll.get(i).clone());
			
			// Without this check the clone keeps the null reference copied by super.clone().
			if(eventListLimitArea != null){
				len = eventListLimitArea.size();
				o.eventListLimitArea = new ArrayList<EventInfo>();
				
				for(int i=0; i<len; i++)
					o.eventListLimitArea.add(eventListLimitArea.get(i).clone());
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return o;
	}

	public EventItem() {
		Init();
	}
	
	public void Init(){
		count = 0;
		if(eventListAll != null) eventListAll.clear();
		if(eventListLimitArea != null) eventListLimitArea.clear();
	}
	
	/**
	 * A null input returns early and keeps the previous lists and count. Example: entries with
	 * tables 3, 5, 47 and a null give eventListAll [3, 47], count 2, and a limit-area list holding
	 * the 47 entry.
	 */
	public void SetEventList(ArrayList<EventInfo> originList){
		if(originList == null) return;
		if(eventListAll == null) eventListAll = new ArrayList<EventInfo>();
		else eventListAll.clear();
		
		int len = originList.size();
		count = 0;
		for(int i=0;i<len;i++){
			EventInfo item = originList.get(i);
			if(item == null) continue;
			if( item.rtm_table_num == RTM_OBSTACLE_ON_ROAD ||			// 부착물 장애물
					item.rtm_table_num == RTM_STATUS_ON_ROAD ||			// 도로 상황
					item.rtm_table_num == RTM_ACCIDENT ||				// 사고현장
					item.rtm_table_num == RTM_LIMIT_AREA				// 구간단속
					){
				// The same EventInfo object is stored, not a copy, so changes to it show through
				// the caller's list.
				eventListAll.add(originList.get(i));
				count++;
			}
		}
		buildLimitAreaList();
	}
	
	/**
	 * Must run after eventListAll and count are final, since it walks exactly the first count
	 * entries.
	 */
	private void buildLimitAreaList() {
		if(eventListLimitArea == null) eventListLimitArea = new ArrayList<EventInfo>();
		else eventListLimitArea.clear();
		for(int i=0;i<count;i++){
			EventInfo item = eventListAll.get(i);
			if(item.rtm_table_num != 0 && item.rtm_table_num == RTM_LIMIT_AREA){
				eventListLimitArea.add (item);
			}
		}
	}

	public ArrayList<EventInfo> getEventListAll(){
		return eventListAll;
	}
	
	public ArrayList<EventInfo> getEventListLimitArea(){
		return eventListLimitArea;
	}
	
	public int getCount(){
		return count;
	}
	
	public EventInfo getEventInfoWithIndex(int index){
		if(eventListAll == null) return null;
		// An index outside 0 to count-1 throws IndexOutOfBoundsException from ArrayList.
		return eventListAll.get(index);
	}
	
	/**
	 * EventInfo declares no toString, so each logged line shows the default class-and-hash text.
	 */
	public void print(String msg){
		Log.e(msg, "==============EventList Total ");
		for(int i =0;i<count;i++){
			Log.e(msg, "TOTAL ["+i+"]"+eventListAll.get(i).toString());
		}
		
		Log.e(msg, "==============LimitArea List ");
		
		for(int i =0;i<eventListLimitArea.size();i++){
			Log.e(msg, "LIMIT ["+i+"]"+eventListLimitArea.get(i).toString());
		}
	}
}
