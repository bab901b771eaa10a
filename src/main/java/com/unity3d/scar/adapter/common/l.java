package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class l implements f {

	public d<n> d;

	/**
	 * This field is never assigned in this class. A subclass must set it before a, b or c is
	 * called, or they throw NullPointerException.
	 */
	public com.unity3d.scar.adapter.common.signals.c a;

	public com.unity3d.scar.adapter.common.scarads.b c;

	// loaded ads keyed by placement id
	public Map<String, com.unity3d.scar.adapter.common.scarads.b> b_4 = new ConcurrentHashMap<>();

	public l(d<n> errorHandler) {
		this.d = errorHandler;
	}

	@Override
	public void a(Context context, boolean coppa, com.unity3d.scar.adapter.common.signals.b signalCallbacks) {

		this.a.a(context, coppa, signalCallbacks);

	}

	@Override
	public void b(Context context, String request, com.unity3d.scar.adapter.common.scarads.e placement,
			com.unity3d.scar.adapter.common.signals.b signalCallbacks) {

		this.a.b(context, request, placement,
				signalCallbacks);

	}

	@Override
	public void c(Context context, List<com.unity3d.scar.adapter.common.scarads.e> scarAdInfos,
			com.unity3d.scar.adapter.common.signals.b signalCallbacks) {

		this.a.c(context, scarAdInfos,
				signalCallbacks);

	}

	@Override
	public void d(final Activity currentActivity, String adId, String placementId) {

		// A ConcurrentHashMap lookup with a null placementId throws NullPointerException instead
		// of returning null.
		final com.unity3d.scar.adapter.common.scarads.b ad = this.b_4
				.get(placementId);

		// A missing ad is reported through the error handler and nothing is shown.
		if (ad == null) {
			this.d.handleError(b.f(placementId, adId,
					"Could not find ad for placement '" + placementId + "'."));
		}

		else {
			// The Runnable shows the ad captured when it is queued, not this field. A second call in
			// between does not change which ad the first run shows.
			this.c = ad;

			m.a(new Runnable() {
				@Override
				public void run() {
					ad.b(currentActivity);
				}
			});
		}

	}

}
