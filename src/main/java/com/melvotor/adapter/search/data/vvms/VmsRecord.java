/*
 * Holds one VMS record: its identity, map and link placement, coordinates, link length and a
 * growing list of typed, dated messages. Public fields and the getter/setter pairs are two ways
 * into the same state. addMessage creates the message list on first use, so messages stays null
 * until a message is added. dump writes the header fields and then the first count messages to the
 * error log, so it relies on count having been set to no more than the number of messages added.
 */
package com.melvotor.adapter.search.data.vvms;

import android.util.Log;

import java.util.ArrayList;

/**
 * VMS 정보를 저장하기 위한 클래스
 */
public class VmsRecord
{
    public String		id	= null;
	public int			count = 0;							// 메세지 개수
	public String		offer = null;
	public int			rtblIndex = -1;
	public int			mapId = -1;
	public int			linkId = -1;						// 링크번호
	public int			posX = -1;							// x좌표
	public int			posY = -1;							// y좌표
	public int			length = 0;							// vms링크의 길이
	public int			sequence = -1;
    public boolean		flag = false;
	public ArrayList<RecordMessage>	messages = null;	// vms메세지
	
    /**
     * Appends one message, creating the list on the first call. It does not touch count, so
     * callers keep count in step through setCount.
     */
    public void			addMessage(int _type, String _message, String _date)
                        {
                            if(messages == null)
                            {
                                messages = new ArrayList<RecordMessage>();
                            }

                            RecordMessage msg = new RecordMessage();
                            msg.type = _type;
                            msg.text = _message;
                            msg.date = _date;
                            messages.add(msg);
                        }
    public boolean      getFlag() { return flag; }
    /**
     * Logs at error level under the given tag. The loop indexes by count, not by the list size, so
     * count must lie between zero and the number of added messages. With count 2 it logs messages
     * 0 and 1.
     */
    public void			dump(String tag)
                        {
                            Log.e(tag, "=============================================================================VMS");
                            Log.e(tag, "id="+id+"/cnt="+count+"/offer="+offer+"/rtblIndex="+rtblIndex+"/mapid="+mapId+"/linkid="+linkId);
                            Log.e(tag, "Pos_X="+posX+"/Pos_Y="+posY+"/len="+length);

                            for(int i = 0 ; i < count ; i++)
                                messages.get(i).dump(tag);
                        }
    public int			getCount()				{ return count; }
    public int			getLength()				{ return length; }
    public String		getId()					{ return id; }
    public int			getLinkId()				{ return linkId; }
    public int			getMapId()				{ return mapId; }
    /**
     * The three message getters index into messages directly, so at least one message must have
     * been added and j must be from 0 to the list size minus one.
     */
    public String		getMessageText(int j)	{ return messages.get(j).text; }
    public String		getMessageDate(int j)	{ return messages.get(j).date; }
    public int			getMessageType(int j)	{ return messages.get(j).type; }
    public String		getOffer()				{ return offer; }
    public int			getRtblIndex()			{ return rtblIndex; }
    public int			getSequence()			{ return sequence; }
    public int			getPosX()				{ return posX; }
    public int			getPosY()				{ return posY; }

    public void			setCount(int count)			{ this.count = count; }
    public void         setFlag(boolean flag)       { this.flag = flag; }
    public void			setId(String string)		{ id = string; }
    public void 		setLength(int ilength)		{ length = ilength; }
    public void			setLinkId(int group)		{ linkId = group; }
    public void			setMapId(int lchn)			{ mapId = lchn; }
    public void			setOffer(String pLaneNum)	{ offer = pLaneNum; }
    public void			setPos(int x, int y)		{ posX = x; posY = y; }
    public void			setRtblIndex(int index)		{ rtblIndex = index; }
    public void			setSequence(int s)			{ sequence = s; }

    /**
     * This is a non-static inner class, so each message belongs to an enclosing VmsRecord
     * instance, which is how addMessage creates it.
     */
    public class RecordMessage
    {
        public int      type;
        public String   text;
        public String   date;
        public void     dump(String tag)
                        {
                            Log.e(tag, "type="+type+"/msg="+text+"/date="+date);
                        }
    }
}
