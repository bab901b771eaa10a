package unnamed;

import com.melvotor.adapter.route.data.RtblHeader;

/**
 * One pair of values read from the route table header.
 */
public class RtblPairEntry {

    private final RtblHeader header;
    public int first;
    public int second;

    public RtblPairEntry(RtblHeader header, int first, int second) {
        this.header = header;
        this.first = first;
        this.second = second;
    }
}
