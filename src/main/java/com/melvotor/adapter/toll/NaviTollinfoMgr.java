/*
 * Keeps a list of toll entries for the current route, each priced for the current vehicle class
 * and discount settings, and answers queries about the next toll, the tolls still ahead and the
 * route total. RefreshRouteTbl, RefreshCarType and RefreshConfigData only record changes and set
 * the dirty flag. Most query methods then rebuild the list lazily through reloadTolls before
 * reading it. Each toll's price is the exempt cost, or the base cost plus any time-of-day
 * surcharge, minus a discount from the config slots and time domains. The surcharge and discount
 * are judged at the estimated arrival time, found from the time-to-target gap between the current
 * link and the toll's link. The methods are synchronized on the instance because they share the
 * list, the flags and the date buffers.
 */
package com.melvotor.adapter.toll;

import com.melvotor.adapter.route.data.RouteLinkTable;
import com.melvotor.adapter.route.data.RouteTable;
import com.melvotor.adapter.route.data.RtblTollInfo;
import com.melvotor.utils.PrefManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the toll list for one route table at a time; a new route must be handed in through
 * RefreshRouteTbl for prices to be rebuilt.
 */
public class NaviTollinfoMgr
{
    /**
     * computeTollPay chooses NONE, NORMAL or EXEMPTION for discountResult[1], and the choice is
     * stored on each entry through SetDCType.
     */
    public static final int DC_TYPE_NONE                  = 0x00;
    public static final int DC_TYPE_NORMAL                = 0x01;
    public static final int DC_TYPE_CONNECT               = 0x02;
    public static final int DC_TYPE_EXEMPTION             = 0x03;

    /**
     * Checks time-domain strings from the toll records against the date and time held in dateTime
     * and timeBuf.
     */
    private TollSchedule timeDomainMgr                   = null;

    private RouteTable    routeTable                      = null;
    /**
     * Class index from CarClassTable.toCarClass, used to index every per-class array in
     * RtblTollInfo; -1 until a valid class is set. Class 6 turns toll pricing off: reload does
     * nothing, GetTotalPay returns 0 and GetNextNearTollInfo returns null.
     */
    private int             routeCarType                  = -1;
    /**
     * UI car type as given to RefreshCarType; getDiscountByDiscountType tests this value, not the
     * route class.
     */
    private int             carType                       = -1;
    /**
     * Slots are [0] invokeFrom, [1] hipass, [2] discountType, [3] additional, in the order of
     * RefreshConfigData's arguments.
     */
    private int[]           discountConfig                = null;
    private ArrayList<NaviTollInfo> tollList              = null;

    /**
     * Set whenever route, class or config changes; cleared only by a reload that reaches its end.
     */
    private boolean         dirty;
    /**
     * Forces GetRemainPay to recompute even when asked for the same index as last time.
     */
    private boolean         remainPayDirty                = false;

    /**
     * Scratch buffers that GetCurrentDateAndTime fills with the arrival date and time; every
     * pricing helper shares and overwrites them, which is why those helpers hold the instance
     * lock.
     */
    private int[]           dateTime                      = null;
    private int[]           timeBuf                       = null;

    /**
     * Last index paid out by Accumulate, so that repeated calls for the same link count the toll
     * once.
     */
    private int             lastAccumIdx                  = -1;
    /**
     * lastRemainIdx and cachedRemainPay form a one-entry cache for GetRemainPay, keyed by route
     * index.
     */
    private int             lastRemainIdx                 = -1;
    private int             cachedRemainPay               = 0;

    /**
     * reset() sets routeTable to null, so the route is assigned after it. Because reset leaves the
     * instance dirty, the first query prices this route.
     */
    public NaviTollinfoMgr(RouteTable route)
    {
        // Created before reset(), because the refresh calls inside reset may lead to pricing code
        // that uses it.
        if (0 == 0)
            timeDomainMgr                 = new TollSchedule();

        reset();

        routeTable                        = route;
    }

    /**
     * Restores defaults and reloads car type and discount settings from preferences. Any earlier
     * list and route are dropped.
     */
    private synchronized void reset() {
        routeTable                        = null;

        if (tollList == null)
            tollList                      = new ArrayList<>();
        else
            tollList.clear();

        if (discountConfig == null)
            discountConfig                = new int[4];

        // The -1 fill makes every slot differ from the values RefreshConfigData gets below, so the
        // instance always ends reset dirty.
        Arrays.fill(discountConfig, -1);

        dateTime                          = new int[3];
        timeBuf                           = new int[3];
        // Cleared before the two refresh calls so that only they decide whether a rebuild is
        // pending.
        dirty                             = false;

        // This local shadows the field; the field changes only inside RefreshCarType, and only
        // when the value maps to a valid class.
        int carType = PrefManager.getInstance().getInteger("keyMySetCarTypeNew", 0); // 차종.
        RefreshCarType(carType);

        boolean hiPass = PrefManager.getInstance().getBoolean("keyMySetCarHasHipass", false); // 하이패스 여부.
        boolean init = PrefManager.getInstance().getBoolean("keyMySetCarTypeDiscount", false); // 차종 할인 여부.

        // Maps the preferences to slots. For example, hi-pass on and car-type discount off give
        // (0, 1, 0, 0), and both on give (1, 1, 2, 0).
        RefreshConfigData(init ? 1 : 0, hiPass == true ? 0x01 : 0x00, init ? 0x02 : 0x00, 0x00);
    }

