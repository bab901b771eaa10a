/*
 * Checks the server's reply to the serial-number request that loadAutoConnectSettings sends. A
 * non-null body that parses with result code 0 posts a task to the main looper. That task installs
 * a NoOpConnectionCallback and starts the BLE HUD connection through the connector. Any other
 * successful body does nothing, and a failed request only shows a toast.
 */
package com.melvotor.kt;

import android.os.Handler;
import android.os.Looper;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.network.module.RequestProcessListener;

public class HudAuthListener extends RequestProcessListener<String>
{
    public final PriterelHudConnector connector;

    public HudAuthListener(PriterelHudConnector connector)
    {
        super();
        this.connector = connector;
    }

    @Override
    public void successCommand(String s) {
        // 인증 여부 체크.
        if (s != null) {
            SearchResponse response = (SearchResponse) JsonHelper.fromJson2(s, SearchResponse.class);
            if (response != null) {
                if (response.getResultCode() == 0) {
                    // 인증 성공.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run()
                                {
                                    connector.setCallback(new NoOpConnectionCallback(HudAuthListener.this));
                                    // setConnecting needs a context on the connector. It creates
                                    // the HUD controller the first time and starts the
                                    // auto-connect and limit timers.
                                    connector.setConnecting(true);
                                }
                            }
                    );
                }
            }
        }
    }

    @Override
    public void failedCommand(int i, String s) {
        connector.postToast("인증에 실패하였습니다.\n시리얼 번호를 확인해 주세요.");
    }

}
