/*
 * Looks up fuel prices and fuel station data along a route or at rest areas, and picks station and
 * charger icons from brand codes and connector types. Route-wide searches go through the base
 * adapter's request, while rest-area prices are fetched separately and kept in a soft-reference
 * cache keyed by rest-area name. A name is added to the request queue before its network call and
 * removed when the response is processed, so concurrent callers do not ask for the same rest area
 * twice. Lowest-price stations are grouped per route id in a separate map. The instance listens
 * for route events from creation and clears or trims its route data when they arrive.
 */
package com.melvotor.adapter.search.routearound.oil;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.activities.setting.DefSetting;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.oilguide.OilGuideData;
import com.melvotor.adapter.search.data.around.OilObjInRest;
import com.melvotor.adapter.search.data.rsearch.EvcSummaryObj.EvcSimpleObj;
import com.melvotor.adapter.search.data.rsearch.OilObj;
import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj;
import com.melvotor.adapter.search.routearound.ReqSearchMultiCategory;
import com.melvotor.adapter.search.routearound.ReqSearchOilInRest;
import com.melvotor.adapter.search.routearound.PoiSearchResponse;
import com.melvotor.adapter.search.routearound.ResOilInRest;
import com.melvotor.adapter.search.routearound.RouteAroundAdapter;
import com.melvotor.databuilder.MultiCateParamBuilder;
import com.melvotor.network.module.CCallBack;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.eventprovider.NaviEventListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

public class OilAdapter extends RouteAroundAdapter implements NaviEventListener {
	public static final String OIL_BRAND_HD = "Oil Bank";
	public static final String OIL_BRAND_SK = "SK";
	public static final String OIL_BRAND_S_OIL = "S-Oil";
	public static final String OIL_BRAND_GS = "GS";
	public static final String OIL_BRAND_E1 = "E1";
	public static final String OIL_BRAND_NH = "농협";
	public static final String OIL_BRAND_SELF = "셀프";
	public static final String OIL_BRAND_ECONOMY = "알뜰";

	public static final String EVC_TYPE_DC_COMBO = "DC콤보";
	public static final String EVC_TYPE_DC_CHADEMO = "DC차데모";
	public static final String EVC_TYPE_AC_THREE_PHASE = "AC3상";
	public static final String EVC_TYPE_AC_SLOW = "AC완속";

	/**
	 * Appended after the first connector type name when more than one selected type matches a
	 * charger's connectors.
	 */
	public static final String EVC_TEXT_SUFFIX_MULTI = "+";

	/**
	 * Volatile so the double-checked locking in get() never hands out a partly built instance.
	 */
	private static volatile OilAdapter instance;

	/**
	 * Guards only requestQueue; the two maps are read and written without it.
	 */
	private Object lock = new Object();
	/**
	 * Rest-area names whose price request has been sent but not yet processed; created lazily on
	 * first add.
	 */
	private HashSet<String> requestQueue;
	/**
	 * Soft references let the runtime reclaim entries under memory pressure, so a present key does
	 * not guarantee a value; getOilPriceInRest prunes cleared entries.
	 */
	private HashMap<String, SoftReference<OilObjInRest>> restAreaOilCache;
	/**
	 * Lowest-price stations keyed by route id, filled by makeOilLowest and emptied by clear.
	 */
	private HashMap<String, ArrayList<POIMultiCateObj>> lowestOilPois;

	public static OilAdapter get() {
		if (instance == null) {
			synchronized (OilAdapter.class) {
				if (instance == null) {
					instance = new OilAdapter();
				}
			}
		}
		return instance;
	}

	/**
	 * Registering here means the single instance receives route events from the moment it is
	 * created, until disconnRPObserver is called.
	 */
	private OilAdapter() { connectRPObserver(); }

	@Override
	public boolean request(String isBound, ArrayList<String> argParams, onResultListener listener) {
		// 변환
		ReqSearchMultiCategory multi =
				  (new MultiCateParamBuilder()).getParam(isBound, argParams, true);
		if (multi == null) {
			if (listener != null) {
				listener.onError();
			}
			return false;
		}

		// Both request overloads set direction "1" before delegating; the rid overload below does
		// not set the oil type.
		multi.setDirection("1");
		int myOil = PrefManager.getInstance().getInteger("keySetMyOil", 0);
		// The stored preference is zero-based and the request value is one higher, so a stored 0
		// is sent as "1".
		multi.setOil(String.format("%d", myOil + 1));

		return super.request(multi, listener);
	}

