package com.melvotor.adapter.rpsummary.data;

import com.melvotor.adapter.roadevent.data.EventInfo;

/**
 * One route summary section. It holds a route table index range, a guide type and code, and the
 * section's speed and distance, plus the event fields inherited from EventInfo.
 */
public class RouteSummarySubItem extends EventInfo {

    private int superIndex;

    //Guide정보1: 경로정보 범위 시작, 끝 Index
    private long startRouteTableIdx;
    private long endRouteTableIdx;

    private int type;
    private int code;
    private String reserve;
    private String exInfo;
    private int trafficCode;

    //Guide정보2: 구간의 속도/거리
    private int avgSpeed;
    private long dist;

    public int getmNSuperIndex() {
        return superIndex;
    }

    public void setmNSuperIndex(int id) {
        this.superIndex = id;
    }

    public long getmNStartRouteTableIdx() {
        return startRouteTableIdx;
    }

    public void setmNStartRouteTableIdx(long id) {
        this.startRouteTableIdx = id;
    }

    public long getmNEndRouteTableIdx() {
        return endRouteTableIdx;
    }

    public void setmNEndRouteTableIdx(long id) {
        this.endRouteTableIdx = id;
    }

    public int getmNType() {
        return type;
    }

    public void setmNType(int type) {
        this.type = type;
    }

    public int getmNCode() {
        return code;
    }

    public void setmNCode(int code) {
        this.code = code;
    }

    public String getmStrReserve() {
        return reserve;
    }

    public void setmStrReserve(String rsv) {
        this.reserve = rsv;
    }

    public String getmStrExInfo() {
        return exInfo;
    }

    public void setmStrExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public int getmNTrafficCode() {
        return trafficCode;
    }

    public void setmNTrafficCode(int trafficCode) {
        this.trafficCode = trafficCode;
    }

    public int getmNAvgSpeed() {
        return avgSpeed;
    }

    public void setmNAvgSpeed(int speed) {
        this.avgSpeed = speed;
    }

    public long getmNDist() {
        return dist;
    }

    public void setmNDist(long dist) {
        this.dist = dist;
    }


    /**
     * Leaves out trafficCode, avgSpeed, dist and all inherited event fields.
     */
    @Override
    public String toString() {
        String test = "[ "
                + "SuperIndex : " + this.superIndex
                + ", RouteTableIndex(start) : " + this.startRouteTableIdx
                + ", RouteTableIndex(end) : " + this.endRouteTableIdx
                + ", Type : " + this.type
                + ", CODE : " + this.code
                + ", Reserve : " + this.reserve
                + ", ExInfo : " + this.exInfo
                + " ]";
        return test;
    }


    /**
     * Copies the listed event fields from retEventInfo by plain assignment. Any reference-typed
     * field, such as the lists, is shared with the source rather than duplicated. A null argument
     * throws NullPointerException on the first read. The route fields declared in this class are
     * left unchanged.
     */
    public void setEventIteM(EventInfo retEventInfo){
        critical_rate 			=  retEventInfo.critical_rate;			// 유고 기본1 중요도 등급
        create_time 			=  retEventInfo.create_time;			// 유고 기본2 최초 유고 생성 시간
        start_time 				=  retEventInfo.start_time;				// 유고 기본3 유고 발생 시작 시간
        end_time 				=  retEventInfo.end_time;			    // 유고 기본4 유고 발생 종료 시간
        available_time 			=  retEventInfo.available_time;			// 유고 기본5 유고 정보의 유효 기간, 만료일
        repeat_time 			=  retEventInfo.repeat_time;			// 유고 반복 정보1 반복 일시
        repeat_minute 			=  retEventInfo.repeat_minute;			// 유고 반복 정보2 반복 분
        day_of_week 			=  retEventInfo.day_of_week;			// 유고 반복 정보3 정규 운행 요일 정보
        accident_count 			=  retEventInfo.accident_count;		    // 유고 사고2 사고 수
        accident_vehicle_count 	=  retEventInfo.accident_vehicle_count;	// 유고 사고3 관련 차량 수
        speed_average 			=  retEventInfo.speed_average;			// 유고 정체1 평균 통행 속도
        delay_time 				=  retEventInfo.delay_time;		        // 유고 정체3 해당구간 예상지체시간(초 단위)
        speed_limit 			=  retEventInfo.speed_limit;		    // 유고 통제2 제한 속도
        type_code 				=  retEventInfo.type_code;			    // 유고 유형 ICode
        accident_name 			=  retEventInfo.accident_name;			// 유고 사고1 사고유고 명칭
        interval 				=  retEventInfo.interval;				// 유고 발생 구간
        road_name 				=  retEventInfo.road_name;				// 유고 관련 도로 명칭
        road_interval_name 		=  retEventInfo.road_interval_name;	    // 유고 관련 도로 친절한명칭
        weather 				=  retEventInfo.weather;				// 유고 기상 정보
        lane_info 				=  retEventInfo.lane_info;				// 유고 통제1 통제 차선 정보
        sight_distance 			=  retEventInfo.sight_distance;			// 유고 기상 시정 거리정보
        comment 				=  retEventInfo.comment;				// 유고 설명 및 기타
        tpeg_link_id 			=  retEventInfo.tpeg_link_id;			// 유고 발생 TPEG LINK의 ID
        link_id_list 		    =  retEventInfo.link_id_list;		    // 유고 정보에 해당하는 소통 정보 링크 리스트
        latitude 			    =  retEventInfo.latitude;			    // 유고 좌표, 위도(Y좌표)
        longitude 			    =  retEventInfo.longitude;		        // 유고 좌표, 경도(X좌표)
        rtm_table_num 		    =  retEventInfo.rtm_table_num;	        //Real Time Message코드 table 번호처리
        rtm_code_num 			=  retEventInfo.rtm_code_num;	        //Real Time Message Code 번호처리
        reserved 				=  retEventInfo.reserved;				//예비란

        // The count and the list come from the same source here, so they stay in step only as long
        // as both are copied together.
        mrlink_count 	        =  retEventInfo.mrlink_count;	        //LINK수량
        mrlinkinfo_list 	    =  retEventInfo.mrlinkinfo_list;	    //다중 링크 정보
    }
}
