/*
 * Keeps shared timing state and geometry helpers for moving a map marker along a route.
 * nextAnimationDuration measures the gap since the last accepted call and blends it with the
 * previous duration. It stores both the new time and the result, and isStale measures from that
 * same time. decodePolyline turns an encoded route string into LatLng points. snapToPath,
 * distanceToPath and buildSnappedPath find the segment of such a list nearest a position, using
 * PolyUtil distances and projectOntoSegment, while cumulativeDistanceFractions and bearingBetween
 * give progress fractions and headings along it.
 */
package com.library.zomato.ordering.crystalrevolution.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.zomato.commons.logging.ZLogger
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.min

/**
 * MapHelper
 * Helper functions for map operations
 */
object MapHelper {

    private var intervalMillis: Long = 0
    /**
     * Set when the object is initialized and afterwards only by an accepted nextAnimationDuration
     * call; both the interval there and isStale measure from it.
     */
    private var lastUpdateTime = System.currentTimeMillis()
    private var maxDuration = 30000 // Maximum duration for animation i.e., 30sec
    private var minDuration = 1000 // Minimum duration for animation

    private var idleThreshold = 60000 // Idle threshold time for rider inactive

    private var baseDistance = 2000.0
    private var smoothingFactor = 0.5 // Smoothing factor for gradual speed changes
    private var currentDuration = minDuration // Initial duration

    var animating = false
    var lastDistance = 0.0

    var enabled = true

    var smoothing = true

    private var fastAnimationCount = 0

    /**
     * Blends half the time since the last accepted call with half the previous duration, adds 20
     * percent, and clamps the result between minDuration and maxDuration. Example: a previous 1000
     * ms and a 5000 ms gap give (2500 + 500) * 1.2 = 3600 ms.
     */
    fun nextAnimationDuration(): Int {
        val curr = System.currentTimeMillis()

        intervalMillis = curr - lastUpdateTime

        ZLogger.logInfo("MapHelper", "interval:         $intervalMillis ")

        // Calls under 500 ms apart get a fixed 1000 ms and leave lastUpdateTime and
        // currentDuration unchanged, so the next gap is still measured from the last accepted
        // call.
        if (abs(intervalMillis) < 500) {
            return 1000
        }

        val newTimeMillis = curr - lastUpdateTime

        intervalMillis = newTimeMillis
        lastUpdateTime = curr

        var newAnimationDuration = Math.max(
            minDuration,
            ((smoothingFactor * newTimeMillis + (1 - smoothingFactor) * currentDuration) * 1.2f).toInt()
        )

        // After a gap over 60 s the blend is replaced by minDuration rather than being capped at
        // 30 s.
        if (intervalMillis > idleThreshold) {
            newAnimationDuration = minDuration
        } else if (newAnimationDuration > maxDuration) {
            newAnimationDuration = maxDuration
        }

        if (intervalMillis < 1000) {
            fastAnimationCount++
        }

        ZLogger.logInfo("MapHelper", "newAnimationDuration:         $newAnimationDuration ")

        // Update current duration
        currentDuration = newAnimationDuration

        return newAnimationDuration
    }

    /**
     * Returns the projection of test onto the nearest segment of list; a null list or one with
     * fewer than two points returns test unchanged.
     */
    fun snapToPath(test: LatLng, list: List<LatLng>?): LatLng {
        if (list == null) {
            return test
        }

        val markerPosition = test
        val polylineIterator = list

        var snapDistance: Double = -1.0
        var snapLatLng: LatLng = test

        for (i in 0..<polylineIterator.size - 1) {
            val p0 = polylineIterator[i]
            val p1 = polylineIterator[i + 1]

            val distance = PolyUtil.distanceToLine(markerPosition, p0, p1)

            // -1.0 marks that no segment has been measured yet, since PolyUtil distances in metres
            // are never negative.
            if (snapDistance == -1.0 || snapDistance > distance) {
                snapDistance = distance // update closest distance

                snapLatLng = projectOntoSegment(markerPosition, p0, p1)
            }
        }

        return snapLatLng // return closest anyways
    }

    /**
     * Projects in a flat latitude/longitude plane and clamps to the segment. Example: start (0,0),
     * end (0,2) and point (1,1) give u = 0.5 and return (0,1).
     */
    private fun projectOntoSegment(point: LatLng, start: LatLng, end: LatLng): LatLng {
        // Avoid calculation if start and end are the same
        if (start == end) {
            return start
        }

        val pX = Math.toRadians(point.latitude)
        val pY = Math.toRadians(point.longitude)
        val x1 = Math.toRadians(start.latitude)
        val y1 = Math.toRadians(start.longitude)
        val x2 = Math.toRadians(end.latitude)
        val y2 = Math.toRadians(end.longitude)

        val px = x2 - x1
        val py = y2 - y1
        val d = (pX - x1) * px + (pY - y1) * py
        // u is the fraction along start to end where the perpendicular from point lands; the
        // radian conversion scales both axes alike, so the same u applies to the degree values
        // below.
        val u = d / (px * px + py * py)

        // Projections beyond the segment fall back to its end points
        if (u <= 0) {
            return start
        }
        if (u >= 1) {
            return end
        }

        val snappedLat = start.latitude + u * (end.latitude - start.latitude)
        val snappedLng = start.longitude + u * (end.longitude - start.longitude)

        return LatLng(snappedLat, snappedLng)
    }

