/*
 * Callback receiving either a LuckyBoxStatusRes or a numeric code with a message.
 */
package com.melvotor.activities.luckybox;

import org.jetbrains.annotations.NotNull;

public interface LuckyBoxPrizeListener {

	public void onResult(@NotNull LuckyBoxStatusRes response);

	public void onMessage(int code, @NotNull String message);
}
