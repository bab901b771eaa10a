/*
 * Measures how long a landing page stays active and reports progress to a listener. It ticks every
 * 50 ms on a Handler created by startTimer. Each tick adds the wall-clock time since the last
 * resume to a running total, then reports progress. Once the total reaches the target it fires the
 * target callback and posts no further ticks. startTimer must run first, because resumeTimer and
 * pauseTimer do nothing without a handler.
 */
package com.skplanet.skpad.browser;

import android.os.Handler;

public class LandingTimeTracker {
	public static final String TAG = "LandingTimeTracker";

	public Handler handler = null;
	public static final int PROGRESS_INTERVAL_MS = 50; // 진행 상태 갱신 간격
	public long lastResumeTimeMillis;
	public long elapsedMillis;
	public int targetSeconds;
	public OnTimerStateChangeListener listener;

	public final Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			long currentTime = System.currentTimeMillis();
			// Only the span since resumeTimer stamped lastResumeTimeMillis is added, so time
			// between pauseTimer and resumeTimer is skipped; for example, a stamp of 1000 and a
			// tick at 1052 add 52.
			elapsedMillis += (currentTime - lastResumeTimeMillis); // 진행된 시간 업데이트
			long targetMillis = targetSeconds * 1000;
			if (listener != null) {
				listener.onProgressChanged(elapsedMillis, targetMillis);
			}
			if (elapsedMillis >= targetMillis) {
				// 목표 시간이 지나면, 콜백 보내기
				if (listener != null) {
					listener.onTargetTimePassed(targetSeconds);
				}
			} else {
				// Rescheduling through resumeTimer re-stamps the start time, so the next tick does
				// not count this interval twice.
				resumeTimer();
			}
		}
	};

	public LandingTimeTracker(int targetSeconds) {
		this.targetSeconds = targetSeconds;
	}

	// 첫 번째 인자가 0 이하이면 트래커를 만들지 않는다
	public static LandingTimeTracker create(int enableValue, int targetSeconds) {
		if (enableValue <= 0) {
			return null;
		}
		return new LandingTimeTracker(targetSeconds);
	}

	public void startTimer() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		// Pending ticks of any earlier handler are cleared first so two tick chains never run at
		// once; elapsedMillis is not reset here.
		handler = new Handler();
		resumeTimer();
	}

	public void resumeTimer() {
		if (handler != null) {
			lastResumeTimeMillis = System.currentTimeMillis();
			handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
		}
	}

	public void pauseTimer() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	public void stopTimer() {
		if (handler != null) {
			pauseTimer();
			// Clearing the handler makes resumeTimer and pauseTimer no-ops and hasStarted false
			// until startTimer runs again.
			handler = null;
		}
	}

	public void setTimerStateChangeListener(OnTimerStateChangeListener listener) {
		this.listener = listener;
	}

	public boolean hasStarted() {
		return handler != null;
	}

	public interface OnTimerStateChangeListener {
		void onProgressChanged(long elapsedMillis, long totalMillis);
		void onTargetTimePassed(long targetSeconds);
	}
}
