/*
 * Answers the scheme, host and port of the app server from one shared instance. Each getter
 * re-reads the system property on every call, so setting or clearing it takes effect at once. When
 * the property is absent or cannot be parsed, the scheme falls back to https, and the host and
 * port fall back to the ServerInfo pair picked by the service-version flag.
 */
package com.melvotor.network;

import java.net.URI;

/**
 * 앱 서버 접속 정보(SSL, 주소, 포트) 선택
 * 운영계/개발계는 ServerInfo 의 값을 따른다.
 * 시스템 속성 melvotor.server (예: http://127.0.0.1:18080) 가 있으면 그 scheme, host, port 가
 * ServerInfo 의 값을 대신한다.
 */
public class ServerSelector {

    public static final String SERVER_PROPERTY = "melvotor.server";

    private static ServerSelector instance;

    private boolean m_bServiceVersion = true;

    /**
     * Being static synchronized, this locks ServerSelector.class, the same lock ClearSeverSelector
     * takes, so a reset never overlaps a lazy creation.
     */
    public static synchronized ServerSelector getInstance() {
        if (instance == null) {
            instance = new ServerSelector();
        }
        return instance;
    }

    /**
     * 운영계(true) / 개발계(false) 선택
     */
    public void SetServiceVersion(boolean isService) {
        m_bServiceVersion = isService;
    }

    public boolean isServiceVersion() {
        return m_bServiceVersion;
    }

    public String getSvrSSL() {
        URI server = getServerSetting();
        if (server != null && server.getScheme() != null) {
            return server.getScheme();
        }
        return "https";
    }

    public String getSvrURL() {
        URI server = getServerSetting();
        if (server != null && server.getHost() != null) {
            return server.getHost();
        }
        return m_bServiceVersion ? ServerInfo.SERIVCE_IP : ServerInfo.DEV_IP;
    }

    public int getSvrPort() {
        URI server = getServerSetting();
        if (server != null && server.getHost() != null) {
            if (server.getPort() != -1) {
                return server.getPort();
            }
            // A property with a host but no port gets the scheme's default: https gives 443, and
            // any other scheme gives 80.
            return "https".equalsIgnoreCase(server.getScheme()) ? 443 : 80;
        }
        return m_bServiceVersion ? ServerInfo.SERIVCE_PORT : ServerInfo.DEV_PORT;
    }

    /**
     * 종료 시 선택을 지우고 다음 실행은 운영계로 시작한다.
     */
    public void ClearSeverSelector() {
        synchronized (ServerSelector.class) {
            // Callers still holding the old instance keep its flag; only the next getInstance call
            // creates a fresh instance with the flag set to true.
            instance = null;
        }
    }

    private static URI getServerSetting() {
        String value = System.getProperty(SERVER_PROPERTY);
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed first. A malformed value makes URI.create throw, and
            // that is treated as no setting.
            return URI.create(value.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
