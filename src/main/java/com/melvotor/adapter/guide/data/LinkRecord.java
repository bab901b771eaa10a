package com.melvotor.adapter.guide.data;

/**
 * Link packed into shorts; the Get* methods below decode bit fields of mUnAttribute.
 */
public class LinkRecord {

	public short mUnSNodeId;
	public short mUnENodeId;
	public short mUnLength;
	public short mUnAttribute;
	public short mUnVertexCnt;
	public short mUnVertexListIndex;

	public LinkRecord() {
	}
	/**
	 * other must be non-null.
	 */
	public LinkRecord(LinkRecord other) {
		mUnSNodeId = other.mUnSNodeId;
		mUnENodeId = other.mUnENodeId;
		mUnLength = other.mUnLength;
		mUnAttribute = other.mUnAttribute;
		mUnVertexCnt = other.mUnVertexCnt;
		mUnVertexListIndex = other.mUnVertexListIndex;		
	}
	/**
	 * Attribute 3 decodes as road type 3 with every other bit field 0.
	 */
	public void init() {
		mUnSNodeId = -1;
		mUnENodeId = -1;
		mUnLength = 0;
		mUnAttribute = 3;
		mUnVertexCnt = 0;
		mUnVertexListIndex = 0;
	}

	public void SetStartNodeID(short unNodeID) {
		mUnSNodeId = unNodeID;
	}
	public void SetEndNodeID(short unNodeID) {
		mUnENodeId = unNodeID;
	}
	public void SetLength(short unLength) {
		mUnLength = unLength;
	}
	public void SetAttri(short unAttri) {
		mUnAttribute = unAttri;
	}
	public void SetVertexCnt(short unVertexCnt) {
		mUnVertexCnt = unVertexCnt;
	}
	public void SetVertexListIndex(short unVertexListIndex) {
		mUnVertexListIndex = unVertexListIndex;
	}

    // 0 ~ 15 중에 하나의 값을 가짐.	
	public int GetLaneNum() {
		// Bits 10-13. E.g. 0x1234 gives lanes 4, one-way 2, div 0, link type 1, spec 5, road type
		// 0. The masks skip bit 15, so a negative short still decodes in range.
		return (mUnAttribute & 0x3c00) >> 10;

	}
        // 0 ~ 3 중에 하나의 값을 가짐.
	public int GetOneWay() {
		// Bits 8-9.
		return (mUnAttribute & 0x0300) >> 8;
	}
        //0일 경우는 FALSE 1일 경우는 TRUE를 의미한다.
	public int GetDivRoad() {
		// Bit 7.
		return (mUnAttribute & 0x0080) >> 7;
	}
        // 0 ~ 3까지의 값을 가질 수 있으며 0은 고속도로 1은 일반도로 2은 SA/FA링크를 의미하고 3은 FBL(Facility Before Link)을 의미한다.
	public int GetLinkType() {
		// Bits 5-6.
		return (mUnAttribute & 0x0060) >> 5;
	}
        //0:Ferry 1:Car_Train 2:Trail 3:ETC 4:SmartMap 5:Reserved 
        //6:Highway Tools 7:No RoadSpec(확인필요)
	public int GetRoadSpec() {
		// Bits 2-4.
		return (mUnAttribute & 0x001c) >> 2;
	}
        
        //01 : 주요도로 11 : 이면도로 2 : 비포장도로, 0과 3은 사용하지 않음.
	public int GetRoadType() {
		return mUnAttribute & 0x0003;
	}

// 시작 노드값을 가져올 때 사용한다.
	public short GetStartNode() {
		return mUnSNodeId;
	}
// 끝 노드값을 가져올 때 사용한다.
	public short GetEndNode() {
		return mUnENodeId;
	}

// 링크의 길이를 가져올 때 사용한다.
	public short GetLength() {
		return mUnLength;
	}

        
//        링크의 속성을 가져올 때 사용한다.
	public short GetAttribute() {
		return mUnAttribute;
	}

// VertexList	개수를 가져올 때 사용한다.	
	public short GetVertexCnt() {
		return mUnVertexCnt;
	}

// VertexList	인덱스를 가져올 때 사용한다.
	public short GetVertexListIndex() {
		return mUnVertexListIndex;
	}
}
