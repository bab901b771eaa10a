package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;

/**
 * 경로탐색 옵션.
 */
public class ReqUserInput {

	/**
	 * 차종 
	 * <ol>
	 * <li>0:일반</li>
	 * <li>1:승용차</li>
	 * <li>2:승합차</li>
	 * <li>3:2.5톤 이하소형화물차</li> 
	 * <li>4:대형화물차</li> 
	 * <li>5:오토바이</li>
	 * <li>6:경차</li> * </ol>
	 */
	@Expose
	public String cartype;

	/**
	 * 차량 총중량 - 대형화물 : 차량총중량 정보를 사용자로부터 입수
	 */
	@Expose
	public String weight;

	/**
	 * 차량 총높이 - 대형화물 : 차량총높이 정보를 사용자로부터 입수
	 */
	@Expose
	public String height;

	/**
	 * 통행제한구간 회피 - 대형화물 : 총표고 정보를 사용자로부터 입수
	 */
	@Expose
	public boolean zonelimit;

	/**
	 * 화물차 3년1회 강제 유류가격 적용 유무.
	 * <ol>
	 * <li>true : 혜택 적용 받은 경우</li> 
	 * <li>false</li> : 혜택 못 받은 경우
	 * </ol> 
	 */
	@Expose
	public boolean over3;

	/**
	 * 하이패스 유무.
	 * <ol>
	 * 		<li>true: ITER option will be displayed </li>
	 * 		<li>false: ITER option will not be displayed </li>
	 * </ol>
	 */
	@Expose
	public boolean hipass;


	/**
	 * 회피구간 미세조정 기능<p>
	 * 미세조정된 거리값 : 대형화물 회피 시에만 해당하는 항목<br>
	 * <b>admin page 관리</b><br>
	 * <ol>
	 * <li>높이 제한 gap</li>
	 * <li>중량제한 gap</li>
	 * </ol>
     */
	@Expose
	public String disjam;

	/**
	 * gap of weight range
	 */
	@Expose
	public String dishigh;


	
}
