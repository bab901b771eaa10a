/*
 * Keeps one shared navigation state: a route string of screen names joined by the pipe character,
 * a tag, and Bundles stored by name. pushRoute grows the route one segment at a time at its end,
 * and popRoute or removeActivity shrink it the same way. appendEnd and appendEndMarker add an E
 * segment, and resetRoute clears everything before seeding a fixed starting route. getInstance
 * creates the instance on its first call and returns it from then on, so every caller sees the
 * same route and Bundles.
 */
package com.pritabex.melvotor;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public class NavigationPath {

    public String routePath = null;
    public String tag = null;
    public static NavigationPath instance = null;
    public HashMap<String, Bundle> bundles = new HashMap<String, Bundle>();

    public NavigationPath() {
    }

    public static NavigationPath getInstance() {
        if (NavigationPath.instance == null) {
            NavigationPath.instance = new NavigationPath();
        }

        return NavigationPath.instance;
    }

    public void clearAll() {
        this.setRoute(null);
        this.tag = null;
        this.bundles.clear();
    }

    public void clearTag() {
        this.tag = null;
    }

    /**
     * Drops the last segment when act appears anywhere in the route, not only in the last segment;
     * a route with no pipe is left as is. Example: popRoute("B") on "A|B" gives "A", and
     * popRoute("A") on "A|B" also gives "A".
     */
    public void popRoute(String act) {
        if (getRoute() != null) {
            if (getRoute().contains(act)) {
                int index = getRoute().lastIndexOf("|");
                if (index > 0) {
                    setRoute(getRoute().substring(0, index));
                }
            }
        }
    }
    /**
     * Appends act unless it already equals the last segment, so pushing the same screen twice adds
     * it once. Example: "A" plus "B" gives "A|B", and pushing "B" again keeps "A|B"; on a null
     * route act becomes the whole route.
     */
    public void pushRoute(String act) {

        if (this.getRoute() != null) {
            int pIndex = this.getRoute().lastIndexOf("|");
            String f = (pIndex == -1) ? this.getRoute() : this.getRoute().substring(pIndex + 1);
            if (f.compareTo(act) != 0) {
                act = String.format("%s|%s", this.getRoute(), act);
            } else {
                act = this.getRoute();
            }
        }
        this.setRoute(act);
    }
    public String appendEnd() {
        String route;
        route = getRoute();
        if (route == null) {
            return null;
        }

        route = String.format("%s|E", route);
        this.setRoute(route);
        return route;
    }

    /**
     * Gives the same result as appendEnd: both add |E, and both return null when there is no
     * route.
     */
    public String appendEndMarker() {
        String route;
        route = getRoute();
        if (route == null) {
            return null;
        }
        route = route + "|" + "E";
        this.setRoute(route);

        return route;
    }

    public void resetRoute(boolean isHistory) {
        this.clearAll();
        if(isHistory) {
            this.setRoute("activity.RouteDataActivity|routepoint.ActyRoutePoint");
        } else {
            this.setRoute("routepoint.ActyRoutePoint");
        }
    }

    public void removeBundle(String name) {
        if(this.bundles.containsKey(name)) {
            this.bundles.remove(name);
        }
    }

    public void clearBundles() {
        this.bundles.clear();
    }

    public Bundle getBundle(String name) {
            if(this.bundles.containsKey(name)) {
                return this.bundles.get(name);
            } else {
                return null;
            }
    }

    public String getTag() {
        return this.tag;
    }

    public String getRoute() {
        return this.routePath;
    }

    /**
     * Matches on the activity's local class name; unlike popRoute, a route that contains that name
     * and has no pipe becomes null.
     */
    public void removeActivity(Activity aAct) {
        String activity = getRoute();
        String removeActy = aAct.getLocalClassName();
        if(activity != null){
            if(activity.contains(removeActy)) {
                int index = activity.lastIndexOf("|");
                if(index >= 0) {
                    activity = activity.substring(0, index);
                } else{
                    activity = null;
                }
            }
        }

        this.setRoute(activity);
    }

    /**
     * A null bundle is ignored and leaves any earlier entry under that name in place.
     */
    public void putBundle(String name, Bundle bundle) {

        if(bundle == null) {
            return;
        }

        if(this.bundles.containsKey(name)) {
            this.bundles.remove(name);
        }

        this.bundles.put(name, bundle);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRoute(String path) {
        this.routePath = path;
    }
}
