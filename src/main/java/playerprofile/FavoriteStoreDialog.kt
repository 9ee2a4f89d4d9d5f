/*
 * Shows a confirmation modal for removing a store from the player's favorites. Accepting reads the
 * store id, action source and screen location from the fragment arguments, logs an unfavorite
 * analytics event, asks FavoriteStoreRepository to delete the store, and then closes the dialog.
 * newInstance packs these arguments as strings, storing the enums by name, and onAcceptClicked
 * turns them back into enums. onAttach runs Dagger field injection before super.onAttach, so
 * navigator is filled before the dialog is built.
 */
package playerprofile

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.auth.AuthModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import javax.inject.Inject
import playerprofile.AnalyticsEventLogger.ActionSource
import playerprofile.AnalyticsEventLogger.ScreenLocation

class FavoriteStoreDialog : DialogFragment() {

    /**
     * Set by the field injection in onAttach. Until then it is null, and both the analytics call
     * and the delete receive it unchanged.
     */
    @JvmField
    @Inject
    var navigator: AuthModel? = null

    private fun onCancelClicked(view: View?) {
        dismiss()
    }

    private fun onAcceptClicked(view: View?) {
        // Arguments are supplied by newInstance. If the fragment was created without them, storeId
        // is null and accepting only dismisses the dialog.
        val storeId = arguments?.getString(storeIdKey)
        // valueOf turns the enum name stored by newInstance back into a constant. A missing key
        // falls back to LIST_BUTTON, and a string that names no constant would throw.
        val eventSource = arguments?.getString(sourceKey)?.let {
            ActionSource.valueOf(it)
        } ?: ActionSource.LIST_BUTTON
        val screenLocation = arguments?.getString(locationKey)?.let {
            ScreenLocation.valueOf(it)
        } ?: ScreenLocation.PROFILE
        // Logging and deletion both need a store id and an attached context. If either is missing,
        // both are skipped, but the dialog still closes below.
        if (storeId != null) {
            context?.let {
                AnalyticsEventLogger().logStoreUnfavorited(
                    organizationID = storeId,
                    source = eventSource,
                    location = screenLocation,
                    authModel = navigator,
                    context = context
                )
                // `it` is the non-null context captured by the surrounding let.
                FavoriteStoreRepository.deleteStore(
                    navigator,
                    it,
                    storeId
                )
            }
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity, this falls back to the plain dialog from the superclass.
        return activity?.let {
            // A theme id of 0 makes the builder use the context's default alert dialog theme.
            val builder = AlertDialog.Builder(it, 0)
            val inflater = requireActivity().layoutInflater
            val dialogView = inflater.inflate(R.layout.favorite_store_modal, null)
            dialogView.findViewById<Button>(R.id.cancelButton)
                ?.setOnClickListener { onCancelClicked(it) }
            dialogView.findViewById<Button>(R.id.acceptButton)
                ?.setOnClickListener { onAcceptClicked(it) }
            builder.setView(dialogView)
            val dialog = builder.create()
            // A transparent window background leaves only the inflated layout's own drawing
            // visible around its edges.
            dialog.window?.setBackgroundDrawableResource(R.drawable.transparent_background)
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Injection must come first so navigator is set before any click. The cast throws if the
     * application is not a DaggerBaseApplication.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    companion object {
        /**
         * The enums are stored by name because a Bundle holds strings; onAcceptClicked restores
         * them with valueOf.
         */
        fun newInstance(storeId: String, source: ActionSource, location: ScreenLocation): FavoriteStoreDialog {
            val args = Bundle()
            args.putString(storeIdKey, storeId)
            args.putString(sourceKey, source.name)
            args.putString(locationKey, location.name)
            return FavoriteStoreDialog().apply {
                arguments = args
            }
        }

        /**
         * These keys are shared by newInstance, which writes the arguments, and onAcceptClicked,
         * which reads them.
         */
        val storeIdKey = "STORE_ID"
        val sourceKey = "SOURCE"
        val locationKey = "LOCATION"
    }
}
