/*
 * A callback interface that receives integer event codes and predefines two of them.
 */
package com.priterel.hudlib;

public interface HudEventListener {
    int EVENT_CODE_1000 = 1000;
    int EVENT_CODE_1001 = 1001;

    void onEvent(int eventCode);
}
