/*
 * Implements every MapController method without a map engine: each void method either calls
 * Logger.noop(null) or has an empty body, and each value-returning method gives back a constant or
 * a freshly built object. Nothing is stored, so registered listeners are never called back, and no
 * getter ever reflects an earlier setter. No method reads another's state, so call order has no
 * effect, and null, empty or repeated arguments behave exactly like any others. Callers can
 * therefore run map code paths with no rendering, no resource handles and no callbacks.
 */
package com.elrivan.carapp.map;

import android.graphics.Bitmap;

import com.elrivan.carapp.Logger;
import com.pritabex.melvotor.map.CarClickListener;
import com.pritabex.melvotor.map.MapAngleChangeListener;
import com.pritabex.melvotor.map.MapCenterChangeListener;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapMoveListener;
import com.pritabex.melvotor.map.MapViewAngleChangeListener;
import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.datatype.PointS;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * MapController that does nothing; most calls only log and return fixed values.
 */
public final class MapControllerStub implements MapController {

    /**
     * Both constructors build identical stateless instances, since the class has no fields.
     */
    public MapControllerStub() {
    }

    public MapControllerStub(int ignored) {
    }

    @Override
    public final void setMapMoveListener(@Nullable MapMoveListener callback) {
        // Setters only call Logger.noop and store nothing, so no later getter reflects them.
        Logger.noop(null);
    }

    @Override
    public final void setDriveRoute(int index) {
        Logger.noop(null);
    }

    @Override
    public final void selectTheme(int theme) {
        Logger.noop(null);
    }

    @Override
    public final void carGroup(int group) {
        Logger.noop(null);
    }

    @Override
    public final void setEnable2fingerZoom(boolean enable) {
        Logger.noop(null);
    }

    @Override
    public final void setEnable2fingerRotate(boolean enable) {
        Logger.noop(null);
    }

    @NotNull
    @Override
    public final PointS getSpeedNType(long id) {
        Logger.noop(null);
        // A new PointS with both shorts zero is built on every call, so two calls never return the
        // same object, and any id gives the same values.
        return new PointS((short) 0, (short) 0);
    }

    @Override
    public final float getMapLevel() {
        Logger.noop(null);
        // Constant level, independent of setMapLevel; for example, setMapLevel(15, 0) followed by
        // getMapLevel() still yields 10.0f.
        return 10.0f;
    }

    @NotNull
    @Override
    public final PointD getMapCenter() {
        Logger.noop(null);
        // A fresh default-constructed PointD comes back each time; setMapCenter calls have no
        // effect on what is returned here.
        return new PointD();
    }

    @Override
    public final void setMapAngleChangeListener(@Nullable MapAngleChangeListener listener) {
        Logger.noop(null);
    }

    @Override
    public final void zoomToFit(@Nullable PointD[] points, int level) {
        // The points array is never read, so a null or empty array is accepted without error.
        Logger.noop(null);
    }

    @Override
    public final void inbuilding(boolean indoor) {
        Logger.noop(null);
    }

    @Override
    public final void visibleCTT(boolean visible) {
        Logger.noop(null);
    }

    /**
     * Unlike most methods here, the body is empty and does not call Logger.noop.
     */
    @Override
    public final void init_last_dp() {
    }

    @NotNull
    @Override
    public final String dpVersion() {
        Logger.noop(null);
        // Fixed string returned on every call, regardless of any other method invoked before.
        return "1.0.0";
    }

    @NotNull
    @Override
    public final PointD screen2dp(float x, float y) {
        Logger.noop(null);
        // Both coordinates are ignored; every screen position maps to a new default PointD.
        return new PointD();
    }

    @Override
    public final void selectRouteLine(int id) {
        Logger.noop(null);
    }

    @Override
    public final void setAniCnt(int cnt) {
        Logger.noop(null);
    }

    /**
     * Empty body with no logging; the target point and duration are discarded.
     */
    @Override
    public final void movetopoint(float x, float y, int ms) {
    }

    @Override
    public final void resetRoute(int routeLineIndex) {
        Logger.noop(null);
    }

    @Override
    public final void setMapAngle(int angle) {
        Logger.noop(null);
    }

    @Override
    public final void lineVisible(boolean visible) {
        Logger.noop(null);
    }

    @Override
    public final void setPaddingTop(int paddingPx, int ms) {
        Logger.noop(null);
    }

    @Override
    public final void setPaddingBottom(int paddingPx, int ms) {
        Logger.noop(null);
    }

    @Override
    public final void setPaddingLeft(int paddingPx, int ms) {
        Logger.noop(null);
    }

    @Override
    public final void setPaddingRight(int paddingPx, int ms) {
        Logger.noop(null);
    }

    @Override
    public final void setGroupState(int state) {
        Logger.noop(null);
    }