    // 주어진 경로 인덱스 이후 가장 가까운 톨게이트의 톨비를 반환한다.
    public synchronized int GetNextNearTollPay(int iRouteIdx)
    {
        // Prices are timed from iRouteIdx, so a reload here estimates arrival times as seen from
        // this index.
        if (dirty == true)
            reloadTolls(iRouteIdx);

        int size = tollList.size();
        for (int i=0; i<size; i++)
        {
            NaviTollInfo tempInfo = tollList.get(i);
            if (tempInfo == null)
                continue;

            // Returns the first entry in list order at or past the index, which is the nearest
            // only if the route table lists tolls in link order. The reload passes the given index,
            // so fees are timed from that position.
            int tempIdx = tempInfo.GetRouteIdx();
            if (tempIdx >= iRouteIdx)
                return tempInfo.GetPay();
        }

        // -1 means no toll lies at or past the index, which keeps it apart from a real fee of 0.
        return -1;
    }

    // 가장 가까운 톨게이트 정보를 반환한다.
    public synchronized NaviTollInfo GetNextNearTollInfo(int naviDest, int naviCurrent)
    {
        // Returns before any reload, so the list is not touched for this class.
        if (routeCarType == 6)
            return null;

        // Arrival times are computed from naviCurrent, while the search below starts at naviDest.
        if (dirty == true)
            reloadTolls(naviCurrent);

        int size = tollList.size();
        for (int i=0; i<size; i++)
        {
            // Returns the first entry in list order whose link index is at or past naviDest,
            // including an entry exactly at naviDest.
            if (tollList.get(i).GetRouteIdx() >= naviDest)
            {
                return tollList.get(i);
            }
        }

        return null;
    }

    // 주어진 경로 인덱스 이후 정확도 3 인 톨게이트가 있으면 3 을 반환한다.
    public synchronized int getForwardTollAccuracy(int naviDest)
    {
        // Reads the list as last built, with no reload, so pending changes are not yet reflected.
        if (tollList == null)
            return 0;

        // Any entry at or past naviDest with accuracy 3 makes the result 3; anything else gives 0.
        for (NaviTollInfo tempInfo : tollList)
        {
            if (naviDest <= tempInfo.GetRouteIdx())
            {
                int accuracy = tempInfo.GetAccuracy();
                if (accuracy == 3)
                    return accuracy;
            }
        }

        return 0;
    }

    /**
     * 주어진 경로 인덱스에 있는 톨게이트의 톨비를 반환한다. 같은 인덱스는 한 번만 반환한다.
     *
     * @param naviDest - 경로 링크 인덱스.
     * @return - 해당 톨게이트의 톨비, 없거나 이미 반환했으면 0.
     */
    public synchronized int Accumulate(int naviDest)
    {
        // Reload first, so the fee paid out reflects the latest route, class and config.
        if (dirty == true)
            reloadTolls(naviDest);

        // Only the most recent paid index is remembered; another index in between lets this one be
        // paid again.
        if (lastAccumIdx == naviDest)
            return 0;

        int size = tollList.size();
        for (int i=0; i<size; i++)
        {
            NaviTollInfo tempInfo = tollList.get(i);
            if (tempInfo == null)
                continue;

            int tempIdx = tempInfo.GetRouteIdx();
            if (naviDest != tempIdx)
                continue;

            // Recorded only on a match, so a call for a link with no toll does not block a later
            // payment.
            lastAccumIdx = naviDest;
            return tempInfo.GetPay();
        }

        return 0;
    }

    /**
     * 잔여 톨비 재계산 여부 설정.
     *
     * @param dirty - 잔여 톨비를 다시 계산할지 여부.
     */
    public synchronized void SetRemainPayRefresh(boolean dirty)
    {
        // GetRemainPay clears this flag after each full recomputation.
        remainPayDirty = dirty;
    }