	@Override
	public boolean request(String rid, String argParam, onResultListener listener) {

		ArrayList<String> argParams = new ArrayList<>(1);
		argParams.add(argParam);

		// 변환
		ReqSearchMultiCategory multi =
				  (new MultiCateParamBuilder()).getParam(rid, argParams, true);
		if (multi == null) {
			if (listener != null) {
				listener.onError();
			}
			return false;
		}

		multi.setDirection("1");

		return super.request(multi, listener);
	}

	/**
	 * 휴게소 내 주유소 가격 요청 (이미 받은 휴게소는 다시 요청하지 않음)
	 */
	public void requestOilInRestArea(String areaName,
											 onResultListener listener) {
		if (TextUtils.isEmpty(areaName)) {
			if (listener != null) {
				listener.onError();
			}
			return;
		}
		// A cached price answers at once with onResult and sends no network request.
		OilObjInRest oil = getOilPriceInRest(areaName);
		if (oil != null) {
            if (listener != null) {
                listener.onResult();
            }
			return;
        }
		ArrayList<String> list = new ArrayList<>(1);
		list.add(areaName);
		requestOilInRestArea(list, listener);
	}


	/**
	 * 휴게소 내 주유소 최저가 요청
	 *
	 * @param restAreaNames - 휴게소 명칭 (ex. 화성1)
	 */
	public synchronized void requestOilInRestArea(ArrayList<String> restAreaNames,
										   onResultListener listener) {
		if (restAreaNames == null || restAreaNames.size() == 0) {
			if (listener != null) {
				listener.onError();
			}
			return;
		}
		// This drops names that are cached or already in flight, and marks the remaining ones as
		// in flight before the request goes out.
		restAreaNames = filterRequestable(restAreaNames);
		if (restAreaNames.size() == 0) {
			if (listener != null) {
				// Nothing new was needed, so this reports success even when some names are still
				// in flight from another caller and their data has not arrived yet.
				listener.onResult();
			}
			return;
		}

		final ReqSearchOilInRest req = new ReqSearchOilInRest();
		// The count is the filtered size. For example, with three names where one is cached, this
		// sends "2".
		req.setRequestCount(String.format("%d", restAreaNames.size()));
		req.setRestAreaNames(restAreaNames);

		// event Request
		final ArrayList<String> finalRestAreaNames = restAreaNames;
		RequestEngine<ReqSearchOilInRest> reqEngine = new RequestEngine<>();
		reqEngine.requestForString(req, new CCallBack.ServiceCallBack(listener) {
			@Override
			protected void processString(String response) {
				// Stays false when the body parses to null, when the station list is null or
				// empty, or when parsing throws.
				boolean success = false;
				try {
					ResOilInRest res =
							  new Gson().fromJson(response, ResOilInRest.class);
					if (res != null) {
						ArrayList<OilObjInRest> objs = res.getOilObjs();
						success = cacheRestAreas(OilAdapter.this, objs);
					}
				} finally {
					// Runs in finally so names leave the queue even if Gson throws; otherwise a
					// failed response would block every later request for those rest areas.
					for (int i = 0; i < finalRestAreaNames.size(); i++) {
						removeFromRequestQueue(OilAdapter.this,
								finalRestAreaNames.get(i));
					}
				}
				// The listener is told only after the queue is cleared, so a retry from inside
				// onError is not filtered out as in flight.
				if (success) {
					if (listener != null) {
						listener.onResult();
					}
				} else {
					if (listener != null) {
						listener.onError();
					}
				}
			}
		});
	}

