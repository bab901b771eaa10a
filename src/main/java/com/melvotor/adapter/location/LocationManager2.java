/*
 * Keeps the app's single current position and chooses where each location answer comes from.
 * Map-matching results enter through updateLocation, which first copies the current point and
 * request into savedPoint and savedState and then overwrites them in place. getCurrentLocation
 * reads that point back in one of three coordinate types. When the point is unusable, it falls
 * back through getBestLocation to the tracker, then the stored last point, then fixed default
 * points. The running flag switches sources: setRunning(true) stops the tracker,
 * getTrackerLocation then returns null, and the timer callback stores the current point in
 * preferences only while running. Falling back to the default point reports status 2 to
 * notifyGpsStatus, which can show a toast during guidance.
 */
package com.melvotor.adapter.location;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.inavidata.GpsData;
import com.tw.quavato.AddressResolver;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

/**
 * Used as a lazily created singleton through getInstance, but the constructor is public. Each
 * construction calls cancelTimer on the shared MMC_SAVE_LAST_GPS id before scheduling a timer
 * bound to the new object.
 */
public class LocationManager2 {

    // Coordinate types
    public static final int COORD_TYPE_SCALED = 0;
    /**
     * The methods below compare coordType with the literals 0, 1 and 2 rather than these
     * constants. The converters treat any value other than 1 or 2 like type 0, and isInRange
     * accepts any unknown type.
     */
    public static final int COORD_TYPE_PLANE = 1;
    public static final int COORD_TYPE_GEO = 2;

    // Location source types
    public static final int SOURCE_MAP_MATCH = 0;
    public static final int SOURCE_GPS = 1;
    public static final int SOURCE_LAST_GPS = 2;
    /**
     * getLastGpsLocation writes the literal 2 and getBestLocation writes the literal 3 into
     * sourceType; these equal SOURCE_LAST_GPS and SOURCE_DEFAULT.
     */
    public static final int SOURCE_DEFAULT = 3;

    // GPS reception states
    public static final int GPS_STATUS_NORMAL = 0;
    /**
     * This class itself passes only two values to notifyGpsStatus: 0 after a usable map-matched
     * position and 2 when the default position is used.
     */
    public static final int GPS_STATUS_WEAK = 2;

    // Valid area for coordinate type 0
    public static final int SCALED_MIN_X = -135000;
    /**
     * isInRange uses the same numbers as literals and treats each range as half-open, from MIN up
     * to but not including MAX.
     */
    public static final int SCALED_MAX_X = 655000;
    public static final int SCALED_MIN_Y = -130000;
    public static final int SCALED_MAX_Y = 660000;

    // Valid area for coordinate type 2
    public static final int GEO_MIN_X = 44392500;
    /**
     * getCurrentLocation tests the map-matched point against these bounds. A point left at 0,0 by
     * the constructor or resetCurrentPoint is out of range and sends the call into the fallback
     * chain.
     */
    public static final int GEO_MAX_X = 47947500;
    public static final int GEO_MIN_Y = 11520000;
    public static final int GEO_MAX_Y = 13890000;

    // Fallback positions per coordinate type
    public static final int GEO_DEFAULT_X = 45760640;
    /**
     * getDefaultPoint repeats these numbers as literals instead of reading the constants.
     */
    public static final int GEO_DEFAULT_Y = 13463775;
    public static final int PLANE_DEFAULT_X = 202837;
    public static final int PLANE_DEFAULT_Y = 517925;
    /**
     * The scaled X is the plane X divided by 1.2, the factor the converters below apply: 202837 /
     * 1.2 ≈ 169030.8, stored rounded as 169031. The conversion code truncates the same quotient to
     * 169030. Y is identical for both types.
     */
    public static final int SCALED_DEFAULT_X = 169031;
    public static final int SCALED_DEFAULT_Y = 517925;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     * reset sets it back to null, so the next getInstance call constructs a fresh manager.
     */
    public static volatile LocationManager2 instance = null;
    /**
     * Snapshot of currentPoint that savePoint takes just before each accepted update, so it holds
     * the previous map-matched fix.
     */
    public MapMatchResult savedPoint;
    /**
     * Latest map-matched fix. It is updated field by field, so the object stays the same and
     * references returned by getCurrentPoint see new values.
     */
    public MapMatchResult currentPoint;
    /**
     * Previous request, copied from mapMatchState by saveState just before setMapMatchState
     * overwrites it.
     */
    public MapMatchRequest savedState;
    public MapMatchRequest mapMatchState;
    /**
     * Gates saveLastGpsPoint, and makes getTrackerLocation return null while true.
     */
    public boolean running;
    public final String productName;
    /**
     * Last non-zero status recorded during guidance; a toast is considered only when a new status
     * differs from it.
     */
    public int lastGpsStatus;
    /**
     * While false, notifyGpsStatus ignores every call, including the reset to 0.
     */
    public boolean active;
    
