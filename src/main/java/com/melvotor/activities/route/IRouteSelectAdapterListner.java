/*
 * Defines callbacks for route-selection events: starting guidance, changing the route option or
 * the shown route line, opening detail for a row, selecting a row, and cancelling the countdown.
 */
package com.melvotor.activities.route;

public interface IRouteSelectAdapterListner {
    void onClickRouteStart(boolean isPaymentSend);

    void onClickRouteOption(int option, int[] option2);

    void goRouteDetailActivity(int position);

    void changeRouteOption(int option);

    void changeRouteLine(int index, int option);

    void onClickRouteSelectRow(int position);

    // 카운트다운 UI
    void cancelCountdDown();


}