    /**
     * 주어진 경로 인덱스 이후 남은 톨게이트의 톨비 합계.
     *
     * @param dc - 할인 적용 여부를 받을 배열 (null 가능).
     * @param naviDest - 경로 링크 인덱스.
     * @return - 남은 톨비 합계.
     */
    public synchronized int GetRemainPay(boolean[] dc, int naviDest)
    {
        if(dirty == true) {
            reloadTolls(naviDest);
        }

        // On a cache hit dc is not written, so the caller's array keeps whatever value it already
        // held.
        if((remainPayDirty == false) && (lastRemainIdx == naviDest)) {
            return cachedRemainPay;
        }

        int size = tollList.size();
        boolean dcFlag = false;
        int totalTollCost = 0;

        for(int i = 0; i < size; i++) {

            // Includes a toll located at naviDest itself. For example, with tolls at links 10
            // (1800) and 40 (900), index 10 gives 2700 and index 11 gives 900.
            if (naviDest <= tollList.get(i).GetRouteIdx()) {
                totalTollCost += tollList.get(i).GetPay();

                // true : Only set dcFlag once
                if((tollList.get(i).GetDCRate() > 0) && (dcFlag == false))
                    dcFlag = true;
            }
        }

        if(dc != null)
            dc[0] = dcFlag;

        // A sum that is not positive is stored as 0.
        if(totalTollCost > 0)
            cachedRemainPay = totalTollCost;
        else
            cachedRemainPay = 0;

        // The index and the cleared flag together make the next call for the same index a cache
        // hit.
        lastRemainIdx = naviDest;

        remainPayDirty = false;

        return cachedRemainPay;
    }

    // 전체 경로의 톨비 계산.
    public synchronized int GetTotalPay(boolean[] dc, int naviDest)
    {
        // Returns before reloading, so dc is left unwritten for this class.
        if (routeCarType == 6)
            return 0;

        if(dirty == true)
            reloadTolls(naviDest);

        int size = tollList.size();
        int totalTollCost = 0;
        boolean dcFlag = false;

        for (int i=0; i<size; i++)
        {
            NaviTollInfo tempInfo = tollList.get(i);
            if (tempInfo == null)
                continue;

            // Sums every entry, whatever its position relative to naviDest; naviDest only sets the
            // time base of a reload.
            totalTollCost += tempInfo.GetPay();

            // true : Only set dcFlag once
            if((tempInfo.GetDCRate() > 0) && (dcFlag == false))
                dcFlag = true;
        }

        if(dc != null)
            dc[0] = dcFlag;

        return (totalTollCost > 0) ? totalTollCost : 0;
    }

    /**
     * 경로 테이블이 바뀌었으면 교체하고 톨비 재계산이 필요하도록 표시한다.
     *
     * @param routeTable - 주행 경로 정보.
     * @return - 경로 테이블 교체 여부.
     */
    public synchronized boolean RefreshRouteTbl(RouteTable routeTable)
    {
        // Drops the route reference only; the list and the dirty flag stay as they are until a
        // later reload.
        if (routeTable == null)
        {
            this.routeTable               = null;
            return false;
        }

        if (this.routeTable == null)
        {
            this.routeTable               = routeTable;
            dirty                         = true;
            return true;
        }

        // 체크섬이 다르면 새 경로로 교체한다.
        if (this.routeTable.GetRouteHeader().getChecksum() != routeTable.GetRouteHeader().getChecksum())
        {
            this.routeTable               = routeTable;
            dirty                         = true;
            return true;
        }

        return false;
    }

    /**
     * 전달받은 차종 정보가 현재 값과 다를 때만 업데이트.
     *
     * @param carType - UI 차종 정보.
     * @return - 차종 변경 여부.
     */
    public synchronized boolean RefreshCarType(int carType)
    {
        // The same UI type gives false without a lookup, so an unchanged car type never triggers a
        // reload.
        if (this.carType != carType)
        {
            int routeCarType              = CarClassTable.toCarClass(carType);
            // A UI type with no class mapping is rejected, and the previous type and class stay in
            // force.
            if (routeCarType < 0)
                return false;

            this.carType                  = carType;
            this.routeCarType             = routeCarType;
            dirty                         = true;
            return true;
        }

        return false;
    }

    // 톨비 계산에 필요한 콘피그 정보를 수정한다.
    public synchronized boolean RefreshConfigData(int invokeFrom, int hipass, int discountType, int additional)
    {
        // This local shadows the field. It reports whether any slot changed, while this.dirty
        // schedules the rebuild.
        boolean dirty                     = false;

        if (discountConfig[0] != invokeFrom)
        {
            discountConfig[0]             = invokeFrom;
            this.dirty                    = true;
            dirty                         = true;
        }

        if (discountConfig[1] != hipass)
        {
            discountConfig[1]             = hipass;
            this.dirty                    = true;
            dirty                         = true;
        }

        if (discountConfig[2] != discountType)
        {
            discountConfig[2]             = discountType;
            this.dirty                    = true;
            dirty                         = true;
        }

        if (discountConfig[3] != additional)
        {
            discountConfig[3]             = additional;
            this.dirty                    = true;
            dirty                         = true;
        }

        return dirty;
    }

