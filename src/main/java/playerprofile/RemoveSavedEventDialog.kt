/*
 * Asks the user to confirm unsaving an event; on confirm, it logs the action and asks
 * EventRepository to delete the event. create puts the ids, the analytics source and location, and
 * the flags into the fragment arguments, and onAcceptClicked reads them back when the button is
 * pressed, so they survive the fragment being recreated. onAttach injects the AuthModel before any
 * click can use it. After the delete request, eventsHelper receives true so observers reload, and
 * in silent mode RefreshCallback posts true again when the delete succeeds.
 */
package playerprofile

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.auth.AuthModel
import app.resources2.ResultListener
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import javax.inject.Inject
import playerprofile.AnalyticsEventLogger.ActionSource
import playerprofile.AnalyticsEventLogger.ScreenLocation

class RemoveSavedEventDialog : DialogFragment() {

    /**
     * Set by the dagger component in onAttach; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataSource: AuthModel

    companion object Factory {
        /**
         * source and location are stored by enum name under FavoriteStoreDialog's keys and turned
         * back into enums with valueOf. removeItemFromList is stored under its own key with a
         * default of -1.
         */
        fun create(eventId: String,
                   organizationId: String,
                   source: ActionSource,
                   location: ScreenLocation,
                   excludeFromDetails: Boolean = false,
                   updateSilently: Boolean = false,
                   removeItemFromList: Int = -1
        ): RemoveSavedEventDialog {
            val bundle = Bundle()
            bundle.putString("EVENT_ID", eventId)
            bundle.putString("ORGANIZATION_ID", organizationId)
            bundle.putString(FavoriteStoreDialog.sourceKey, source.name)
            bundle.putString(FavoriteStoreDialog.locationKey, location.name)
            bundle.putBoolean("EXCLUDE_FROM_DETAILS", excludeFromDetails)
            bundle.putBoolean("UPDATE_SILENTLY", updateSilently)
            bundle.putInt("ITEM_REMOVED_FROM_LIST", removeItemFromList)
            val dialog = RemoveSavedEventDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Cancel only closes the dialog; nothing is logged or deleted.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(fragment: RemoveSavedEventDialog, view: View) {
        fragment.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAcceptClicked(fragment: RemoveSavedEventDialog, view: View) {
        val eventId = fragment.arguments?.getString("EVENT_ID")
        val organizationId = fragment.arguments?.getString("ORGANIZATION_ID")

        // getBoolean returns false for a missing key, so a missing flag counts as off.
        val excludeFromDetails = fragment.arguments?.getBoolean("EXCLUDE_FROM_DETAILS") ?: false

        val actionSourceName = fragment.arguments?.getString(FavoriteStoreDialog.sourceKey)
        // A missing name falls back to LIST_BUTTON; a stored name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        val actionSource = if (actionSourceName != null) {
            ActionSource.valueOf(actionSourceName)
        } else {
            ActionSource.LIST_BUTTON
        }

        val screenLocationName = fragment.arguments?.getString(FavoriteStoreDialog.locationKey)
        // Same rule as the source: PROFILE when missing, and an exception for an unknown name.
        val location = if (screenLocationName != null) {
            ScreenLocation.valueOf(screenLocationName)
        } else {
            ScreenLocation.PROFILE
        }

        val updateSilently = fragment.arguments?.getBoolean("UPDATE_SILENTLY") ?: false

        // if either of these are null, we don't know everything we need in order to unsave.
        if (eventId == null || organizationId == null) {
            fragment.dismiss()
            return
        }

        // When the fragment has no context, nothing is logged or deleted and the dialog just
        // closes.
        val context = fragment.context
        if (context != null) {
            AnalyticsEventLogger().logEventUnsaved(eventId, organizationId, fragment.dataSource, actionSource, location, fragment.context)
            // In silent mode, RefreshCallback calls eventsHelper.postValue(true) again once the delete
            // succeeds. Both branches also call it right away.
            if (updateSilently) {
                // Silent mode passes a RefreshCallback and excludeFromDetails as the fifth
                // argument; the other branch passes no callback and gives excludeFromDetails as
                // notifySheet.
                EventRepository.deleteEvent(fragment.dataSource, context, eventId, RefreshCallback(), excludeFromDetails)
                EventRepository.eventsHelper.postValue(true)
            } else {
                EventRepository.deleteEvent(fragment.dataSource, context, eventId, notifySheet = excludeFromDetails)
                EventRepository.eventsHelper.postValue(true)
            }
        }
        // Every path that reaches here closes the dialog, whether or not a delete was requested.
        fragment.dismiss()
    }

    /**
     * Only onSuccess does anything.
     */
    class RefreshCallback : ResultListener<Boolean?> {

        /**
         * On failure, only the immediate post made in onAcceptClicked has happened.
         */
        override fun onFailure() {
            // nothing to do.
        }

        override fun onSuccess(result: Boolean?) {
            EventRepository.eventsHelper.postValue(true)
        }
    }

    /**
     * With no activity, the dialog falls back to the default one built by super, without this
     * custom layout or its buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.activity?.let {
            val builder = AlertDialog.Builder(it, 0);
            // Get the layout inflater
            val inflater = requireActivity().layoutInflater;
            // Inflated with no parent because the AlertDialog supplies the container through
            // setView.
            val rootView = inflater.inflate(R.layout.favorite_store_modal, null)

            // The safe calls skip any view the layout lacks instead of throwing.
            rootView.findViewById<TextView>(R.id.modalTitle)?.setText(R.string.remove_saved_event_title)
            rootView.findViewById<TextView>(R.id.modalDescription)?.setText(R.string.remove_saved_event_description)

            // The favorite_store_modal layout is reused: the cancel button gets the keep_saved
            // label, while the accept button keeps the layout's own text.
            rootView.findViewById<Button>(R.id.cancelButton)?.setText(R.string.keep_saved)
            rootView.findViewById<Button>(R.id.cancelButton)?.setOnClickListener { onCancelClicked(this, it) }
            rootView.findViewById<Button>(R.id.acceptButton)?.setOnClickListener { onAcceptClicked(this, it) }

            builder.setView(rootView);

            return builder.create().also {
                // The transparent window background lets the layout's own shape show, without the
                // default dialog frame.
                it.window?.setBackgroundDrawableResource(R.drawable.transparent_background);
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Injection runs before super.onAttach, so dataSource is ready before the dialog is built. The
     * cast throws ClassCastException if the application is not a DaggerBaseApplication.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }
}