    @Override
    public final void removeRouteLine(int id) {
        Logger.noop(null);
    }

    @Override
    public final void setRouteColor(int routeId, int color, int borderColor) {
        Logger.noop(null);
    }

    @Override
    public final void removeAllRouteLine() {
        Logger.noop(null);
    }

    @Override
    public final void setRouteColorType(int routeId, int type) {
        Logger.noop(null);
    }

    /**
     * The index array is never dereferenced, so null is accepted.
     */
    @Override
    public final void setRouteTrafficColor(int routeId, @Nullable int[] index) {
        Logger.noop(null);
    }

    /**
     * Like setRouteTrafficColor, the array is not read, so null or empty input is accepted.
     */
    @Override
    public final void setRouteTurnIndex(int routeId, @Nullable int[] index) {
        Logger.noop(null);
    }

    @Override
    public final void addMapOverlay(@Nullable MapOverlay overlay) {
        Logger.noop(null);
    }

    @Override
    public final void removeMapOverlay(@Nullable MapOverlay overlay) {
        Logger.noop(null);
    }

    /**
     * The route byte array is not parsed or kept, so a null or malformed array is accepted.
     */
    @Override
    public final void addRouteLine(int w, @Nullable byte[] route) {
        Logger.noop(null);
    }

    @Override
    public final void setMapLevel(int level, int animationTime) {
        Logger.noop(null);
    }

    @Override
    public final void viewAngle(int angle) {
        Logger.noop(null);
    }

    /**
     * All eleven arguments, including visible and routeId, are discarded after the log call.
     */
    @Override
    public final void setCarPos(double x, double y, int deg, int speed, short value1, short value2, short value3, short value4, float factor, boolean visible, int routeId) {
        Logger.noop(null);
    }

    @Override
    public final void setMapCenter(double x, double y, int ms) {
        Logger.noop(null);
    }

    @Override
    public final void setMapCenterChangeListener(@Nullable MapCenterChangeListener listener) {
        Logger.noop(null);
    }

    @Override
    public final void setMaxViewAngle(int angle) {
        Logger.noop(null);
    }

    @Override
    public final void carType(int type) {
        Logger.noop(null);
    }

    @Override
    public final void setMapViewAngleChangeListener(@Nullable MapViewAngleChangeListener listener) {
        Logger.noop(null);
    }

    @Override
    public final void mapCenterAlign(int align) {
        Logger.noop(null);
    }

    @Override
    public final void setFontScale(float scale) {
        Logger.noop(null);
    }

    @Override
    public final void setTrafficColor(int level, int r, int g, int b) {
        Logger.noop(null);
    }

    @Override
    public final void setCarClickListener(@Nullable CarClickListener listener) {
        Logger.noop(null);
    }

    @Override
    public final void setCarScale(float scale) {
        Logger.noop(null);
    }

    @Override
    public final void enableTrafficData(boolean enable) {
        Logger.noop(null);
    }

    @Override
    public final void setRouteWidthRatio(float ratio) {
        Logger.noop(null);
    }

    @Override
    public final void setGuideColor(int colorId, int color) {
        Logger.noop(null);
    }

    @Override
    public final void setCTTWidth(int width) {
        Logger.noop(null);
    }

    @Override
    public final void setFrontLine(int index) {
        Logger.noop(null);
    }

    @Override
    public final void setDPI(int dpi) {
        Logger.noop(null);
    }

    @Override
    public final void setEnable2fingertilting(boolean enable) {
        Logger.noop(null);
    }

    @Override
    public final void setFPS(int fps) {
        Logger.noop(null);
    }

    /**
     * Returns 0 with no logging call, on every invocation.
     */
    @Override
    public final int getNearestVertexIndex() {
        return 0;
    }

    @Override
    public final void setAptPoiCollisionIgnored(boolean enable) {
        Logger.noop(null);
    }

    @Override
    public final void lineTo(double x, double y) {
        Logger.noop(null);
    }

    /**
     * Empty bodies with no logging, for both this method and move_auto below.
     */
    @Override
    public final void multitouch_auto(float scale) {
    }

    @Override
    public final void move_auto(float dx, float dy) {
    }

    @Override
    public final int addResource(int id, @Nullable Bitmap bitmap, int width, int height) {
        // Returns 0 for any id, bitmap or size, and the bitmap reference is not retained.
        Logger.noop(null);
        return 0;
    }

    @Override
    public final int updateResource(int id, @Nullable Bitmap bitmap, int width, int height) {
        // Returns 0 like addResource, but skips the Logger.noop call.
        return 0;
    }

    @Override
    public final void removeResource(int res) {
        // Any handle, including the 0 returned by addResource, is accepted and ignored.
        Logger.noop(null);
    }
}
