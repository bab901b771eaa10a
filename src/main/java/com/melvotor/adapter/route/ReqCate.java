/*
 * Wraps one string, val, fixed at construction, for Expose-only Gson serialization.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

public class ReqCate implements NaviObj {

    @Expose
    String val;

    public ReqCate(String val) {
        this.val = val;
    }
}
