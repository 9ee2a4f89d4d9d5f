package storelocator

import android.location.Location
import app.storelocator.MapState

/**
 * Straight-line distance between two points, in the unit the locator shows: miles while
 * MapState.measurementSystem is 0, kilometres for any other value.
 */
class DistanceCalculator {

    fun compute(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val results = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, results)
        val meters = results[0].toDouble()
        return if (MapState.measurementSystem == 0) meters / METERS_PER_MILE else meters / METERS_PER_KILOMETER
    }

    private companion object {
        const val METERS_PER_MILE = 1609.344
        const val METERS_PER_KILOMETER = 1000.0
    }
}
