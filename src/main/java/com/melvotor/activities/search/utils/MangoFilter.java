/*
 * Matches a name against six fixed spellings, ignoring case but not surrounding spaces; a null
 * name throws NullPointerException.
 */
package com.melvotor.activities.search.utils;

public class MangoFilter {

	public static boolean isMangoName(String name){
		if(name.equalsIgnoreCase("망고플레이트")||
				name.equalsIgnoreCase("망고플래이트")||		
				name.equalsIgnoreCase("망고 플레이트")||
				name.equalsIgnoreCase("망고 플래이트")||
				name.equalsIgnoreCase("망고 플레이트 추천 맛집")||
				name.equalsIgnoreCase("망고플레이트 추천 맛집")
				
				){
			return true;
		}

		return false;
	}
}
