/*
 * Loads the per-map records from smrmanage.bin in the folder given by SetDir and answers X-ratio
 * lookups by record index. SetDir must come before Initialize, and lookups return -1 until
 * Initialize has read all records.
 */
package com.tw.zaldevel;

import java.io.File;
import java.io.RandomAccessFile;

public class SMRMapIndexer {
	private final String SMR_MANAGE_NAME = "smrmanage.bin";
	private final int SMR_MANAGE_TABLE_HEADER_SIZE = 256; //smrmanage파일 오프셋 256부터 데이터 시작한다.
	private final int SMR_MANAGE_RANK_SIZE = 32;
	private final int SMR_MANAGE_RECORD_SIZE = 36;
	
	private String m_strMRPath = "";
	private int m_nMapCount = -1;
	private SMRMapRecord[] m_recMap = null;
	private boolean m_bInit = false;

	public SMRMapIndexer() {
		
	}
	
	// Get map X ratio of the record at the given index
	public int GetMapXRatio(int nLeftLon) {
		if (m_recMap == null) {
			return -1;
		}
		
		if (m_nMapCount < 0) {
			return -1;
		}
		
		if (nLeftLon < 0 || nLeftLon >= m_nMapCount) {
			return -1;
		}

		return m_recMap[nLeftLon].m_nXRatio;
	}
	
	/**
	 * Records start after the 256-byte header and the 32-byte rank block, so record i begins at
	 * byte 288 + 36*i; record 2 starts at 360. A call after success returns true without
	 * rereading. A missing or short file throws, which clears the table and returns false.
	 */
	public boolean Initialize(int nMapCount) {
		
		if (m_bInit) {
			return true;
		}

		if (nMapCount <= 0) {
			return false;
		}
		
		m_nMapCount = nMapCount;
		
		String strFilePath = m_strMRPath+File.separator+SMR_MANAGE_NAME;
		try (RandomAccessFile rafSmrManage = new RandomAccessFile(strFilePath, "r")) {
			//헤더 + 랭크기록크기 만큼 건너뛴다.
			rafSmrManage.skipBytes(SMR_MANAGE_TABLE_HEADER_SIZE);
			rafSmrManage.skipBytes(SMR_MANAGE_RANK_SIZE);

			if (m_recMap == null) {
				m_recMap = new SMRMapRecord[nMapCount];
			}
			
			//각 맵별 정보 기록을 읽어낸다.
			byte[] cBuffer = new byte[SMR_MANAGE_RECORD_SIZE];//맵별 기록 크기
			
			for (int i = 0; i < nMapCount; i++) {
				rafSmrManage.readFully(cBuffer);
				m_recMap[i] = new SMRMapRecord();
				m_recMap[i].SetData(cBuffer);
			}
			
			m_bInit = true;
			rafSmrManage.close();
			return true;
		} catch (Exception e) {
			m_bInit = false;
			m_recMap = null;
		}
		
		return false;
	}

	public void SetDir( String strMRPath) {
		m_strMRPath = strMRPath;
	}
}
