/*
 * Runs address and POI searches against the server and keeps two in-memory address caches, one for
 * flagged and one for unflagged lists, in a single shared instance from get(). Each request method
 * fills a request object, sends it through a new RequestEngine, parses the response string with
 * JsonMapper and reports through the caller's callback. A null parse gives fail(-1, ...), a
 * nonzero result code gives fail with the server's code and message, and otherwise resultData is
 * called. requestPoiAddrList can chain a second category request before answering. Only
 * putAddrList fills the caches and only clearCache empties them; the request methods never touch
 * them.
 */
package com.melvotor.adapter.search.rsearch;

import android.text.TextUtils;

import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.RequestEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 서버 주소검색 처리 관리 담당.
 * 주소를 리스트로 검색하는 처리 담당.
 */
public class RsearchAdapter {
    static private RsearchAdapter instance;

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    static public RsearchAdapter get() {
        if (instance == null) {
            synchronized (RsearchAdapter.class) {
                if (instance == null) {
                    instance = new RsearchAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * Both maps stay null until putAddrList first stores into them, and go back to null in
     * clearCache; the readers treat a null map as empty.
     */
    private HashMap<String, ArrayList<ViewAddress>> addrCache = null;
    private HashMap<String, ArrayList<ViewAddress>> flaggedAddrCache = null;

    private RsearchAdapter() {
    }

    /**
     * False when the chosen map does not exist, the key is missing, or the key maps to a null
     * list.
     */
    public boolean isExistAddrList(String key, boolean flagged) {
        Map<String, ArrayList<ViewAddress>> list = flagged ? this.flaggedAddrCache : this.addrCache;
        if (list == null) return false;

        if (list.get(key) != null) return true;
        return false;
    }

    /**
     * Returns null for a missing map or key, the same as for a key stored with a null list, so
     * callers cannot tell these cases apart.
     */
    public ArrayList<ViewAddress> getAddrList(String key, boolean flagged) {
        Map<String, ArrayList<ViewAddress>> list = flagged ? this.flaggedAddrCache : this.addrCache;
        if (list == null) return null;

        return list.get(key);
    }

    // 해당 키로 저장된 리스트가 없을 때만 캐시에 저장한다
    public static void putAddrList(RsearchAdapter ins, String key, ArrayList<ViewAddress> addrLst, boolean flagged) {
        // If the stored value for the key is null, a later call replaces it; otherwise the first
        // list stays until clearCache. The list is stored by reference.
        Map<String, ArrayList<ViewAddress>> list = null;
        // The maps are created here on first use, which is why the readers must handle a null map.
        if (flagged) {
            if (ins.flaggedAddrCache == null) {
                ins.flaggedAddrCache = new HashMap<String, ArrayList<ViewAddress>>();
            }

            list = ins.flaggedAddrCache;
        } else {
            if (ins.addrCache == null) {
                ins.addrCache = new HashMap<String, ArrayList<ViewAddress>>();
            }

            list = ins.addrCache;
        }
        if (list.get(key) == null) {
            list.put(key, addrLst);
        }
    }

    /**
     * 현재위치 기준 주소 리스트를 요청합니다.
     */
    public void requestAddrList(int centerX, int centerY, IResultAddr resultAddr) {
        // An empty admcode selects the plain getViewAddress result in the overload below.
        requestAddrList("", centerX, centerY, resultAddr);
    }

    /**
     * Searches the address list around the given point. A non-empty admcode narrows the search and
     * switches the result to getViewAddressAndOilPrice. Start position and count are sent as "0".
     */
    public void requestAddrList(final String admcode, int centerX, int centerY, final IResultAddr resultAddr) {
        ReqSearchSubAdm req = new ReqSearchSubAdm(ApiUrl.APP_SIRE_SUB_ADDRESS_LIST_SEARCH);
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(centerX), Integer.toString(centerY));
        req.setStartPos("0");
        req.setReqCount("0");
        req.setAdmCode(admcode);
        req.setOption("1");
        RequestEngine<?> enginge = new RequestEngine<>();
        enginge.requestForString(req, new RequestEngine.IResultString() {
            @Override
            public void resultData(String response) {
                ResAddress resp = JsonMapper.fromJsonString(response, ResAddress.class);
                if (resp != null) {
                    if (resp.getResultCode() == 0) {
                        // TextUtils.isEmpty is true for null as well as for "", so both use
                        // getViewAddress.
                        if (TextUtils.isEmpty(admcode)) {
                            resultAddr.resultData(resp.getViewAddress());
                        } else {
                            resultAddr.resultData(resp.getViewAddressAndOilPrice());
                        }
                        // Returns here so that the fail checks below only see a null response or a
                        // nonzero code.
                        return;
                    }
                }
                if (resp == null) {
                    resultAddr.fail(-1, "검색 결과가 없습니다.");
                    return;
                }
                // Here resp is non-null with a nonzero code, for example 900, for which
                // ResBase.isTokenExpired would be true.
                resultAddr.fail(resp.getResultCode(), resp.getResultMessage());
            }

            @Override
            public void fail(int code, String msg) {
                // Transport failures from the engine are passed through with their own code and
                // message.
                resultAddr.fail(code, msg);
            }
        });
    }

    /**
     * Same flow as requestAddrList but for road-name addresses; no option is set, and the result
     * is always getViewAddress.
     */
    public void requestRoadAddrList(String admcode, int centerx, int centery, final IResultAddr resultAddr) {
        ReqSearchSubRoadAdm req = new ReqSearchSubRoadAdm(ApiUrl.APP_SIRE_SUB_ROAD_ADDRESS_SEARCH);
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(centerx), Integer.toString(centery));
        req.setAdmCode(admcode);
        req.setStartPos("0");
        req.setReqCount("0");
        final RequestEngine<?> enginge = new RequestEngine<>();
        enginge.requestForString(req, new RequestEngine.IResultString() {
            @Override
            public void resultData(String response) {
                ResAddress resp = JsonMapper.fromJsonString(response, ResAddress.class);
                if (resp != null) {
                    if (resp.getResultCode() == 0) {
                        resultAddr.resultData(resp.getViewAddress());
                        return;
                    }
                }
                if (resp == null) {
                    resultAddr.fail(-1, "검색 결과가 없습니다.");
                    return;
                }
                resultAddr.fail(resp.getResultCode(), resp.getResultMessage());
            }

            @Override
            public void fail(int i, String s) {
                resultAddr.fail(i, s);
            }
        });
    }

    /**
     * 행정동코드로 POI검색.
     */
    public void requestPoiAddrList(String admcode, int centerx, int centery, final IResultAddr resultAddr) {
        // First asks for POIs by administrative code with fixed depth, option, sort and category
        // values. If the answer is not a POI list, a second category search with the same admcode
        // supplies the result.
        final ReqSearchPoiNumber req = new ReqSearchPoiNumber();
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(centerx), Integer.toString(centery));
        // The literal text "null" is sent for start position and count, unlike the "0" used by the
        // address-list searches.
        req.setStartPos("null");
        req.setReqCount("null");
        req.setDepth("1");
        req.setOption("5");
        req.setAdmOpt("1");
        req.setAdm(admcode);
        req.setCateCode("1901");
        req.setSortOpt("1");
        // Declared final so the nested callback can reuse the same engine for the follow-up
        // request.
        final RequestEngine<?> enginge = new RequestEngine<>();
        enginge.requestForString(req, new RequestEngine.IResultString() {
            @Override
            public void resultData(String response) {
                ResSearchPoiNumber resp = JsonMapper.fromJsonString(response, ResSearchPoiNumber.class);
                if (resp != null) {
                    if (resp.getResultCode() == 0) {
                        ArrayList<ViewAddress> lstVA = resp.getViewAddress();
                        // isPoi decides between answering now and sending the second request.
                        if (resp.isPoi()) {
                            resultAddr.resultData(lstVA);
                            return;
                        }

                        // 시설물주소(구주소) 카테고리 검색
                        ReqSearchPoiMCate mcate = new ReqSearchPoiMCate();
                        // Follow-up request; only start, count, admcode and sort are set here.
                        mcate.setStartPos("null");
                        mcate.setReqCount("null");
                        mcate.setAdmCode(admcode);
                        mcate.setSortOpt("2");
                        enginge.requestForString(mcate, new RequestEngine.IResultString() {
                            @Override
                            public void resultData(String response) {
                                // This resp shadows the outer one and holds the category response.
                                ResSearchPoiMCate resp = JsonMapper.fromJsonString(response, ResSearchPoiMCate.class);
                                if (resp != null) {
                                    if (resp.getResultCode() == 0) {
                                        // A response with code 0 can still be an error; it is
                                        // reported through fail with code 0 and the server
                                        // message.
                                        if (resp.isError()) {
                                            resultAddr.fail(resp.getResultCode(), resp.getResultMessage());
                                        } else {
                                            ArrayList<ViewAddress> lstVA = resp.getViewAddress();
                                            resultAddr.resultData(lstVA);
                                        }
                                        return;
                                    }
                                }
                                if (resp == null) {
                                    resultAddr.fail(-1, "검색 결과가 없습니다.");
                                    return;
                                }
                                resultAddr.fail(resp.getResultCode(), resp.getResultMessage());
                            }

                            @Override
                            public void fail(int i, String s) {
                                resultAddr.fail(i, s);
                            }
                        });
                        // Returns after sending the follow-up so the outer fail checks do not
                        // fire; the caller then hears only from the inner callback.
                        return;
                    }
                }
                if (resp == null) {
                    resultAddr.fail(-1, "검색 결과가 없습니다.");
                    return;
                }
                resultAddr.fail(resp.getResultCode(), resp.getResultMessage());
            }

            @Override
            public void fail(int i, String s) {
                resultAddr.fail(i, s);
            }
        });
    }

    /**
     * Callback for list searches; each branch of the handlers above calls exactly one of its two
     * methods.
     */
    public static interface IResultAddr {
        void resultData(ArrayList<ViewAddress> addrlist);
        void fail(int rsltcode, String msg);
    }

    /**
     * Variant that receives the whole parsed response, a ResBase subtype such as
     * ResRoadNameJibunAddr or ResJibunAddr, instead of an address list.
     */
    public static interface IResultAddr2 {
        void resultData(ResBase basedata);
        void fail(int rsltcode, String msg);
    }

    /**
     * 도로명 지번검색
     */
    public void requestRoadNumber(String admcode, String cid, String jibun, int x, int y, final IResultAddr2 resultaddr) {
        // Road-name lot-number search by admcode, cid and lot number. The handler checks for a
        // null parse, then a nonzero code, then isError, and only a response that passes all three
        // reaches resultData.
        ReqSearchRoadNameJibun req = new ReqSearchRoadNameJibun();
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(x), Integer.toString(y));
        req.setStartPos("null");
        req.setReqCount("null");
        req.setAdmCode(admcode);
        req.setCid(cid);
        req.setJibun(jibun);
        final RequestEngine<?> enginge = new RequestEngine<>();
        enginge.requestForString(req, new RequestEngine.IResultString() {
            @Override
            public void resultData(String response) {
                ResRoadNameJibunAddr resp = JsonMapper.fromJsonString(response, ResRoadNameJibunAddr.class);
                if (resp == null) {
                    resultaddr.fail(-1, "검색 결과가 없습니다.");
                    return;
                }

                if (resp.getResultCode() != 0) {
                    resultaddr.fail(resp.getResultCode(), resp.getResultMessage());
                    return;
                }

                if (resp.isError()) {
                    resultaddr.fail(resp.getResultCode(), resp.getResultMessage());
                    return;
                }

                resultaddr.resultData(resp);
            }

            @Override
            public void fail(int i, String s) {
                resultaddr.fail(i, s);
            }
        });
    }

