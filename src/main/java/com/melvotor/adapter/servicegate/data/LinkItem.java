/*
 * Pairs a name with a URL; the class offers getters only, no setters.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

public class LinkItem implements Marker {
    private String name;
    private String url;

    public String getName() { return name; }
    public String getUrl() { return url; }
}
