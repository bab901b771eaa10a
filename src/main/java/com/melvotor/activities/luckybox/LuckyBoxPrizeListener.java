package com.melvotor.activities.luckybox;

import org.jetbrains.annotations.l;

/**
 * onResult receives the box status, and onMessage receives a status code with its text.
 */
public interface LuckyBoxPrizeListener {

	public void onResult(@l LuckyBoxStatusRes response);

	public void onMessage(int code, @l String message);
}
