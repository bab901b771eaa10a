/*
 * Carries a record's link position and its list of typed, dated messages, filled through the
 * setters and AddMsg and read back through the getters or as one string by toString. The message
 * total in cnt is set separately by setCnt and never follows the list, so callers keep it matching
 * the number of AddMsg calls.
 */
package com.melvotor.adapter.search.data.vvms;

import java.util.ArrayList;

import unnamed.VVMSDataMessage;

public class VVMSData
{
	String id = null;												//id
	/**
	 * Changed only by setCnt; AddMsg does not touch it.
	 */
	int		cnt = 0;												//메시지 수
	String offer = null;											//제보자
	int 	rtblIndex = -1;											//공표타입
	int 	mapId = -1;												//맵id
    int 	linkId = -1;											//링크id
    int     posX = -1;												//x좌표
    int     posY = -1;												//y좌표
    int     lenInLink= 0;											//위치(링크길이)
    int     vertexIndex = -1;										//위치인덱스(링크좌표순서)
    boolean guideFlag = false;										//경로여부
	/**
	 * Null until the first AddMsg; before that, the index getters and toString throw
	 * NullPointerException.
	 */
	ArrayList<VVMSDataMessage> msgs = null;							//Data

	public void setId(String id) 
	{
		this.id = id;
	}

	public void setCnt(int cnt) 
	{
		this.cnt = cnt;
	}

	public void setOffer(String offer) 
	{
		this.offer = offer;
	}

	public void setRtblIndex(int rtblIndex) 
	{
		this.rtblIndex = rtblIndex;
	}

	public void setMapId(int mapId) 
	{
		this.mapId = mapId;
	}

	public void setLinkId(int linkId) 
	{
		this.linkId = linkId;
	}

	public void setPos(int x, int y) 
	{
		this.posX = x;
		this.posY = y;
	}

	public void setLenInLink(int len) 
	{
		this.lenInLink = len;
	}

	public void setVertexIndex(int index) 
	{
		this.vertexIndex = index;
	}

	public void setGuideFlag(boolean guideFlag)
	{
		this.guideFlag = guideFlag;
	}

	/**
	 * Lazily creates the list and appends one message per call, passing this object to each
	 * message's constructor; cnt is left unchanged.
	 */
	public void AddMsg(int msgtype,  String msg, String date)
	{
		if(msgs == null) msgs = new ArrayList<VVMSDataMessage>();
		VVMSDataMessage itemmsg = new VVMSDataMessage(this);
		itemmsg.msgType = msgtype;
		itemmsg.msg = msg;
		itemmsg.date = date;
		msgs.add(itemmsg);
	}


	public String getId() 
	{
		return id;
	}

	public int getCnt() 
	{
		return cnt;
	}

	public String getOffer() 
	{
		return offer;
	}

	public int getRtblIndex() 
	{
		return rtblIndex;
	}

	public int getMapId() 
	{
		return mapId;
	}

	public int getLinkId() 
	{
		return linkId;
	}

	public int getdpX() 
	{
		return posX;
	}

	public int getdpY() 
	{
		return posY;
	}

	public int getDist()
	{
		return lenInLink;
	}

	public int getVertexIndex() 
	{
		return vertexIndex;
	}
	
	public boolean IsPassedGuide()
	{
		return guideFlag;
	}

	/**
	 * index must lie in 0..msgs.size()-1, or ArrayList.get throws.
	 */
	public int getMsgType(int index) 
	{
		return msgs.get(index).msgType;
	}

	public String getMsg(int index) 
	{
		return msgs.get(index).msg;
	}

	public String getMsgDate(int index) 
	{
		return msgs.get(index).date;
	}

	/**
	 * Joins the header, the position fields and each message's own toString with no separators
	 * between the pieces.
	 */
	@Override
	public String toString()
	{
		StringBuffer str = new StringBuffer();

		str.append("=============================================================================VMS");
		str.append("id="+id+"/cnt="+cnt+"/offer="+offer+"/rtblIndex="+rtblIndex+"/mapid="+mapId+"/linkid="+linkId);
		str.append("Pos_X="+posX+"/Pos_Y="+posY+"/len="+lenInLink);
		// Reads cnt entries, so cnt above the number of added messages throws
		// IndexOutOfBoundsException.
		for(int i = 0 ; i < cnt; i++)
		{
			VVMSDataMessage msg = msgs.get(i);
			str.append(msg.toString());
		}

		return str.toString();
	}
}
