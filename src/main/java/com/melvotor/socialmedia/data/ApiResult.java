/*
 * Holds an API reply as a string-to-string response map plus a message text.
 */
package com.melvotor.socialmedia.data;

import com.pritabex.melvotor.Marker;

import java.util.Map;

public class ApiResult implements Marker {
    public Map<String, String>  response;
    public String               message;
}
