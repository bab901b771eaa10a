package com.melvotor.activities.luckybox;

import org.jetbrains.annotations.l;

/**
 * onResult receives the open result, and onMessage receives a status code with its text.
 */
public interface LuckyBoxShareListener {

	public void onResult(@l LuckyBoxOpenResult response);

	public void onMessage(int code, @l String message);
}