	/**
	 * Fire-and-forget variant: it returns silently on a null list and reports no result, and the
	 * cache and queue are handled as in the listener overload.
	 */
	public synchronized void requestOilInRestArea(ArrayList<String> restAreaNames) {

		if (restAreaNames == null) {
			return;
		}

		restAreaNames = filterRequestable(restAreaNames);
		if (restAreaNames.size() == 0) {
			return;
		}

		final ReqSearchOilInRest req = new ReqSearchOilInRest();
		req.setRequestCount(String.format("%d", restAreaNames.size()));
		req.setRestAreaNames(restAreaNames);

		final ArrayList<String> finalRestAreaNames = restAreaNames;
		// event Request
		RequestEngine<ReqSearchOilInRest> reqEngine = new RequestEngine<>();
		reqEngine.requestForString(req, new CCallBack() {
			@Override
			protected void processString(String response) {
				try {
					ResOilInRest res =
							  new Gson().fromJson(response, ResOilInRest.class);
					if (res != null) {
						ArrayList<OilObjInRest> objs = res.getOilObjs();
						cacheRestAreas(OilAdapter.this, objs);
					}
				} finally {
					for (int i = 0; i < finalRestAreaNames.size(); i++) {
						removeFromRequestQueue(OilAdapter.this,
								  finalRestAreaNames.get(i));
					}
				}
			}
		});

	}

	/**
	 * Called only from the synchronized request methods, so the check-then-add of each name is not
	 * interleaved between those callers. Duplicate names in the input are kept once, because the
	 * second copy is already in the queue.
	 */
	private ArrayList<String> filterRequestable(ArrayList<String> selectedSaNames) {
		// 최저가 백그라운드 요청 중복 방지 로직
		ArrayList<String> finalSelectedSaNames = new ArrayList<>(selectedSaNames.size());
		for (int i=0; i < selectedSaNames.size(); i++) {
			String saName = selectedSaNames.get(i);
			if (!isCached(saName) && !existRequestQueue(saName)) {
				addToRequestQueue(saName);
				finalSelectedSaNames.add(saName);
			}
		}
		return finalSelectedSaNames;
	}

	private boolean isCached(String saName) {
		if (restAreaOilCache == null) {
			return false;
		}
		SoftReference<OilObjInRest> oref = restAreaOilCache.get(saName);
		if (oref == null) {
			return false;
		}
		// An entry whose referent was reclaimed counts as not cached, so the name is requested
		// again.
		return oref.get() != null;
	}

	// true : 추가 완료, false : 이미 요청 중
	private boolean addToRequestQueue(String saName) {
		synchronized (lock) {
			if (requestQueue == null) {
				requestQueue = new HashSet<>();
			}
			return requestQueue.add(saName);
		}
	}

	/**
	 * Public so callers can tell whether a rest-area price is still being fetched.
	 */
	public boolean existRequestQueue(String saName) {
		synchronized (lock) {
			if (requestQueue == null) {
				return false;
			}
			return requestQueue.contains(saName);
		}
	}

	public OilObjInRest getOilPriceInRest(String saname) {
		if (restAreaOilCache == null) {
			return null;
		}
		SoftReference<OilObjInRest> oref = restAreaOilCache.get(saname);
		if (oref == null) {
			return null;
		}
		// Removing the cleared reference keeps the map from holding dead keys; the value is read
		// again for the return.
		if (oref.get() == null) {
			restAreaOilCache.remove(saname);
			return null;
		}
		return oref.get();
	}

	/**
	 * Uses whatever route id DrivingRC currently reports.
	 */
	public OilObj getOilPrice(String name) {
		String rId = DrivingRC.getInstance().getRouteId();
		return getOilPrice(rId, name);
	}

	/**
	 * Returns the oil data of the first POI whose name1 to name4 matches, ignoring case, or null
	 * when the name is empty, no response exists for rId, or nothing matches.
	 */
	public OilObj getOilPrice(String rId, String name) {
		OilObj obj = null;
		if (TextUtils.isEmpty(name)) {
			return obj;
		}

		PoiSearchResponse res = getResData(rId);
		if (res == null) {
			return obj;
		}
		ArrayList<POIMultiCateObj> objList = res.getPois();
		if (objList == null || objList.size() == 0) {
			return obj;
		}
		int size = objList.size();
		for(int i=0; i < size; i++) {
			POIMultiCateObj oilPoi = objList.get(i);
			if (oilPoi != null) {
				// Any of the four names may match. For example, a name stored only in name3 is
				// still found.
				if (name.equalsIgnoreCase(oilPoi.getName1())
						  || name.equalsIgnoreCase(oilPoi.getName2())
						  || name.equalsIgnoreCase(oilPoi.getName3())
						  || name.equalsIgnoreCase(oilPoi.getName4())) {
					obj = oilPoi.getOildata();
					break;
				}
			}
		}

		return obj;
	}

