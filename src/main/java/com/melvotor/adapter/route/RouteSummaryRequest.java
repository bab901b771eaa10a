/*
 * A RouteRequest fixed to the ApiUrl.APP_ROUTE_SUMARRY endpoint, with the same fields and the same
 * JSON body.
 */
package com.melvotor.adapter.route;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

public class RouteSummaryRequest extends RouteRequest implements IParamHttp, Marker {
    public RouteSummaryRequest() {
        super(ApiUrl.APP_ROUTE_SUMARRY);
    }
}
