package com.melvotor.activities.map.adapter.views

import android.view.View

/**
 * @param view Pure Cellview
 * @see TWRouteDetailItemHolder for base class
 */
class TWRouteDetailItemHolderNone(view: View) : TWRouteDetailItemHolder(view)
