package com.melvotor.network.module;

import com.melvotor.adapter.search.routearound.RouteAroundAdapter;

/**
 * Request callback for string replies: the body of a successful reply is handed to processString.
 * A failed request calls nothing.
 */
public abstract class CCallBack<T> extends RequestProcessListener<T> {

	protected abstract void processString(String response);

	@Override
	public void successCommand(T o) {
		processString(o == null ? null : o.toString());
	}

	@Override
	public void failedCommand(int nErrorCode, String strError) {
	}

	/**
	 * As CCallBack, and a failed request is reported to the route-around listener's onError.
	 */
	public abstract static class ServiceCallBack<T> extends CCallBack<T> {

		private final RouteAroundAdapter.onResultListener listener;

		public ServiceCallBack(RouteAroundAdapter.onResultListener listener) {
			this.listener = listener;
		}

		@Override
		public void failedCommand(int nErrorCode, String strError) {
			if (listener != null) {
				listener.onError();
			}
		}
	}
}
