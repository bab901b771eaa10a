package com.melvotor.network;

/**
 * 운영계 및 개발계 서버 접속 정보
 */
public class ServerInfo {

    public static String SERIVCE_IP = "service.example";
    public static int SERIVCE_PORT = 1443;
    public static String DEV_IP = "dev.example";
    public static int DEV_PORT = 1553;
    /**
     * Read when ApiUrl initializes; later changes don't update ApiUrl paths.
     */
    public static String URL_PREFIX = "/MelvoTor/";

}