    /**
     * Returns the smallest distance in metres from point to any segment, or -1.0 when an argument
     * is null or the polyline has fewer than two points.
     */
    fun distanceToPath(point: LatLng?, polyline: List<LatLng>?): Double {
        if (point == null || polyline == null) {
            return -1.0
        }

        var minDistance: Double = -1.0
        val n = polyline.size

        for (i in 0..<n - 1) {
            val lineStart = polyline[i]
            val lineEnd = polyline[i + 1]
            val distance = PolyUtil.distanceToLine(point, lineStart, lineEnd)
            if (minDistance == -1.0 || distance < minDistance) {
                minDistance = distance
            }
        }

        return minDistance
    }

    /**
     * Splits polyline at the projection P of test on its nearest segment: with on false it returns
     * the vertices up to that segment's start and then P, with on true it returns P and then the
     * later vertices. Example: A,B,C,D nearest to B–C gives A,B,P or P,C,D.
     */
    fun buildSnappedPath(test: LatLng, polyline: List<LatLng>?, on: Boolean): List<LatLng> {
        val path: MutableList<LatLng> = ArrayList()

        if (polyline == null) {
            path.add(test)
            return path
        }

        var minDistance: Double = -1.0
        var closestIndex = 0
        var closestPoint = test

        val n = polyline.size

        for (i in 0..<n - 1) {
            val lineStart = polyline[i]
            val lineEnd = polyline[i + 1]
            val distance = PolyUtil.distanceToLine(test, lineStart, lineEnd)
            if (minDistance == -1.0 || distance < minDistance) {
                minDistance = distance
                closestIndex = i
                closestPoint = projectOntoSegment(test, lineStart, lineEnd)
            }
        }

        if (!on) {
            // For an empty polyline closestIndex stays 0, so this check keeps polyline[0] from
            // being read.
            if (polyline.isNotEmpty() && closestIndex >= 0) {
                for (i in 0..closestIndex) {
                    path.add(polyline[i])
                }
            }

            path.add(closestPoint)
        } else {
            path.add(closestPoint)
            if (polyline.isNotEmpty()) {
                val startIndex = min(closestIndex + 1, polyline.size)
                for (i in startIndex..<polyline.size) {
                    path.add(polyline[i])
                }
            }
        }

        return path
    }

    /**
     * Gives each point's share of the total length up to it. Example: legs of 100 m and 300 m give
     * [0.0, 0.25, 1.0]. An empty list gives [0.0], and coinciding points leave every value 0.0.
     */
    fun cumulativeDistanceFractions(target: List<LatLng>): List<Double> {
        val fractions: MutableList<Double> = ArrayList<Double>()
        fractions.add(0.0) // first point is start
        var total = 0.0

        for (i in 0..<target.size - 1) {
            total += SphericalUtil.computeDistanceBetween(target[i], target[i + 1])
            fractions.add(total)
        }

        // normalize to 1.0
        for (i in fractions.indices) {
            if (total != 0.0) {
                fractions[i] = fractions[i] / total
            }
        }

        return fractions
    }

    /**
     * Gives degrees clockwise from north, 0 to 360, from the arctangent of the longitude gap over
     * the latitude gap placed in the quadrant of travel. Example: (0,0) to (1,1) gives 45.
     */
    fun bearingBetween(begin: LatLng, end: LatLng): Float {
        val latitudeDiff = abs(begin.latitude - end.latitude)
        val longitudeDiff = abs(begin.longitude - end.longitude)
        if (begin.latitude < end.latitude && begin.longitude < end.longitude) {
            // NorthEast
            return Math.toDegrees(atan(longitudeDiff / latitudeDiff)).toFloat()
        } else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) {
            // SouthEast
            return (90 - Math.toDegrees(atan(longitudeDiff / latitudeDiff)) + 90).toFloat()
        } else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) {
            // SouthWest
            return (Math.toDegrees(atan(longitudeDiff / latitudeDiff)) + 180).toFloat()
        } else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) {
            // NorthWest
            return (90 - Math.toDegrees(atan(longitudeDiff / latitudeDiff)) + 270).toFloat()
        }
        // Reached only when a coordinate is NaN, since the four branches cover every other
        // ordering.
        return -1f
    }

    fun isStale(): Boolean = System.currentTimeMillis() - lastUpdateTime > 1000 * 60 * 2 // stale if no update in 2 minutes

    @Synchronized
    fun decodePolyline(encoded: String): List<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        while (index < len - 1) {
            var result = 0
            var shift = 0
            var b: Long
            do {
                b = (encoded[index++].code - 63).toLong()

                result = result or ((b and 0x1F) shl shift).toInt()

                shift += 5
            } while (b >= 0x20)
            val dLat = if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)
            lat += dLat
            result = 0
            shift = 0
            do {
                b = (encoded[index++].code - 63).toLong()

                result = result or ((b and 0x1F) shl shift).toInt()

                shift += 5
            } while (b >= 0x20)
            val dLng = if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)
            lng += dLng
            val p = LatLng((lat / 1E5), (lng / 1E5))
            poly.add(p)
        }

        return poly
    }
}
