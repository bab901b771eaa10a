/*
 * Works out per-gate toll fees and discounts for a route from the user's vehicle class, fuel type
 * and payment settings. reloadSettings reads stored preferences into carClass, oilType,
 * settingFlags and the excluded-name list, and setRoute or any setting change marks the object
 * dirty. The query methods call rebuildEntries while dirty; it walks the route's toll list and
 * builds one TollRecord per gate whose link index is in range. Each record's fee is either a fixed
 * class cost or the result of adjustFee, minus computeDiscount, which combines percent rules with
 * time-window rules checked through ClockState and discountRules. Every method except the
 * constructor and loadExcludedList is synchronized on the instance, so all of them share the
 * mutable fields under one lock.
 */
package com.melvotor.adapter.toll;

import com.melvotor.adapter.route.data.RouteLink;
import com.melvotor.adapter.route.data.RouteResult;
import com.melvotor.adapter.route.data.TollInfo;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.air_util;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class TollCalculator
{
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static final int FLAG_FOUR = 4;

    /**
     * Set when the route, car type, oil type or a setting flag changes, and cleared only at the
     * end of a successful rebuildEntries, so the query methods rebuild entries lazily.
     */
    public boolean dirty;
    /**
     * Decides whether a named time domain is active, given discountMasks, discountFlags and a
     * local time from ClockState.
     */
    public TollSchedule discountRules;
    /**
     * Holds one record per gate with an in-range link index, in route extra-list order; a record's
     * index holds the final fee and its kind holds the gate's link index.
     */
    public ArrayList<TollRecord> entries;
    public RouteResult route;

    /**
     * Column into the per-class arrays of TollInfo, taken from CarClassTable. It stays -1 until
     * updateCarType accepts a type, and the value 6 turns off toll building and totals.
     */
    public int carClass;
    public int carTypeCode;
    public int oilType;

    /**
     * Four slots filled by setSettingFlags; reloadSettings passes discount on/off, hipass on/off,
     * discount mode and 0, in that order.
     */
    public int[] settingFlags;
    /**
     * Replaced by new length-3 arrays on each reloadSettings and passed to ClockState and
     * discountRules; no code in this class writes into them.
     */
    public int[] discountMasks;
    public int[] discountFlags;

    /**
     * Link index of the last getRate hit, -1 until the first one.
     */
    public int lastDistance;

    /**
     * Memo for getCachedTotal: the cached sum stays valid while resultDirty is false and the same
     * start index is asked again.
     */
    public boolean resultDirty;
    public int cachedDistance;
    public int cachedTotal;

    /**
     * File name looked up under appDataPath/mapdata/mrdata by loadExcludedList.
     */
    public String tableFileName;
    public ArrayList<String> excludedNames;

    /**
     * reloadSettings resets route to null, so the route argument is stored after that call.
     * Because settingFlags start filled with -1, setSettingFlags always sees a change, and the
     * object leaves construction with dirty set.
     */
    public TollCalculator(RouteResult route)
    {
        this.discountRules = null;
        this.route = null;
        this.carClass = -1;
        this.carTypeCode = -1;
        this.oilType = -1;
        this.settingFlags = null;
        this.entries = null;
        this.resultDirty = false;
        this.discountMasks = null;
        this.discountFlags = null;
        this.lastDistance = -1;
        this.cachedDistance = -1;
        this.cachedTotal = 0;
        this.tableFileName = "evtolltable.dat";
        this.excludedNames = null;
        this.discountRules = new TollSchedule();
        this.reloadSettings();
        this.route = route;
    }

    public final synchronized void reloadSettings()
    {
        // Clears the current route; a caller must call setRoute again before the fees are
        // meaningful.
        this.route = null;

        if (this.entries == null)
        {
            this.entries = new ArrayList<>();
        }
        else
        {
            this.entries.clear();
        }

        if (this.settingFlags == null)
        {
            this.settingFlags = new int[4];
        }

        // The -1 fill makes setSettingFlags treat every slot as changed, so dirty is set after
        // each reload.
        Arrays.fill(this.settingFlags, -1);

        this.discountMasks = new int[3];
        this.discountFlags = new int[3];
        this.dirty = false;

        int carType = PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0);

        int oil = PreferenceManager2.getInstance().getInt("keySetMyOil", 0);

        this.updateCarType(carType, oil);

        boolean hasHipass = PreferenceManager2.getInstance().getBoolean("keyMySetCarHasHipass", false);
        boolean hasDiscount = PreferenceManager2.getInstance().getBoolean("keyMySetCarTypeDiscount", false);

        // Car type code 6 turns off both hipass and discount; for example, stored type 6 with both
        // preferences true still yields setSettingFlags(0, 0, 0, 0).
        if (carType == 6)
        {
            hasHipass = false;
            hasDiscount = false;
        }

        // Mode 2 makes getOrdinaryRate return a full 100 percent; mode 0 leaves it to the section
        // fee.
        int discountMode = hasDiscount ? 2 : 0;
        this.setSettingFlags(hasDiscount ? 1 : 0, hasHipass ? 1 : 0, discountMode, 0);
        // loadExcludedList is not synchronized itself, but here it runs under this method's lock.
        this.loadExcludedList();
    }

    // get toll cost of the specified index or zero(0).
    public synchronized int getRate(int index)
    {
        // Returns the fee of the first record whose kind equals the link index, or 0. A repeat
        // request for the same index as the previous hit also returns 0. The index is passed to
        // rebuildEntries as its start link.
        int rate = 0;
        if (this.dirty)
        {
            this.rebuildEntries(index);
        }

        if (this.lastDistance == index)
        {
            return rate;
        }

        int size = this.entries.size();

        for (int i = 0; i < size; ++i)
        {
            TollRecord record = this.entries.get(i);
            if (record != null && index == record.getKind())
            {
                this.lastDistance = index;
                rate = record.getIndex();
                break;
            }
        }

        return rate;
    }

    /**
     * Only classes 0 and 5 are adjusted. If neither a bonus nor a class-5 time discount applies,
     * the fee is returned unchanged. Otherwise excharge1 replaces it, halved for carClass 5; a
     * negative excharge1 means fee plus bonus. Example: fee 3000, bonus 500, excharge1 -1 gives
     * 3500; excharge1 4000 with carClass 5 gives 2000.
     */
    public final synchronized int adjustFee(int fee, TollInfo info, int carType, int from) {
        // Early return conditions
        if (carType != 0 && carType != 5) return fee;

        // Check if bonus is available
        int bonus = getBonusAmount(info, carClass, from);
        boolean isCarType5 = carType == 5;
        boolean isTimeDiscount = false;

        if (isCarType5) {
            // The time discount uses the local time at the gate, offset by the travel time from
            // the start link, and checks the extraName1 domain.
            int distance = getDistanceBetween(from, info.linkIndex);
            int time = ClockState.getInstance().getLocalTime(discountMasks, discountFlags, distance);
            if (time >= 0) {
                isTimeDiscount = discountRules.isActive(discountMasks, discountFlags, time, info.extraName1);
            }
        }

        if (bonus <= 0 && !isTimeDiscount) return fee;

        // Calculate new fee
        int newFee = info.excharge1;
        if (newFee < 0) {
            newFee = fee + bonus;
        } else if (carClass == 5) {
            newFee /= 2;
        }
        return newFee;
    }

    /**
     * Returns discountToll1 divided by one million, truncated, when extraTimeDomain1 is active at
     * the gate's local time, and otherwise 0. Example: 50,000,000 gives 50, which getOrdinaryRate
     * uses as a percent.
     */
    public final synchronized int getSectionFee(TollInfo info, int classIndex, int from) {
        int distance = getDistanceBetween(from, info.linkIndex);
        int time = ClockState.getInstance().getLocalTime(discountMasks, discountFlags, distance);

        if (time >= 0) {
            if (discountRules.isActive(discountMasks, discountFlags, time, info.extraTimeDomain1)) {
                return info.discountToll1[classIndex] / 1000000;
            }
        }

        return 0;
    }

    // 주요 계산로직
    public final synchronized int computeDiscount(TollInfo info, int classIndex, int rate, boolean flag, float[] output, int from) {
        boolean applyHipass = false;
        boolean noSpecialRate = false;
        int hipassDiscount = 0;

        boolean isHipass = this.settingFlags[1] == 1;

        float percent = this.getDiscountPercent(info, classIndex, from);

        output[0] = percent;

        if (rate > 0) {
            if (percent == 100.0f) {
                output[1] = 3.0f;
            } else {
                if (percent > 0.0f) {
                    output[1] = 1.0f;
                } else {
                    output[1] = 0.0f;
                }
            }
        } else {
            output[1] = 0.0f;
        }

        // At these two gates, hipass handling is forced on for classes 0 and 5. If no time domain
        // is active there, the predefined hipass amount is skipped.
        if (info.tollName.equals("명지톨게이트") || info.tollName.equals("을숙도대교요금소")) {
            float specialRate = this.getSpecialRate(info, classIndex, from);
            if (specialRate == 0.0f) {
                noSpecialRate = true;
            }

            if (isHipass || classIndex == 0 || classIndex == 5) {
                applyHipass = true;
            }
            isHipass = applyHipass;
        }

        // A fixed fee from exTollCosts (flag true) never gets the predefined hipass amount. The
        // values -1 and 65535 are both treated as absent.
        if (!flag && isHipass && !noSpecialRate) {
            // A predefined hi-pass discount amount, if any
            int predefined = info.exhipassDiscountToll[classIndex];
            if (predefined != -1 && predefined != 65535) {
                rate -= predefined;
                hipassDiscount = predefined;
            }
        }

        // Example: rate 3000 at 50 percent gives 3000 - 1500 = 1500. With a predefined amount of
        // 200, rate becomes 2800, the percent part 1400, and the result 1600. At 0 percent the
        // percent part is 0.
        return hipassDiscount + this.roundUpTen((int) (rate - (100.0f - percent) * rate * 0.01));
    }

    // Discount percent, chosen by the toll's discount type.
    public final synchronized float getDiscountPercent(TollInfo info, int classIndex, int from)
    {
        float percent = 0f;

        // Truncated to a byte, so only the low eight bits of discountBaseTwo choose the rule. Any
        // type other than 0, 1 or 2 yields 0.
        byte baseType = (byte) info.discountBaseTwo;
        if (baseType == 0)
        {
            return 0.0f;
        }

        if (baseType == 1)
        {
            float primary = this.getPrimaryRate(info, classIndex, from);

            float promotion = this.getPromotionRate(info);

            // Type 1 takes the larger of the card/time rate and the fuel promotion rate.
            percent = Math.max(primary, promotion);
        }
        else if (baseType == 2)
        {
            percent = this.getOrdinaryRate(info, classIndex, from);
        }

        return percent;
    }

    /**
     * Returns the travel time of the from link minus that of the to link. It returns 0 when the
     * indexes are negative, out of range or not ascending, when there is no route or links, or
     * when a link is null. Example: from-link time 1200 and to-link time 900 give 300, which
     * callers pass to ClockState as a time offset.
     */
    public final synchronized int getDistanceBetween(int fromIndex, int toIndex)
    {
        if (fromIndex < 0)
        {
            return 0;
        }

        if (toIndex < 0)
        {
            return 0;
        }

        if (fromIndex >= toIndex)
        {
            return 0;
        }

        if (this.route == null)
        {
            return 0;
        }

        ArrayList<RouteLink> links = this.route.getLinkList();
        if (links == null)
        {
            return 0;
        }

        int size = links.size();
        if (size <= toIndex)
        {
            return 0;
        }

        if (size <= fromIndex)
        {
            return 0;
        }

        RouteLink toLink = links.get(toIndex);
        if (toLink == null)
        {
            return 0;
        }

        RouteLink fromLink = links.get(fromIndex);
        if (fromLink == null)
        {
            return 0;
        }

        int toTime = toLink.getTravelTime();
        int fromTime = fromLink.getTravelTime();
        // Travel-time values must not increase from fromIndex to toIndex; otherwise the offset is
        // 0.
        if (fromTime < toTime)
        {
            return 0;
        }

        int difference = fromTime - toTime;
        if (difference < 0)
        {
            return 0;
        }

        return difference;
    }

    /**
     * Matching ignores case. A null or empty list excludes nothing, so every name passes.
     */
    public final synchronized boolean isNotExcluded(String name)
    {
        if (this.excludedNames == null)
        {
            return true;
        }

        if (this.excludedNames.size() <= 0)
        {
            return true;
        }

        for (int i = 0; i < this.excludedNames.size(); ++i)
        {
            if (this.excludedNames.get(i).compareToIgnoreCase(name) == 0)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Takes the largest of up to three excharge rate options whose time domains are active at the
     * gate's local time, applies it as a percent to tollCosts, and rounds to the nearest hundred.
     * It returns 0 when ClockState gives a negative time or the class cost is negative.
     */
    public final synchronized int getBonusAmount(TollInfo info, int classIndex, int from) {
        boolean roundUp = false;
        int amount = 0;
        int distance = getDistanceBetween(from, info.linkIndex);
        int time = ClockState.getInstance().getLocalTime(discountMasks, discountFlags, distance);

        if (time < 0) {
            return 0;
        }

        int rate1 = 0;
        if (discountRules.isActive(discountMasks, discountFlags, time, info.extraName1)) {
            rate1 = getRateOption(1, classIndex, info);
        }

        int rate2 = 0;
        if (discountRules.isActive(discountMasks, discountFlags, time, info.extraName2)) {
            rate2 = getRateOption(2, classIndex, info);
        }

        int rate3 = 0;
        if (discountRules.isActive(discountMasks, discountFlags, time, info.extraName3)) {
            rate3 = this.getRateOption(3, classIndex, info);
        }

        int maxRate = rate1 <= rate2 ? rate2 : rate1;
        maxRate = maxRate <= rate3 ? rate3 : maxRate;

        int tollCost = info.tollCosts[classIndex];
        if (tollCost > -1) {
            amount = ((int) (tollCost * maxRate * 0.01));
        }

        // Round to hundreds; remainders above 50 round up
        if (amount > 0) {
            int remainder = amount % 100;
            if (remainder > 50) {
                roundUp = true;
            }
            amount += roundUp ? 100 : 0;
            amount -= remainder;
        }

        return amount;
    }

    /**
     * Index 1, 2 or 3 selects discountToll1, 2 or 3 for the class, scaled down by one million as a
     * float; any other index gives 0.
     */
    public final synchronized float getFareValue(int index, int classIndex, TollInfo info)
    {
        int fare = 0;

        if (index != 1)
        {
            if (index != 2)
            {
                if (index != 3)
                {
                    return 0.0f;
                }
                else
                {
                    fare = info.discountToll3[classIndex];
                }
            }
            else
            {
                fare = info.discountToll2[classIndex];
            }
        }
        else
        {
            fare = info.discountToll1[classIndex];
        }

        return ((float)fare / 1000000.0f);
    }

    /**
     * Returns the first record, in list order, whose link index is at or beyond index, or null
     * when there is none or the class is 6. The timeDomain argument goes to rebuildEntries as its
     * start link.
     */
    public synchronized TollRecord findEntry(int index, int timeDomain)
    {
        if (this.carClass == 6)
        {
            return null;
        }

        if (this.dirty)
        {
            this.rebuildEntries(timeDomain);
        }

        int size = this.entries.size();

        for (int i = 0; i < size; ++i)
        {
            if (this.entries.get(i).getKind() >= index)
            {
                return this.entries.get(i);
            }
        }

        return null;
    }

    /**
     * Same search as findEntry but returns that record's fee, or -1 when no record qualifies. This
     * method has no class-6 check.
     */
    public synchronized int getRateFrom(int index) {
        if (this.dirty)
        {
            this.rebuildEntries(index);
        }

        int size = this.entries.size();

        for (int i = 0; i < size; ++i)
        {
            TollRecord record = this.entries.get(i);
            if (record != null && record.getKind() >= index)
            {
                return record.getIndex();
            }
        }

        return -1;
    }

    /**
     * Sums the fees of records at or beyond compareValue, and sets target[0] when any counted
     * record has a nonzero percent flag. On a cache hit target is left untouched. rebuildEntries
     * does not touch resultDirty, so callers use setCacheDirty to force a fresh sum.
     */
    public synchronized int getCachedTotal(boolean[] target, int compareValue) {
        boolean changed = false;
        int total = 0;

        if (this.dirty) {
            rebuildEntries(compareValue);
        }

        if (!this.resultDirty && this.cachedDistance == compareValue) {
            return this.cachedTotal;
        }

        int size = this.entries.size();

        for (int i = 0; i < size; ++i) {
            if (compareValue > this.entries.get(i).getKind()) {
                continue;
            }

            total += this.entries.get(i).getIndex();
            if (this.entries.get(i).getFlag() > 0 && !changed) {
                changed = true;
            }
        }

        if (target != null) {
            target[0] = changed;
        }

        // A negative sum is clamped to 0 before it is cached.
        total = total > 0 ? total : 0;

        this.cachedTotal = total;
        this.cachedDistance = compareValue;
        this.resultDirty = false;
        return total;
    }

    // Rounds a positive value up to the next multiple of ten.
    public final synchronized int roundUpTen(int value) {
        int remainder = value % 10;
        int result = value;

        if (remainder > 0) {
            result += 10 - remainder;
        }

        return result;
    }

    /**
     * Reads exchargeRate1, 2 or 3 for the class, divided by one million; any other type gives 0.
     * Values above 100 have 100 subtracted, so 150,000,000 gives 150, then 50.
     */
    public final synchronized int getRateOption(int rateType, int classIndex, TollInfo info)
    {
        int rate = 0;

        if (rateType != 1)
        {
            if (rateType != 2)
            {
                if (rateType == 3)
                {
                    rate = info.exchargeRate3[classIndex] / 1000000;
                }
            }
            else
            {
                rate = info.exchargeRate2[classIndex] / 1000000;
            }
        }
        else
        {
            rate = info.exchargeRate1[classIndex] / 1000000;
        }

        return (rate > 100 ? (rate - 100) : rate);
    }

    /**
     * Returns the largest active discountToll value for the class at the gate's local time,
     * filtered by class. At the two gates checked first, it returns only 1 or 0, for whether any
     * domain is active.
     */
    public final synchronized float getSpecialRate(TollInfo info, int classIndex, int from)
    {
        int rateType = 0;
        int dist = getDistanceBetween(from, info.linkIndex);
        int time = ClockState.getInstance().getLocalTime(this.discountMasks, this.discountFlags, dist);

        if (time < 0)
        {
            return 0.0f;
        }

        boolean specialGate = (info.tollName.equals("명지톨게이트") || info.tollName.equals("을숙도대교요금소"));
        if (specialGate)
        {
            // For these gates only whether any time domain applies matters.
            return this.discountRules.isActive(this.discountMasks, this.discountFlags, time, info.extraTimeDomain1) ? (1.0f): (this.discountRules.isActive(this.discountMasks, this.discountFlags, time, info.extraTimeDomain2) ? (1.0f): (this.discountRules.isActive(this.discountMasks, this.discountFlags, time, info.extraTimeDomain3) ? (1.0f): 0.0f));
        }

        float rate1 = 0f;

        if (this.discountRules.isActive(this.discountMasks, this.discountFlags, time, info.extraTimeDomain1))
        {
            rate1 = this.getFareValue(1, classIndex, info);
            // rateType ends as the highest-numbered active domain, because later checks overwrite
            // it, and that type alone picks the class filter below.
            rateType = 1;
        }

        float rate2 = 0f;

        if (this.discountRules.isActive(this.discountMasks, this.discountFlags, time, info.extraTimeDomain2))
        {
            rate2 = this.getFareValue(2, classIndex, info);
            rateType = 2;
        }

        float rate3 = 0f;

        if (this.discountRules.isActive(this.discountMasks, this.discountFlags, time, info.extraTimeDomain3))
        {
            rate3 = this.getFareValue(3, classIndex, info);
            rateType = 3;
        }

        // 최대 할인액.
        float maxRate = ((rate1 <= rate2) ? ((rate2 <= rate3) ? rate3: rate2) : ((rate1 <= rate3) ? rate3: rate1));

        // Domain 2 allows only classes 0 to 2, except at the named gate. Domain 1 allows classes
        // up to 2, except at two named gates. Domain 3 allows all classes. Example: domains 1 and
        // 3 active for class 4 returns the maximum.
        if (rateType == 2)
        {
            if (info.tollName.equals("광안대교요금소"))
            {
                return maxRate;
            }
            else
            {
                return ((classIndex >= 0) && (classIndex <= 2) ? (maxRate): 0f);
            }
        }
        else if (rateType == 1)
        {
            if ((info.tollName.equals("광안대교요금소")))
            {
                return maxRate;
            }
            else if (info.tollName.equals("마창대교요금소"))
            {
                return maxRate;
            }
            else
            {
                return classIndex <= 2 ? maxRate : 0f;
            }
        }
        else if (rateType == 3)
        {
            return maxRate;
        }

        return 0f;
    }

    /**
     * Sums the fees of every record regardless of link, and sets target[0] when any record has a
     * nonzero percent flag. It returns 0 for class 6 or a non-positive sum.
     */
    public synchronized int getTotalRate(boolean[] target, int timeDomain)
    {
        int none = 0;
        boolean changed = false;

        if (this.carClass == 6)
        {
            return 0;
        }

        if (this.dirty)
        {
            this.rebuildEntries(timeDomain);
        }

        int size = this.entries.size();

        int total = 0;
        for (int i = 0; i < size; ++i)
        {
            TollRecord record = this.entries.get(i);
            if (record == null)
            {
                continue;
            }

            total += record.getIndex();
            if (record.getFlag() > 0 && !changed)
            {
                changed = true;
            }
        }

        if (target != null)
        {
            target[0] = changed;
        }

        total = total > 0 ? total: none;
        return total;
    }

    /**
     * Rebuilds entries from the route's toll list and clears dirty only on full success. The
     * argument is passed down as the start link index for travel-time offsets.
     */
    public final synchronized boolean rebuildEntries(int timeDomain)
    {
        int fee;
        int linkIndex;

        if (this.carClass == 6)
        {
            return false;
        }

        if (this.entries == null)
        {
            return false;
        }

        // The list is cleared before the route check, so a missing route leaves no entries and
        // dirty stays set.
        this.entries.clear();

        if (this.route == null)
        {
            return false;
        }

        int extraCount = this.route.getExtraCount();

        if (extraCount < 1)
        {
            return false;
        }

        int linkCount = this.route.getLinkCount();

        for (int i = 0; i < extraCount; ++i)
        {
            TollInfo info = this.route.getExtraList().get(i);

            if (info == null)
            {
                // A null toll entry stops the rebuild, keeping the records built so far and
                // leaving dirty set.
                return false;
            }

            linkIndex = info.linkIndex;
            // linkCount itself is accepted as an index.
            if (linkIndex >= 0 && linkIndex <= linkCount)
            {
                int cost = info.exTollCosts[this.carClass];
                boolean fixedFee = false;

                // An exTollCosts value other than -1 is a fixed fee that skips adjustFee and the
                // predefined hipass amount. Otherwise tollCosts is adjusted, and a negative cost
                // counts as 0.
                if (cost != -1)
                {
                    fee = cost;
                    fixedFee = true;
                }
                else
                {
                    cost = info.tollCosts[this.carClass];

                    if (cost > -1)
                    {
                        fee = this.adjustFee(cost, info, this.carClass, timeDomain);
                    }
                    else
                    {
                        fee = 0;
                    }
                }

                float[] rates = new float[] {0f,  0f};

                int discount = this.computeDiscount(info, this.carClass, fee, fixedFee, rates, timeDomain);

                // Example: cost 3000 with a 1500 discount stores 1500; a zero discount leaves the
                // fee as is.
                int finalFee = discount > 0 ? fee - discount: fee;

                TollRecord record = new TollRecord();

                record.label = info.tollName;
                record.index = finalFee;
                record.kind = (short) info.linkIndex;
                // The percent and level are truncated to bytes. length keeps the raw fixed class
                // cost, which may be -1.
                record.flag = (byte) ((int) rates[0]);
                record.level = (byte) ((int) rates[1]);
                record.count = info.discountBase;

                int[] classCosts = info.getExTollCosts();
                int classCost = classCosts[this.carClass];
                record.length = classCost;
                this.entries.add(record);
            }
        }

        this.dirty = false;
        return true;
    }

    /**
     * Reads the whole file in one read sized by available(), converts it with EUC2UTF, and stores
     * each trimmed line, including empty ones. A missing file or any exception leaves the list
     * empty or partly filled.
     */
    public final void loadExcludedList() {
        if (this.excludedNames == null) {
            this.excludedNames = new ArrayList<>();
        } else {
            this.excludedNames.clear();
        }

        StringBuilder sb = new StringBuilder().append(AppController.appDataPath).append(File.separator).append("mapdata").append(File.separator).append("mrdata").append(File.separator).append(this.tableFileName);

        String path = sb.toString();
        File file = new File(path);

        if (!file.exists()) {
            return;
        }

        try {
            FileInputStream stream = new FileInputStream(path);
            int available = stream.available();
            byte[] data = new byte[available];

            stream.read(data, 0, data.length);
            stream.close();

            String text = air_util.EUC2UTF(data);

            String[] lines = text.split("\n");

            int i = 0;

            while (i < lines.length) {
                this.excludedNames.add(lines[i].trim());
                ++i;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Oil type is stored even if the car type is rejected. A car type is taken only when
     * CarClassTable maps it to a class of 0 or more; otherwise the previous type and class stay.
     */
    public synchronized void updateCarType(int carType, int oil)
    {
        if (this.oilType != oil)
        {
            this.oilType = oil;
            this.dirty = true;
        }

        if (this.carTypeCode != carType)
        {
            int newCarClass = CarClassTable.toCarClass(carType);
            if (newCarClass >= 0)
            {
                this.carTypeCode = carType;
                this.carClass = newCarClass;
                this.dirty = true;
            }
            else
            {
                return;
            }
        }
    }

    /**
     * Returns true when any of the four slots changed, and sets dirty in that case.
     */
    public synchronized boolean setSettingFlags(int flag1, int flag2, int flag3, int flag4)
    {
        boolean changed = false;
        if (this.settingFlags[0] != flag1)
        {
            this.settingFlags[0] = flag1;
            this.dirty = true;
            changed = true;
        }

        if (this.settingFlags[1] != flag2)
        {
            this.settingFlags[1] = flag2;
            this.dirty = true;
            changed = true;
        }

        if (this.settingFlags[2] != flag3)
        {
            this.settingFlags[2] = flag3;
            this.dirty = true;
            changed = true;
        }

        if (this.settingFlags[3] != flag4)
        {
            this.settingFlags[3] = flag4;
            this.dirty = true;
        }
        else if (!changed)
        {
            return false;
        }

        return true;
    }

    /**
     * A null route clears the current one and returns false without setting dirty. A route whose
     * header version equals the current one is ignored.
     */
    public synchronized boolean setRoute(RouteResult routeResult)
    {
        if (routeResult == null)
        {
            this.route = null;
            return false;
        }

        if (this.route == null)
        {
            this.route = routeResult;
            this.dirty = true;
            return true;
        }

        if (this.route.getHeader().getVersionRaw() == routeResult.getHeader().getVersionRaw())
        {
            return false;
        }

        this.route = routeResult;
        this.dirty = true;
        return true;
    }


    /**
     * Checked in order: mode 2, car type codes 1 to 4, or slot 3 set for codes 0 or 5, give 100.
     * Mode 0 uses the positive section percent or 0. Mode 1 gives code 5 either 100, when the
     * section percent is at least 100, or 0; other codes get the section percent or 50. This uses
     * the raw carTypeCode, not carClass.
     */
    public final synchronized float getOrdinaryRate(TollInfo info, int classIndex, int from)
    {
        float full = 100.0f;
        float none = 0f;

        if (this.settingFlags[2] == 2)
        {
            return full;
        }

        if (this.carTypeCode >= 1 && this.carTypeCode < 5)
        {
            return full;
        }

        if (this.settingFlags[3] == 1 && (this.carTypeCode == 0 || this.carTypeCode == 5))
        {
            return full;
        }

        if (this.settingFlags[2] == 0)
        {
            int sectionFee = this.getSectionFee(info, classIndex, from);

            if (sectionFee > 0)
            {
                return ((float)sectionFee);
            }
            else
            {
                return 0.0f;
            }
        }
        else if (this.settingFlags[2] == 1)
        {
            int sectionFee = this.getSectionFee(info, classIndex, from);

            if (this.carTypeCode == 5)
            {
                if (sectionFee >= 100)
                {
                    return 100.0f;
                }

                return 0.0f;
            }

            if (sectionFee > 0)
            {
                return ((float)sectionFee);
            }
            else
            {
                return 50.0f;
            }
        }

        return none;
    }

    /**
     * With slot 0 set, the result is 50, or 0 for class 5. With slot 0 clear, a positive special
     * rate is returned for exchargeBase 1, or base 4 with exchargeFlagOne 1, when
     * exchargeFlagThree is 0 or hipass is set. The two named gates are left out. Every other path
     * returns 0.
     */
    public final synchronized float getPrimaryRate(TollInfo info, int classIndex, int from) {
        if (this.settingFlags[0] == 1) {
            if (classIndex == 5) {
                return 0.0f;
            } else {
                return 50.0f;
            }
        }

        if (this.settingFlags[0] == 0) {
            int flagThree = info.exchargeFlagThree;
            if ((flagThree == 1) && (this.settingFlags[1] == 1) || (flagThree == 0))
            {
                float specialRate = this.getSpecialRate(info, classIndex, from);

                if (specialRate > 0.0f) {
                    int base = info.exchargeBase;

                    if ((base == 4) && (info.exchargeFlagOne == 1))
                    {
                        if (!info.tollName.equals("명지톨게이트") && (!info.tollName.equals("을숙도대교요금소")))
                        {
                            return specialRate;
                        }
                        return 0.0f;
                    }

                    if (base == 1)
                    {
                        if (!info.tollName.equals("명지톨게이트") && (!info.tollName.equals("을숙도대교요금소")))
                        {
                            return specialRate;
                        }
                        return 0.0f;
                    }
                }
            }

            if ((info.exchargeFlagThree == 1) && (this.settingFlags[1] == 1))
            {
                if (!info.tollName.equals("명지톨게이트") && (!info.tollName.equals("을숙도대교요금소")) && (!(info.tollName.equals("광안대교요금소"))))
                {
                    if (classIndex != 5)
                    {
                        return 0.0f;
                    }
                    return 0.0f;
                }
                return 0.0f;
            }
        }

        return 0.0f;
    }

    /**
     * Setting true makes the next getCachedTotal recompute even for the same start index.
     */
    public synchronized void setCacheDirty(boolean isDirty)
    {
        this.resultDirty = isDirty;
    }

    /**
     * Applies only to oil type 4 with hipass set, and only in the years the table covers.
     * exchargeBase 3 gets 0, base 1 gets the yearly percent unless the name is excluded, and any
     * other base gets it outright.
     */
    public final synchronized int getPromotionRate(TollInfo info)
    {
        int none = 0;

        if ((this.oilType == 4) && (this.settingFlags[1] == 1))
        {
            int year = Calendar.getInstance().get(Calendar.YEAR);

            if (year >= 2024 && year <= 2027)
            {
                int base = info.exchargeBase;

                int yearRate = 0;

                // Yearly discount percent
                HashMap<Integer, Integer> hashMap = new HashMap<>();
                hashMap.put(2024, 50);
                hashMap.put(2025, 40);
                hashMap.put(2026, 30);
                hashMap.put(2027, 20);

                Integer value = hashMap.get(year);
                if (value != null)
                {
                    yearRate = value;
                }

                int rate = base != 1 ? (base != 3 ? yearRate : 0) : (this.isNotExcluded(info.tollName) ? yearRate : 0);

                return rate;
            }
        }

        return none;
    }

    /**
     * Returns 3 if any record at or beyond timeDomain has count 3, otherwise 0. It reads entries
     * as they stand, without rebuilding when dirty.
     */
    public synchronized int getFlagFor(int timeDomain)
    {
        if (this.entries == null)
        {
            return 0;
        }

        for (TollRecord record : this.entries)
        {
            if (timeDomain > record.getKind())
            {
                continue;
            }

            int count = record.getCount();
            if (count == 3)
            {
                return count;
            }
        }

        return 0;
    }
}
