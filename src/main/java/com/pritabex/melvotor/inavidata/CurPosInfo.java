package com.pritabex.melvotor.inavidata;

/**
 * [안내중] 현재 위치 정보
 */
public class CurPosInfo {

	public int m_nPassTime;				// 소요 시간
	public float m_fPassDist;			// 지나온 거리

	/**
	 * The arguments are distance first and then time, the reverse of the field order.
	 */
	public CurPosInfo(float passDist, int passTime) {
		m_fPassDist = passDist;
		m_nPassTime = passTime;
	}
}
