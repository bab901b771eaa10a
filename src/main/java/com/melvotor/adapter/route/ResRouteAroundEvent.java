package com.melvotor.adapter.route;

import com.pritabex.melvotor.NaviObj;

/**
 * 경로 중 돌발정보
 */
public class ResRouteAroundEvent implements NaviObj {

	/**
	"rtm_code_num": 3203,//돌발유형 코드 타입 (1:돌발, 2:공사, 3:통제, 4:위험)
	"rtm_table_num": 2,//돌발유형 코드 번호
	"comment": "【서울·중구】4/15삼성동브릿지언양분리연석공사",//돌발정보 메시지
	"latitude": "37.395917",//돌발 발생 링크 좌표 x
	"longitude": "126.813629"//돌발 발생 링크 좌표 y
	*/
	public int rtm_code_num;
	public int rtm_table_num;
	public String comment;
	/**
	 * Latitude and longitude are strings and must be parsed before use.
	 */
	public String latitude;
	public String longitude;
	
}
