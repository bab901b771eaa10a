package unnamed;

import android.os.Binder;

import com.melvotor.adapter.ai.GPluginService;

/**
 * Local binder of GPluginService: gives bound clients the service itself.
 */
public class GPluginBinder extends Binder {

    private final GPluginService service;

    public GPluginBinder(GPluginService service, byte unused) {
        this.service = service;
    }

    public GPluginService getService() {
        return service;
    }
}
