/*
 * Base route request holding search options, a start point, an end point, via points addressed by
 * index 0 to 4, and extension entries, turned into JSON by makeParam. Callers fill the points
 * through setStartInfo, setEndInfo and setVialoc, which each build a new ReqLocInfo and convert
 * int coordinates and ids into decimal strings. The lists start null and are created on first use
 * by clearVialoc, setVialoc or addExtensionList. Headers come from ReqBase through
 * getRequestHeader.
 */
package com.melvotor.adapter.route;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqRouteBase extends ReqBase implements IParamHttp, NaviObj {

    /**
     * String options default to "" so they always appear in the JSON; forced defaults to true and
     * the other flags default to false.
     */
    @Expose
    String searchOption = "";
    @Expose
    String searchOptionOrg = "";
    @Expose
    String mrVersion = "";
    @Expose
    String searchType = "";
    @Expose
    boolean directivity = false;
    @Expose
    boolean rotate = false;
    @Expose
    boolean dual = false;
    @Expose
    boolean forced = true;
    /**
     * These stay null until set, and Gson omits null fields, so a request without a start point,
     * end point or via list sends no key for it.
     */
    @Expose
    ReqLocInfo startloc = null;
    @Expose
    ReqLocInfo endloc = null;
    @Expose
    ArrayList<ReqLocInfo> vialocList = null;
    @Expose
    ArrayList<ReqExtendInfo> extensionList = null;

    public ReqRouteBase() {
        super();
    }

    public ReqRouteBase(String requestURL) {
        super(requestURL);
    }

    /**
     * Replaces startloc with a new object on each call rather than updating it. The start point
     * gets no ctr fields, and its viaLocEnd stays false. Ints are written as decimal strings, so
     * mapid 12 becomes "12".
     */
    public void setStartInfo(int lonx, int laty, String name, int mapid, int linkid, int nodeid,
                             int direction, boolean usingName, boolean usingHideViaLoc,
                             boolean viaLocStart, String pid) {
        startloc = new ReqLocInfo();

        startloc.setLonx(lonx + "");
        startloc.setLatY(laty + "");
        startloc.setName(name);
        startloc.setMapid(mapid + "");
        startloc.setLinkid(linkid + "");
        startloc.setNodeid(nodeid + "");
        startloc.setDirection(direction + "");
        startloc.setUsingName(usingName);
        startloc.setUsingHideViaLoc(usingHideViaLoc);
        startloc.setViaLocStart(viaLocStart);
        startloc.setPid(pid);
    }

    /**
     * Works like setStartInfo but also sets the four ctr fields from idx1, idx2_1, idx2_2 and
     * sort.
     */
    public void setEndInfo(int lonx, int laty, String name, int mapid, int linkid, int nodeid,
                           int direction, int addedinfo, boolean usingName,
                           boolean usingHideViaLoc, boolean viaLocStart, String pid,
                           String idx1, String idx2_1, String idx2_2, String sort) {
        endloc = new ReqLocInfo();

        endloc.setLonx(lonx + "");
        endloc.setLatY(laty + "");
        endloc.setName(name);
        endloc.setMapid(mapid + "");
        endloc.setLinkid(linkid + "");
        endloc.setNodeid(nodeid + "");
        endloc.setDirection(direction + "");
        endloc.setUsingName(usingName);
        endloc.setUsingHideViaLoc(usingHideViaLoc);
        endloc.setViaLocStart(viaLocStart);
        endloc.setPid(pid);

        endloc.setCtrIdx1(idx1);
        endloc.setCtrIdx2_1(idx2_1);
        endloc.setCtrIdx2_2(idx2_2);
        endloc.setCtrSortFlag(sort);
    }

    /**
     * Leaves vialocList empty but never null, so later setVialoc calls and serialization see an
     * empty array.
     */
    public void clearVialoc() {
        if (vialocList == null)
            vialocList = new ArrayList<>();
        if (!vialocList.isEmpty())
            vialocList.clear();
    }

    /**
     * Builds a ReqLocInfo, then places it by index; indices outside 0 to 4 store nothing. Index 0
     * appends into an empty list or replaces slot 0. Each higher index appends while the list size
     * is at most that index and otherwise replaces that slot, which closes any gap: index 2 on a
     * one-element list lands at position 1.
     */
    public void setVialoc(int index, int lonx, int laty, String name, int mapid, int linkid,
                          int nodeid, int direction, boolean usingName, boolean usingHideViaLoc,
                          boolean viaLocStart, boolean viaLocEnd, String pid,
                          String idx1, String idx2_1, String idx2_2, String sort) {
        ReqLocInfo locInfo = new ReqLocInfo();
        locInfo.setLonx(lonx + "");
        locInfo.setLatY(laty + "");
        locInfo.setName(name);
        locInfo.setMapid(mapid + "");
        locInfo.setLinkid(linkid + "");
        locInfo.setNodeid(nodeid + "");
        locInfo.setDirection(direction + "");
        locInfo.setUsingName(usingName);
        locInfo.setUsingHideViaLoc(usingHideViaLoc);
        locInfo.setViaLocStart(viaLocStart);
        locInfo.setViaLocEnd(viaLocEnd);
        locInfo.setPid(pid);

        locInfo.setCtrIdx1(idx1);
        locInfo.setCtrIdx2_1(idx2_1);
        locInfo.setCtrIdx2_2(idx2_2);
        locInfo.setCtrSortFlag(sort);


        // The list is created here too, so this method does not depend on clearVialoc having run
        // first.
        if (vialocList == null)
            vialocList = new ArrayList<ReqLocInfo>();
        int size = vialocList.size();
        if (index == 0) {
            if (size == 0) {
                vialocList.add(locInfo);
                return;
            } else if (size > 0) {
                vialocList.set(0, locInfo);
                return;
            }
        }

        // Index 1 checks slot 0 first. A null slot 0 is replaced. A point whose lonx and laty
        // strings match slot 0's, compared ignoring case, is dropped, so a second via point equal
        // to the first is not stored.
        if (index == 1) {
            if (size == 0) {
                vialocList.add(locInfo);
                return;
            } else if (size > 0) {
                ReqLocInfo info = vialocList.get(0);
                if (info == null) {
                    vialocList.set(0, locInfo);
                    return;
                }
                String oldLonx = info.lonx;
                String oldLaty = info.laty;
                String newLonx = locInfo.lonx;
                String newLaty = locInfo.laty;
                boolean lonxCheck = oldLonx.equalsIgnoreCase(newLonx);
                boolean latyCheck = oldLaty.equalsIgnoreCase(newLaty);
                if (lonxCheck && latyCheck) {
                    return;
                } else {
                    // With two or more entries, slot 1 is replaced; with one entry, the point is
                    // appended as slot 1.
                    if (size > 1)
                        vialocList.set(index, locInfo);
                    else
                        vialocList.add(locInfo);
                    return;
                }
            }
        }

        if (index == 2) {
            if (size == 0) {
                vialocList.add(locInfo);
                return;
            } else if (size > 0) {
                // For example, size 3 replaces slot 2, while size 1 appends, so the point sits at
                // position 1.
                if (size <= 2)
                    vialocList.add(locInfo);
                else
                    vialocList.set(index, locInfo);
                return;
            }
        }
        if (index == 3) {
            if (size == 0) {
                vialocList.add(locInfo);
                return;
            } else if (size > 0) {
                if (size <= 3)
                    vialocList.add(locInfo);
                else
                    vialocList.set(index, locInfo);
                return;
            }
        }

        if (index == 4) {
            if (size == 0) {
                vialocList.add(locInfo);
                return;
            } else if (size > 0) {
                if (size <= 4)
                    vialocList.add(locInfo);
                else
                    vialocList.set(index, locInfo);
                return;
            }
        }

    }

    public void ExtendsionPassedToll(ArrayList<ReqTollInfo> list) {
        ReqExtendInfo req = new ReqExtendInfo();
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String requestJson = gson.toJson(this);
        return requestJson;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();

    }

    public void setSearchOption(String searchOption) {
        this.searchOption = searchOption;
    }

    public void setSearchOptionOrg(String searchOptionOrg) {
        this.searchOptionOrg = searchOptionOrg;
    }

    public void clearRoutepoints() {
    }

    public String getMrVersion() {
        return mrVersion;
    }

    public void setMrVersion(String mrVersion) {
        this.mrVersion = mrVersion;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public boolean isDirectivity() {
        return directivity;
    }

    public void setDirectivity(boolean directivity) {
        this.directivity = !directivity;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public boolean isDual() {
        return dual;
    }

    public void setDual(boolean dual) {
        this.dual = dual;
    }

    public ReqLocInfo getStartloc() {
        return startloc;
    }

    /**
     * Replaces the object set by setStartInfo; passing null removes the start key from the JSON.
     */
    public void setStartloc(ReqLocInfo startloc) {
        this.startloc = startloc;
    }

    public ReqLocInfo getEndloc() {
        return endloc;
    }

    public void setEndloc(ReqLocInfo endloc) {
        this.endloc = endloc;
    }

    public ArrayList<ReqLocInfo> getVialocList() {
        return vialocList;
    }

    public void setVialocList(ArrayList<ReqLocInfo> vialocList) {
        this.vialocList = vialocList;
    }

    public ArrayList<ReqExtendInfo> getExtensionList() {
        return extensionList;
    }

    public void setExtensionList(ArrayList<ReqExtendInfo> extensionList) {
        this.extensionList = extensionList;
    }

    /**
     * Null is ignored; otherwise the entry is appended to a list created on first use, so this
     * method alone never leaves an empty extension list.
     */
    public void addExtensionList(ReqExtendInfo info) {
        if (info == null)
            return;
        if (extensionList == null)
            extensionList = new ArrayList<>();
        extensionList.add(info);
    }
}
