/*
 * Marker type with no members, used to register objects with LocationManager2.
 */
package com.library.tonguestun.faworderingsdk.location

interface LocationObserver
