/*
 * Extends RouteRequest with an oil string and a lazily created list of CategoryItem, and the
 * inherited makeParam writes both.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class OilRouteRequest extends RouteRequest implements Marker, IParamHttp {
    @Expose
    String oil;
    @Expose
    ArrayList<CategoryItem> category = null;

    public OilRouteRequest(String urlOilRoute) {
        super(urlOilRoute);
    }

    public void addCategory(CategoryItem item) {
        if(item==null){
            return;
        }

        // A null item is dropped before this point. The list is made on first use, so getCategory
        // returns null and the JSON has no category key until a real item is added.
        if(category == null) {
            category = new ArrayList<>();
        }

        category.add(item);
    }

    public String getOil() {
        return oil;
    }

    public ArrayList<CategoryItem> getCategory() {
        return category;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

}
