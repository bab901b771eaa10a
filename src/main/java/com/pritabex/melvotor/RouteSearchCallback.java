/*
 * Listener for an optimal-position search that moves the route start point onto the first entry
 * point returned and then starts routing through DrivingMessageHandler. The constructor captures
 * the endpoints, two option flags, the original message and the fallback waypoints, so the
 * asynchronous result can act on them. A non-zero status, a null response or an empty entry-point
 * list does nothing.
 */
package com.pritabex.melvotor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.search.rsearch.OptimalPositionListener;
import com.melvotor.adapter.search.rsearch.ResOptimalPosition;
import com.melvotor.utils.GeoCoordinateConverter;

import java.util.List;

public class RouteSearchCallback implements OptimalPositionListener {
    public final DrivingMessageHandler drivingHandler;
    public final RPoint startPoint;
    public final RPoint endPoint;
    public final boolean isPrimary;
    public final boolean isSecondary;
    public final MainMessage message;
    public final List fallbackPoints;

    public RouteSearchCallback(DrivingMessageHandler drivingHandler,
                        RPoint startPoint,
                        RPoint endPoint,
                        boolean isPrimary,
                        boolean isSecondary,
                        MainMessage message,
                        List fallbackPoints) {
        this.drivingHandler = drivingHandler;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
        this.message = message;
        this.fallbackPoints = fallbackPoints;
    }

    @Override
    public void onOptimalPosition(int status, @Nullable ResOptimalPosition response, @NonNull String message) {
        // Only status 0 with at least one entry point goes on; entry points after the first are
        // ignored.
        if (status == 0
                && response != null
                && response.getEntrypoints() != null
                && !response.getEntrypoints().isEmpty()) {
            try {
                double x = Double.parseDouble(response.getEntrypoints().get(0).getX());
                double y = Double.parseDouble(response.getEntrypoints().get(0).getY());

                // Math.round gives a long, and parseInt of its text narrows it to int. For example
                // "127.6" becomes 128, while a value beyond int range such as 3e9 throws
                // NumberFormatException and goes to the fallback.
                int rx = Integer.parseInt(String.valueOf(Math.round(x)));
                int ry = Integer.parseInt(String.valueOf(Math.round(y)));

                startPoint.setRegSrchRpX(rx);
                startPoint.setRegSrchRpY(ry);

                int hiOuter[] = new int[1];
                int midOuterd[] = new int[1];
                // The converter writes its results into these one-element arrays, which act as out
                // parameters for the longitude and latitude set next.
                GeoCoordinateConverter.lonLatToPixel(x * 1.2, y, hiOuter, midOuterd);

                startPoint.setLon(hiOuter[0]);
                startPoint.setLat(midOuterd[0]);

                if (startPoint != null) {
                    drivingHandler.startRouteWithPoints(startPoint, endPoint, null, this.isPrimary, this.isSecondary);
                } else {
                    drivingHandler.startRouteFromBundle(this.message, this.isPrimary);
                }
            } catch (NumberFormatException e) {
                // Coordinates that fail to parse leave startPoint untouched, and routing starts
                // from it with the fallback waypoints instead of null.
                drivingHandler.startRouteWithPoints(
                        startPoint,
                        endPoint,
                        fallbackPoints,
                        isPrimary,
                        isSecondary
                );
            }
        }
    }
}