    // 경로의 톨게이트별 톨비를 다시 계산한다.
    private synchronized boolean reloadTolls(int naviCurrent)
    {
        // Returns before clearing, so a class 6 instance keeps its earlier list and stays dirty.
        if (routeCarType == 6)
            return false;

        if (tollList == null)
            return false;
        // The list is emptied before the route check, so a dirty reload with no route leaves an
        // empty list and dirty still set.
        tollList.clear();

        if (routeTable == null)
            return false;

        // The toll count comes from the route table, and getTollList() is indexed up to that
        // count.
        int tolls                         = routeTable.getTotalTollCnt();
        if (tolls <= 0)
            return false;

        int links                         = routeTable.getRouteTblLinkCnt();

        // 경로의 톨게이트 정보를 업데이트한다.
        for (int i=0; i<tolls; i++)
        {
            RtblTollInfo tempInfo         = routeTable.getTollList().get(i);

            // A missing record stops the reload with part of the list built and dirty still set,
            // so the next query rebuilds it again.
            if (tempInfo == null)
                return false;

            // Records with a link index outside 0..links are skipped rather than stopping the
            // reload.
            if ((tempInfo.linkindex < 0) || (tempInfo.linkindex > links))
                continue;

            boolean freeFlag              = false;
            int     carExCharge           = 0;

            // A non-negative exempt cost comes first and is used without surcharge. freeFlag makes
            // computeTollPay skip the hi-pass deduction. If both costs are negative, the charge
            // stays 0.
            if (tempInfo.tollexcost[routeCarType] >= 0)
            {
                carExCharge               = tempInfo.tollexcost[routeCarType];
                freeFlag                  = true;
            }
            else if (tempInfo.tollcost[routeCarType] >= 0)
                carExCharge               = applyExtraToll(tempInfo.tollcost[routeCarType], tempInfo, routeCarType, naviCurrent);

            int[] discountResult          = new int[2];

            // discountResult receives the discount rate in [0] and the DC type in [1] for the
            // entry being built.
            int discountCost              = computeTollPay(tempInfo, routeCarType, carExCharge, freeFlag, discountResult, naviCurrent);

            // Only a positive discount is subtracted. For example, a charge of 2000 with a
            // discount of 600 gives 1400.
            if (discountCost > 0)
                carExCharge              -= discountCost;

            NaviTollInfo newInfo = new NaviTollInfo();

            newInfo.SetTollName           (tempInfo.tollname);
            newInfo.SetPay                (carExCharge);
            // Narrowing casts: the link index is stored as a short, and the rate and type as
            // bytes.
            newInfo.SetRouteIdx           ((short) tempInfo.linkindex);
            newInfo.SetDCRate             ((byte) discountResult[0]);
            newInfo.SetDCType             ((byte) discountResult[1]);
            newInfo.SetAccuracy           (tempInfo.m_nAccuracy);
            newInfo.SetTollExCost         (tempInfo.getTollexcost()[routeCarType]);

            tollList.add(newInfo);
        }

        // Reached only when every record was processed, so only a complete rebuild clears the
        // flag.
        dirty = false;
        return true;
    }

    // 정해진 시간대에 톨비가 할증 되는 경우 계산.
    private synchronized int applyExtraToll(int baseToll, RtblTollInfo tempInfo, int routeCarType, int naviCurrent)
    {
        // Only classes 0 and 5 get a time-of-day surcharge; every other class pays the base toll.
        if (routeCarType != 0 && routeCarType != 5)
            return baseToll;

        int extraCost                     = computeExtraToll(tempInfo, routeCarType, naviCurrent);

        boolean flag                      = false;
        // Class 5 also checks the first surcharge time domain at the arrival time, separately from
        // the rate-based surcharge.
        if (routeCarType == 5)
        {
            int iLeftDist                 = getLinkDistance(naviCurrent, tempInfo.linkindex);

            int iDateIndex = NaviDriveTimeMgr.GetInstance().GetCurrentDateAndTime(dateTime, timeBuf, iLeftDist);

            if (iDateIndex >= 0) {
                flag                      = timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strExtraTolTimeDomain1);
            }
        }

