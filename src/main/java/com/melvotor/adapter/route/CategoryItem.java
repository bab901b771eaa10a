/*
 * Wraps a single string that Gson writes under the key "val"; OilRouteRequest.addCategory collects
 * these.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class CategoryItem implements Marker {
    @Expose
    String val;

    public CategoryItem(String val) {
        this.val = val;
    }
}