	/**
	 * Rebuilds the lowest-price list for one route, with type selecting the fuel flag checked (0
	 * to 3); any other type leaves the list empty.
	 */
	public void makeOilLowest(String rId, int type) {
		PoiSearchResponse res = getResData(rId);
		if (res == null) {
			return;
		}
		// The old list is dropped before scanning, so repeated calls replace it rather than
		// append. When no response exists for rId, the early return keeps the old list.
		if (lowestOilPois != null) {
			lowestOilPois.remove(rId);
		}

		ArrayList<POIMultiCateObj> pois = res.getPois();
		if (pois == null || pois.size() == 0) {
			return;
		}
		int size = pois.size();
		for (int i=0; i<size; i++) {
			POIMultiCateObj poi = pois.get(i);
			if (poi == null) {
				continue;
			}
			OilObj oil = poi.getOildata();
			if (oil == null) {
				continue;
			}
			boolean lowest = false;
			if (type == 0) {
				lowest = oil.isGasolineLowest();
			} else if (type == 1) {
				lowest = oil.isHighGasolineLowest();
			} else if (type == 2) {
				lowest = oil.isDieselLowest();
			} else if (type == 3) {
				lowest = oil.isLPGLowest();
			}
			if (lowest) {
				addOilLowest(rId, poi, type);
			}
		}
	}

	/**
	 * Appends without checking for duplicates, creating the route's list on first use.
	 */
	public void addOilLowest(String rId, POIMultiCateObj obj, int type) {
		if (lowestOilPois == null) {
			lowestOilPois = new HashMap<>();
		}

		ArrayList<POIMultiCateObj> list = lowestOilPois.get(rId);
		if (list == null) {
			list = new ArrayList<>();
			list.add(obj);
			lowestOilPois.put(rId, list);
		} else {
			list.add(obj);
		}
	}

	/**
	 * Returns null when no list exists or it is empty, but an empty list when every entry fails to
	 * parse.
	 */
	public ArrayList<OilGuideData> getOilLowest(String rId) {
		if (lowestOilPois == null) {
			return null;
		}
		ArrayList<POIMultiCateObj> pois = lowestOilPois.get(rId);
		if (pois == null || pois.size() == 0) {
			return null;
		}

		ArrayList<OilGuideData> olist = new ArrayList<>();
		for (int i=0; i<pois.size(); i++) {
			POIMultiCateObj obj = pois.get(i);
			if (obj == null) {
				continue;
			}
			int x;
			int y;
			int dir;
			short mapId;
			short linkId;
			try {
				// Any coordinate, map id or link id that is not numeric, or any map or link id
				// outside the short range of -32768 to 32767, skips just that POI.
				x = Integer.parseInt(obj.getDpx());
				y = Integer.parseInt(obj.getDpy());
				dir = obj.getRoadtype();
				mapId =Short.parseShort(obj.getMapid());
				linkId = Short.parseShort(obj.getLinkid());
			} catch (NumberFormatException e) {
				continue;
			}
			// x is scaled before the int cast truncates it. For example, a dpx of 1001 becomes
			// 1201.2 and then 1201.
			olist.add(new OilGuideData(
                    (int) (x*1.2), y, dir, mapId, linkId));
		}
		return olist;
	}

