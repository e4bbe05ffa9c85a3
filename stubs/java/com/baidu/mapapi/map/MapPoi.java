// Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map): written for this app from its calls; the app uses only the type.
package com.baidu.mapapi.map;

/** A place symbol on the map; the plain map view has none. */
public class MapPoi {
}
