/*
 * Shows either the recent destinations or the saved places, read as JSON from widget preferences,
 * and starts route planning for the one picked. Each onResume reads the LIST_TYPE extra, then
 * loads the items, binds the views and shows either the list or an empty-state message. That order
 * matters because showItems needs both items and listView. Picking a row or its right-hand image
 * sends the item's coordinates, name, id and address to ActyRecvShortCutAction and closes this
 * screen. onPause also finishes it, so it never stays behind other screens.
 */
package com.melvotor.appwidget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvotor.activities.extern.ActyRecvShortCutAction;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import air.component.NaviTextView;

/*
 * 위젯으로부터 목적지 리스트(최근목적지/내장소 리스트) 보여주는 액티비티
 */
public class WidgetDestList extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	public final String TAG = "WidgetDestList";
	
	public TitleView titleBar;
	public ImageView exitButton;
	
	public ListView listView;
	/**
	 * Filled from JSON by loadItems; it may be null, which showItems treats like an empty list.
	 */
	public ArrayList<Destination2> items;
	public RelativeLayout noDataLayout;
	/**
	 * Created at the first non-empty showing and reused after that, and its items are not replaced
	 * on later resumes.
	 */
	public DestinationAdapter adapter;
	
	public NaviTextView noDataTitle;
	public NaviTextView noDataSubtitle;
	
	public Gson gson = null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_route_list_layout);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Finishing here means the list exists only while in front, and coming back to it needs a
		// new launch.
		finish();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		final Intent intent = getIntent();
		// Gson must exist before loadItems runs.
		gson = new Gson();
		
		String listType = intent.getStringExtra("LIST_TYPE");
		loadItems(listType);
		setupViews(listType);
		showItems(listType);		
	}
	
	/**
	 * Expects a non-null list type. "recentDest" reads the recent-destination JSON and any other
	 * value reads the saved-places JSON, with an empty string as the default when nothing is
	 * stored.
	 */
	public final void loadItems(String listType) {
		if(listType.equals("recentDest")) {
			
			String tempStr = WidgetPrefs.getInstance().getString("keyRecentDataJson", "");
			Type desType = new TypeToken<ArrayList<PointData>>(){}.getType();	
			items = gson.fromJson(tempStr, desType);
		} else {		
			String tempStr = WidgetPrefs.getInstance().getString("keyFavoriteDataJson", "");
			Type desType = new TypeToken<ArrayList<UserPointGroupItem>>(){}.getType();	
			items = gson.fromJson(tempStr, desType);
		}
	}
	
	public final void setupViews(String listType) {
		titleBar = (TitleView)findViewById(R.id.llSearchBar);
		exitButton = (ImageView) titleBar.findViewById(R.id.ivExit);
		exitButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.gvRecenDest);
		listView.setOnItemClickListener(this);
		if(listType.equals("recentDest")) {
			titleBar.setTitleText("최근목적지");
		} else {
			titleBar.setTitleText("내 장소");
		}
	}	
	
	public final void showItems(String listType) {
		noDataLayout = (RelativeLayout) findViewById(R.id.rlNoData);
		noDataLayout.setVisibility(View.GONE);		
		
		noDataTitle = (NaviTextView) findViewById(R.id.tvNoData1);
		noDataSubtitle = (NaviTextView) findViewById(R.id.tvNoData2);
		
		if(items == null || items.size() <= 0) {
			noDataLayout.setVisibility(View.VISIBLE);			
			
			if(listType.equals("recentDest")){
				noDataTitle.setText("최근목적지가 없습니다.");
				noDataSubtitle.setText("");

			} else {
				noDataTitle.setText("내 장소가 없습니다.");
				noDataSubtitle.setText("등록 후 이용해주세요.");			
			}
		} else {
			noDataLayout.setVisibility(View.GONE);
			
			if( items == null ) {
				items = new ArrayList<Destination2>();
			}
			
			if(adapter == null) {				
				adapter = new DestinationAdapter(this);
				adapter.setItems(items);
				adapter.setClickListener(this);
			}				
			
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivExit:
			finish();
			break;
			
		case R.id.ivRightImage:
			// The row index comes from the view's tag, and an index past the end is ignored.
			int idx = (Integer)v.getTag();
			if( idx >= items.size() ) {
				return;
			}						
			startRoutePlan(items.get(idx));
			finish();
			break;
		}		
	}

	@Override
	public void onItemClick(AdapterView<?> listview, View view, int position,
			long id) {
		
		startRoutePlan(items.get(position));
		finish();
	}
	
	/**
	 * Coordinates are sent as strings, and a POI id that is not a number is logged and sent as 0.
	 */
	public final void startRoutePlan(Destination2 item) {
		int poiPosX = item.getX();
		int poiPosY = item.getY();
		String addr = item.getFullAddrName();
		
		Intent i = new Intent(getApplicationContext(), ActyRecvShortCutAction.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction("navi.action.routeplan");
		i.putExtra("RUN_TYPE", 1001);							
		String strX = String.valueOf(poiPosX);
		String strY = String.valueOf(poiPosY);
			
		i.putExtra("POI_DEST_NAME", item.getStrName());
		int poiId = 0;
		try {
			poiId = Integer.parseInt(item.getPoidId());
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
		i.putExtra("POI_ID", poiId);
		i.putExtra("POINT_TYPE", 3002);
		i.putExtra("POINT_DEST_X", strX);
		i.putExtra("POINT_DEST_Y", strY);
		i.putExtra("ADDRESS_ROAD", addr);
		startActivity(i);
		finish();
	}
}
