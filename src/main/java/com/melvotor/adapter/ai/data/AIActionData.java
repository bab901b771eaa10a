/*
 * Holds an index, a count, a route point and a flag for an action, built through the nested
 * Builder. The Builder starts with an initialized RPointInfo, and setPoint writes into it through
 * SetRPointInfo. The built object keeps that same instance, so objects built from one builder
 * share a point.
 */
package com.melvotor.adapter.ai.data;

import com.melvotor.adapter.routepoint.RPointInfo;

public class AIActionData {

    public int index;
    public int count;
    public RPointInfo point;
    public boolean flag;

    public int getCount() {
        return count;
    }

    public RPointInfo getPoint() {
        return point;
    }

    public int getIndex() {
        return index;
    }

    public boolean isFlag() {
        return flag;
    }



    public AIActionData (Builder builder) {
        this.index = builder.index;
        this.count = builder.count;
        this.point = new RPointInfo();
        // Only builder.point is kept, so a later setPoint on the same builder writes into the
        // point this object holds.
        this.point = builder.point;
        this.flag = builder.flag;
    }

    public static final class Builder {
        public int index;
        public int count;
        public RPointInfo point;
        public boolean flag = false;

        public Builder () {
            // The point exists from the start so setPoint always has an instance to write into.
            // index and count default to 0, and flag to false.
            this.point = new RPointInfo();
            this.point.Init();
        }

        public AIActionData build() {
            return new AIActionData(this);
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setPoint(RPointInfo point) {
            // A null argument is replaced by a fresh initialized point, so passing null resets the
            // stored point instead of failing.
            if (point == null) {
                point = new RPointInfo();
                point.Init();
            }
            this.point.SetRPointInfo(point);
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }
    }
}
