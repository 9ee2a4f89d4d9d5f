package app.push

import com.misatix.winter_orb.features.common.services.SyndicateMessenger.MessengerDeviceDto
import ee.d_2
import he.a_2
import he.o_2

/**
 * Both calls send the same device DTO, which is built from the current push token.
 */
interface MessengerApi {
    @o_2("device")
    fun registerDevice(
        @a_2 device: MessengerDeviceDto
    ): d_2<Void>

    @o_2("unregister")
    fun unregisterDevice(
        @a_2 device: MessengerDeviceDto
    ): d_2<Void>
}
