/*
 * Collects route inputs in a builder, and build() turns them into a RoutePlan whose request is
 * computed in the constructor by RouteRequestBuilder from traffic type, route mode, start, via and
 * destination points. The builder starts with its own start and destination objects plus
 * defaultPointCount blank via placeholders. The index-based setters (0 start, 1 destination, 2 and
 * 3 the first two via slots) mutate whichever objects currently sit in those places. All setters
 * must run before build, since the request is made in the RoutePlan constructor.
 */
package com.melvotor.databuilder.route;

import android.content.Intent;
import android.text.TextUtils;

import com.melvotor.adapter.route.RoutePlanRequest;
import com.melvotor.adapter.route.RouteRequestDetail;
import com.melvotor.adapter.routepoint.RPointInfo;
import com.melvotor.databuilder.RouteRequestBuilder;
import com.melvotor.utils.GeoCoordinateConverter;

import java.util.ArrayList;

public class RoutePlan {
    public RoutePlanRequest request;

    public int routeMode;
    public ArrayList<RPointInfo> viaPoints;
    public ArrayList<RPointInfo> extraPoints;
    public RPointInfo startPoint;
    public RPointInfo destPoint;
    public ArrayList<String> avoidNames;
    public ArrayList<String> passNames;
    public String trafficType;

    public RoutePlanRequest getRequest() {
        return request;
    }

    public RPointInfo getDestPoint() {
        return destPoint;
    }

    public ArrayList<RPointInfo> getExtraPoints() {
        return extraPoints;
    }

    public String getTrafficType() {
        return trafficType;
    }

    public int getRouteMode() {
        return routeMode;
    }

    public RPointInfo getStartPoint() {
        return startPoint;
    }

    public ArrayList<String> getAvoidNames() {
        return avoidNames;
    }

    public ArrayList<String> getPassNames() {
        return passNames;
    }

    public ArrayList<RPointInfo> getViaPoints() {
        return viaPoints;
    }

    public RoutePlan(RoutePlanBuilder builder) {
        this.routeMode = builder.routeMode;
        this.trafficType = builder.trafficType;
        this.startPoint = builder.startPoint;
        this.destPoint = builder.destPoint;
        this.viaPoints = builder.viaPoints;
        this.extraPoints = builder.extraPoints;
        this.avoidNames = builder.avoidNames;
        this.passNames = builder.passNames;

        // Extra points, avoid names and pass names are kept on the plan, but the last three
        // arguments are passed as null.
        this.request = new RouteRequestBuilder().buildSimpleRequest(trafficType, routeMode, startPoint,
        viaPoints, destPoint, null, null, null);
    }

    public RouteRequestDetail fromIntent(Intent intent){
        return null;
    }

    public static final class RoutePlanBuilder {

        public int routeMode;

        public RPointInfo startPoint;
        public RPointInfo destPoint;
        public ArrayList<RPointInfo> viaPoints;
        public ArrayList<RPointInfo> extraPoints;
        public ArrayList<String> avoidNames;
        public ArrayList<String> passNames;
        public String trafficType;

        /**
         * Count of points added with addViaPoint, which also serves as their insertion index, so
         * added points stay in call order ahead of the placeholders.
         */
        public int viaCount = 0;   // 0 default

        /**
         * Pre-fills defaultPointCount blank via points so indexes 2 and 3 can be set before any
         * via point is added. The static count is read here, so changing it affects only builders
         * created afterwards.
         */
        public RoutePlanBuilder() {
            startPoint = new RPointInfo();
            destPoint = new RPointInfo();
            viaPoints = new ArrayList<>();
            for (int i = 0; i < defaultPointCount; i++){
                RPointInfo viaPoint = new RPointInfo();
                viaPoints.add(viaPoint);
            }
            viaCount = 0;
        }

        public RoutePlanBuilder setRouteMode(int routeMode) {
            this.routeMode = routeMode;
            return this;
        }

        /**
         * Replaces the placeholder, so later index-0 setters modify the object passed in;
         * setDestPoint does the same for index 1.
         */
        public RoutePlanBuilder setStartPoint(RPointInfo startPoint){
            this.startPoint = startPoint;
            return this;
        }

        public RoutePlanBuilder setViaNames(ArrayList<String> viaNames){
            return this;
        }

        /**
         * Point values outside 0 to 3 are ignored. Index 2 or 3 needs at least one or two via
         * entries, which the default placeholders supply.
         */
        public RoutePlanBuilder setPointPoiId(int point, int id){
            // point: 0 start, 1 destination, 2 first via, 3 second via
            if(point==0){
                startPoint.SetRpPOIID(id);
            }else if(point==1){
                destPoint.SetRpPOIID(id);
            }else if(point==2){
                viaPoints.get(0).SetRpPOIID(id);
            }else if(point==3){
                viaPoints.get(1).SetRpPOIID(id);
            }
            return this;
        }

