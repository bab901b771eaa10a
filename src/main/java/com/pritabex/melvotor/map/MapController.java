package com.pritabex.melvotor.map;

import android.graphics.Bitmap;

import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.datatype.PointS;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;

/**
 * The constants mirror codes documented on AirMaps; for example, the CARTYPE_* values match the
 * 0..12 list on AirMaps.carType.
 */
public interface MapController {
	public static final int MAPICON_TYPE_NONE = 0;
	/**
	 * Matches the "1:MAPICONTYPE_LEVEL" _type code on AirMaps.addMapIcon.
	 */
	public static final int MAPICON_TYPE_LEVEL = 1;

	public static final int MAPCENTER_ALIGN_CENTER = 0;
	/**
	 * Only 0 and 4 are named; no constants exist for the values in between.
	 */
	public static final int MAPCENTER_ALIGN_BOTTOM = 4;

	public static final int ANIMATION_DURATION_DEFAULT = -1;

	public static final int ROUTE_COLOR_NORMAL = 0;
	public static final int ROUTE_COLOR_DIM = 1;
	public static final int ROUTE_COLOR_TRAFFIC = 2;

	public static final int CARGROUP_DEFAULT = 0;
	public static final int CARGROUP_1 = 1;
	public static final int CARGROUP_2 = 2;
	public static final int CARGROUP_3 = 3;
	public static final int CARGROUP_4 = 4;
	public static final int CARGROUP_5 = 5;
	public static final int CARGROUP_6 = 6;
	/**
	 * One past the last group (6); use it as a bound, not as a group.
	 */
	public static final int CARGROUP_MAX = 7;

	public static final int CARTYPE_COLOR_CIRCLE = 0;
	public static final int CARTYPE_COLOR_CAR = 1;
	public static final int CARTYPE_COLOR_CIRCLE_3D = 2;
	public static final int CARTYPE_COLOR_CAR_3D = 3;
	public static final int CARTYPE_DAY_GRAY_CIRCLE = 4;
	public static final int CARTYPE_DAY_GRAY_CAR = 5;
	public static final int CARTYPE_DAY_GRAY_CIRCLE_3D = 6;
	public static final int CARTYPE_DAY_GRAY_CAR_3D = 7;
	public static final int CARTYPE_NIGHT_GRAY_CIRCLE = 8;
	public static final int CARTYPE_NIGHT_GRAY_CAR = 9;
	public static final int CARTYPE_NIGHT_GRAY_CIRCLE_3D = 10;
	public static final int CARTYPE_NIGHT_GRAY_CAR_3D = 11;
	/**
	 * One past the last type (11), matching "12:Max" on carType.
	 */
	public static final int CARTYPE_MAX = 12;

	public static final int THEME_DAY = 0;
	public static final int THEME_NIGHT = 1;
	public static final int THEME_DAY_DRIVE = 2;
	public static final int THEME_NIGHT_DRIVE = 3;
	/**
	 * Theme values skip 4; 5 follows 3 directly.
	 */
	public static final int THEME_AERO = 5;
	public static final int THEME_DAY_CARTOON = 6;
	public static final int THEME_NIGHT_CARTOON = 7;
	public static final int THEME_DAY_NATURE = 8;
	public static final int THEME_NIGHT_NATURE = 9;

	/**
	 * Map 애니메이션 카운트를 설정한다.
	 *
	 * @param _aniCnt
	 */
	void setAniCnt(int _aniCnt);

	/**
	 * Map에 MapOverlay를 그려준다.
	 *
	 * @param _mapOverlay
	 */
	void addMapOverlay(MapOverlay _mapOverlay);

	/**
	 * Map에 MapOverlay를 제거해준다.
	 *
	 * @param _mapOverlay
	 */
	void removeMapOverlay(MapOverlay _mapOverlay);

	/**
	 * _x를 _align값 만큼 이동 시켜준다. ex)값을 50 주면 ui상에서는 -50만큼 이동
	 *
	 * @param padding
	 * @param align: 0 = left, 1 = top, 2 = right, 3 = bottom
	 */
	void setPaddingLeft(int padding, int align);

	/**
	 * _y를 _align값 만큼 이동 시켜준다. ex)값을 50 주면 ui상에서는 -50만큼 이동
	 *
	 * @param padding
	 * @param align: 0 = left, 1 = top, 2 = right, 3 = bottom
	 */
	void setPaddingTop(int padding, int align);

	/**
	 * _x를 _align값 만큼 이동 시켜준다. ex)값을 50 주면 ui상에서는 +50만큼 이동
	 *
	 * @param padding
	 * @param align: 0 = left, 1 = top, 2 = right, 3 = bottom
	 */
	void setPaddingRight(int padding, int align);

	/**
	 * _y를 _align값 만큼 이동 시켜준다. ex)값을 50 주면 ui상에서는 +50만큼 이동
	 *
	 * @param padding
	 * @param align: 0 = left, 1 = top, 2 = right, 3 = bottom
	 */
	void setPaddingBottom(int padding, int align);

	/**
	 * 마지막으로 실행한 dp파일 기반으로 map화면을 설정한다.
	 */
	void init_last_dp();

	/**
	 * DP 버전을 반환한다.
	 *
	 * @return DPVersion
	 *
	 */
	String dpVersion();

