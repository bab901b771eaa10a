/*
 * Holds route table option values as public fields: one int, rpType, and eleven boolean switches.
 * The constructor only keeps the header, so every field starts at 0 or false until it is assigned
 * elsewhere.
 */
package unnamed;

import com.melvotor.adapter.route.data.RtblHeader;

/**
 * Route table option bits, unpacked from the header's addInfo.
 */
public class RtblOptionFlags {

    private final RtblHeader header;
    public int rpType;
    public boolean multiGoalOptPlan;
    public boolean statTrafficInfoUse;
    public boolean targetDirectivity;
    public boolean rotateRegulationPlan;
    public boolean routeAvoid;
    public boolean ugoAvoid;
    public boolean routeDual;
    public boolean passedTollgateBinUse;
    public boolean useVia;
    public boolean targetCon;
    public boolean alternative;

    public RtblOptionFlags(RtblHeader header) {
        this.header = header;
    }
}
