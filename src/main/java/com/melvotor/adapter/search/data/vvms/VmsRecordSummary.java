/*
 * Carries the same VMS record state as the log-dumping record type, but renders it as one string
 * through toString instead of writing to the log. The fields are public and are also reachable
 * through getters and setters. addMessage fills the message list lazily, and toString joins the
 * header fields with the first count messages.
 */
package com.melvotor.adapter.search.data.vvms;

import java.util.ArrayList;

public class VmsRecordSummary
{
    public String		id	= null;
	public int			count = 0;
	public String		offer = null;
	public int			rtblIndex = -1;
	public int			mapId = -1;
	public int			linkId = -1;
	public int			posX = -1;
	public int			posY = -1;
	public int			length = 0;
	public int			sequence = -1;
	public boolean		flag = false;
	public ArrayList<VmsMessage>	messages = null;
	
	/**
	 * Creates the list on first use. count is left unchanged, so it must be set separately to
	 * cover the added messages.
	 */
	public void         addMessage(int _type, String _message, String _date)
                        {
                            if(messages == null)
                            {
                                messages = new ArrayList<VmsRecordSummary.VmsMessage>();
                            }
                            
                            VmsMessage msg = new VmsMessage();
                            msg.type = _type;
                            msg.text = _message;
                            msg.date = _date;
                            messages.add(msg);
                        }
    public boolean		getFlag() { return flag; }
    public int			getCount() {return count;}
    public int			getLength() {return length;}
    public String		getId() {return id;}
    public int			getLinkId() {return linkId;}
    public int			getMapId() {return mapId;}
    public String		getMessageText(int j) {return messages.get(j).text;}
    public String		getMessageDate(int j) {return messages.get(j).date;}
    public int			getMessageType(int j) {return messages.get(j).type;}
    public String		getOffer() {return offer;}
    public int			getRtblIndex() {return rtblIndex;}
    public int			getSequence() {return sequence;}
    public int			getPosX() {return posX;}
    public int			getPosY() {return posY;}
    public void         setCount(int count) { this.count = count; }
    public void         setFlag(boolean flag) { this.flag = flag;}
    public void         setId(String id) {this.id = id;}
    public void         setLength(int ilength) {this.length = ilength;}
    public void         setLinkId(int group) {this.linkId = group;}

    @Override
    public String       toString()
    {
        // The banner, the field groups and each message are appended with no separator between
        // them, so the result is one continuous line.
        StringBuffer sb = new StringBuffer("=============================================================================VMS");

        sb.append("id="+id+"/cnt="+count+"/offer="+offer+"/rtblIndex="+rtblIndex+"/mapid="+mapId+"/linkid="+linkId);
        sb.append("Pos_X="+posX+"/Pos_Y="+posY+"/len="+length);

        // Iterates by count rather than by the list size, so count must not exceed the number of
        // added messages. With count 0 the list may still be null and is never read.
        for(int j = 0 ; j < count ; j++)
            sb.append(messages.get(j).toString());

        return sb.toString();
    }
    
    public void			setMapId(int lchn)			{ mapId = lchn; }
    public void			setOffer(String pLaneNum)	{ offer = pLaneNum; }
    public void			setPos(int x, int y)		{ posX = x; posY = y; }
    public void			setRtblIndex(int index)		{ rtblIndex = index; }
    public void			setSequence(int s)			{ sequence = s; }

    /**
     * This is a non-static inner class. toString prints type with %d, so it appears as a decimal
     * number.
     */
    public class VmsMessage
    {
        public int      type;
        public String   text;
        public String   date;

        @Override
        public String   toString()
        {
            return String.format("type=%d/msg=%s/date=%s", type, text, date);
        }
    }
}
