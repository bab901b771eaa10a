package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import tw.WelteNia.MMC.MMCModule;

/**
 * MMCModule's message handler: MSG_MAPMATCH (1001) runs a map matching step; the gravity start
 * notice (1002) and the log-drive and simulation notices need no work here.
 */
public class MMCHandler extends Handler {

    private final MMCModule module;

    public MMCHandler(MMCModule module) {
        super(Looper.getMainLooper());
        this.module = module;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            synchronized (MMCModule.getLock()) {
                MMCModule.requestMapMatch(module);
            }
        }
    }
}
