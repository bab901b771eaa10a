package com.pritabex.melvotor.map;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.datatype.PointS;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.pritabex.melvotor.map.mapoverlay.MapIconListener;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;

/**
 * Java binding for the native map engine. Every native method resolves by name and parameter list,
 * so renaming one or changing its signature fails at call time with UnsatisfiedLinkError.
 */
public class AirMaps {
    /**
     * Stays null until setFont is called or the font-taking constructor assigns it.
     */
    Typeface mFont = null;

    public void setFont(Typeface _font) {
        mFont = _font;
    }

    // constructor
    public AirMaps() {
    }

    /**
     * Only _context and _font are read; the URL and flag arguments are ignored. _context is
     * dereferenced only when _font is null, so a null context is allowed alongside a non-null
     * font.
     */
    public AirMaps(Context _context, String _localMpaUrl, String _emuMapUrl, boolean _bUseLocalMap, Typeface _font) {
        // The given or loaded typeface is stored in mFont.
        Typeface typeface = _font;
        if (_font == null) {
            // A missing or unreadable font asset throws here. The exception is swallowed so
            // construction never fails over the font, and the null check below supplies MONOSPACE
            // instead.
            try {
                AssetManager assets = _context.getResources().getAssets();
                typeface = Typeface.createFromAsset(assets, "fonts/inavi_rixgo_b.ttf");
            } catch (Exception ignored) {
            }

            if (typeface == null) {
                typeface = Typeface.MONOSPACE;
            }
        }
        mFont = typeface;
    }

    /**
     * Does nothing beyond Object.finalize, so garbage collection of this object runs no native
     * teardown from the Java side.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public native void destruct();

    // Construct
    public native void construct();

    // Destroy
    public native boolean destroy();

    /**
     * The argument order differs from initializeAero: _multiTouchScale is eighth here but last
     * there. With adjacent boolean, int and double slots, a swapped argument still compiles.
     */
    public native boolean initialize(String _savePath, String _fontPath, String _emuPath, String _eventPath,
                                     String _trafficIndexPath, String _trafficDataPath, boolean _iApp, int _multiTouchScale,
                                     double _refDpi, boolean logUse);

    public native boolean initializeAero(String _savePath, String _fontPath, String _aeroBasePath, String _emuPath,
                                         String _aeroEmuPath, String _eventPath, String _trafficIndexPath, String _trafficDataPath,
                                         boolean _iApp, int aeroLocalCacheSize, double _refDpi, boolean logUse, int _multiTouchScale);

    // Set MapSize.
    public native boolean setViewPort(int _left, int _top, int _right, int _bottom);

    // Set Map Center Align Type
    public native void mapCenterAlign(int _type);

    // Render
    public native void render();

    public native void renderCaution();

    // Render MapUI
    public native void renderMapUI();

    // Click Up
    public native boolean clickUp(float _x, float _y);

    // Click Down
    public native boolean clickDown(float _x, float _y);

    // click Up Long Down
    public native boolean clickUpTest(float _x, float _y);

    // click cancel
    public native void clickCancel();

    // Move
    public native void move(float _x, float _y);
    /**
     * MapController exposes this as move_auto.
     */
    public native void moveauto(float _x, float _y);

    // Move Start
    public native void moveStart(float _x, float _y);

    // Move End
    public native void moveEnd(float _x, float _y);

    // Move Cancel
    public native void moveCancel();

    // Multi Touch
    public native void multiTouch(float _x1, float _y1, float _x2, float _y2);
    public native void startMultiTouch(float _x1, float _y1, float _x2, float _y2);

    /**
     * MapController exposes this as multitouch_auto.
     */
    public native void multitouchauto(float scale);
    // End Multi Touch
    public native void endMultiTouch();

    // ZoomToFit
    public native void zoomToFit(PointD[] _points, int _isConstantSpeed);

    // GetZoomToFitTime
    public native double getZoomToFitTime();

    // Get Map Scale
    public native float getMapLevel();

    // Set Map Level
    public native void setMapLevel(int _level, int aniCnt);

    // Set Map Center
    public native void setMapCenter(double _dpX, double _dpY, int _onlyPos);

    // Get Map Center
    public native PointD getMapCenter();

    // Screen to Dp
    public native PointD screen2dp(float _x, float _y);

    // Set Trafficinfo DB User
    public native void enableTrafficData(boolean _enable);

    // Set Map Ui
    public native void addMapUI(int _id, int _x, int _y, int _res, int _w, int _h);

    /**
     * MapUIList later addresses each object added here by its hashCode(), through removeMapUI,
     * setHide, updateRes, updatePos and updateSize.
     */
    public native void addMapUIObject(MapUI _mapUi);

