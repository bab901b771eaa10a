/*
 * Stores five integer point totals (finance, social, CPA, CPS, game), all zero by default. Each
 * total has its own getter and setter, and getAdPointMap returns all five together as a map keyed
 * by field name. The object is mutable, with no checks on range or sign, so negative or
 * overflowing totals pass through unchanged.
 */
package com.eltetec.offerwall.util.point.model;

import java.util.HashMap;
import java.util.Map;

public class EltetecAdPointInfo {

    private int financePoint;
    private int socialPoint;
    private int cpaPoint;
    private int cpsPoint;
    private int gamePoint;

    public EltetecAdPointInfo() {
        financePoint = 0;
        socialPoint = 0;
        cpaPoint = 0;
        cpsPoint = 0;
        gamePoint = 0;
    }

    /**
     * The parameters run finance, CPA, social, CPS, game, which is not the order the fields are
     * declared in. A positional call such as new EltetecAdPointInfo(1, 2, 3, 4, 5) sets cpaPoint
     * to 2 and socialPoint to 3.
     */
    public EltetecAdPointInfo(int financePoint, int cpaPoint, int socialPoint, int cpsPoint, int gamePoint) {
        this.financePoint = financePoint;
        this.socialPoint = socialPoint;
        this.cpaPoint = cpaPoint;
        this.cpsPoint = cpsPoint;
        this.gamePoint = gamePoint;
    }


    /**
     * Returns a new HashMap on each call, holding boxed Integer values under keys equal to the
     * field names. Editing the returned map does not change this object, and HashMap gives no
     * fixed order when iterating the five entries.
     */
    public Map<String, Object> getAdPointMap() {
        Map<String, Object> pointMap = new HashMap<>();
        pointMap.put("financePoint", getFinancePoint());
        pointMap.put("socialPoint", getSocialPoint());
        pointMap.put("cpaPoint", getCpaPoint());
        pointMap.put("cpsPoint", getCpsPoint());
        pointMap.put("gamePoint",getGamePoint());
        return pointMap;
    }




    public int getCpaPoint() {
        return cpaPoint;
    }

    public int getCpsPoint() {
        return cpsPoint;
    }

    public int getFinancePoint() {
        return financePoint;
    }

    public int getGamePoint() {
        return gamePoint;
    }

    public int getSocialPoint() {
        return socialPoint;
    }



    public void setCpaPoint(int cpaPoint) {
        this.cpaPoint = cpaPoint;
    }

    public void setCpsPoint(int cpsPoint) {
        this.cpsPoint = cpsPoint;
    }

    public void setFinancePoint(int financePoint) {
        this.financePoint = financePoint;
    }

    public void setGamePoint(int gamePoint) {
        this.gamePoint = gamePoint;
    }

    public void setSocialPoint(int socialPoint) {
        this.socialPoint = socialPoint;
    }

    @Override
    public String toString() {
        return "OfferwallLpointPoint{" +
                "financePoint=" + financePoint +
                ", socialPoint=" + socialPoint +
                ", cpaPoint=" + cpaPoint +
                ", cpsPoint=" + cpsPoint +
                ", gamePoint=" + gamePoint +
                '}';
    }
}
