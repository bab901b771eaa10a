/*
 * Callback receiving either a ResLuckyBoxOpen or a numeric code with a message.
 */
package com.melvotor.activities.luckybox;

import org.jetbrains.annotations.NotNull;

public interface LuckyBoxShareListener {

	public void onResult(@NotNull ResLuckyBoxOpen response);

	public void onMessage(int code, @NotNull String message);
}
