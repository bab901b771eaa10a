/*
 * A Gson-exposed pair of tolltype and tollidx strings, both set once by the constructor, with no
 * setters.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class TollInfo  implements Marker {
    @Expose
    String tolltype;
    @Expose
    String tollidx;

    public TollInfo(String tolltype, String tollidx) {
        this.tolltype = tolltype;
        this.tollidx = tollidx;
    }
}
