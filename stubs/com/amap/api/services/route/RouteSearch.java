// Stand-in for the AMap search SDK (com.amap.api.services): the route search, of which the app names
// only the listener (NavigationActivity hands routes to the map apps and asks for none itself).
package com.amap.api.services.route;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }
}
