/*
 * Writes link speeds in place onto the adapter's current congestion pair from a Gson-parsed reply.
 * A parse error, null reply, non-zero result code or missing link list leaves the pair untouched,
 * and transport failures are ignored.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.congestion.CongestionAdapter;
import com.melvotor.adapter.congestion.CongestionPairLink;
import com.melvotor.adapter.congestion.ResCongestionLink;
import com.melvotor.adapter.congestion.ResKsLinkInfo;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Link speeds for the requested congestion pair: each returned link's speed is stored on the
 * matching major or minor link of the adapter's pair.
 */
public class CongestionLinkCallback extends RequestProcessListener<String> {

    private final CongestionAdapter adapter;

    public CongestionLinkCallback(CongestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void successCommand(String response) {
        ResCongestionLink result;
        try {
            result = new Gson().fromJson(response, ResCongestionLink.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        // These checks keep the loop below from iterating a null list or applying speeds from a
        // failed reply.
        if (result == null || result.getResultCode() != 0 || result.kslinks == null)
            return;
        // The pair is fetched after parsing, so the speeds land on whatever pair the adapter holds
        // when the reply arrives.
        CongestionPairLink pair = CongestionAdapter.pairLinkOf(adapter);
        // Each returned link is tested against major first, so a link equal to both updates only
        // major. Links matching neither are skipped.
        for (ResKsLinkInfo link : result.kslinks) {
            if (sameLink(pair.major, link))
                pair.major.speed = link.speed;
            else if (sameLink(pair.minor, link))
                pair.minor.speed = link.speed;
        }
    }

    /**
     * Links are equal only when map id, link id and direction all match, so the same link id in
     * the other direction counts as a different link.
     */
    private static boolean sameLink(ResKsLinkInfo a, ResKsLinkInfo b) {
        return a.mapId == b.mapId && a.linkId == b.linkId && a.direction == b.direction;
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
    }
}
