/*
 * Builds the JSON body of a route search: setters fill the string, boolean and location fields
 * marked @Expose, and makeParam then serializes them. setStartInfo and setEndInfo each replace
 * their point whole, while setVialoc places via points into vialocList by index. The lists and
 * locations start null, so they stay out of the JSON until something creates them. Strings start
 * empty, and ignoreTimeRestrictedZone starts at "0". OilRouteRequest and RouteSummaryRequest
 * extend this body, one adding fields and the other fixing the URL.
 */
package com.melvotor.adapter.route;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteRequest extends ApiRequest implements IParamHttp, Marker {

    /**
     * Gson still writes empty strings as "" values, unlike null fields, so each string here
     * appears in the JSON unless a setter stores null.
     */
    @Expose String searchOption = "";
    @Expose String avoidSchoolZone = "";
    @Expose String searchOptionOrg = "";
    @Expose String ignoreTimeRestrictedZone = "0";
    @Expose String mrVersion = "";

    @Expose String searchType = "";

    /**
     * Gson writes primitive booleans whatever their value, so these keys are present even when
     * false.
     */
    @Expose boolean directivity = false;
    @Expose boolean rotate = false;
    @Expose boolean dual = false;
    @Expose boolean forced = false;
    @Expose RouteLocationParam startloc = null;
    @Expose RouteLocationParam endloc = null;

    @Expose ArrayList<RouteLocationParam> vialocList = null;
    @Expose ArrayList<RouteData> extensionList = null;

    @Expose String timestamp = "";

    public void clearRoutepoints() {

    }

    public void ExtendsionPassedToll(ArrayList<TollInfo> ar_toll) {
        RouteData rd = new RouteData();
    }

    /**
     * A null argument is ignored, so it neither creates the list nor adds a null entry.
     */
    public void addExtensionList(RouteData rd) {
        if(rd == null) {
            return;
        }

        if(extensionList == null) {
            extensionList = new ArrayList<>();
        }
        extensionList.add(rd);

    }


    /**
     * Passes the endpoint URL to ApiRequest; the no-arg constructor below leaves the URL as
     * ApiRequest's no-arg constructor sets it.
     */
    public RouteRequest(String url) {
        super(url);
    }

    public RouteRequest() {

    }


    /**
     * Leaves vialocList non-null and empty, so the JSON then carries an empty vialocList array
     * instead of leaving the key out.
     */
    public void clearVialoc() {
        if(vialocList==null) {
            vialocList = new ArrayList<>();
        }

        if (!vialocList.isEmpty()) {
            vialocList.clear();
        }
    }

    public String getAvoidSchoolZone() {
        return avoidSchoolZone;
    }

    public RouteLocationParam getEndloc() {
        return endloc;
    }

    public ArrayList<RouteData> getExtensionList () {
        return extensionList;
    }

    public String getMrVersion() {
        return mrVersion;
    }

    public String getSearchType() {
        return searchType;
    }

    public RouteLocationParam getStartloc() {
        return startloc;
    }

    public ArrayList<RouteLocationParam> getVialocList() {
        return vialocList;
    }

    public boolean isDirectivity() {
        return directivity;
    }

    public boolean isDual() {
        return dual;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setAvoidSchoolZone(String avoidSchoolZone) {
        this.avoidSchoolZone = avoidSchoolZone;
    }

    public void setDirectivity(boolean directivity) {
        this.directivity = (1-(directivity?1:0)) > 0;
    }

    public void setDual(boolean dual) {
        this.dual = dual;
    }

    /**
     * Replaces endloc with a new RouteLocationParam. Int arguments are stored as decimal strings, for
     * example 1270000 becomes "1270000".
     */
    public void setEndInfo(int i_lonx, int i_laty, String itemName, int i_mapid, int i_linkid, int i_nodeid, int i_direction, int i_ctrSortFlag, boolean b_usingName, boolean b_usingHideViaLoc, boolean b_viaLocStart, String i_pid, String i_ctrIdx1, String i_ctrIdx2_1, String i_ctrIdx2_2, String i_ctrSortFlag1) {
        endloc = new RouteLocationParam();
        endloc.setLonx(""+i_lonx);
        endloc.setLatY(""+i_laty);
        endloc.setName(itemName);
        endloc.setMapid(""+i_mapid);
        endloc.setLinkid(""+i_linkid);
        endloc.setNodeid(""+i_nodeid);
        endloc.setDirection(""+i_direction);
        endloc.setUsingName(b_usingName);
        endloc.setUsingHideViaLoc(b_usingHideViaLoc);
        endloc.setViaLocStart(b_viaLocStart);
        endloc.setPid(i_pid);
        endloc.setCtrIdx1(i_ctrIdx1);
        endloc.setCtrIdx2_1(i_ctrIdx2_1);
        endloc.setCtrIdx2_2(i_ctrIdx2_2);
        endloc.setCtrSortFlag(i_ctrSortFlag1);
    }

    public void setEndloc(RouteLocationParam endloc) {
        this.endloc = endloc;
    }

    public void setExtensionList(ArrayList<RouteData> extensionList) {
        this.extensionList = extensionList;
    }


    public void setIgnoreTimeRestrictedZone(String ignoreTimeRestrictedZone) {
        this.ignoreTimeRestrictedZone = ignoreTimeRestrictedZone;
    }

    public void setMrVersion(String mrVersion) {
        this.mrVersion = mrVersion;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }
    public void setSearchOption(String searchOption) {
        this.searchOption = searchOption;
    }
    public void setSearchOptionOrg(String searchOptionOrg) {
        this.searchOptionOrg = searchOptionOrg;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Replaces startloc. Unlike setEndInfo and setVialoc, it sets no ctr values, so those stay as
     * a new RouteLocationParam has them.
     */
    public void setStartInfo(int i_lonx, int i_laty, String itemName, int i_mapid, int i_linkid, int i_nodeid, int i_direction, boolean b_usingName, boolean b_usingHideViaLoc, boolean b_viaLocStart, String i_pid) {
        startloc = new RouteLocationParam();
        startloc.setLonx(""+i_lonx);
        startloc.setLatY(""+i_laty);
        startloc.setName(itemName);
        startloc.setMapid(""+i_mapid);
        startloc.setLinkid(""+i_linkid);
        startloc.setNodeid(""+i_nodeid);
        startloc.setDirection(""+i_direction);
        startloc.setUsingName(b_usingName);
        startloc.setUsingHideViaLoc(b_usingHideViaLoc);
        startloc.setViaLocStart(b_viaLocStart);
        startloc.setPid(i_pid);
    }

    public void setStartloc(RouteLocationParam startloc) {
        this.startloc = startloc;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Builds a new via point from the arguments, storing ints as decimal strings; in this class
     * only this setter also sets viaLocEnd. Where the point lands depends on viaIndex and the
     * list's current size. An index beyond the end is appended, not padded, so the stored position
     * can be lower than viaIndex. Only viaIndex 0 to 4 change the list; any other value builds the
     * point and drops it, although the list is still created.
     */
    public void setVialoc(int viaIndex, int i_lonx, int i_laty, String itemName, int i_mapid, int i_linkid, int i_nodeid, int i_direction, boolean b_usingName, boolean b_usingHideViaLoc, boolean b_viaLocStart, boolean b_viaLocEnd, String i_pid, String i_ctrIdx1, String i_ctrIdx2_1, String i_ctrIdx2_2, String i_ctrSortFlag1) {
        RouteLocationParam vialoc = new RouteLocationParam();
        vialoc.setLonx(""+i_lonx);
        vialoc.setLatY(""+i_laty);
        vialoc.setName(itemName);
        vialoc.setMapid(""+i_mapid);
        vialoc.setLinkid(""+i_linkid);
        vialoc.setNodeid(""+i_nodeid);
        vialoc.setDirection(""+i_direction);
        vialoc.setUsingName(b_usingName);
        vialoc.setUsingHideViaLoc(b_usingHideViaLoc);
        vialoc.setViaLocStart(b_viaLocStart);
        vialoc.setViaLocEnd(b_viaLocEnd);
        vialoc.setPid(i_pid);
        vialoc.setCtrIdx1(i_ctrIdx1);
        vialoc.setCtrIdx2_1(i_ctrIdx2_1);
        vialoc.setCtrIdx2_2(i_ctrIdx2_2);
        vialoc.setCtrSortFlag(i_ctrSortFlag1);

        // The list is created even when the call ends up adding nothing, which puts an empty array
        // into the JSON.
        if (vialocList == null) {
            vialocList = new ArrayList<>();
        }

        int listSize = vialocList.size();
        //첫 경유지 추가
        if(viaIndex==0) {
            // Index 0 always ends up in slot 0, either appended to an empty list or replacing the
            // current first point.
            if(listSize == 0) {
                vialocList.add(vialoc);
            }
            else if (listSize > 0) {
                vialocList.set(0,vialoc);
            }
        }
        else if(viaIndex==1) {
            // With an empty list the point becomes the first entry, at index 0 rather than 1.
            if(listSize == 0) {
                vialocList.add(vialoc);
            }
            else if(listSize > 0) {
                RouteLocationParam first = vialocList.get(0);
                // A null first entry is overwritten by this point, so the point lands at index 0.
                if(first==null) {
                    vialocList.set(0,vialoc);
                } else {
                    String firstLon = first.lonx;
                    String firstLat = first.laty;

                    String viaLon = vialoc.lonx;
                    String viaLat = vialoc.laty;

                    // The match compares the lonx and laty strings, ignoring case. Both are built
                    // from ints with ""+value, so i_lonx 1270000 and i_laty 375000 match a first
                    // point holding "1270000" and "375000".
                    if (firstLon.equalsIgnoreCase(viaLon) && firstLat.equalsIgnoreCase(viaLat)) {
                        // same position as the first via point: the list stays unchanged
                    } else {
                        // With two or more entries slot 1 is replaced; with exactly one entry the
                        // point is appended and becomes slot 1.
                        if (listSize > 1) {
                            vialocList.set(viaIndex, vialoc);
                        } else if (listSize == 1) {
                            vialocList.add(vialoc);
                        }
                    }
                }

            }
        }
        else if(viaIndex==2) {
            if (listSize==0) {
                vialocList.add(vialoc);
            }  else if(listSize > 0) {
                // Slot 2 is replaced only if it exists. With one or two entries the point is
                // appended, so a size of 1 and viaIndex 2 put it at index 1.
                if (listSize > 2) {
                    vialocList.set(viaIndex,vialoc);
                }  else {
                    vialocList.add(vialoc);
                }
            }
        }
        else if(viaIndex==3) {
            if (listSize==0) {
                vialocList.add(vialoc);
            }  else if(listSize > 0) {
                // Same rule for slot 3: with a size of 1 to 3 the point is appended at the current
                // end, at index 1 to 3.
                if (listSize > 3) {
                    vialocList.set(viaIndex,vialoc);
                }  else {
                    vialocList.add(vialoc);
                }
            }
        }
        else if(viaIndex==4) {
            if (listSize==0) {
                vialocList.add(vialoc);
            }  else if(listSize > 0) {
                // Same rule for slot 4, which is replaced only when the list already holds five or
                // more entries.
                if (listSize > 4) {
                    vialocList.set(viaIndex,vialoc);
                }  else {
                    vialocList.add(vialoc);
                }
            }
        }

    }

    public void setVialocList(ArrayList<RouteLocationParam> vialocList) {
        this.vialocList = vialocList;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        // A new Gson is built on every call. Only @Expose fields are written, including those
        // inside RouteLocationParam and RouteData.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        // Gson serializes the object's runtime class, so fields declared in subclasses, such as
        // OilRouteRequest's oil, are written too.
        return gson.toJson(this);
    }
}