	/**
	 * Builds category codes from two preferences: the chosen fuel type and a "|"-separated list of
	 * favoured options.
	 */
	public ArrayList<String> getOilCodeByPreference() {
		ArrayList<String> cList = new ArrayList<>();
		int myOilType = PrefManager.getInstance().getInteger("keySetMyOil", 0);

		String userSetted = PrefManager.getInstance().getString("keyMySetFavorOil", "전체");
		// Fuel type 4 ignores the favoured options and always yields the single code.
		if (myOilType == 4) {
			cList.add("C0250");
			return cList;
		}


		// The default "전체" value yields one broad code, chosen by whether the fuel type is 0 to 2
		// or anything else.
		if (!"전체".equalsIgnoreCase(userSetted)) {

			StringTokenizer st = new StringTokenizer(userSetted, "|");
			while (st.hasMoreTokens()) {
				String type = st.nextToken();
				String addCode = null;
				// A "전체" token anywhere in the list discards codes already collected and returns
				// only the broad code. For example, "X|전체" gives one code.
				if ("전체".equalsIgnoreCase(type)) {
					if (myOilType == 0
								|| myOilType == 1
								|| myOilType == 2) {
						cList.add("C0100");
					} else {
						cList.add("C0200");
					}
					return cList;

				} else {
					// Fuel types 0 to 2 map options 1 to 4 to one code family; other types use a
					// second family that also maps option 5. Tokens matching no option add
					// nothing.
					if (myOilType == 0
								|| myOilType == 1
								|| myOilType == 2) {
						if (DefSetting.FAVOR_OIL_TYPE[1].equalsIgnoreCase(type)) {
							addCode = "C0101";
						} else if (DefSetting.FAVOR_OIL_TYPE[2].equalsIgnoreCase(type)) {
							addCode = "C0102";
						} else if (DefSetting.FAVOR_OIL_TYPE[3].equalsIgnoreCase(type)) {
							addCode = "C0104";
						} else if (DefSetting.FAVOR_OIL_TYPE[4].equalsIgnoreCase(type)) {
							addCode = "C0103";
						}
                    } else {
						if (DefSetting.FAVOR_OIL_TYPE[1].equalsIgnoreCase(type)) {
							addCode = "C0201";
						} else if (DefSetting.FAVOR_OIL_TYPE[2].equalsIgnoreCase(type)) {
							addCode = "C0202";
						} else if (DefSetting.FAVOR_OIL_TYPE[3].equalsIgnoreCase(type)) {
							addCode = "C0204";
						} else if (DefSetting.FAVOR_OIL_TYPE[4].equalsIgnoreCase(type)) {
							addCode = "C0203";
						} else if (DefSetting.FAVOR_OIL_TYPE[5].equalsIgnoreCase(type)) {
							addCode = "C0205";
						}
					}
					if (!TextUtils.isEmpty(addCode)) {
						cList.add(addCode);
					}
				}
			}
		} else {
			if (myOilType == 0
					  || myOilType == 1
					  || myOilType == 2) {
				cList.add("C0100");
			} else {
				cList.add("C0200");
			}
		}

		return cList;
	}

