/*
 * Holds one downloadable entry: its table index, id, display name, kind and selection flag. An
 * item is filled directly, copied from a JDownLoadInfo record, or created blank, and its setters
 * and reset let one instance be reused.
 */
package com.melvotor.adapter.guide.data;

import com.pritabex.melvotor.air_util;
import com.tw.sg.JDownLoadInfo;

public class DownloadItem {

    /**
     * KIND_1 to KIND_4 are plain integer constants. Both populating constructors set kind to
     * KIND_3, while the no-argument constructor leaves it at 0.
     */
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;

    /**
     * 정보 순서
     */
    public int rtblIndex;

    /**
     * 아이템 ID
     */
    public int itemId;

    /**
     * 정보 이름
     */
    public String name;

    /**
     * 맵종류
     */
    public int kind;

    /**
     * 선택 되었는가
     */
    public boolean selected;


    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getItemId() {
        return itemId;
    }

    public int getKind() {
        return kind;
    }

    public int getRtblIndex() {
        return rtblIndex;
    }

    /**
     * Clears index, id and selection and sets name to an empty string, but leaves kind unchanged,
     * so a reset item keeps its previous kind.
     */
    public void reset() {
        rtblIndex = 0;
        itemId = 0;
        name = "";
        selected = false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setRtblIndex(int rtblIndex) {
        this.rtblIndex = rtblIndex;
    }

    public DownloadItem(int rtblIndex, int itemId, String name) {
        this.rtblIndex = rtblIndex;
        this.itemId = itemId;
        this.name = name;
        this.kind = KIND_3;
        this.selected = false;
    }

    /**
     * jDownLoadInfo must not be null. The name bytes are converted to a String by
     * air_util.EUC2UTF.
     */
    public DownloadItem(JDownLoadInfo jDownLoadInfo) {
        this.rtblIndex = jDownLoadInfo.m_nRtblIndex;
        this.itemId = jDownLoadInfo.m_nID;
        this.name = air_util.EUC2UTF(jDownLoadInfo.m_bArrName);
        this.kind = DownloadItem.KIND_3;
        this.selected = false;
    }

    public DownloadItem() {
        name = null;
        kind = 0;
        selected = false;
        // reset runs last, so a default item ends with an empty name rather than null, kind 0 and
        // nothing selected.
        reset();
    }
}
