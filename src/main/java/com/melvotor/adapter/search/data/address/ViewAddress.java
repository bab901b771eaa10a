/*
 * Parcelable contract for an address view that exposes an admin address, code, name and a
 * sub-address flag.
 */
package com.melvotor.adapter.search.data.address;

import android.os.Parcelable;

public interface ViewAddress extends Parcelable {
    public String getAdminAddress();
    public String getAdminCode();
    public String getAdminName();
    public boolean hasSubAddr();
}
