package com.melvotor.network.module;

import com.android.volley.VolleyError;

/**
 * A RequestEngine callback in the onResponse/onErrorResponse form: a success hands the parsed
 * result to onResponse, a failure hands the error text to onErrorResponse as a VolleyError.
 */
public interface IHttpResponse<T> extends IRequestProcess<T> {

	void onResponse(T item);

	void onErrorResponse(VolleyError error);

	@Override
	default void startCommand() {
	}

	@Override
	default void successCommand(T o) {
		onResponse(o);
	}

	@Override
	default void failedCommand(int nErrorCode, String strError) {
		onErrorResponse(new VolleyError(strError));
	}

	@Override
	default void retryCommand(int nRetryCnt) {
	}

	@Override
	default void cancelCommand() {
	}
}
