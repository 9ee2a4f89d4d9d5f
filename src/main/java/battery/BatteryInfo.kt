/*
 * Battery level and low-power flag as a BatteryStatus, both defaulting to null.
 */
package battery

import device.BatteryStatus

data class BatteryInfo(val batteryLevel: Float? = null, val lowPowerMode: Boolean? = null) :
    BatteryStatus
