package unnamed;

/**
 * MMCModule's side of the GPS module callback.
 */
public interface MMCCallBack extends MMCModuleCallBack {
}
