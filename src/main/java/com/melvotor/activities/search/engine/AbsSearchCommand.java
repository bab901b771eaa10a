/*
 * Base for search commands that keeps the item lists of up to three filter panels, shows results
 * as icons on a map overlay, and carries its filter and paging state through a Parcel. initMapView
 * registers the marker bitmaps with the map controller, records the marker size, and then calls
 * initOverlay. That overlay must exist before putMapIcon adds icons. A click on an icon selects it
 * and is passed on to the listener set through setOnMarkerClickListener. sortDist orders items by
 * their sort value, smallest first.
 */
package com.melvotor.activities.search.engine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.map.AnchorPoints;
import com.melvotor.activities.search.component.DropdownItem;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.pritabex.melvotor.map.mapoverlay.MapIconListener;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public abstract class AbsSearchCommand implements ISearchable, FilterProvider, MarkerProvider, Parcelable {
	/**
	 * Lists for panel indexes 0, 1 and 2. Both constructors create them, so code here adds to them
	 * without a null check.
	 */
	private ArrayList<DropdownItem> m_arrFstFilter = null;

	private ArrayList<DropdownItem> m_arrSecFilter = null;
	private ArrayList<DropdownItem> m_arrThrdFilter = null;

	private int m_nMarkerWidth;
	private int m_nMarkerHeight;

	/**
	 * Package-private paging state. This class only restores it from a Parcel and reports it, so
	 * other code in the package must set it.
	 */
	int m_nNextDataStartIndex;
	boolean m_bExistMoreData = false;

	MarkerProvider.OnMarkerClickListener m_onMarkerClickListener;

	MapView m_mapView;
	ArrayList<MapIcon> m_arrMapIcons;

	MapOverlay m_moItems;

	/**
	 * Orders by getSortData ascending, so 120 comes before 300. Comparing rather than subtracting
	 * keeps the result right even when the difference would overflow an int.
	 */
	public static final Comparator<SortProvider> COMPARE_DIST = new Comparator<SortProvider>() {
		@Override
		public int compare(SortProvider lhs, SortProvider rhs) {
			int nLhsDist = lhs.getSortData();
			int nRhsDist = rhs.getSortData();
			if (nLhsDist < nRhsDist) return -1;
			else if (nLhsDist > nRhsDist) return 1;
			return 0;
		}
	};

	/**
	 * @param nIndex
	 *            FilterPanel의 할당된 Index(0~2)
	 * @return FilterPanel에 있는 필터 Item List
	 */
	private ArrayList<DropdownItem> getFilterItemList(int nIndex) {
		if (nIndex == 0)
			return m_arrFstFilter;
		else if (nIndex == 1)
			return m_arrSecFilter;
		else if (nIndex == 2)
			return m_arrThrdFilter;
		return null;
	}

	/**
	 * An index outside 0 to 2 is ignored without error.
	 */
	public void addFilter(int nIndex, DropdownItem oItem) {
		if (nIndex == 0)
			m_arrFstFilter.add(oItem);
		else if (nIndex == 1)
			m_arrSecFilter.add(oItem);
		else if (nIndex == 2)
			m_arrThrdFilter.add(oItem);
	}

	@Override
	public void initMapView(MapView oMapView) {
		if ( oMapView == null ) return;

		MapController oController = oMapView.getMapController();
		if ( oController == null ) return;

		m_mapView = oMapView;

		Resources oRes = oMapView.getResources();
		int nResId = getMarkerNormalResource();
		// oBitmap is reused, so after the three blocks it holds the last bitmap decoded. Only that
		// bitmap sets the padding and marker size below.
		Bitmap oBitmap = null;
		if ( nResId > 0 ) {
			oBitmap = BitmapFactory.decodeResource(oRes, nResId);

			Point ptMarkerCenter = AnchorPoints.anchorPoint(oBitmap, 2);
			oController.addResource(nResId, oBitmap, ptMarkerCenter.x, ptMarkerCenter.y);
		}

		nResId = getMarkerSelectResource();
		if ( nResId > 0 ) {
			oBitmap = BitmapFactory.decodeResource(oRes, nResId);

			Point ptMarkerCenter = AnchorPoints.anchorPoint(oBitmap, 2);
			oController.addResource(nResId, oBitmap, ptMarkerCenter.x, ptMarkerCenter.y);
		}

		nResId = getMarkerPressResource();
		if ( nResId > 0 ) {
			oBitmap = BitmapFactory.decodeResource(oRes, nResId);

			Point ptMarkerCenter = AnchorPoints.anchorPoint(oBitmap, 2);
			oController.addResource(nResId, oBitmap, ptMarkerCenter.x, ptMarkerCenter.y);
		}

		if ( oBitmap != null ) {
			// Each side gets half the marker width, so a 40-pixel-wide bitmap gives 20 pixels left
			// and right.
			oController.setPaddingLeft(oBitmap.getWidth()/2, 0);
			oController.setPaddingRight(oBitmap.getWidth()/2, 0);

			m_nMarkerWidth = oBitmap.getWidth();
			m_nMarkerHeight = oBitmap.getHeight();
		}

		initOverlay(oMapView);
	}

	public void initOverlay(MapView oMapView) {
		if ( oMapView == null ) return;

		MapController oController = oMapView.getMapController();
		if ( oController == null ) return;

		// Any earlier overlay is removed first, so calling this again replaces the overlay instead
		// of adding a second one.
		if ( m_moItems != null ) {
			oController.removeMapOverlay(m_moItems);
			m_moItems = null;
		}

		m_moItems = new MapOverlay();
		m_moItems.setMapIconListener(new MapIconListener() {
			@Override
			public void onClick(MapIcon mapIcon) {
				m_moItems.setSelect(mapIcon, true, true, false);

				MarkerProvider.OnMarkerClickListener onMarkerClickListener = m_onMarkerClickListener;
				if ( onMarkerClickListener != null ) {
					onMarkerClickListener.onMarkerClick(mapIcon);
				}
			}
		});
		oController.addMapOverlay(m_moItems);
	}

	public MapIcon putMapIcon(double dLat, double dLng, boolean visible) {
		// Needs initOverlay to have created m_moItems first. The icon goes both on the overlay and
		// into m_arrMapIcons, which is created on first use.
		MapIcon oIcon = new MapIcon(dLat, dLng, getMarkerNormalResource(), getMarkerPressResource(), getMarkerSelectResource(), 1, 20, visible, 0);
		m_moItems.addMapIcon(oIcon);

		if ( m_arrMapIcons == null ) m_arrMapIcons = new ArrayList<>();

		m_arrMapIcons.add(oIcon);

		return oIcon;
	}

	public <T extends SortProvider> ArrayList<T> sortDist(ArrayList<T> arrItemList) {
		return sortDist(arrItemList, COMPARE_DIST);
	}

	/**
	 * 주어진 비교 기준으로 정렬
	 * 
	 * @param arrItems
	 *            정렬하고자하는 리스트
	 * @return 정렬된 리스트, 리스트가 비어 있으면 null
	 */
	public <T extends SortProvider> ArrayList<T> sortDist(ArrayList<T> arrItems, Comparator compare) {
		// Sorts an array copy and builds a new list, leaving the given list unchanged. Arrays.sort
		// on objects is stable, so items with equal values keep their order. A null list also
		// gives null.
		if (arrItems != null && arrItems.size() > 0) {
			Object[] objs = arrItems.toArray();
			Arrays.sort(objs, compare);
			ArrayList<T> sortedList = new ArrayList<T>(objs.length);
			for (Object obj : objs) {
				sortedList.add((T) obj);
			}
			return sortedList;
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the reads in the Parcel constructor. The map view, overlay,
		// icons, listener and marker size are not written, so a restored command needs initMapView
		// and setOnMarkerClickListener again.
		dest.writeTypedList(m_arrFstFilter);
		dest.writeTypedList(m_arrSecFilter);
		dest.writeTypedList(m_arrThrdFilter);
		dest.writeInt(m_bExistMoreData ? 1 : 0);

		dest.writeInt(m_nNextDataStartIndex);
	}

	public AbsSearchCommand() {
		m_arrFstFilter = new ArrayList<DropdownItem>();
		m_arrSecFilter = new ArrayList<DropdownItem>();
		m_arrThrdFilter = new ArrayList<DropdownItem>();
	}

	public AbsSearchCommand(Parcel parcel) {
		m_arrFstFilter = new ArrayList<DropdownItem>();
		parcel.readTypedList(m_arrFstFilter, DropdownItem.CREATOR);

		m_arrSecFilter = new ArrayList<DropdownItem>();
		parcel.readTypedList(m_arrSecFilter, DropdownItem.CREATOR);

		m_arrThrdFilter = new ArrayList<DropdownItem>();
		parcel.readTypedList(m_arrThrdFilter, DropdownItem.CREATOR);

		// Any stored value other than 1 reads as false.
		m_bExistMoreData = parcel.readInt() == 1 ? true : false;
		m_nNextDataStartIndex = parcel.readInt();
	}

	@Override
	public boolean existMoreData() {
		return m_bExistMoreData;
	}


	public String getFilterItemID(int _nFilterPanelIndex, int _nItemPosition) {
		ArrayList<DropdownItem> oArrItems = getFilterItemList(_nFilterPanelIndex);
		
		// Gives null for an index outside 0 to 2 or for an empty list. A position past the end
		// throws IndexOutOfBoundsException from get.
		if( oArrItems == null || oArrItems.size() == 0 )
			return null;

		return oArrItems.get(_nItemPosition).getS_Id();
	}

	@Override
	public ArrayList<DropdownItem> getFilterItems(int _nPanelIndex) {

		// Returns the command's own list, not a copy, so a caller's changes alter its filters and
		// what gets parcelled.
		if( _nPanelIndex == 0 )
			return m_arrFstFilter;
		else if( _nPanelIndex == 1 )
			return m_arrSecFilter;
		else if( _nPanelIndex == 2 )
			return m_arrThrdFilter;
	
		return null;
		
	}

	@Override
	public int getMoveDuration() {
		return 0;
	}

	@Override
	public void setOnMarkerClickListener(OnMarkerClickListener oListener) {
		m_onMarkerClickListener = oListener;
	}

	@Override
	public int getMarkerNormalResource() {
		return R.drawable.inv_map_point_pin_d;
	}

	/**
	 * Press and select use the same drawable here. Subclasses can override any of the three, and a
	 * value of 0 or less is skipped by initMapView.
	 */
	@Override
	public int getMarkerPressResource() {
		return R.drawable.inv_map_point_pin_n;
	}

	@Override
	public int getMarkerSelectResource() {
		return R.drawable.inv_map_point_pin_n;
	}

	@Override
	public int getMarkerWidth() {
		// Zero until initMapView has decoded a marker bitmap.
		return m_nMarkerWidth;
	}

	@Override
	public int getMarkerHeight() {
		return m_nMarkerHeight;
	}

	@Override
	public int getNextDataStartIndex() {
		return m_nNextDataStartIndex;
	}
}
