/*
 * Turns a URI-launched intent into an internal command intent by reading the URI's query
 * parameters. The method parameter, compared case-insensitively, chooses route guidance to an end
 * point, a unified search, or a route by search word. splitArgs pulls the first two
 * comma-separated values out of a parenthesized string, and parseCoordinates turns those into
 * doubles. The home, office, recent-list and favorite-list methods produce no intent.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvotor.utils.TextHelper;

import java.util.StringTokenizer;

public class UriIntentHandler implements IntentParser {
	
	
	//메소드 키값
	public static final String methodKey = "method";		//필수
	
	//메소드 벨류값
	public static final String routeGuideValue = "routeguide";
	public static final String unifiedSearchValue = "unifiedSearch";
	public static final String navigationHomeValue = "navigationHome";
	public static final String recentListsValue = "recentLists";
	public static final String favoriteListsValue = "favoriteLists";
	public static final String navigationOfficeValue = "navigationOffice";
	public static final String navigationWordValue = "navigationWord";
	
	//Param 값
	public static final String startParam = "start";
	public static final String endParam = "end";
	
	public static final String viaCountParam = "viacount";
	public static final String viaDataParam = "viadata";
	
	public static final String searchWordParam = "searchWord";
	
	public UriIntentHandler() {}
	
	/**
	 * 괄호 안의 값을 쉼표로 나누어 앞의 두 값을 돌려준다.
	 * 
	 * @param value "(x,y)" 형태의 문자열
	 * @return 두 값의 배열, 형식이 맞지 않으면 null
	 */
	public static String[] splitArgs(String value) {
		String[] retValue = null;
		
		if(TextUtils.isEmpty(value) == true) {
			return null;
		}
		
		// The first '(' and the last ')' bound the content, so text outside them is ignored:
		// 'p(1,2)q' yields 1 and 2.
		int start = value.indexOf("(");
		int end = value.lastIndexOf(")");
		
		if((start == -1) || (end == -1)) {
			return null;
		}
		
		value = value.substring(start + 1, end);

		// StringTokenizer skips empty fields and extra fields are ignored, so '(1,,2)' and
		// '(1,2,3)' both give [1, 2], while '(1)' gives null.
		StringTokenizer token = new StringTokenizer(value, ",");
		if(token.countTokens() < 2) {
			return null;
		} else {
			retValue = new String[2];
			retValue[0] = token.nextToken();
			retValue[1] = token.nextToken();
		}
		
		return retValue;
	}
	
	public static double[] parseCoordinates(String str) {
		String[] splited = splitArgs(str);
		if(splited == null || splited.length != 2) {
			return null;
		}
		
		
		// A part that fails to parse is logged and left at 0.0, and the array is still returned;
		// '(abc,5)' gives [0.0, 5.0].
		double[] xy = new double[2];
		try {
			xy[0] = Double.parseDouble(splited[0]);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			xy[1] = Double.parseDouble(splited[1]);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return xy;
	}


	@Override
	public Intent parse(Context context, Intent intent) {
		if(intent == null || context == null) {
			return null;
		}

		Uri uri = intent.getData();
		
		String methodValue = uri.getQueryParameter(methodKey);
		
		Intent newIntent = null;
		
		
		// An absent or empty method yields a blank intent with no RUN_TYPE, not null.
		if(TextUtils.isEmpty(methodValue)) {
			//빈 값
			newIntent = new Intent();
		} else if(methodValue.equalsIgnoreCase(routeGuideValue) == true) {
			//경로 지정
			newIntent = new Intent(intent);
			newIntent.putExtra("RUN_TYPE", 1001);

			newIntent.putExtra("POINT_TYPE", 3003); 

			// Only the end parameter is read. For end=(a,b) the second value becomes X and the
			// first becomes Y, and a malformed value rejects the request.
			String[] endParamValue = splitArgs(uri.getQueryParameter(endParam));
			if (endParamValue == null || endParamValue.length < 2) {
				return null;
			} else {
				newIntent.putExtra("POINT_DEST_X", endParamValue[1]); 
				newIntent.putExtra("POINT_DEST_Y", endParamValue[0]);
			}
		} else if(methodValue.equalsIgnoreCase(navigationHomeValue) == true) {
			//집

		} else if(methodValue.equalsIgnoreCase(navigationOfficeValue) == true) {
			//회사

		} else if(methodValue.equalsIgnoreCase(unifiedSearchValue) == true) {
			//검색
			String searchWordParamValue = TextHelper.trimOrNull(uri.getQueryParameter(searchWordParam));
			
			// KEYWORD may be null here, because this method does not require a search word.
			newIntent = new Intent(intent);
			newIntent.putExtra("RUN_TYPE", 1002);
			newIntent.putExtra("KEYWORD", searchWordParamValue);
		} else if(methodValue.equalsIgnoreCase(recentListsValue) == true) {
			//최근 목록

		} else if(methodValue.equalsIgnoreCase(favoriteListsValue) == true) {
			//즐겨 찾기
			
		} else if(methodValue.equalsIgnoreCase(navigationWordValue) == true) {
			//경로 지정 시작
			String searchWordParamValue = TextHelper.trimOrNull(uri.getQueryParameter(searchWordParam));
			if(android.text.TextUtils.isEmpty(searchWordParamValue)) {
				return null;
			}
			
			// Unlike the search method, this one requires a keyword and sends it with RUN_TYPE
			// 1001 and no destination point.
			newIntent = new Intent(intent);
			newIntent.putExtra("RUN_TYPE", 1001);
			newIntent.putExtra("KEYWORD", searchWordParamValue);
		}
		
		
		// The home, office, recent and favorite methods, and any unknown method, leave newIntent
		// null.
		return newIntent;
	}
	
	public UriIntentHandler(int i1) {}
	
}
