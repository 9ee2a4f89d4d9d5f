package start

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's geocoder, which Robolectric leaves without places (its ShadowGeocoder keeps one fixed
 * list per Geocoder object, and the Places stand-in makes a new Geocoder for each search): it answers
 * a place name with the addresses the run puts in [places] whose lines, name, locality or region hold
 * that name, case aside. For test classes with @Config(shadows = [DeviceGeocoder::class]).
 */
@Implements(Geocoder::class)
class DeviceGeocoder {
    @Implementation
    fun getFromLocationName(name: String, maxResults: Int): List<Address> = places.filter { address ->
        val words = (0..address.maxAddressLineIndex).map(address::getAddressLine) +
            listOfNotNull(address.featureName, address.locality, address.adminArea)
        words.any { it.contains(name.trim(), ignoreCase = true) }
    }.take(maxResults)

    companion object {
        val places = mutableListOf<Address>()

        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}
