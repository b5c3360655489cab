// Stand-in for the AMap search SDK (com.amap.api.services): a route search's answer, which the app
// names in a listener but never asks for (NavigationActivity hands routes to the map apps).
package com.amap.api.services.route;

public class RideRouteResult {
}