    /**
     * Lot-number search with option "0" and mode "1"; the response goes through the same three
     * checks as requestRoadNumber before resultData.
     */
    public void requestJibun(String admcode, String jibunname, int x, int y, final IResultAddr2 resultaddr) {
        ReqSearchJibunAddr req = new ReqSearchJibunAddr();
        req.setCutFlag("1");
        req.setCoordType("0");
        req.setCurrentPos(Integer.toString(x), Integer.toString(y));
        req.setStartPos("null");
        req.setReqCount("null");
        req.setOption("0");
        req.setAdmCode(admcode);
        req.setJibun(jibunname);
        req.setMode("1");
        final RequestEngine<?> engin = new RequestEngine<>();
        engin.requestForString(req, new RequestEngine.IResultString() {
            @Override
            public void resultData(String response) {
                ResJibunAddr resp = JsonMapper.fromJsonString(response, ResJibunAddr.class);
                if (resp == null) {
                    resultaddr.fail(-1, "검색 결과가 없습니다.");
                    return;
                }

                if (resp.getResultCode() != 0) {
                    resultaddr.fail(resp.getResultCode(), resp.getResultMessage());
                    return;
                }

                if (resp.isError()) {
                    resultaddr.fail(resp.getResultCode(), resp.getResultMessage());
                    return;
                }

                resultaddr.resultData(resp);
            }

            @Override
            public void fail(int i, String s) {
                resultaddr.fail(i, s);
            }
        });
    }

    /**
     * Setting the maps back to null restores the never-filled state, so isExistAddrList reports
     * false and putAddrList creates new maps.
     */
    public void clearCache() {
        if (this.addrCache != null) {
            this.addrCache.clear();
            this.addrCache = null;
        }

        if (this.flaggedAddrCache != null) {
            this.flaggedAddrCache.clear();
            this.flaggedAddrCache = null;
        }
    }
}
