package profile

import androidx.appcompat.app.AppCompatActivity
import app.auth.AuthModel
import javax.inject.Inject

/**
 * Base of the screens that act for the signed-in player (RouterActivity, StoreDetailActivity).
 * authModel is null until the subclass injects itself in onCreate.
 */
open class ProfileHost : AppCompatActivity() {
    @Inject
    @JvmField
    var authModel: AuthModel? = null
}
