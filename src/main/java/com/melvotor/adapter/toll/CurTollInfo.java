/*
 * Holds one toll entry's index, cost and saved flag, all reset by Init and changed through plain
 * setters.
 */
package com.melvotor.adapter.toll;

public class CurTollInfo {
	int index, cost;
	boolean saved;
	
	public CurTollInfo()
	{
		Init();
	}
	
	public void Init()
	{
		// An index of -1 marks an entry not yet set.
		index = -1;
		cost = 0;
		saved = false;
	}
	
	public void setBsaved(boolean bSaved)
	{
		saved = bSaved; 
	}
	
	public void setIndex(int idx)
	{
		index = idx; 
	}
	
	public void setCost(int c)
	{
		cost = c;
	}
	
	public int getIndex(){
		return index;
	}
	
	public int getCost(){
		return cost;
	}
	
	public boolean IsSaved(){
		return saved;
	}
}
