/*
 * Mutable holder for guidance extras: a cross name with its distance and time, six pay totals
 * numbered 0 to 5, and route-wide totals for distance and time to the destination. The constructor
 * calls init, which zeroes every number and sets the cross name to null. Each value is then stored
 * and returned as given, with no method deriving one field from another.
 */
package com.melvotor.adapter.guide.data;

public class NaviGuideETCInfo {

	private String crossName;
	private int distance;
	private int time;
	private int totalPay0;
	private int totalPay1;
	private int totalPay2;
	private int totalPay3;
	private int totalPay4;
	private int totalPay5;

    private int routeTotalDistance;
    private int routePassedDistance;
    private int routeRemainDistance;
    private int totalTimeDest;
    private int leftTimeDest;

	public NaviGuideETCInfo() {
		init();
	}

	/**
	 * Pay totals are reset through their setters and the other fields directly; both forms only
	 * store the value.
	 */
	public void init() {

		distance = 0;
		time = 0;
		setM_nTotalPay_0(0);
		setmNTotalPay1(0);
		setmNTotalPay2(0);
		setmNTotalPay3(0);
		setmNTotalPay4(0);
		setmNTotalPay5(0);
		// The cross name becomes null, not empty, so callers of GetCrossName must handle null.
		crossName = null;

        routeTotalDistance = 0;
        routePassedDistance = 0;
        routeRemainDistance = 0;
        totalTimeDest = 0;
        leftTimeDest = 0;
	}

	public void SetCrossName(String name) {
		crossName = name;
	}

	public void SetDistance(int ndistance) {
		distance = ndistance;
	}

	public void SetTime(int ntime) {
		time = ntime;
	}

	public String GetCrossName() {
		return crossName;
	}

	public int GetDistance() {
		return distance;
	}

	public int GetTime() {
		return time;
	}

    /**
     * The accessors carry an mN prefix that the plainly named fields lack; for example,
     * routeRemainDistance is reached through getmNRouteRemainDist.
     */
    public int getmNRouteTotalDistance() {
        return routeTotalDistance;
    }

    public void setmNRouteTotalDistance(int mNRouteTotalDistance) {
        this.routeTotalDistance = mNRouteTotalDistance;
    }

    public int getmNRoutePassedDistance() {
        return routePassedDistance;
    }

    public void setmNRoutePassedDistance(int mNRoutePassedDistance) {
        this.routePassedDistance = mNRoutePassedDistance;
    }

    /**
     * The remaining distance is stored as given, not computed. With a total of 1000 and 300
     * passed, it stays whatever was last set rather than 700.
     */
    public int getmNRouteRemainDist() {
        return routeRemainDistance;
    }

    public void setmNRouteRemainDist(int mNRouteRemainDist) {
        this.routeRemainDistance = mNRouteRemainDist;
    }

    /**
     * totalTimeDest and leftTimeDest are independent; setting one never changes the other.
     */
    public int getmNTotalTimeDest() {
        return totalTimeDest;
    }

    public void setmNTotalTimeDest(int mNTotalTimeDest) {
        this.totalTimeDest = mNTotalTimeDest;
    }

    public int getmNLeftTimeDest() {
        return leftTimeDest;
    }

    public void setmNLeftTimeDest(int mNLeftTimeDest) {
        this.leftTimeDest = mNLeftTimeDest;
    }

	/**
	 * Pay 0's accessors follow the M_nTotalPay_0 pattern, while pays 1 to 5 use mNTotalPayN.
	 * Search for both patterns when changing the pay fields.
	 */
	public void setM_nTotalPay_0(int nTotalPay_0) {
		this.totalPay0 = nTotalPay_0;
	}

	public int getM_nTotalPay_0() {
		return totalPay0;
	}

	public void setmNTotalPay1(int nTotalPay1) {
		this.totalPay1 = nTotalPay1;
	}

	public int getmNTotalPay1() {
		return totalPay1;
	}

	public void setmNTotalPay4(int nTotalPay4) {
		this.totalPay4 = nTotalPay4;
	}

	public int getmNTotalPay4() {
		return totalPay4;
	}

	public void setmNTotalPay3(int nTotalPay3) {
		this.totalPay3 = nTotalPay3;
	}

	public int getmNTotalPay3() {
		return totalPay3;
	}

	public void setmNTotalPay5(int nTotalPay5) {
		this.totalPay5 = nTotalPay5;
	}

	public int getmNTotalPay5() {
		return totalPay5;
	}

	public void setmNTotalPay2(int nTotalPay2) {
		this.totalPay2 = nTotalPay2;
	}

	public int getmNTotalPay2() {
		return totalPay2;
	}
}
