/*
 * Turns an incoming intent whose data URI carries a method query parameter into an internal Intent
 * with RUN_TYPE and destination or keyword extras, copying the original intent for the supported
 * methods. Methods without a branch body return null, and an empty method returns an empty Intent.
 * getPoint and getPointDouble parse "(y,x)" coordinate strings such as the end parameter.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvotor.utils.StringUtils;

import java.util.StringTokenizer;

/**
 * @brief 올레네비 외부URL처리
 * 
 */
public class IntentParserOllehNavi implements IntentParser
{
	public static final String SEARCH_WORD = "searchWord";
	public static final String METHOD = "method";
	
	public static final String METHOD_ROUTE_GUIDE = "routeguide";
	public static final String METHOD_NAVIGATION_WORD = "navigationWord";
	public static final String METHOD_UNIFIED_SEARCH = "unifiedSearch";
	public static final String METHOD_NAVIGATION_HOME = "navigationHome";
	public static final String METHOD_NAVIGATION_OFFICE = "navigationOffice";
	public static final String METHOD_RECENT_LISTS = "recentLists";
	public static final String METHOD_FAVORITE_LISTS = "favoriteLists";
	
	public static final String START = "start";
	public static final String END = "end";
	public static final String VIA_COUNT = "viacount";
	public static final String VIA_DATA = "viadata";
	
	@Override
	public Intent parse(Context context, Intent intent) {
		if ( (intent == null) || (context == null) )
			return null;
	
		Intent newIntent = null;
		
		Uri uri = intent.getData();
		String method = uri.getQueryParameter(METHOD);
		if (TextUtils.isEmpty(method)) {
 			// An empty Intent is returned here, unlike the null returned for methods left without
 			// a branch body or for invalid parameters.
 			return new Intent();
		}
		
		// Method names match case-insensitively, so "RouteGuide" also selects this branch.
		if (method.equalsIgnoreCase(METHOD_ROUTE_GUIDE)) {
			newIntent = new Intent(intent);
			newIntent.putExtra("RUN_TYPE", 1001);
			newIntent.putExtra("POINT_TYPE", 3003);

			String end = uri.getQueryParameter(END);
			String pt[] = getPoint(end);
			if (pt == null || pt.length < 2) {
				return null;
			}
			
			// getPoint returns (y, x), so the second token becomes X; end=(37.5,127.0) gives X
			// "127.0" and Y "37.5".
			newIntent.putExtra("POINT_DEST_X", pt[1]);
			newIntent.putExtra("POINT_DEST_Y", pt[0]);
		} else if (method.equalsIgnoreCase(METHOD_NAVIGATION_HOME)) {
			// 미지원.
		} else if (method.equalsIgnoreCase(METHOD_NAVIGATION_OFFICE)) {
			// 미지원.
		} else if (method.equalsIgnoreCase(METHOD_UNIFIED_SEARCH)) {
			String keyword = StringUtils.trimString(uri.getQueryParameter(SEARCH_WORD));
			newIntent = new Intent(intent);
			newIntent.putExtra("RUN_TYPE", 1002);
			// Unlike navigationWord, an empty or missing searchWord is not rejected here.
			newIntent.putExtra("KEYWORD", keyword);
		} else if (method.equalsIgnoreCase(METHOD_RECENT_LISTS)) {
			// 미지원.
		} else if (method.equalsIgnoreCase(METHOD_FAVORITE_LISTS)) {
			// 미지원.
		} else if (method.equalsIgnoreCase(METHOD_NAVIGATION_WORD)) {
			String keyword = StringUtils.trimString(uri.getQueryParameter(SEARCH_WORD));
			
			if (TextUtils.isEmpty(keyword)) {
				return null;
			}
			
			newIntent = new Intent(intent);
			newIntent.putExtra("RUN_TYPE", 1001);
			newIntent.putExtra("KEYWORD", keyword);
		}
		
		return newIntent;
	}
	
	/**
	 * @brief "(y,x)" 형태의 좌표 문자열 파싱
	 */
	public static String[] getPoint(String param) {
		if (TextUtils.isEmpty(param)) {
			return null;
		}
		
		// The first "(" and last ")" bound the coordinates, so text outside them is ignored.
		int start = param.indexOf("(");
		int end = param.lastIndexOf(")");
		
		if (start == -1 || end == -1) {
			return null;
		}
		
		String point = param.substring(start + 1, end);
		StringTokenizer tokenizer = new StringTokenizer(point, ",");
		
		// StringTokenizer skips empty tokens, so "(,127.0)" has one token and returns null; tokens
		// after the second are ignored.
		if (tokenizer.countTokens() < 2) {
			return null;
		}
		
		return new String[]{tokenizer.nextToken(), tokenizer.nextToken()}; // y, x 좌표
	}

	/**
	 * @brief 좌표 문자열을 double 배열로 변환
	 */
	public static double[] getPointDouble(String param) {
		String pt[] = getPoint(param);
		
		if (pt != null && pt.length == 2) {
			double y=0;
			double x=0;
			
			try {
				// Each coordinate is parsed separately, so a token that fails to parse stays 0
				// while the other keeps its value: "(abc,127.0)" gives {0, 127.0}.
				y = Double.parseDouble(pt[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				x = Double.parseDouble(pt[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return new double[]{y, x};
		}
		
		return null;
	}
}
