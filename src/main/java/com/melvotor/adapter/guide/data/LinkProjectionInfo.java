/*
 * Holds the result of projecting a point onto a road link: map id, link id, nearest node id,
 * direction and return code. An instance can be filled from a JProjectionInfo, copied from another
 * instance, or set field by field. Init puts it in the empty state: -1 ids and direction, and
 * return code 1, which the field comments define as link not found.
 */
package com.melvotor.adapter.guide.data;

import com.tw.sg.JProjectionInfo;

public class LinkProjectionInfo {

    public static int PROJECTION_TYPE_START = 0;
    public static int PROJECTION_TYPE_GOAL = 1;
	
   public int m_nMapId;                 //INT point 가 속한  Map ID
   public int m_nLinkId;                //INT 투영된 Link ID
   public int m_nNodeId;                //INT 당장 point 에 제일 가까운 node ID
   public int m_nDirection;         //INT 방향   1: 정방향투영  2: 역 방향 투영
   public int m_nRetCode;         //int  0: link 를 찾음   1: link 를 못찾음.

   /**
    * Calls Init rather than keeping Java's zero defaults, because a return code of 0 would read as
    * a found link.
    */
   public LinkProjectionInfo(){
       Init();
   }
   
   /**
    * Copies field by field. setData returns early on null, so a null argument leaves every field
    * 0, unlike the no-argument constructor's not-found state.
    */
   public LinkProjectionInfo(LinkProjectionInfo other){
       setData(other);
   }
   
   /**
    * Copies the five same-named public fields from JProjectionInfo. A null src throws
    * NullPointerException.
    */
   public LinkProjectionInfo(JProjectionInfo src){
       m_nMapId = src.m_nMapId;
       m_nLinkId = src.m_nLinkId;   
       m_nNodeId = src.m_nNodeId;   
       m_nDirection = src.m_nDirection;  
       m_nRetCode = src.m_nRetCode;  
   }
   
   public void Init(){
       m_nMapId = -1;
       m_nLinkId = -1;   
       m_nNodeId = -1;   
       // A direction of -1 matches neither 1 (forward projection) nor 2 (reverse projection).
       m_nDirection = -1;  
       m_nRetCode = 1;  
       
   }
   
   public void setData(LinkProjectionInfo other){
       if(other == null)
           return;
       m_nMapId = other.m_nMapId;
       m_nLinkId = other.m_nLinkId;   
       m_nNodeId = other.m_nNodeId;   
       m_nDirection = other.m_nDirection;  
       m_nRetCode = other.m_nRetCode;
   }
   
   public void SetMapid(int nMapId ){m_nMapId= nMapId;}       
   public void SetLinkid(int nLinkId ){m_nLinkId = nLinkId;}   
   public void SetNode(int nNodeId ){m_nNodeId = nNodeId;}   
   public void SetDirection(int nDirection ){m_nDirection = nDirection;}      
   public void SetRetCode(int nRetCode){m_nRetCode = nRetCode;}
   public int GetMapID(){return m_nMapId;}   
   public int GetLinkID(){return m_nLinkId;}   
   public int GetNodeID(){return m_nNodeId;}   
   public int GetDirection(){return m_nDirection;}   
   public int GetRetCode(){return m_nRetCode;}

}