        // If a surcharge applies and excharge1 is non-negative, excharge1 replaces the toll,
        // halved for class 5. Otherwise the surcharge is added to the base. For example, base 1000
        // with surcharge 200 and excharge1 -1 gives 1200, and excharge1 3000 for class 5 gives
        // 1500.
        return (extraCost > 0 || flag == true) ? tempInfo.excharge1 >= 0 ? routeCarType == 5 ? tempInfo.excharge1 / 2 : tempInfo.excharge1 : baseToll + extraCost : baseToll;
    }

    // 주행 시간대에 따른 톨비 할증 정보 계산.
    private int computeExtraToll(RtblTollInfo tempInfo, int routeCarType, int naviCurrent)
    {
        synchronized (this)
        {
            // The time-to-target gap from the current link to the toll's link is passed as the
            // offset for the arrival time.
            int iLeftDist                 = getLinkDistance(naviCurrent, tempInfo.linkindex);

            int iDateIndex = NaviDriveTimeMgr.GetInstance().GetCurrentDateAndTime(dateTime, timeBuf, iLeftDist);

            // If no arrival time can be found, there is no surcharge.
            if (iDateIndex < 0)
                return 0;

            int iMaxRate                  = 0;
            int iInitRate_1               = 0;

            if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strExtraTolTimeDomain1))
                iInitRate_1               = getExchargeRate(1, routeCarType, tempInfo);

            int iInitRate_2               = 0;

            if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strExtraTolTimeDomain2))
                iInitRate_2               = getExchargeRate(2, routeCarType, tempInfo);

            int iInitRate_3               = 0;

            if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strExtraTolTimeDomain3))
                iInitRate_3               = getExchargeRate(3, routeCarType, tempInfo);

            // Picks the largest of the three active rates; inactive domains count as 0, so with
            // none active the result is 0.
            if (iInitRate_1 > iInitRate_2)
            {
                if (iInitRate_1 > iInitRate_3)
                    iMaxRate              = iInitRate_1;
                else if (iInitRate_2 > iInitRate_3)
                    iMaxRate              = iInitRate_2;
                else
                    iMaxRate              = iInitRate_3;
            }
            else
            {
                if (iInitRate_2 > iInitRate_3)
                    iMaxRate              = iInitRate_2;
                else if (iInitRate_1 > iInitRate_3)
                    iMaxRate              = iInitRate_1;
                else
                    iMaxRate              = iInitRate_3;
            }

            int extraCost                 = 0;

            // The surcharge is a percentage of the base cost for this class, truncated to an int.
            if (tempInfo.tollcost[routeCarType] >= 0)
                extraCost                 = (int) (tempInfo.tollcost[routeCarType] * iMaxRate * 0.01D);

            // 100 단위 반올림.
            if (extraCost > 0)
            {
                int iLastData             = extraCost % 100;

                if (iLastData > 50)
                    extraCost            += 100;

                extraCost                -= iLastData;
            }

            return extraCost;
        }
    }

    // 시간대별 톨비 할증률.
    private synchronized int getExchargeRate(int type, int routeCarType, RtblTollInfo tempInfo)
    {
        int exchargeRate                  = 0;

        // Rates are stored scaled by 1,000,000, and integer division drops any fractional part.
        if (type == 1)
            exchargeRate                  = tempInfo.exchargerate1[routeCarType] / 1000000;
        else if (type == 2)
            exchargeRate                  = tempInfo.exchargerate2[routeCarType] / 1000000;
        else if (type == 3)
            exchargeRate                  = tempInfo.exchargerate3[routeCarType] / 1000000;

        // A value above 100 is read as 100 plus the surcharge. For example, a raw 120000000
        // becomes 120 and then 20 percent; values up to 100 are used as they are.
        if (exchargeRate > 100)
            exchargeRate -= 100;

        return exchargeRate;
    }

    // 할인 금액 계산.
    private int computeTollPay(RtblTollInfo tempInfo, int routeCarType, int carExCharge, boolean freeFlag, int[] discountResult, int naviCurrent)
    {
        synchronized (this)
        {
            // Hi-pass counts only when config slot 1 is exactly 1.
            boolean bHipass               = (discountConfig[1] == 1 ? true : false);

            int discountRate              = getDiscountRate(tempInfo, routeCarType, naviCurrent);
            discountResult[0]             = discountRate;

            // The DC type is left NONE for a zero or negative charge, even when a discount rate
            // exists.
            if (carExCharge > 0)
            {
                discountResult[1]         = DC_TYPE_NONE;

                if (discountRate == 100)
                    discountResult[1]     = DC_TYPE_EXEMPTION;
                else if (discountRate > 0)
                    discountResult[1]     = DC_TYPE_NORMAL;
            }
            else
            {
                discountResult[1]         = DC_TYPE_NONE;
            }

            // 명지톨게이트, 을숙도대교요금소.
            boolean bTrooHipass           = tempInfo.tollname.equals("\uba85\uc9c0\ud1a8\uac8c\uc774\ud2b8")
                    || tempInfo.tollname.equals("\uc744\uc219\ub3c4\ub300\uad50\uc694\uae08\uc18c");

            // At the two plazas named above, the hi-pass deduction is applied only when one of
            // their time domains matches (flag 1). Classes 0 and 5 are treated as having hi-pass
            // there.
            if (bTrooHipass == true)
            {
                int discountFlag          = getDiscountFlag(tempInfo, routeCarType, naviCurrent);

                if (discountFlag == 0)
                    bTrooHipass           = true;
                else
                    bTrooHipass           = false;

                // 명지, 을숙도 요금소 예외 조건 처리.
                if (bHipass == false && (routeCarType == 0 || routeCarType == 5))
                    bHipass               = true;
            }
            else
            {
                bTrooHipass               = false;
            }

            int totalCharge               = 0;
            int discountCharge            = 0;

            if (freeFlag == false)
            {
                // The deduction needs hi-pass, a hi-pass-capable toll and no exempt cost. A stored
                // value of -1 or 0xffff means no deduction.
                if ((bHipass == true) && (tempInfo.m_nHiPassYN != 0) && (bTrooHipass == false))
                {
                    if ((tempInfo.exhipass_discounttoll[routeCarType] != -1) && (tempInfo.exhipass_discounttoll[routeCarType] != 0xffff))
                    {
                        // The deducted amount is taken off the charge and added to the returned
                        // discount, so the rate below applies only to what remains.
                        carExCharge      -= tempInfo.exhipass_discounttoll[routeCarType];
                        totalCharge      += tempInfo.exhipass_discounttoll[routeCarType];
                    }
                }
            }

            // Works out to charge × rate / 100. For example, 2000 with a 200 deduction at 50
            // percent gives 900, so the total discount is 1100 and the toll becomes 900.
            discountCharge                = (int) (carExCharge - carExCharge * (100 - discountRate) * 0.01D);

            discountCharge                = roundUpToTen(discountCharge);

            return totalCharge + discountCharge;
        }
    }

    // 10단위 체계 연산 처리.
    private synchronized int roundUpToTen(int value) {
        int t = value % 10;
        // Rounds a positive remainder up to the next ten, so 1234 becomes 1240. A negative value
        // has a remainder of zero or less and is returned unchanged.
        return t > 0 ? value + (10 - t) : value;
    }

    // 시간대별 할인율을 구한다. 명지, 을숙도 요금소는 시간대 일치 여부(1/0)를 반환한다.
    private synchronized int getDiscountFlag(RtblTollInfo tempInfo, int routeCarType, int naviCurrent)
    {
        // The arrival time is estimated from the gap between the current link and the toll's link.
        int iLeftDist                     = getLinkDistance(naviCurrent, tempInfo.linkindex);

        int iDateIndex = NaviDriveTimeMgr.GetInstance().GetCurrentDateAndTime(dateTime, timeBuf, iLeftDist);

        if (iDateIndex < 0)
            return 0;

        int iInitDiscount_1               = 0;
        boolean bInitFlag_1               = false;
        int iInitDiscount_2               = 0;
        boolean bInitFlag_2               = false;
        int iInitDiscount_3               = 0;
        boolean bInitFlag_3               = false;
        int iRate                         = 0;
        int iType                         = 0;
        boolean bTrooHipass               = tempInfo.tollname.equals("\uba85\uc9c0\ud1a8\uac8c\uc774\ud2b8")
                || tempInfo.tollname.equals("\uc744\uc219\ub3c4\ub300\uad50\uc694\uae08\uc18c");

        // At the two named plazas the result is 1 if any of the three discount time domains
        // matches, else 0.
        if (bTrooHipass == true)
        {
            if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strTolTimeDomain1) == true)
                bInitFlag_1               = true;
            else if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strTolTimeDomain2) == true)
                bInitFlag_2               = true;
            else if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strTolTimeDomain3) == true)
                bInitFlag_3               = true;

            if ((bInitFlag_1 == true) || (bInitFlag_2 == true) || (bInitFlag_3 == true))
            {
                iRate                     = 1;
            }
        }
        else
        {
            // iType 은 마지막으로 일치한 시간대.
            if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strTolTimeDomain1) == true)
            {
                // All three domains are checked here, and each match records its own rate.
                iType                     = 1;
                iInitDiscount_1           = getDiscountToll(1, routeCarType, tempInfo);
            }

            if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strTolTimeDomain2) == true)
            {
                iType                     = 2;
                iInitDiscount_2           = getDiscountToll(2, routeCarType, tempInfo);
            }

            if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strTolTimeDomain3) == true)
            {
                iType                     = 3;
                iInitDiscount_3           = getDiscountToll(3, routeCarType, tempInfo);
            }

            // iRate becomes the largest rate among the matched domains.
            if (iInitDiscount_1 > iInitDiscount_2)
            {
                if (iInitDiscount_1 > iInitDiscount_3)
                    iRate                 = iInitDiscount_1;
                else if (iInitDiscount_2 > iInitDiscount_3)
                    iRate                 = iInitDiscount_2;
                else
                    iRate                 = iInitDiscount_3;
            }
            else
            {
                if (iInitDiscount_2 > iInitDiscount_3)
                    iRate                 = iInitDiscount_2;
                else if (iInitDiscount_1 > iInitDiscount_3)
                    iRate                 = iInitDiscount_1;
                else
                    iRate                 = iInitDiscount_3;
            }

            // 광안대교요금소가 아니면 1, 2 시간대는 차종 조건을 적용한다.
            boolean bGwangan              = tempInfo.tollname.equals("\uad11\uc548\ub300\uad50\uc694\uae08\uc18c");

            // The class check follows the last matched domain, while iRate may have come from
            // another one. For example, with domains 1 (20) and 2 (50) active and class 4, iType
            // is 2 and the result is 0.
            if (iType == 0x02)
            {
                if (bGwangan == false && !(routeCarType >= 0 && routeCarType <= 2))
                    iRate                 = 0;
            }
            else if (iType == 0x01)
            {
                if (bGwangan == false && routeCarType > 2)
                    iRate                 = 0;
            }
            else if (iType != 0x03)
            {
                // No matching domain gives 0; domain 3 has no class condition.
                iRate                     = 0;
            }
        }

        return iRate;
    }

    /**
     * Returns the discount percentage for domain 1, 2 or 3, unscaled from the stored value by
     * dividing by 1,000,000; any other type gives 0.
     */
    private synchronized int getDiscountToll(int type, int routeCarType, RtblTollInfo tempInfo)
    {
        int discountRate                  = 0;

        if (type == 0x01)
            discountRate                  = tempInfo.discounttoll1[routeCarType] / 1000000;
        else if (type == 0x02)
            discountRate                  = tempInfo.discounttoll2[routeCarType] / 1000000;
        else if (type == 0x03)
            discountRate                  = tempInfo.discounttoll3[routeCarType] / 1000000;

        return discountRate;
    }

    /**
     * Chooses the method by the toll's cost type: 1 is by car type and 2 is by discount type,
     * while 0 and any other value give no discount. iClrCd is the current link index and is passed
     * on for arrival-time checks.
     */
    private synchronized int getDiscountRate(RtblTollInfo tempInfo, int routeCarType, int iClrCd)
    {
        int realRate                      = 0;

        byte tollcostType                 = (byte) tempInfo.m_nTollcostType;

        if (tollcostType == 0x00)
            realRate                      = 0;
        else if (tollcostType == 0x01)
            realRate                      = getDiscountByCarType(tempInfo, routeCarType, iClrCd);
        else if (tollcostType == 0x02)
            realRate                      = getDiscountByDiscountType(tempInfo, routeCarType, iClrCd);

        return realRate;
    }

    /**
     * Slot 0 decides: 2 means full exemption, and 1 means half off except for class 5, which gets
     * 0. With 0, only the time-domain discount is used.
     */
    private synchronized int getDiscountByCarType(RtblTollInfo tempInfo, int routeCarType, int iClrCd)
    {
        int discountFlag                  = 0;
        boolean bDiscountSet              = false;

        if (discountConfig[0] == 0x02)
        {
            discountFlag                  = 100;
            bDiscountSet                  = true;
        }
        else if (discountConfig[0] == 0x01)
        {
            if (routeCarType == 5)
                discountFlag              = 0;
            else
                discountFlag              = 50;

            bDiscountSet                  = true;
        }
        else if (discountConfig[0] == 0x00)
        {
            // The time-domain discount is looked at when the toll takes hi-pass and the user has
            // it, or when the toll does not take hi-pass.
            if ((tempInfo.m_nHiPassYN == 1 && discountConfig[1] == 0x01) || tempInfo.m_nHiPassYN == 0)
            {
                int iDCType               = getDiscountFlag(tempInfo, routeCarType, iClrCd);

                if (iDCType > 0)
                {
                    // Only toll type 1, or type 4 with nDist20Km equal to 1, qualifies.
                    // bDiscountSet is set even for the excluded plazas, which keeps their discount
                    // at 0.
                    if ((tempInfo.m_nTollType == 4 && tempInfo.nDist20Km == 1) || tempInfo.m_nTollType == 1)
                    {
                        // 명지, 을숙도 요금소는 할인에서 제외한다.
                        if (!tempInfo.tollname.equals("\uba85\uc9c0\ud1a8\uac8c\uc774\ud2b8")
                                && !tempInfo.tollname.equals("\uc744\uc219\ub3c4\ub300\uad50\uc694\uae08\uc18c"))
                            discountFlag  = iDCType;

                        bDiscountSet      = true;
                    }
                }
            }

            if ((bDiscountSet == false) && (tempInfo.m_nHiPassYN == 0x01 && discountConfig[1] == 0x01))
            {
                if (tempInfo.tollname.equals("\uba85\uc9c0\ud1a8\uac8c\uc774\ud2b8")
                        || tempInfo.tollname.equals("\uc744\uc219\ub3c4\ub300\uad50\uc694\uae08\uc18c")
                            || tempInfo.tollname.equals("\uad11\uc548\ub300\uad50\uc694\uae08\uc18c"))
                {
                    discountFlag          = 0;
                }
                else if (routeCarType == 5)
                {
                    discountFlag          = 0;
                }
            }
        }

        return discountFlag;
    }

    /**
     * Checks run in order, and the first match wins. Slot 2 equal to 2, UI types 1 to 4, and
     * additional 1 with UI type 0 or 5 all give 100.
     */
    private synchronized int getDiscountByDiscountType(RtblTollInfo tempInfo, int routeCarType, int iClrCd)
    {
        if (discountConfig[2] == 0x02)
            return 100;

        // UI 차종 1 ~ 4 는 전액 할인.
        if ((carType > 0) && (carType < 5))
            return 100;

        if ((discountConfig[3] == 0x01) && (carType == 0 || carType == 5))
            return 100;

        // 시간대
        if (discountConfig[2] == 0x00)
        {
            // With slot 2 at 0, only a positive domain-1 rate counts; otherwise there is no
            // discount.
            int iDiscountPercent          = getDiscountByDomain(tempInfo, routeCarType, iClrCd);

            if (iDiscountPercent > 0)
                return iDiscountPercent;

            return 0;
        }
        else if (discountConfig[2] == 0x01)
        {
            int iDiscountPercent          = getDiscountByDomain(tempInfo, routeCarType, iClrCd);
            // With slot 2 at 1, UI type 5 gets 100 only when the domain rate reaches 100, else 0.
            // Other types get the domain rate, or 50 when it is not positive.
            if (carType == 5)
            {
                if (iDiscountPercent >= 100)
                    return 100;

                return 0;
            }

            if (iDiscountPercent > 0)
                return iDiscountPercent;

            return 50;
        }

        return 0;
    }

    /**
     * Only the first time domain is checked here, and a match gives its discount percentage.
     */
    private synchronized int getDiscountByDomain(RtblTollInfo tempInfo, int routeCarType, int iClrCd)
    {
        int iTollDiscount                 = 0;

        int iLeftDist                     = getLinkDistance(iClrCd, tempInfo.linkindex);

        int iDateIndex = NaviDriveTimeMgr.GetInstance().GetCurrentDateAndTime(dateTime, timeBuf, iLeftDist);

        if (iDateIndex < 0)
            return 0;

        if (timeDomainMgr.isActive(dateTime, timeBuf, iDateIndex, tempInfo.m_strTolTimeDomain1) == true)
            iTollDiscount                 = tempInfo.discounttoll1[routeCarType] / 1000000;

        return iTollDiscount;
    }

    // 두 링크 사이의 목적지까지 남은 시간 차이.
    private synchronized int getLinkDistance(int sLinkIndex, int eLinkIndex)
    {
        // Returns the start link's time-to-target minus the end link's. For example, 900 and 300
        // give 600. Invalid or out-of-range indexes, or a start not before the end, give 0.
        if (sLinkIndex < 0)
            return 0;
        if (eLinkIndex < 0)
            return 0;
        if (sLinkIndex >= eLinkIndex)
            return 0;
        if (routeTable == null)
            return 0;

        ArrayList<RouteLinkTable> linkInfoList = routeTable.getLinkInfoList();
        if (linkInfoList == null)
            return 0;

        int iLinkCount                    = linkInfoList.size();
        if (iLinkCount <= eLinkIndex)
            return 0;
        if (iLinkCount <= sLinkIndex)
            return 0;

        RouteLinkTable endLinkTable       = linkInfoList.get(eLinkIndex);

        if (endLinkTable == null)
            return 0;

        RouteLinkTable startLinkTable     = linkInfoList.get(sLinkIndex);

        if (startLinkTable == null)
            return 0;

        int targetDist                    = endLinkTable.getTime_to_target();
        int currentDist                   = startLinkTable.getTime_to_target();

        // A start link with less time-to-target than the toll link gives 0 rather than a negative
        // offset.
        if (currentDist < targetDist)
            return 0;

        int leftDist                      = currentDist - targetDist;

        if (leftDist < 0)
            return 0;

        return leftDist;
    }
}
