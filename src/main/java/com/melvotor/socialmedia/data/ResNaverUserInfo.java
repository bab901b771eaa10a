/*
 * Holds a user-info reply as a public message string plus a public map of string fields.
 */
package com.melvotor.socialmedia.data;

import com.pritabex.melvotor.NaviObj;

import java.util.Map;

public class ResNaverUserInfo implements NaviObj {

    public String message;

    public Map<String, String> response;

}
