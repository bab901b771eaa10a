/*
 * Holds one 36-byte map record from smrmanage.bin, decoded field by field in little-endian order.
 */
package com.tw.zaldevel;

class SMRMapRecord {
	
	public short m_sNodeCnt;	//노드갯수
	public short m_sLinkCnt;	//링크 갯수
	public int m_nXRatio;		//위도에따른 X축비율
	public int m_nLeftLon;		//좌측경도
	public int m_nBottomLat;	//하단 위도
	public int m_nDSNodeRec;
	public int m_nDSCrossNodeRec;
	public int m_nDSAdjNodeRec;
	public int m_nDSLinkRec;
	public int m_nDSVertexRec;
	
	public SMRMapRecord() {
	}
	
	//Bin 데이터를 라인별로 읽어 들여서 저장한다.
	public void SetData(byte[] cByteBuffer) {
		// Two 16-bit counts take 4 bytes and eight ints take 32, filling the 36-byte record, so
		// the buffer must hold at least 36 bytes.
		int curPos = 0;
		// The cast to short wraps counts above 32767, so bytes FF FF give -1.
		m_sNodeCnt = (short) byte2UnsignedShort(cByteBuffer, curPos);
		curPos+=2;
		m_sLinkCnt = (short) byte2UnsignedShort(cByteBuffer, curPos);
		curPos+=2;
		m_nXRatio = byte2Int(cByteBuffer, curPos);
		curPos+=4;
		m_nLeftLon = byte2Int(cByteBuffer, curPos);
		curPos+=4;
		m_nBottomLat = byte2Int(cByteBuffer, curPos);
		curPos+=4;
		
		m_nDSNodeRec = byte2Int(cByteBuffer, curPos);
		curPos+=4;
		m_nDSCrossNodeRec = byte2Int(cByteBuffer, curPos);
		curPos+=4;
		m_nDSAdjNodeRec = byte2Int(cByteBuffer, curPos);
		curPos+=4;
		m_nDSLinkRec = byte2Int(cByteBuffer, curPos);
		curPos+=4;
		m_nDSVertexRec = byte2Int(cByteBuffer, curPos);
	}

	//Bin 데이터의 int 값을 추출한다.
	private int byte2Int(byte[] cByteBuffer, int nPos) {
		// Shifted bytes never overlap, so the sum equals an OR; bytes 10 00 00 80 give 0x80000010,
		// a negative int because bit 31 is set.
		int nRet = 0;
		//byte가 signed 표현이 되므로 풀어준다.
		nRet += (cByteBuffer[nPos] & 0xFF);
		nRet += ((cByteBuffer[nPos+1] & 0xFF)<<8);
		nRet += ((cByteBuffer[nPos+2] & 0xFF)<<16);
		nRet += ((cByteBuffer[nPos+3] & 0xFF)<<24);
		return nRet;
	}
	
	private int byte2UnsignedShort(byte[] cByteBuffer, int nPos) {
		int nRet = 0;
		nRet += (cByteBuffer[nPos] & 0xFF);
		nRet += ((cByteBuffer[nPos+1] & 0xFF)<<8);
		return nRet;
	}
}
