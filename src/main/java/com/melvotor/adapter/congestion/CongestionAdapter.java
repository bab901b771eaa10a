/*
 * Keeps one process-wide record of the last pair of links (major and minor) whose traffic was
 * requested, and sends a congestion request only when that pair changes. RequestLinkTraffcicInfo
 * builds the pair from the first two array entries, compares it by map id, link id and direction,
 * stores it and sends an asynchronous request. CongestionLinkCallback reaches the stored pair
 * through pairLinkOf; sameLinkInfo runs the same comparison without storing or sending.
 */
package com.melvotor.adapter.congestion;

import com.melvotor.adapter.guide.data.NaviLinkTrafficInfo;
import com.melvotor.network.module.RequestEngine;

import unnamed.CongestionLinkCallback;

public class CongestionAdapter {

    /** Singleton 생성 : Current Instance */
    private static volatile CongestionAdapter instance = null;
    private CongestionPairLink pairLink = new CongestionPairLink();

    // Accessor used by the response callback
    public static CongestionPairLink pairLinkOf(CongestionAdapter adapter) {
        return adapter.pairLink;
    }

    private CongestionAdapter(){
    }
    public static CongestionAdapter getInstance()
    {

        // Double-checked locking; the volatile field makes the instance created inside the lock
        // visible to threads that read it outside.
        if(instance == null) {
            synchronized (CongestionAdapter.class) {
                if (instance == null) {
                    instance = new CongestionAdapter();
                }
            }
        }
        return instance;
    }

    public CongestionPairLink GetPairLink(){
        return pairLink;
    }

    public void Init(){
        // After Init, a pair whose ids and directions are all 0 counts as already requested and is
        // skipped.
        pairLink.major.mapId = 0;
        pairLink.major.linkId = 0;
        pairLink.major.direction = 0;
        pairLink.major.speed = 0;

        pairLink.minor.mapId = 0;
        pairLink.minor.linkId = 0;
        pairLink.minor.direction = 0;
        pairLink.minor.speed = 0;
    }

    /**
     * Needs at least two entries: index 0 is the major link, index 1 the minor, and later entries
     * are ignored.
     */
    public boolean sameLinkInfo(NaviLinkTrafficInfo[] info){

        CongestionPairLink link = new CongestionPairLink();

        ResKsLinkInfo major = new ResKsLinkInfo();
        major.mapId = info[0].m_sMapID;
        major.linkId = info[0].m_sLinkID;
        major.direction = info[0].m_sLinkDir;
        major.speed = 0;
        link.major = major;

        ResKsLinkInfo minor = new ResKsLinkInfo();
        minor.mapId = info[1].m_sMapID;
        minor.linkId = info[1].m_sLinkID;
        minor.direction = info[1].m_sLinkDir;
        minor.speed = 0;
        link.minor = minor;

        if(this.pairLink.equal(link)) {
            return true;
        }
        else {
            return false;
        }

    }

    public void RequestLinkTraffcicInfo(NaviLinkTrafficInfo[] info) {

        CongestionPairLink link = new CongestionPairLink();

        ResKsLinkInfo major = new ResKsLinkInfo();
        major.mapId = info[0].m_sMapID;
        major.linkId = info[0].m_sLinkID;
        major.direction = info[0].m_sLinkDir;
        major.speed = 0;
        link.major = major;

        ResKsLinkInfo minor = new ResKsLinkInfo();
        minor.mapId = info[1].m_sMapID;
        minor.linkId = info[1].m_sLinkID;
        minor.direction = info[1].m_sLinkDir;
        minor.speed = 0;
        link.minor = minor;


        // Same map id, link id and direction on both links as last time, so nothing is sent.
        if(this.pairLink.equal(link)) {
            return;
        }

        // Stored before the request goes out, so an identical pair arriving while it is in flight
        // is skipped too.
        this.pairLink.set(link);


        ReqCongestionLink req = new ReqCongestionLink();

        ReqMrLinkInfo majorMrLinkInfo = new ReqMrLinkInfo();
        ReqMrLinkInfo minorMrLinkInfo = new ReqMrLinkInfo();

        majorMrLinkInfo.mapid = this.pairLink.major.mapId;
        majorMrLinkInfo.linkid = this.pairLink.major.linkId;
        majorMrLinkInfo.direction = this.pairLink.major.direction;

        minorMrLinkInfo.mapid = this.pairLink.minor.mapId;
        minorMrLinkInfo.linkid = this.pairLink.minor.linkId;
        minorMrLinkInfo.direction = this.pairLink.minor.direction;

        // Added in this order because ArrayList.add(index, e) accepts only indexes from 0 to the
        // current size.
        req.AddMrLinkInfo(0,  majorMrLinkInfo);
        req.AddMrLinkInfo(1,  minorMrLinkInfo);

        RequestEngine<String> engine = new RequestEngine<String>();
        engine.requestForString(req, new CongestionLinkCallback(this));

    }
}
