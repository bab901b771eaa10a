package com.melvotor.databuilder;

import android.content.Intent;

public class ActivityCotroller {
	
	/*
	 * 액티비티 제어를 위한 클래스
	 */
	
	public final static String ACTIVITY_STATUS_TAG = "ACTIVITY_STATUS";
	public final static int ACTIVITY_STATUS_ROLLBACK = 100;
	public final static int ACTIVITY_STATUS_NEW = 0;				// 새로 시작할 경우 
	
	/**
	 * 롤백하기 위한 용도
	 */
	public static Intent getRollbackIntent(Intent i_Intent) {
		// 거꾸로 돌아갈 경우 구분자
		i_Intent.putExtra(ACTIVITY_STATUS_TAG, ACTIVITY_STATUS_ROLLBACK);
		return i_Intent;
	}

	/**
	 * 롤백 여부 체크 
	 */
	public static boolean IsRollbackIntent(Intent i_Intent) {
		// Null, a missing tag (read as -1) or any value other than 100 all count as not rollback.
		if( i_Intent == null )
			return false;
		else if( i_Intent.getIntExtra(ACTIVITY_STATUS_TAG, -1) == ACTIVITY_STATUS_ROLLBACK )
			return true;
		else
			return false;
	}
}