    // RemoveMapUI
    public native void removeMapUI(int _id);

    // Moveto point
    public native void movetopoint(float _x, float _y, int _ms);

    public native void setMapIconListener(MapIconListener mapIconListener, MapOverlay mapOverlay);

    /*****
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _x = MapIconId display X
     * @param _y = MapIconId display Y
     * @param _angle; //MapIconId angle (0~359)
     * @param _type; //MapIconId  data Type (1:MAPICONTYPE_LEVEL)
     * @param _minLevel = MapIconId min Level
     * @param _maxLevel = MapIconId max Level
     * @param _rotateState = MapIconId rotate Type 0 Fix, 1 static, 2 Rotate
     * @param _extra; //MapIconId  extra Value (NULL:0, MAPICONTYPE_LEVEL)
     **/
    public native void addMapIcon(int _id, int _x, int _y, int _angle, int _type, double _minLevel, double _maxLevel,
                                  int _rotateState, int _extra, boolean _isGroup, int _groupId);

    /*****
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _groupId = MapIconGroupId
     **/
    public native void selectMapIcon(int _id, int _groupId, boolean _animate, boolean _bSelect, boolean _bAll);

    /**
     * Differs from selectMapIcon by taking _duplication and having no _bAll flag.
     */
    public native void selectMapIcon2(int _id, int _groupId, int _duplication, boolean _animate, boolean _bSelect);

    /*****
     * MapIconId 삽입
     *
     * @param mapIcon = MapIcon
     * @param _groupId = MapIconGroupId
     */
    public native void addMapIconObject(MapIcon mapIcon, int _groupId);

    /*****
     * @see "MapConstants.h"
     *
     * @param _groupId = MapIconGroupId
     */
    public native void addMapIconGroup(int _groupId);

    /*****
     * @see "MapConstants.h"
     *
     * @param _groupId = MapIconGroupId 0. for Destination
     */
    public native void initSelectMapGroup(int _groupId, boolean _rotate);

    /*****
     * @see "MapConstants.h"
     *
     * groupld가 중복되는것은 선택됨.
     * @param _groupId = MapIconGroupI
     */
    public native void allSelectMapGroup(int _groupId);

    /*****
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _groupId = MapIconGroupId
     */
    public native void removeMapIcon(int _id, int _groupId);

    /*****
     * @see "MapConstants.h"
     *
     * @param _groupId = MapIconGroupId
     */
    public native void removeMapIconGroup(int _groupId);

    /*****
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _width;
     * @param _height;
     * @param _pixels;
     * @param _innerLeft;
     * @param _innerTop;
     * @param _innerRight;
     * @param _innerBottom;
     */
    public native void updateResource(int _id, int[] _pixels, int _width, int _height, int _innerLeft, int _innerTop,
                                      int _innerRight, int _innerBottom);

    /*****
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _width;
     * @param _height;
     * @param _pixels;
     * @param _innerLeft;
     * @param _innerTop;
     * @param _innerRight;
     * @param _innerBottom;
     */
    public native void addResource(int _id, int[] _pixels, int _width, int _height, int _innerLeft, int _innerTop,
                                   int _innerRight, int _innerBottom);

    /*****
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     */
    public native void removeResource(int _id);

    /*****
     * @see "MapDataDefs.h"
     *
     * @param _categoryId = CategoryID
     * @param _r = Red
     * @param _g = Green
     * @param _b = Blue
     */
    public native void setTrafficColor(int _categoryId, int _r, int _g, int _b);

    /*****
     * ETA포함 POI의 크기를 scale만큼 변경.
     *
     * @param _id = MapIconId
     * @param _groupId = MapIconGroupId
     * @param _scale = scale
     * @param _ms = duration
     */
    public native void mapiconScale(int _id, int _groupId, float _scale, int _ms);

    /*****
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _x; //MapIconId display X
     * @param _y; //MapIconId display Y
     */
    public native void updatePos(int _id, int _x, int _y);

    /*****
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _width; //MapIconId width
     * @param _height; //MapIconId height
     */
    public native void updateSize(int _id, int _width, int _height);

    /**
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _groupId = MapIconGroupId
     * @param _duration = duration
     */
    public native void startAnimation(int _id, int _groupId, int _duration);

    /**
     * @see "MapConstants.h"
     *
     * @param _id = MapIconId
     * @param _groupId = MapIconGroupId
     */
    public native void stopAnimation(int _id, int _groupId);

    /**
     * MapController exposes this as init_last_dp.
     */
    public native void initlastdp();

    /**
     * destination line start point
     * @param _dpX
     * @param _dpY
     */
    public native void lineTo(double _dpX, double _dpY);

