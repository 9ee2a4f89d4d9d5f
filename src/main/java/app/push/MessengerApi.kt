/*
 * Declares the Retrofit calls that register or unregister this device, each posting a
 * MessengerDeviceDto and expecting no response body.
 */
package app.push

import com.misatix.winter_orb.features.common.services.SyndicateMessenger.MessengerDeviceDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MessengerApi {
    @POST("device")
    fun registerDevice(
        @Body device: MessengerDeviceDto
    ): Call<Void>

    @POST("unregister")
    fun unregisterDevice(
        @Body device: MessengerDeviceDto
    ): Call<Void>
}
