package com.melvotor.adapter.search.rsearch;

import java.net.URL;

/**
 * 요청 기본 클래스의 다른 이름. 내용은 ReqBase 에 있다.
 */
public class ApiRequest extends ReqBase {

	public ApiRequest() {
		super();
	}

	public ApiRequest(String protocol, String server, String file, int port, String methodType) {
		super(protocol, server, file, port, methodType);
	}

	public ApiRequest(String protocol, String server, String file, int port, String methodType, boolean isJson) {
		super(protocol, server, file, port, methodType, isJson);
	}

	/**
	 * 포트를 주지 않으면(0) 프로토콜의 기본 포트로 접속한다.
	 */
	public ApiRequest(String protocol, String server, String file, String methodType) {
		super(protocol, server, file, 0, methodType);
	}

	public ApiRequest(URL url) {
		super(url);
	}

	public ApiRequest(String strURL) {
		super(strURL);
	}
}
