package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.system.SdkVersionProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Abstract base receiver that encapsulates safe/compatible registration for a
 * [BroadcastReceiver]. This class keeps the SDK compatibility checks in one
 * place.
 */
abstract class SdkGatedReceiver(
    private val buildSdkVersionProvider: SdkVersionProvider = SdkVersionProvider.getDefault()
) : BroadcastReceiver() {
    private val registered: AtomicBoolean = AtomicBoolean(false)

    /**
     * Register this receiver with the given [context] and [filter].
     * Chooses the registerReceiver overload based on the SDK version.
     */
    fun register(context: Context, filter: IntentFilter): Intent? {
        // RECEIVER_NOT_EXPORTED needs the three-argument overload, which exists from Tiramisu on;
        // older versions use the two-argument form.
        val intent = if (buildSdkVersionProvider.isAtLeastUpsideDownCake()) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else if (buildSdkVersionProvider.isAtLeastTiramisu()) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
        // Set only after registerReceiver returns, so a registration that throws leaves unregister
        // a no-op.
        registered.set(true)
        return intent
    }

    /**
     * Unregister previously registered receiver. Safe to call multiple times.
     */
    fun unregister(context: Context) {
        // compareAndSet lets exactly one call unregister; repeats skip unregisterReceiver, which
        // throws for a receiver that is not registered.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }

    companion object
}
