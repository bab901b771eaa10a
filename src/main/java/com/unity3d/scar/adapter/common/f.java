/*
 * Declares seven operations that take a Context or Activity. Class l forwards a, b and c to its
 * field a, and its d looks up a stored ad by placement id, reporting an error if none is found.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

public interface f {

	/**
	 * Only e takes a RelativeLayout with a width and height; f and g differ in callback type.
	 */
	void e(Context context, RelativeLayout adLayout, com.unity3d.scar.adapter.common.scarads.d request,
			int adWidth, int adHeight, g adLoadCallback);

	void f(Context context, com.unity3d.scar.adapter.common.scarads.d request,
			i adLoadCallback);

	void g(Context context, com.unity3d.scar.adapter.common.scarads.d request,
			h adLoadCallback);

	void a(Context context, boolean coppa, com.unity3d.scar.adapter.common.signals.b signalCallbacks);

	void b(Context context, String request, com.unity3d.scar.adapter.common.scarads.e placement,
			com.unity3d.scar.adapter.common.signals.b signalCallbacks);

	void c(Context context, List<com.unity3d.scar.adapter.common.scarads.e> scarAdInfos,
			com.unity3d.scar.adapter.common.signals.b signalCallbacks);

	void d(Activity currentActivity, String adId, String placementId);
}