    public LocationTracker tracker;
    /**
     * Reused result object of getBestLocation. Each call clears and refills it, so a caller that
     * keeps an earlier return value sees that value change.
     */
    public LocationInfo cachedResult;
    
    /**
     * Builds fresh points and requests, so a new manager starts with currentPoint at 0,0, which
     * isInRange rejects. Scheduling the save timer is the last step.
     */
    public LocationManager2() {
        this.tracker = null;
        this.productName = "\uae38\uc7a1\uc774";
        this.savedPoint = null;
        this.currentPoint = null;
        this.savedState = null;
        this.mapMatchState = null;
        this.running = false;
        this.lastGpsStatus = 0;
        this.active = false;
        this.cachedResult = null;
        this.savedPoint = new MapMatchResult(0);
        this.currentPoint = new MapMatchResult(0);
        this.currentPoint.mapX = 0;
        this.currentPoint.mapY = 0;
        this.savedState = new MapMatchRequest();
        if (this.mapMatchState == null) {
            this.mapMatchState = new MapMatchRequest();
        }
        // Any exception from the timer calls is swallowed, so construction still completes but
        // nothing saves periodically. This includes creating a Handler on a thread that has no
        // Looper.
        try {
            // Cancelling first means a manager built after reset leaves only its own
            // MMC_SAVE_LAST_GPS timer scheduled.
            if (TimerManager.getInstance().isScheduled(TimerId.MMC_SAVE_LAST_GPS)) {
                TimerManager.getInstance().cancelTimer(TimerId.MMC_SAVE_LAST_GPS);
            }
            // The Handler uses the constructing thread's Looper, so saveLastGpsPoint runs on that
            // thread.
            TimerManager.getInstance().schedule2(TimerId.MMC_SAVE_LAST_GPS, TimerId.TEN_SECONDS, TimerId.FIVE_MINUTES_RETRY, new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LocationManager2.this.saveLastGpsPoint();
                }
            });
        }
        catch (Exception ex) {}
    }
    
    /**
     * The first check skips the lock once an instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static LocationManager2 getInstance() {
        if (LocationManager2.instance == null) {
            synchronized (LocationManager2.class) {
                if (LocationManager2.instance == null) {
                    LocationManager2.instance = new LocationManager2();
                }
            }
        }
        return LocationManager2.instance;
    }
    
    /**
     * Cancels the save timer before nulling the fields the callback reads. Afterwards getInstance
     * builds a new manager; on this object only getCurrentPoint and resetCurrentPoint recreate
     * currentPoint.
     */
    public void reset() {
        TimerManager.getInstance().cancelTimer(TimerId.MMC_SAVE_LAST_GPS);
        this.savedPoint = null;
        this.currentPoint = null;
        this.savedState = null;
        this.mapMatchState = null;
        this.running = false;
        this.tracker = null;
        LocationManager2.instance = null;
    }
    
    /**
     * Example: a 25-character address becomes its first 20 characters plus three dots. If '('
     * (char code 40) then sits at index 8, only the first 8 characters remain, trimmed. Truncation
     * comes first, so a '(' past index 19 is already gone. A non-null result that ends up empty,
     * such as an empty string or one starting with '(', gets a fixed fallback literal; a null
     * resolver result gives an empty string.
     */
    public String getCurrentTitle() {
        String title = AddressResolver.getInstance().getResult();
        if (title != null) {
            if (title.length() > 20) {
                title = title.substring(0, 20) + "...";
            }
            final int index = title.indexOf(40);
            if (index != -1) {
                title = title.substring(0, index).trim();
            }
            if (title == null || title.length() <= 0) {
                title = "\uc815\ubcf4\uc5c6\uc74c";
                return title;
            }
        }
        else {
            title = "";
        }
        return title;
    }
    
    /**
     * Creates a tracker and starts its updates. Updates stop through stopTracking or
     * setRunning(true), and getTrackerLocation reads the tracker only while running is false.
     */
    public void initTracker(final Context context) {
        (this.tracker = new LocationTracker(context)).startUpdates();
    }
    
    /**
     * Recreates currentPoint if reset left it null. Zero X and Y make the point fail the positive
     * checks in saveLastGpsPoint and savePoint and the range test in getCurrentLocation.
     */
    public void resetCurrentPoint() {
        if (this.currentPoint == null) {
            this.currentPoint = new MapMatchResult(0);
        }
        this.currentPoint.mapX = 0;
        this.currentPoint.mapY = 0;
        this.currentPoint.angle = 0;
        this.currentPoint.linkIndex = -1;
        this.currentPoint.vertexIndex = -1;
    }
    
    /**
     * Timer callback. It stores the point under LAST_GPS_POINT only while running, only when
     * config entry 117 is false, and only for positive X and Y, so a point still at 0,0 never
     * replaces an earlier stored fix. The title is read from getCurrentTitle at save time.
     */
    public void saveLastGpsPoint() {
        if (!this.running) {
            return;
        }
        if ((Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE)) {
            return;
        }
        if (this.currentPoint == null) {
            return;
        }
        final String title = this.getCurrentTitle();
        final int mapX = this.currentPoint.mapX;
        final int mapY = this.currentPoint.mapY;
        final short angle = this.currentPoint.angle;
        final double rawX = this.currentPoint.rawX;
        final double rawY = this.currentPoint.rawY;
        if (mapX > 0 && mapY > 0) {
            PathUtils.saveGpsPoint(PrefKeys.PreferenceKey.LAST_GPS_POINT.getValue(), title, mapX, mapY, angle, rawX, rawY);
        }
    }
    
    /**
     * Status 0 resets lastGpsStatus to 0 and returns at once. Other values are recorded only
     * during GUIDE and only when they differ from the last one, so each change shows at most one
     * toast. Only status 2 shows it.
     */
    public final void notifyGpsStatus(final int lastGpsStatus) {
        // This also returns before the status-0 reset, so while inactive lastGpsStatus keeps its
        // old value.
        if (!this.active) {
            return;
        }
        if (lastGpsStatus == 0) {
            this.lastGpsStatus = 0;
            return;
        }
        // Outside GUIDE a non-zero status is not recorded, so entering guidance with a weak signal
        // can still show the toast the first time.
        if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.GUIDE && this.lastGpsStatus != lastGpsStatus) {
            this.lastGpsStatus = lastGpsStatus;
            if (lastGpsStatus == 2) {
                final MainMessage msg = new MainMessage();
                msg.msgType = MainMessage.MSG_MAIN;
                msg.code = MainMessageType.MAIN_MSG_CHANGE_GPS_STATUS_SHOW_TOAST;
                msg.str1 = "GPS \uc218\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
                UIActivity.notifyListeners(msg);
            }
        }
    }
    
    /**
     * Only stops updates. The tracker stays referenced, and initTracker creates a new one.
     */
    public void stopTracking() {
        if (this.tracker != null) {
            this.tracker.stopUpdates();
        }
    }
    
    /**
     * Returns the live object that setMapMatchState writes into, not a copy.
     */
    public MapMatchRequest getMapMatchState() {
        return this.mapMatchState;
    }
    
    /**
     * Recreates a 0,0 point after reset so callers never get null. The returned object is the one
     * that later updates modify in place.
     */
    public MapMatchResult getCurrentPoint() {
        if (this.currentPoint == null) {
            (this.currentPoint = new MapMatchResult(0)).mapX = 0;
            this.currentPoint.mapY = 0;
        }
        return this.currentPoint;
    }
    
    /**
     * Synchronized on this manager, like getBestLocation, so the cached fallback object cannot be
     * refilled by another thread while it is copied here. The map-matched point is used when
     * config entry 117 is true or when the point lies inside the type-2 bounds. Each call returns
     * a new LocationInfo.
     */
    public synchronized LocationInfo getCurrentLocation(final int coordType) {
        LocationInfo locationInfo = new LocationInfo();
        // Without a usable map-matched position, fall back to tracker, last saved or default position
        if (!(Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE) && !isInRange(2, this.currentPoint.mapX, this.currentPoint.mapY)) {
            locationInfo.copyFrom(this.getBestLocation(coordType));
        }
        else {
            locationInfo.setFrom(this.currentPoint, coordType, 0);
            // Type 2 returns the map-matched values unchanged; the other types go through
            // pixelToLonLatInt.
            if (coordType == 2) {
                final int x = this.currentPoint.mapX;
                final int y = this.currentPoint.mapY;
                locationInfo.x = x;
                locationInfo.y = y;
            }
            else {
                final double[] outX = {0.0};
                final double[] outY = {0.0};
                GeoCoordinateConverter.pixelToLonLatInt(this.currentPoint.mapX, this.currentPoint.mapY, outX, outY);
                if (coordType == 1) {
                    final int x = (int)outX[0];
                    final int y = (int)outY[0];
                    locationInfo.x = x;
                    locationInfo.y = y;
                }
                else {
                    // Type 0 divides the converted X by 1.2 and truncates, so 202837 becomes
                    // 169030; Y passes through unchanged.
                    final int x = (int)(outX[0] / 1.2);
                    final int y = (int)outY[0];
                    locationInfo.x = x;
                    locationInfo.y = y;
                }
            }
            // A usable map-matched position clears the recorded status, so a later fall back to
            // the default point can show the toast again.
            this.notifyGpsStatus(0);
        }
        return locationInfo;
    }
    
    public String getProductName() {
        return this.productName;
    }
    
    /**
     * Types 2 and 1 each get their own point; any other value, not only 0, gets the scaled point.
     */
    public Point getDefaultPoint(final int coordType) {
        Point point;
        if (coordType == 2) {
            point = new Point(45760640, 13463775);
        }
        else if (coordType == 1) {
            point = new Point(202837, 517925);
        }
        else {
            point = new Point(169031, 517925);
        }
        return point;
    }
    
    /**
     * Reads the point stored by saveLastGpsPoint. Returns null when nothing is stored or when
     * either stored coordinate is not positive. Type 2 returns the stored X and Y as they are.
     * Other types convert them with pixelToLonLat, whereas the other two paths use
     * pixelToLonLatInt.
     */
    public LocationInfo getLastGpsLocation(final int coordType) {
        final GpsData lastPoint = PathUtils.loadGpsPoint(PrefKeys.PreferenceKey.LAST_GPS_POINT.getValue());
        if (lastPoint == null) {
            return null;
        }
        LocationInfo locationInfo = null;
        if (lastPoint.x > 0 && lastPoint.y > 0) {
            locationInfo = new LocationInfo();
            locationInfo.angle = lastPoint.heading;
            locationInfo.title = PathUtils.getLastGpsTitle();
            locationInfo.coordType = coordType;
            // Marks the result as coming from the stored last point.
            locationInfo.sourceType = 2;
            if (coordType == 2) {
                final int x = lastPoint.x;
                final int y = lastPoint.y;
                locationInfo.x = x;
                locationInfo.y = y;
            }
            else {
                final double[] outX = {0.0};
                final double[] outY = {0.0};
                GeoCoordinateConverter.pixelToLonLat(lastPoint.x, lastPoint.y, outX, outY);
                if (coordType == 1) {
                    final int x = (int)outX[0];
                    final int y = (int)outY[0];
                    locationInfo.x = x;
                    locationInfo.y = y;
                }
                else {
                    final int x = (int)(outX[0] / 1.2);
                    final int y = (int)outY[0];
                    locationInfo.x = x;
                    locationInfo.y = y;
                }
            }
        }
        return locationInfo;
    }
    
    /**
     * Returns null while running, so during map matching the fallback chain skips the tracker and
     * goes to the stored point. setCoordType is applied to the tracker's object before copying.
     * For types 1 and 0, X and Y are then replaced by converted values, the same way
     * getCurrentLocation converts them.
     */
    public LocationInfo getTrackerLocation(final int coordType) {
        if (this.running) {
            return null;
        }
        LocationInfo mapLocation;
        if (this.tracker != null) {
            mapLocation = this.tracker.toMapLocation();
        }
        else {
            mapLocation = null;
        }
        if (mapLocation == null) {
            return null;
        }
        mapLocation.setCoordType(coordType);
        if (coordType == 2) {
            final LocationInfo result = new LocationInfo();
            result.copyFrom(mapLocation);
            return result;
        }
        final double[] outX = {0.0};
        final double[] outY = {0.0};
        GeoCoordinateConverter.pixelToLonLatInt(mapLocation.x, mapLocation.y, outX, outY);
        int x;
        int y;
        if (coordType == 1) {
            final LocationInfo result = new LocationInfo();
            result.copyFrom(mapLocation);
            x = (int)outX[0];
            y = (int)outY[0];
            result.x = x;
            result.y = y;
            return result;
        }
        final LocationInfo result = new LocationInfo();
        result.copyFrom(mapLocation);
        x = (int)(outX[0] / 1.2);
        y = (int)outY[0];
        result.x = x;
        result.y = y;
        return result;
    }
    
    /**
     * Tries the tracker, then the stored last point, then the fixed default. Each of the first two
     * is taken only when both of its coordinates are positive. Only reaching the default reports
     * status 2. The returned object is cachedResult itself.
     */
    public synchronized LocationInfo getBestLocation(final int coordType) {
        if (this.cachedResult == null) {
            this.cachedResult = new LocationInfo();
        }
        this.cachedResult.clear();
        final LocationInfo trackerLocation = this.getTrackerLocation(coordType);
        if (trackerLocation != null && trackerLocation.x > 0 && trackerLocation.y > 0) {
            this.cachedResult.copyFrom(trackerLocation);
            return this.cachedResult;
        }
        final LocationInfo lastGpsLocation = this.getLastGpsLocation(coordType);
        if (lastGpsLocation != null && lastGpsLocation.x > 0 && lastGpsLocation.y > 0) {
            this.cachedResult.copyFrom(lastGpsLocation);
            return this.cachedResult;
        }
        final Point defaultPoint = this.getDefaultPoint(coordType);
        this.cachedResult.setPosition(defaultPoint.x, defaultPoint.y);
        this.cachedResult.setCoordType(coordType);
        // The literal 3 equals SOURCE_DEFAULT.
        this.cachedResult.setSourceType(3);
        this.notifyGpsStatus(2);
        return this.cachedResult;
    }
    
    public boolean isRunning() {
        return this.running;
    }
    
    /**
     * Copies each field into the existing mapMatchState object, so references from
     * getMapMatchState see the new values; the argument itself is not kept.
     */
    public final void setMapMatchState(final MapMatchRequest mapMatchRequest) {
        this.mapMatchState.valid = mapMatchRequest.valid;
        this.mapMatchState.lon = mapMatchRequest.lon;
        this.mapMatchState.lat = mapMatchRequest.lat;
        this.mapMatchState.height = mapMatchRequest.height;
        this.mapMatchState.speed = mapMatchRequest.speed;
        this.mapMatchState.heading = mapMatchRequest.heading;
        this.mapMatchState.accuracy = mapMatchRequest.accuracy;
        this.mapMatchState.satCount = mapMatchRequest.satCount;
        this.mapMatchState.linkId = mapMatchRequest.linkId;
        this.mapMatchState.distance = mapMatchRequest.distance;
        this.mapMatchState.nodeId = mapMatchRequest.nodeId;
        this.mapMatchState.mapId = mapMatchRequest.mapId;
        this.mapMatchState.course = mapMatchRequest.course;
        this.mapMatchState.radius = mapMatchRequest.radius;
        this.mapMatchState.zone = mapMatchRequest.zone;
        this.mapMatchState.header = mapMatchRequest.header;
        this.mapMatchState.trailer = mapMatchRequest.trailer;
        this.mapMatchState.direction = mapMatchRequest.direction;
        this.mapMatchState.jumped = mapMatchRequest.jumped;
        this.mapMatchState.deadReckoning = mapMatchRequest.deadReckoning;
        this.mapMatchState.speedd = mapMatchRequest.speedd;
        this.mapMatchState.linkDir = mapMatchRequest.linkDir;
        this.mapMatchState.laneIndex = mapMatchRequest.laneIndex;
        this.mapMatchState.year = mapMatchRequest.year;
        this.mapMatchState.month = mapMatchRequest.month;
        this.mapMatchState.day = mapMatchRequest.day;
        this.mapMatchState.hour = mapMatchRequest.hour;
        this.mapMatchState.minute = mapMatchRequest.minute;
        this.mapMatchState.second = mapMatchRequest.second;
        this.mapMatchState.status = mapMatchRequest.status;
        this.mapMatchState.offsetX = mapMatchRequest.offsetX;
        this.mapMatchState.offsetY = mapMatchRequest.offsetY;
    }
    
    /**
     * Ignores zero or negative input, so 0,0 comes only from the constructor, getCurrentPoint or
     * resetCurrentPoint. The point's other fields keep their old values.
     */
    public final void setCurrentPoint(final int mapX, final int mapY) {
        if (mapX > 0 && mapY > 0) {
            this.currentPoint.mapX = mapX;
            this.currentPoint.mapY = mapY;
        }
    }
    
    /**
     * Uses the same positive-coordinate rule as setCurrentPoint; a rejected result leaves
     * currentPoint entirely unchanged.
     */
    public final void updateCurrentPoint(final MapMatchResult mapMatchResult) {
        if (mapMatchResult.mapX > 0 && mapMatchResult.mapY > 0) {
            this.currentPoint.valid = mapMatchResult.valid;
            this.currentPoint.linkIndex = mapMatchResult.linkIndex;
            this.currentPoint.vertexIndex = mapMatchResult.vertexIndex;
            this.currentPoint.angle = mapMatchResult.angle;
            this.currentPoint.speed = mapMatchResult.speed;
            this.currentPoint.roadType = mapMatchResult.roadType;
            this.currentPoint.roadClass = mapMatchResult.roadClass;
            this.currentPoint.linkId = mapMatchResult.linkId;
            this.currentPoint.meshId = mapMatchResult.meshId;
            this.currentPoint.direction = mapMatchResult.direction;
            this.currentPoint.mapX = mapMatchResult.mapX;
            this.currentPoint.mapY = mapMatchResult.mapY;
            this.currentPoint.distance = mapMatchResult.distance;
            this.currentPoint.laneCount = mapMatchResult.laneCount;
            this.currentPoint.facilityType = mapMatchResult.facilityType;
            this.currentPoint.tollType = mapMatchResult.tollType;
            this.currentPoint.roadCategory = mapMatchResult.roadCategory;
            this.currentPoint.linkLength = mapMatchResult.linkLength;
            this.currentPoint.linkOffset = mapMatchResult.linkOffset;
            this.currentPoint.status = mapMatchResult.status;
            this.currentPoint.reliability = mapMatchResult.reliability;
            this.currentPoint.rawX = mapMatchResult.rawX;
            this.currentPoint.rawY = mapMatchResult.rawY;
            this.currentPoint.altitude = mapMatchResult.altitude;
            this.currentPoint.tunnel = mapMatchResult.tunnel;
            this.currentPoint.bridge = mapMatchResult.bridge;
            this.currentPoint.underpass = mapMatchResult.underpass;
            this.currentPoint.overpass = mapMatchResult.overpass;
            this.currentPoint.roadNameId = mapMatchResult.roadNameId;
            this.currentPoint.timestamp = mapMatchResult.timestamp;
        }
    }
    
    /**
     * Must run before setMapMatchState, so that savedState holds the previous request rather than
     * the new one.
     */
    public final void saveState() {
        this.savedState.valid = this.mapMatchState.valid;
        this.savedState.lon = this.mapMatchState.lon;
        this.savedState.lat = this.mapMatchState.lat;
        this.savedState.height = this.mapMatchState.height;
        this.savedState.speed = this.mapMatchState.speed;
        this.savedState.heading = this.mapMatchState.heading;
        this.savedState.accuracy = this.mapMatchState.accuracy;
        this.savedState.satCount = this.mapMatchState.satCount;
        this.savedState.linkId = this.mapMatchState.linkId;
        this.savedState.distance = this.mapMatchState.distance;
        this.savedState.nodeId = this.mapMatchState.nodeId;
        this.savedState.mapId = this.mapMatchState.mapId;
        this.savedState.course = this.mapMatchState.course;
        this.savedState.radius = this.mapMatchState.radius;
        this.savedState.zone = this.mapMatchState.zone;
        this.savedState.header = this.mapMatchState.header;
        this.savedState.trailer = this.mapMatchState.trailer;
        this.savedState.direction = this.mapMatchState.direction;
        this.savedState.jumped = this.mapMatchState.jumped;
        this.savedState.deadReckoning = this.mapMatchState.deadReckoning;
        this.savedState.speedd = this.mapMatchState.speedd;
        this.savedState.linkDir = this.mapMatchState.linkDir;
        this.savedState.laneIndex = this.mapMatchState.laneIndex;
        this.savedState.year = this.mapMatchState.year;
        this.savedState.month = this.mapMatchState.month;
        this.savedState.day = this.mapMatchState.day;
        this.savedState.hour = this.mapMatchState.hour;
        this.savedState.minute = this.mapMatchState.minute;
        this.savedState.second = this.mapMatchState.second;
        this.savedState.status = this.mapMatchState.status;
        this.savedState.offsetX = this.mapMatchState.offsetX;
        this.savedState.offsetY = this.mapMatchState.offsetY;
    }
    
    /**
     * Copies only when the current point has positive coordinates, so savedPoint is never
     * overwritten with the initial 0,0 point and keeps the last earlier valid fix.
     */
    public final void savePoint() {
        if (this.currentPoint.mapX > 0 && this.currentPoint.mapY > 0) {
            this.savedPoint.valid = this.currentPoint.valid;
            this.savedPoint.linkIndex = this.currentPoint.linkIndex;
            this.savedPoint.vertexIndex = this.currentPoint.vertexIndex;
            this.savedPoint.angle = this.currentPoint.angle;
            this.savedPoint.speed = this.currentPoint.speed;
            this.savedPoint.roadType = this.currentPoint.roadType;
            this.savedPoint.roadClass = this.currentPoint.roadClass;
            this.savedPoint.linkId = this.currentPoint.linkId;
            this.savedPoint.meshId = this.currentPoint.meshId;
            this.savedPoint.direction = this.currentPoint.direction;
            this.savedPoint.mapX = this.currentPoint.mapX;
            this.savedPoint.mapY = this.currentPoint.mapY;
            this.savedPoint.distance = this.currentPoint.distance;
            this.savedPoint.laneCount = this.currentPoint.laneCount;
            this.savedPoint.facilityType = this.currentPoint.facilityType;
            this.savedPoint.tollType = this.currentPoint.tollType;
            this.savedPoint.roadCategory = this.currentPoint.roadCategory;
            this.savedPoint.linkLength = this.currentPoint.linkLength;
            this.savedPoint.linkOffset = this.currentPoint.linkOffset;
            this.savedPoint.status = this.currentPoint.status;
            this.savedPoint.reliability = this.currentPoint.reliability;
            this.savedPoint.rawX = this.currentPoint.rawX;
            this.savedPoint.rawY = this.currentPoint.rawY;
            this.savedPoint.altitude = this.currentPoint.altitude;
            this.savedPoint.tunnel = this.currentPoint.tunnel;
            this.savedPoint.bridge = this.currentPoint.bridge;
            this.savedPoint.underpass = this.currentPoint.underpass;
            this.savedPoint.overpass = this.currentPoint.overpass;
            this.savedPoint.roadNameId = this.currentPoint.roadNameId;
            this.savedPoint.timestamp = this.currentPoint.timestamp;
        }
    }
    
    /**
     * Order matters: savePoint and saveState snapshot the old values before updateCurrentPoint and
     * setMapMatchState overwrite them. In the other order, the saved copies would equal the new
     * fix. A result with non-positive X or Y is dropped entirely, its request included.
     */
    public void updateLocation(final MapMatchResult mapMatchResult, final MapMatchRequest mapMatchRequest) {
        if (mapMatchResult.mapX > 0 && mapMatchResult.mapY > 0) {
            this.savePoint();
            this.updateCurrentPoint(mapMatchResult);
            this.saveState();
            this.setMapMatchState(mapMatchRequest);
        }
    }
    
    public void setActive(final boolean active) {
        this.active = active;
    }
    
    /**
     * Turning running on stops tracker updates. Turning it off does not restart them; initTracker
     * must be called for that.
     */
    public void setRunning(final boolean running) {
        this.running = running;
        if (running) {
            this.stopTracking();
        }
    }
    
    /**
     * Example: type 2 with x = 47947500 fails because the upper bound is exclusive, while x =
     * 44392500 passes. Any coordType other than 0, 1 or 2 returns true.
     */
    public static boolean isInRange(final int coordType, final long x, final long y) {
        if (coordType == 2) {
            if (x < 44392500L || x >= 47947500L || y < 11520000L || y >= 13890000L) {
                return false;
            }
        }
        else if (coordType == 0) {
            if (x < -135000L || x >= 655000L || y < -130000L || y >= 660000L) {
                return false;
            }
        }
        else if (coordType == 1) {
            // Type 1 checks X against the type-0 X bounds times 1.2 (-135000 × 1.2 = -162000,
            // 655000 × 1.2 = 786000) and uses the type-0 Y bounds.
            final double planeX = x;
            if (planeX < -162000.0 || planeX >= 786000.0 || y < -130000L || y >= 660000L) {
                return false;
            }
        }
        return true;
    }
}