	public int getImageResourceIDByBrandCode(String brandCode, boolean pressed,
													 boolean isNotSvc, boolean isFigma) {

		int resId;

		// Each brand group branches the same way on isNotSvc, isFigma and pressed. In every group
		// the non-Figma pressed icon reuses the Figma unpressed icon. Unknown, empty or null codes
		// fall to the final branch.
		if ("151101".equalsIgnoreCase(brandCode)
					   || "151111".equalsIgnoreCase(brandCode)
					   || "151201".equalsIgnoreCase(brandCode)) {
			if (isNotSvc) {
				if (isFigma) {
					if (pressed) {
						resId = 2131231469;
					} else {
						resId = 2131231437;
					}
				} else {
					if (pressed) {
						resId = 2131231437;
					} else {
						resId = 2131231436;
					}
				}
			} else {
				if (isFigma) {
					if (pressed) {
						resId = 2131231485;
					} else {
						resId = 2131231453;
					}
				} else {
					if (pressed) {
						resId = 2131231453;
					} else {
						resId = 2131231452;
					}
				}
			}
		} else if ("151102".equalsIgnoreCase(brandCode)
						  || "151112".equalsIgnoreCase(brandCode)
						  || "151202".equalsIgnoreCase(brandCode)) {
			if (isNotSvc) {
				if (isFigma) {
					if (pressed) {
						resId = 2131231471;
					} else {
						resId = 2131231439;
					}
				} else {
					if (pressed) {
						resId = 2131231439;
					} else {
						resId = 2131231438;
					}
				}
			} else {
				if (isFigma) {
					if (pressed) {
						resId = 2131231487;
					} else {
						resId = 2131231455;
					}
				} else {
					if (pressed) {
						resId = 2131231455;
					} else {
						resId = 2131231454;
					}
				}
			}
		} else if ("151103".equalsIgnoreCase(brandCode)
						  || "151113".equalsIgnoreCase(brandCode)
						  || "151203".equalsIgnoreCase(brandCode)) {
			if (isNotSvc) {
				if (isFigma) {
					if (pressed) {
						resId = 2131231473;
					} else {
						resId = 2131231441;
					}
				} else {
					if (pressed) {
						resId = 2131231441;
					} else {
						resId = 2131231440;
					}
				}
			} else {
				if (isFigma) {
					if (pressed) {
						resId = 2131231489;
					} else {
						resId = 2131231457;
					}
				} else {
					if (pressed) {
						resId = 2131231457;
					} else {
						resId = 2131231456;
					}
				}
			}
		} else if ("151104".equalsIgnoreCase(brandCode)
						  || "151114".equalsIgnoreCase(brandCode)
						  || "151205".equalsIgnoreCase(brandCode)) {
			if (isNotSvc) {
				if (isFigma) {
					if (pressed) {
						resId = 2131231475;
					} else {
						resId = 2131231443;
					}
				} else {
					if (pressed) {
						resId = 2131231443;
					} else {
						resId = 2131231442;
					}
				}
			} else {
				if (isFigma) {
					if (pressed) {
						resId = 2131231491;
					} else {
						resId = 2131231459;
					}
				} else {
					if (pressed) {
						resId = 2131231459;
					} else {
						resId = 2131231458;
					}
				}
			}
		} else if ("151204".equalsIgnoreCase(brandCode)) {
			if (isNotSvc) {
				if (isFigma) {
					if (pressed) {
						resId = 2131231477;
					} else {
						resId = 2131231445;
					}
				} else {
					if (pressed) {
						resId = 2131231445;
					} else {
						resId = 2131231444;
					}
				}
			} else {
				if (isFigma) {
					if (pressed) {
						resId = 2131231493;
					} else {
						resId = 2131231461;
					}
				} else {
					if (pressed) {
						resId = 2131231461;
					} else {
						resId = 2131231460;
					}
				}
			}
		} else if ("151108".equalsIgnoreCase(brandCode)
						  || "151118".equalsIgnoreCase(brandCode)) {
			if (isNotSvc) {
				if (isFigma) {
					if (pressed) {
						resId = 2131231479;
					} else {
						resId = 2131231447;
					}
				} else {
					if (pressed) {
						resId = 2131231447;
					} else {
						resId = 2131231446;
					}
				}
			} else {
				if (isFigma) {
					if (pressed) {
						resId = 2131231495;
					} else {
						resId = 2131231463;
					}
				} else {
					if (pressed) {
						resId = 2131231463;
					} else {
						resId = 2131231462;
					}
				}
			}
		} else {
			// other brands, NH (151107, 151117) included
			if (isNotSvc) {
				if (isFigma) {
					if (pressed) {
						resId = 2131231465;
					} else {
						resId = 2131231433;
					}
				} else {
					if (pressed) {
						resId = 2131231433;
					} else {
						resId = 2131231432;
					}
				}
			} else {
				if (isFigma) {
					if (pressed) {
						resId = 2131231481;
					} else {
						resId = 2131231449;
					}
				} else {
					if (pressed) {
						resId = 2131231449;
					} else {
						resId = 2131231448;
					}
				}
			}
		}

		return resId;
	}

