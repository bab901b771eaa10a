package unnamed;

import com.melvotor.adapter.trafficinfo.CctvViewHolder;
import com.melvotor.adapter.trafficinfo.TrafficCctvListAdapter;
import com.melvotor.common.component.videoview.TWVideoView;

/**
 * CCTV row video state (as in CctvListAdapter): while preparing, the thumbnail stays in front;
 * once playing, the video surface is shown. The bottom and compare overlays are kept on top.
 */
public class CctvStatusTracker implements TWVideoView.StatusTracker {

    private final TrafficCctvListAdapter adapter;
    private final CctvViewHolder holder;

    public CctvStatusTracker(TrafficCctvListAdapter adapter, CctvViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onReady() {
        holder.videoView.setSurfaceShown(false);
        holder.thumbnailImage.bringToFront();
        holder.bottomLayout.bringToFront();
        holder.compareLayout.bringToFront();
    }

    @Override
    public void onFinished() {
        holder.videoView.setSurfaceShown(true);
        holder.videoView.bringToFront();
        holder.bottomLayout.bringToFront();
        holder.compareLayout.bringToFront();
    }
}
