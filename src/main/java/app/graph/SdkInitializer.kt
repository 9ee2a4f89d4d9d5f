/*
 * Meets the FeatureModule contract with attach and setUp bodies that do no work.
 */
package app.graph

import android.content.Context
import app.sdk.SdkCore

class SdkInitializer : FeatureModule {
    override fun attach(context: Context?) {
    }

    override fun setUp(sdkCore: SdkCore, context: Context) {
    }
}
