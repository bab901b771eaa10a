package unnamed;

import com.melvotor.adapter.search.data.vvms.VVMSData;

/**
 * One message of a VVMSData: type, text and date.
 */
public class VVMSDataMessage {

    private final VVMSData owner;
    public int msgType;
    public String msg;
    public String date;

    public VVMSDataMessage(VVMSData owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "/type=" + msgType + "/msg=" + msg + "/date=" + date;
    }
}
