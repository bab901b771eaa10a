package com.pritabex.melvotor;

/**
 * The navigation control a map view is handed (MapView2.setNaviCtrl): the phone's core controller
 * adapter or the car app's navigation core adapter.
 */
public interface NavigationView {
}