	/**
	 * Picks a charger icon from the summary text that getEvcTypeTextByOption builds for the given
	 * connectors.
	 */
	public int getImageResourceIDByEvcType(ArrayList<EvcSimpleObj> guns, boolean pressed) {
		String type = getEvcTypeTextByOption(guns);
		if (TextUtils.isEmpty(type)) {
			type = EVC_TYPE_DC_CHADEMO;
		}
		boolean isDC = false;
		// Only the chademo name sets isDC; the combo name starts with "DC" but not with this text,
		// so it counts as not DC. An empty summary is treated as chademo.
		if (type.startsWith(EVC_TYPE_DC_CHADEMO)) {
			isDC = true;
		}
		// A multi summary uses the same unpressed icon whatever the type, and the pressed icon
		// differs only by isDC.
		boolean isMulty = type.endsWith(EVC_TEXT_SUFFIX_MULTI);
		if (isMulty) {
			if (pressed) {
				if (isDC) {
					return 2131231430;
				} else {
					return 2131231431;
				}
			} else {
				return 2131231429;
			}
		} else {
			// The summary is either a known type name or one followed by "+", so after the multi
			// check one of these cases normally matches; default falls back to the multi icons.
			int typeId = -1;
			switch (type) {
				case EVC_TYPE_DC_CHADEMO:
					typeId = 0;
					break;
				case EVC_TYPE_AC_THREE_PHASE:
					typeId = 1;
					break;
				case EVC_TYPE_DC_COMBO:
					typeId = 2;
					break;
				case EVC_TYPE_AC_SLOW:
					typeId = 3;
					break;
			}
			switch (typeId) {
				case 0:
					if (pressed) {
						return 2131231426;
					} else {
						return 2131231425;
					}
				case 1:
					if (pressed) {
						return 2131231424;
					} else {
						return 2131231423;
					}
				case 2:
					if (pressed) {
						return 2131231428;
					} else {
						return 2131231427;
					}
				case 3:
					if (pressed) {
						return 2131231422;
					} else {
						return 2131231421;
					}
				default:
					if (pressed) {
						if (isDC) {
							return 2131231430;
						} else {
							return 2131231431;
						}
					} else {
						return 2131231429;
					}
			}
		}
	}

