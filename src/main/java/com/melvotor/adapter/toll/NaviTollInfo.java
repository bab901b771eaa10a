/*
 * Stores one toll entry for a route: its index, pay, discount rate and type, accuracy, name and an
 * extra cost, set and read through plain accessors.
 */
package com.melvotor.adapter.toll;

public class NaviTollInfo {
	private short routeIdx;
	
	private int pay;
	private byte dcRate;
	private byte dcType;
	private int accuracy;
	
	private String tollName;	
	private int tollExCost;
	

	public NaviTollInfo()
	{
		Init();
	}
	
	/**
	 * The route index, pay and discount rate use -1 to mean unset. Accuracy and tollExCost are not
	 * reset here, so they keep their last set values, or 0 on a new object.
	 */
	public void Init()
	{
		routeIdx = -1;
		pay = -1;
		dcRate = -1;
		dcType = 0;
		tollName = "";
	}
	
	public void SetRouteIdx(short routeIdx)
	{
		this.routeIdx = routeIdx;
	}
	
	public void SetPay(int pay)
	{
		this.pay = pay;
	}

	public void SetDCRate(byte dcRate)
	{
		this.dcRate = dcRate;
	}
	
	public void SetDCType(byte dcType)
	{
		this.dcType = dcType;
	}
	
	public void SetTollName(String name)
	{
		this.tollName = name;
	}
	
	public void SetAccuracy(int ac)
	{
		this.accuracy = ac;
	}
	
	public void SetTollExCost(int excost)
	{
		this.tollExCost = excost;
	}
	
	public short GetRouteIdx()
	{
		return routeIdx;
	}
	
	public int GetPay()
	{
		return pay;
	}

	public byte GetDCRate()
	{
		return dcRate;
	}
	
	public byte GetDCType()
	{
		return dcType;
	}
	  
	public String GetTollName()
	{
		return tollName;
	}

	public int GetAccuracy()
	{
		return accuracy;
	}

	public int GetTollExCost()
	{
		return tollExCost;
	}
	}
