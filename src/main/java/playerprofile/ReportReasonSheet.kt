/*
 * A bottom sheet for choosing a reason to report, created with an item count stored in its
 * arguments. Checking any reason enables the submit button and makes it fully opaque. Submit sends
 * the count and the mapped reason string to MatchHistoryController.submitMatchReportWithReason,
 * then dismisses. The close and cancel controls only dismiss. The view binding is held only
 * between onCreateView and onDestroyView.
 */
package playerprofile

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import app.auth.AuthModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import app.databinding.ReportOptionsDialogBinding
import javax.inject.Inject

class ReportReasonSheet : BottomSheetDialogFragment() {
    @Inject
    @JvmField
    var analyticsTracker: AuthModel? = null
    private var binding: ReportOptionsDialogBinding? = null

    companion object {
        /**
         * The count is stored under "item_count" so it survives recreation of the fragment.
         * onSubmitClicked reads it back with the same key.
         */
        fun newInstance(itemCount: Int): ReportReasonSheet {
            val fragment = ReportReasonSheet()
            val args =
                Bundle().apply {
                    putInt("item_count", itemCount)
                }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Casting a null context or one that is not a DaggerBaseApplication throws, so the sheet
        // needs an attached activity from that application.
        val application = activity?.applicationContext
        (application as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bsd = dialog as BottomSheetDialog
        // Runs on every show. Both the background and the dim changes sit inside the apply, so if
        // the container view is not found, neither is changed.
        bsd.setOnShowListener { dialogInterface ->
            // Make the sheet's container transparent and dim the background
            val bottomSheet =
                bsd.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.apply {
                setBackgroundColor(Color.TRANSPARENT)
                val window = bsd.window
                window?.setDimAmount(0.25f) // 0.25 means 25% dimming effect
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ReportOptionsDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the binding is cleared, every access goes through ?., so late callbacks do
        // nothing. getSelectedReason then returns "Not Specified".
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding?.cancelX?.setOnClickListener { onCloseClicked(it) }
        binding?.cancelButton?.setOnClickListener { onDismissClicked(it) }
        binding?.submitButton?.setOnClickListener { onSubmitClicked(it) }
        binding?.reportRadioGroup?.apply { setOnCheckedChangeListener { group, checkedId -> onReasonChanged(group, checkedId) } }
    }

    private fun onCloseClicked(view: View?) {
        this.dismiss()
    }

    private fun onDismissClicked(view: View?) {
        this.dismiss()
    }

    private fun onSubmitClicked(view: View?) {
        // The report is sent only when the arguments, a context and the injected tracker are all
        // present. Otherwise nothing is sent, yet the sheet is still dismissed below. getInt gives
        // 0 if the key is missing from the arguments.
        arguments?.getInt("item_count")?.let { itemCount ->
            context?.let { ctx ->
                analyticsTracker?.let { tracker ->
                    MatchHistoryController
                        .submitMatchReportWithReason(
                            ctx,
                            tracker,
                            itemCount,
                            getSelectedReason(),
                            true,
                        )
                }
            }
        }
        this.dismiss()
    }

    private fun onReasonChanged(
        group: RadioGroup?,
        checkedId: Int,
    ) {
        // Any check enables submit, whichever button it is; checkedId is not inspected.
        binding?.submitButton?.isEnabled = true
        binding?.submitButton?.alpha = 1.0f
    }

    /** Map the checked radio button ID to a reason string */
    fun getSelectedReason(): String =
        when (binding?.reportRadioGroup?.checkedRadioButtonId) {
            // For example, checking suspiciousActivity yields "suspicious-activity". With no
            // button checked (ID -1) or no binding, the else branch yields "Not Specified".
            R.id.incorrectMatchResult -> "incorrect-match-results"
            R.id.incorrectEventDetails -> "incorrect-event-details"
            R.id.duplicateEvent -> "duplicate-event"
            R.id.didNotParticipate -> "did-not-participate-in-event"
            R.id.suspiciousActivity -> "suspicious-activity"
            else -> "Not Specified"
        }
}
