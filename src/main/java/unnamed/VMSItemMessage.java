package unnamed;

import com.melvotor.adapter.search.data.vvms.VMSItem;

/**
 * One message of a VMSItem: type, text and date.
 */
public class VMSItemMessage {

    private final VMSItem owner;
    public int msgType;
    public String msg;
    public String date;

    public VMSItemMessage(VMSItem owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "/type=" + msgType + "/msg=" + msg + "/date=" + date;
    }
}
