package unnamed;

import com.melvotor.adapter.route.data.RtblHeader;

/**
 * Route table preference bits, unpacked from the header's flag bits.
 */
public class RtblPreferFlags {

    private final RtblHeader header;
    public int preferResult;
    public int preferFailReason;
    public boolean alternativeButRecommend;
    public boolean sharpCurve;
    public boolean twoBridge;

    public RtblPreferFlags(RtblHeader header) {
        this.header = header;
    }
}