	/**
	 * Returns null for null connectors or an empty option preference, and an empty string when no
	 * connector matches a selected option.
	 */
	public String getEvcTypeTextByOption(ArrayList<EvcSimpleObj> guns) {

		if (guns == null) {
			return null;
		}
		String selectedOption = PrefManager.getInstance().getString("keyMySetEvcType", "전체");
		if (TextUtils.isEmpty(selectedOption)) {
			return null;
		}

		ArrayList<String> types = new ArrayList<>();
		StringTokenizer st = new StringTokenizer(selectedOption, "|");
		while (st.hasMoreTokens()) {
			types.add(st.nextToken());
		}

		ArrayList<String> names = new ArrayList<>();
		for (EvcSimpleObj egun : guns) {
			String name = egun.getName();
			if (!TextUtils.isEmpty(name)) {
				names.add(name);
			}
		}

		// After this, names holds each known type at most once, in the fixed order of knownTypes
		// rather than the connectors' order.
		retainKnownEvcTypes(names);

		int count = 0;
		StringBuilder sb = new StringBuilder();
		// Each matching pair of name and selected option counts. The first adds the name and the
		// second adds "+" and stops. For example, connectors "AC완속" and "DC콤보" with the option
		// "전체" give "DC콤보+".
		outer: for (String name : names) {
			for (String type : types) {
				if (!TextUtils.equals(type, "전체")
						&& !TextUtils.equals(name, type)) {
					continue;
				}
				if (count == 0) {
					sb.append(name);
					count++;
				} else {
					sb.append(EVC_TEXT_SUFFIX_MULTI);
					break outer;
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Filters in place: unknown names are dropped, duplicates collapse to one, and the result
	 * follows knownTypes order.
	 */
	private static void retainKnownEvcTypes(ArrayList<String> names) {
		String[] knownTypes = new String[] {
				EVC_TYPE_DC_COMBO,
				EVC_TYPE_DC_CHADEMO,
				EVC_TYPE_AC_THREE_PHASE,
				EVC_TYPE_AC_SLOW
		};

		ArrayList<String> changeNames = new ArrayList<>();
		// Loops over known types on the outside so the output order is fixed. For example,
		// ["AC완속", "DC콤보", "AC완속"] becomes ["DC콤보", "AC완속"].
		for (String known : knownTypes) {
			for (String raw : names) {
				if (TextUtils.equals(known, raw)) {
					changeNames.add(raw);
					break;
				}
			}
		}

		names.clear();
		names.addAll(changeNames);
	}

	/**
	 * Returns null for empty or unknown codes. The code groups match the icon method, plus 151110,
	 * which has a name but no icon branch of its own.
	 */
	public String getBrandNameByCode(String brandCode) {
		String bName = null;
		if (!TextUtils.isEmpty(brandCode)) {
			if ("151101".equalsIgnoreCase(brandCode)
							|| "151111".equalsIgnoreCase(brandCode)
							|| "151201".equalsIgnoreCase(brandCode)) {
				bName = OIL_BRAND_SK;
			} else if ("151102".equalsIgnoreCase(brandCode)
							   || "151112".equalsIgnoreCase(brandCode)
							   || "151202".equalsIgnoreCase(brandCode)) {
				bName = OIL_BRAND_S_OIL;
			} else if ("151103".equalsIgnoreCase(brandCode)
							   || "151113".equalsIgnoreCase(brandCode)
							   || "151203".equalsIgnoreCase(brandCode)) {
				bName = OIL_BRAND_HD;
			} else if ("151104".equalsIgnoreCase(brandCode)
							   || "151114".equalsIgnoreCase(brandCode)
							   || "151205".equalsIgnoreCase(brandCode)) {
				bName = OIL_BRAND_GS;
			} else if ("151107".equalsIgnoreCase(brandCode)
							   || "151117".equalsIgnoreCase(brandCode)) {
				bName = OIL_BRAND_NH;
			} else if ("151108".equalsIgnoreCase(brandCode)
							   || "151118".equalsIgnoreCase(brandCode)) {
				bName = OIL_BRAND_ECONOMY;
			} else if ("151110".equalsIgnoreCase(brandCode)) {
				bName = OIL_BRAND_SELF;
			} else if ("151204".equalsIgnoreCase(brandCode)) {
				bName = OIL_BRAND_E1;
			}
		}
		return bName;
	}

	@Override
	public void clear() {
		// Only the lowest-price lists are cleared here; the rest-area cache and the request queue
		// are kept.
		if (lowestOilPois != null) {
			lowestOilPois.clear();
		}
		super.clear();
	}


	/**
	 * Must be paired with disconnRPObserver, or DrivingRC keeps delivering events to this
	 * instance.
	 */
	public void connectRPObserver() { DrivingRC.getInstance().postEvent(this); }

	public void disconnRPObserver() { DrivingRC.getInstance().removeEvent(this); }


	@Override
	public void OnEvent(Message msg) {
		int major = msg.what;
		int minor = msg.arg1;
		Bundle data = msg.getData();

		switch (major) {
			case 0:
				switch (minor) {
					// Minor events 101 and 103 both drop all route data through clear().
					case 101:
						clear();
						break;
					case 103:
						clear();
						break;
					case 100:
						if (data == null) {
							break;
						}
						// The route id comes from the "SELECT_RID" extra; a message without data
						// is ignored.
						String removeRid = data.getString("SELECT_RID");
						removeExcludeOne(removeRid);
						break;
				}
				break;
		}
	}

	/**
	 * Static with an explicit adapter so the anonymous callbacks can call it. It returns false
	 * only for a null or empty list, and true even when every entry is null or already cached.
	 */
	public static boolean cacheRestAreas(OilAdapter oilAdapter, ArrayList<OilObjInRest> objs) {
		if (objs == null || objs.size() == 0) {
			return false;
		}

		for(int i=0; i < objs.size(); i++) {
			OilObjInRest carr = objs.get(i);
			if (carr == null) {
				continue;
			}
			String sa = carr.getSaname();
			// An entry that is still live is not overwritten by a newer response; a reclaimed
			// entry is replaced.
			if (oilAdapter.isCached(sa)) {
				continue;
			}
			if (oilAdapter.restAreaOilCache == null) {
				oilAdapter.restAreaOilCache = new HashMap<>();
			}
			oilAdapter.restAreaOilCache.put(sa, new SoftReference<>(carr));
		}
		return true;
	}

	/**
	 * Takes the same lock as addToRequestQueue, so adds and removes on the queue do not
	 * interleave; a missing queue means there is nothing to remove.
	 */
	public static void removeFromRequestQueue(OilAdapter oilAdapter, String saname) {
		synchronized (oilAdapter.lock) {
			if (oilAdapter.requestQueue == null) {
				return;
			}
			oilAdapter.requestQueue.remove(saname);
		}
	}
}
