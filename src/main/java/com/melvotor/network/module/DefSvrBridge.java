/*
 * Shared constants for the network module: timeouts in milliseconds, the default retry count, log
 * tags, and result codes where 0 means success and the nonzero codes mark failures.
 */
package com.melvotor.network.module;

public class DefSvrBridge {
    public		static boolean DEBUG = false;

    // time out : 5sec.
    public static final int DEF_TIME_OUT_CONNECT	= 5 * 1000;
    public static final int DEF_TIME_OUT_READ		= 10 * 1000;
    /**
     * Default retry limit used by the RequestEngine constructors that take no count.
     */
    public static final int DEF_RETRY_CNT			= 2;
    public static final String	NET_TAG				= "net_tag";
    public static final String	NET_TAG_LOG_API		= "LOG_API";


    public static final int DEF_ERR_TOKEN_EXPIRED			= 900;
    public static final int DEF_ERR_TIME_OUT				= 1000;
    public static final int DEF_ERR_SOCKET_IO				= 1001;
    public static final int DEF_ERR_FILE_NOT_FOUND			= 1002;
    public static final int DEF_ERR_COOKIE_NOT_EXIST		= 1003;
    public static final int DEF_ERR_EXCEPTION				= 1004;
    public static final int DEF_ERR_UNKNOWN					= 1005;
    public static final int DEF_SUCCESS						= 0;


}
