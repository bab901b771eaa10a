/*
 * Consumes at most one of three one-shot reroute flags per run, checked in a fixed priority,
 * clears the flag it took, and requests a direct reroute with option 1, 2 or 3. Flags that were
 * not chosen stay set for later runs.
 */
package com.melvotor.core;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.databuilder.RouteRequestManager;

/**
 * 경로계산을 위한 탐색 시작 상태
 */
public class StatusObjRPStart extends BaseStatusObjRP {
	@Override
	public void run() {
		CoreConfigAdapter ci = CoreConfigAdapter.GetInstance();
		boolean bAutoReroute = (Boolean) ci.Get(224, false);
		boolean bNextHiReroute = (Boolean) ci.Get(243, false);
		boolean bNextRapidReroute = (Boolean) ci.Get(308, false);

		int curOpt = -1;
		if (bAutoReroute) {
			curOpt = 1;
			ci.Set(224, false);
		} else if (bNextHiReroute) {
			curOpt = 2;
			ci.Set(243, false);
		} else if (bNextRapidReroute) {
			curOpt = 3;
			ci.Set(308, false);
		}

		// curOpt stays -1 when no flag is set, and then no request is made.
		if (curOpt >= 0) {
			RouteRequestManager rrManager = new RouteRequestManager();
			rrManager.requestDirectReroute(curOpt);
		}
	}
}