	/**
	 * Addtional resource 삽입
	 *
	 * @see "MapConstants.h" ADDITION_RESOURCE_MAX
	 *
	 * @param _resID
	 * @param _bitmap
	 * @param _innerX
	 * @param _innerY
	 */
	int addResource(int _resID, Bitmap _bitmap, int _innerX, int _innerY);

	/**
	 * AdditionalResource 제거.
	 *
	 * @param _resID = RES ID
	 *
	 * @see "MapConstants.h" ADDITION_RESOURCE_MAX
	 */
	void removeResource(int _resID);

	/**
	 * Addtional resource 업데이트
	 *
	 * @see "MapConstants.h" ADDITION_RESOURCE_MAX
	 *
	 * @param _resID
	 * @param _bitmap
	 * @param _innerX
	 * @param _innerY
	 */
	int updateResource(int _resID, Bitmap _bitmap, int _innerX, int _innerY);

	/**
	 * 트래픽 정보 표출 활성화
	 *
	 * @param _enable
	 */
	void enableTrafficData(boolean _enable);

	/**
	 * 요청 범주 지정
	 *
	 * @param _categoryId = 범주 ID
	 * @param _r = Red
	 * @param _g = Green
	 * @param _b = Blue
	 */
	void setTrafficColor(int _categoryId, int _r, int _g, int _b);

	PointD getMapCenter();
	float getMapLevel();
	/**
	 * anicnt is passed as the second argument of AirMaps.setMapLevel, after the level.
	 */
	void setMapLevel(int level, int anicnt);
	void setMapCenter(double _dpX, double _dpY, int _onlyPos);

	/**
	 * Set the Bird view Angle
	 *
	 * @param _viewAngle
	 */
	void viewAngle(int _viewAngle);
	void setMaxViewAngle(int _maxViewAngle);

	void carGroup(int _carGroup);

	/**
	 * ColorType = 0:circle 1:car 2:3D_circle 3:3D_car 4:G_D_Circle 5:G_D_Car 6:3D_G_D_Circle 7:3D_G_D_Car 8:G_N_Circle 9:G_N_Car 10:3D_G_N_Circle 11:3D_G_N_Car 12:Max
	 *
	 * @param _carType
	 */
	void carType(int _carType);
	void setCarClickListener(CarClickListener _carClickListener);
	void setMapAngle(int _mapAngle);

	void setMapViewAngleChangeListener(MapViewAngleChangeListener _mapViewAngleChangeListener);
	void setMapMoveListener(MapMoveListener _mapMoveListener);
	void setMapAngleChangeListener(MapAngleChangeListener _mapAngleChangeListener);
	void setMapCenterChangeListener(MapCenterChangeListener _mapCenterListener);

	/**
	 * Returns map dp coordinates, the same units the click listeners and setMapCenter use.
	 */
	PointD screen2dp(float _screenX, float _screenY);

	void setCTTWidth(int _width);
	void setAptPoiCollisionIgnored(boolean _set);
	void setFontScale(float _scale);
	void setDPI(int _dpi);

	void setGuideColor(int _type, int argb);

	void setRouteTrafficColor(int _routeId, int[] _indexList);
	void selectTheme(int _theme); // theme change

	void movetopoint(float _x, float _y, int _ms);
	/**
	 * Corresponds to AirMaps.moveauto; the underscore exists only in this interface.
	 */
	void move_auto(float _x, float _y);
	/**
	 * Corresponds to AirMaps.multitouchauto.
	 */
	void multitouch_auto(float _scale);

	void setRouteColorType(int _routeId, int _colorType);
	void setRouteColor(int _routeId, int _normalColor, int _dimColor);
	void setRouteWidthRatio(float _ratio);

	void removeRouteLine(int _routID);
	void removeAllRouteLine();
	void setRouteTurnIndex(int _routeId, int[] _indexList);
	void selectRouteLine(int _routID);
	void setFrontLine(int _routID);
	void resetRoute(int _routeId);
	/**
	 * Route 시작과 종료점 설정
	 * @param _guideID = 경로 index
	 */
	void setDriveRoute(int _guideID);

	int getNearestVertexIndex();
	PointS getSpeedNType(long _mode);

	/**
	 * Declared void, although AirMaps.addRouteLine returns an int.
	 */
	void addRouteLine(int _routID, byte[] _routeName);
	void lineVisible(boolean _visible); // destination line visible
	void lineTo(double _dpX, double _dpY); // destination line start point

	/**
	 * Centre and source size are shorts, as on AirMaps.setCarPos.
	 */
	void setCarPos(double _dpX, double _dpY, int _angle, int type, short center_x, short center_y, short src_size_width, short src_size_height, float _scale, boolean _visible, int _visibleMode);
	void setCarScale(float _scale);

	void setEnable2fingerRotate(boolean _enable);
	void setEnable2fingertilting(boolean _enable);
	void setEnable2fingerZoom(boolean _enable);

	void zoomToFit(PointD[] mOnepointLegedn, int _isConstantSpeed);

	/**
	 * AirMaps names this parameter _groupIndex.
	 */
	void setGroupState(int groupIndex);

	void mapCenterAlign(int _type); // center align

	void setFPS(int _fps);
	void inbuilding(boolean _inbuilding);

	void visibleCTT(boolean _visible); // caution triangle visible

}
