package unnamed;

import com.melvotor.adapter.ai.GPluginService;

/**
 * Posted by GPluginService to the main thread to create the voice-assistant plug-in (GPlugin).
 * Plain stand-in for that creation: the plug-in SDK is neither in the tree nor served, and no part
 * of the app holds a plug-in, so nothing is created.
 */
public class GPluginCreator implements Runnable {

    public GPluginCreator(GPluginService service) {
    }

    @Override
    public void run() {
    }
}