        /**
         * Null or empty becomes "real_traffic"; if this is never called, the plan passes a null
         * traffic type to the request.
         */
        public RoutePlanBuilder setTrafficType(String mode){
            if(TextUtils.isEmpty(mode)) mode = "real_traffic";
            this.trafficType = mode;
            return this;
        }

        public RoutePlanBuilder setDestPoint(RPointInfo destPoint){
            this.destPoint = destPoint;
            return this;
        }

        /**
         * Inserts at index viaCount, ahead of the placeholders, so the via slots shift. Example: a
         * fresh builder holds [p0, p1]; addViaPoint(a) gives [a, p0, p1] with viaCount 1, so index
         * 2 now edits a and index 3 edits p0.
         */
        public RoutePlanBuilder addViaPoint(RPointInfo viaPoint){
            viaPoints.add(viaCount, viaPoint);
            viaCount++;
            return this;
        }

        public RoutePlanBuilder setPointName(int point, String name){
            // point: 0 start, 1 destination, 2 first via, 3 second via
            if(point==0){
                startPoint.SetRpName(name);
            }else if(point==1){
                destPoint.SetRpName(name);
            }else if(point==2){
                viaPoints.get(0).SetRpName(name);
            }else if(point==3){
                viaPoints.get(1).SetRpName(name);
            }
            return this;
        }

        /**
         * Writes all four id fields on one point together, with the same index mapping and
         * out-of-range handling as setPointPoiId.
         */
        public RoutePlanBuilder setPointIds(int point, int mapId, int linkId, int nodeId, int direction, boolean isOnLink){
            // point: 0 start, 1 destination, 2 first via, 3 second via
            if(point==0){
                startPoint.SetRpMapID(mapId);
                startPoint.SetRpLinkID(linkId);
                startPoint.SetRpNodeID(nodeId);
                startPoint.SetRpDirection(direction);
            }else if(point==1){
                destPoint.SetRpMapID(mapId);
                destPoint.SetRpLinkID(linkId);
                destPoint.SetRpNodeID(nodeId);
                destPoint.SetRpDirection(direction);
            }else if(point==2){
                viaPoints.get(0).SetRpMapID(mapId);
                viaPoints.get(0).SetRpLinkID(linkId);
                viaPoints.get(0).SetRpNodeID(nodeId);
                viaPoints.get(0).SetRpDirection(direction);
            }else if(point==3){
                viaPoints.get(1).SetRpMapID(mapId);
                viaPoints.get(1).SetRpLinkID(linkId);
                viaPoints.get(1).SetRpNodeID(nodeId);
                viaPoints.get(1).SetRpDirection(direction);
            }
            return this;
        }

        /**
         * Unlike RouteIntent's doubles, lon and lat end up as ints: coord 2 stores them raw, and
         * any other coord replaces them with the converted pixel values. Example: with coord 0,
         * lon 1000 is converted as 1200.0. Conversion runs even when point is outside 0 to 3, and
         * then nothing is stored.
         */
        public RoutePlanBuilder setPointCoords(int point, int coord, int lon, int lat){
            int[] ptX = new int[1];
            int[] ptY = new int[1];
            double dlon=lon;
            double dlat=lat;
            // coordinate type 0 is scaled before conversion; type 2 is used as is
            if(coord==0)dlon*=1.2;
            if (coord != 2){
                GeoCoordinateConverter.lonLatToPixel(dlon, dlat, ptX, ptY);
                lon = ptX[0];
                lat = ptY[0];
            }
            if(point==0){
                startPoint.SetRpLon(lon);
                startPoint.SetRpLat(lat);
            }else if(point==1){
                destPoint.SetRpLon(lon);
                destPoint.SetRpLat(lat);
            }else if(point==2){
                viaPoints.get(0).SetRpLon(lon);
                viaPoints.get(0).SetRpLat(lat);
            }else if(point==3){
                viaPoints.get(1).SetRpLon(lon);
                viaPoints.get(1).SetRpLat(lat);
            }
            return this;
        }

        public RoutePlanBuilder setPassNames(ArrayList<String> passNames){
            return this;
        }

        public RoutePlanBuilder setAvoidNamesList(ArrayList<String> avoidNamesList){
            return this;
        }

        public RoutePlan build() {
            return new RoutePlan(this);
        }

    }

    /**
     * Mutable static read by every new builder. START_INDEX to VIA2_INDEX name the point codes
     * that the index-based setters accept.
     */
    public static int defaultPointCount = 2;
    public static final int START_INDEX = 0;
    public static final int DEST_INDEX = 1;
    public static final int VIA1_INDEX = 2;
    public static final int VIA2_INDEX = 3;

}
