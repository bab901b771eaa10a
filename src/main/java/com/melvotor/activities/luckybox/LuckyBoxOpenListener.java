/*
 * Callback receiving either a LuckyCouponListRes or a numeric code with a non-null message.
 */
package com.melvotor.activities.luckybox;

import org.jetbrains.annotations.NotNull;

public interface LuckyBoxOpenListener {

    public void onResult(@NotNull LuckyCouponListRes response);

    public void onMessage(int code, @NotNull String message);
}
