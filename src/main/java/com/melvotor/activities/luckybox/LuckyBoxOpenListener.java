package com.melvotor.activities.luckybox;

import org.jetbrains.annotations.l;

/**
 * onResult receives the open response, and onMessage receives a status code with its text.
 */
public interface LuckyBoxOpenListener {

    public void onResult(@l LuckyCouponListRes response);

    public void onMessage(int code, @l String message);
}
