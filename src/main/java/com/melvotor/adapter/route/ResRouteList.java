package com.melvotor.adapter.route;

import com.pritabex.melvotor.NaviObj;

/**
 * 경로 검색 정보 : All data info.
 * 
 * result_code         "0"
 *	result_msg      "Generating route successful"
 *	rid             "32_190"	 => ReRoute 이용 시 필요 (current router id)
 *	rdata           => 기본 경로 탐색 정보 url
 */
public class ResRouteList implements NaviObj {

	
	String result_code; /* "0"
						result_code=0 성공
						result_code=-1 실패
	*/
	String result_msg; /* "Generating route successful" 
								result_msg=내용 : result 값이 0(성공)이 아닌 경우 오류내용을 result_msg 를 통해 수신*/
	String rid; /* "32_190" 		rdata의 ID 
			re-route 사용 시 필요.
	*/
	String rdata;//		url for rdata
	
	String option_type;

	public int getResult() {
		// -1 is the failure code. For "0" this returns 0, and for null or "ok" parsing throws, so
		// the result stays -1.
		int result = -1;
		try {
			result = Integer.valueOf(this.result_code);
		} catch (Exception e) {
		}
		return result;
	}

	public String getErrormsg() {
		return this.result_msg;
	}
	
	public String getRid() {
		return this.rid;
	}
	
	public String getRdata() {
		return this.rdata;
	}

	public String getOption_type() {
		return option_type;
	}

	public void setOption_type(String option_type) {
		this.option_type = option_type;
	}
}
