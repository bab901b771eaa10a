/*
 * Lists four route-screen button kinds, from route options to simulated guidance.
 */
package com.melvotor.activities.route

enum class BtnType {
    ROUTE_OPTION, ROUTE_INFO, START_GUIDE, START_SIMUL
}
