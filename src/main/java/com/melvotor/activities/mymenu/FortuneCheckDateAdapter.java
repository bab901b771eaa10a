/*
 * Looks up a date list for a birthday string and keeps answers in resultCache keyed by that
 * string. A cache hit calls the listener at once with no dialog or request. A miss shows the wait
 * dialog and sends ReqFortuneBirthCheck asynchronously, and FortuneBirthCheckCallback gets this
 * adapter, the birthday and the listener. The static getActivity gives other classes the private
 * activity.
 */
package com.melvotor.activities.mymenu;

import com.melvotor.activities.mymenu.data.ReqFortuneBirthCheck;
import com.melvotor.network.module.RequestEngine;
import com.pritabex.melvotor.MainActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.FortuneBirthCheckCallback;
import unnamed.FortuneCheckDateListener;

public class FortuneCheckDateAdapter {
	// key-생년월일, value-날짜정보리스트
	public HashMap<String, List<String>> resultCache;
	private final MainActivity activity;

	public static MainActivity getActivity(FortuneCheckDateAdapter adapter) {
		return adapter.activity;
	}

	public FortuneCheckDateAdapter(MainActivity activity) {
		this.resultCache = new HashMap<>();
		this.activity = activity;
	}

	// cache data가 있으면 바로 리턴
	public void request(final String birth, final FortuneCheckDateListener callFunc) {
		// The key is the exact birth string, so differently formatted strings for the same date
		// miss the cache.
		if(resultCache.containsKey(birth)) {
			callFunc.onSuccess(birth, resultCache.get(birth));
			return;
		}

		ReqFortuneBirthCheck req = new ReqFortuneBirthCheck();
		req.setBirthday(birth);

		activity.showWaitDlg();
		RequestEngine<String> requestEngine = new RequestEngine<String>();
		requestEngine.requestForString(req, new FortuneBirthCheckCallback(this, birth, callFunc));
	}
}