    /**
     * For MapUI objects, _id is the MapUI's hashCode(), as MapUIList passes it.
     */
    public native void setHide(int _id, boolean _hide);

    /**
     * For MapUI objects, _id is the MapUI's hashCode(), as MapUIList passes it.
     */
    public native void updateRes(int _id);

    /*****
     * @param _id = MapIconId, MapUId
     * @param _color = Color Type
     */
    public native void setGuideColor(int _id, int _color);

    public native void setDPI(int _dpi);

    public native void setFontScale(float _fontScale);

    public native int getNearestVertexIndex();

    public native PointS getSpeedNType(long _mode);

    /**
     * The capitalised name is part of the native binding and has to stay as written.
     */
    public native void SetSupportGLES30();

    public native void setRouteWidthRatio(float _ratio);

    public native void setDriveRoute(int _guideID);

    public native void viewAngleUp();

    public native void viewAngleDown();

    public native String dpVersion();

    public native void visibleCTT(boolean _visible);

    public native void setCTTWidth(int _width);

    public native void setEnable2fingerRotate(boolean _enable);

    public native void setEnable2fingerZoom(boolean _enable);

    public native void setEnable2fingertilting(boolean _enable);

    public native void setAptPoiCollisionIgnored(boolean _set);

    /**
     * MapController documents the second argument as an align code: 0 left, 1 top, 2 right, 3
     * bottom.
     */
    public native void setPaddingLeft(int _padding, int _menuID);

    public native void setPaddingTop(int _padding, int _menuID);

    public native void setPaddingRight(int _padding, int _menuID);

    public native void setPaddingBottom(int _padding, int _menuID);

    public native void setCautionState(boolean _state);

    /**
     * Colour is given as float components here, while setTrafficColor takes int components.
     */
    public native void setCautionInfo(int _width, int _height, float _r, float _g, float _b, float _startA, float _endA,
                                      int _loopTime);

    public native void setAniCnt(int _aniCount);

    /**
     * Takes the THEME_* values from MapController. No constant is defined for 4.
     */
    public native void selectTheme(int _theme);

    public native void lineVisible(boolean _visible);

    /**
     * Centre and source size are shorts, so callers holding ints must cast, and values above 32767
     * wrap.
     */
    public native void setCarPos(double _dpX, double _dpY, int _angle, int _carType, short center_x, short center_y, short src_size_width, short src_size_height, float _scale, boolean _visible, int _visibleMode);

    /**
     * @param _carType = 0:circle 1:car 2:3D_circle 3:3D_car 4:G_D_Circle 5:G_D_Car 6:3D_G_D_Circle 7:3D_G_D_Car 8:G_N_Circle 9:G_N_Car 10:3D_G_N_Circle 11:3D_G_N_Car 12:Max
     */
    public native void carType(int _carType);

    /**
     * Takes CARGROUP_DEFAULT (0) through CARGROUP_6 (6). CARGROUP_MAX (7) is the bound, not a
     * group.
     */
    public native void carGroup(int _carGroup);

    public native void setCarScale(float _scale);

    public native void setCarClickListener(CarClickListener _carClickListener);

    /**
     * Takes whole degrees, while MapAngleChangeListener reports the angle as a float.
     */
    public native void setMapAngle(int _mapAngle);

    public native void setMapViewAngleChangeListener(MapViewAngleChangeListener _mapViewAngleChangeListener);

    public native void setMapAngleChangeListener(MapAngleChangeListener _mapAngleChangeListener);

    public native void setMapCenterChangeListener(MapCenterChangeListener _mapCenterListener);

    public native void setMapMoveListener(MapMoveListener _mapMoveListener);

    public native void viewAngle(int _viewAngle);

    public native void setMaxViewAngle(int _maxViewAngle);

    public native void setFPS(int _fps);

    public native void setGroupState(int _groupIndex);

    /**
     * Returns an int here, but MapController declares addRouteLine void, so callers going through
     * that interface cannot get this value. The name is passed as raw bytes, so the caller picks
     * the encoding.
     */
    public native int addRouteLine(int _routID, byte[] _routeName);

    public native void removeRouteLine(int _routID);

    public native void removeAllRouteLine();

    public native void selectRouteLine(int _routID);

    public native void setFrontLine(int _routID);

    /**
     * _colorType takes the ROUTE_COLOR_* values from MapController: 0 normal, 1 dim, 2 traffic.
     */
    public native void setRouteColorType(int _routeId, int _colorType);

    public native void setRouteColor(int _routeId, int _normalColor, int _dimColor);

    public native void setRouteTurnIndex(int _routeId, int[] _indexList);

    public native void setRouteTrafficColor(int _routeId, int[] _indexList);

    public native void resetRoute(int _routeId);

    public native void inbuilding(boolean inbuilding);
}
