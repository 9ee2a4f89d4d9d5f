/*
 * Shows a round alert built from four arguments that newInstance packs into a Bundle.
 * onViewCreated reads them back and pushes each one through an EliminationViewModel LiveData, and
 * the observers write the values into the inflated binding. The button's label and what a click
 * does both depend on whether the explanation equals the eliminated-message string. A click leaves
 * the event and clears the shared SwarmSession, DeepLinkJoiner and EventNavigator state, but only
 * when the host is HomeViewActivity.
 */
package app.event.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.RoundAlertFragmentBinding
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import app.navigation.AppState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity

class EliminationFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RoundAlertFragmentBinding? = null
    private val viewModel: EliminationViewModel by viewModels()

    /**
     * Nothing happens when the host activity is not HomeViewActivity. onLeaveEvent(true) runs
     * before the state reset in both branches.
     */
    private fun onButtonClick(view: View) {
        (activity as? HomeViewActivity)?.let { hostActivity ->
            hostActivity.onLeaveEvent(true)
            if (isEliminatedMessage()) {
                joinAnotherEvent()
            } else {
                returnHome()
            }
        }
    }

    private fun isEliminatedMessage(): Boolean {
        // The match against the eliminated string resource ignores case. A missing Bundle or a
        // missing explanationText gives null, and == true turns that into false.
        return arguments?.getString("explanationText")
            ?.equals(getString(R.string.you_have_been_eliminated_android), ignoreCase = true) == true
    }

    private fun joinAnotherEvent() {
        SwarmSession.getInstance().config = null
        // The only difference from returnHome is selection 1 here versus 0 there. The config, the
        // background flag and both shared LiveData values are cleared the same way in each.
        SwarmSession.getInstance().setSelection(1)
        SwarmSession.getInstance().isInBackground = true
        DeepLinkJoiner.joinFlowData.value = null
        EventNavigator.eventState.value = null
    }

    private fun returnHome() {
        SwarmSession.getInstance().config = null
        SwarmSession.getInstance().setSelection(0)
        SwarmSession.getInstance().isInBackground = true
        DeepLinkJoiner.joinFlowData.value = null
        EventNavigator.eventState.value = null
    }

    private fun onHeaderChanged(text: String?) {
        // view is the fragment's current root view, which is null before onCreateView and after
        // onDestroyView, so updates that arrive then are dropped.
        if (view != null && text != null) {
            setHeader(view, text)
        }
    }

    private fun onImageChanged(id: Int?) {
        if (view != null && id != null) {
            setImage(id)
        }
    }

    private fun onExplanationChanged(text: String?) {
        if (view != null && text != null) {
            setExplanation(view, text)
        }
    }

    private fun onHideButtonChanged(visibility: Int?) {
        if (view != null && visibility != null) {
            setButtonVisibility(visibility)
        }
    }

    private fun setExplanation(view: View?, text: String?) {
        if (view != null) {
            binding?.titleText?.text = text
        }
    }

    private fun setHeader(view: View?, text: String?) {
        if (view != null) {
            binding?.messageText?.text = text
        }
    }

    private fun setImage(id: Int?) {
        if (id != null) {
            binding?.closeIcon?.setImageResource(id)
        }
    }

    private fun setButtonVisibility(visibility: Int?) {
        if (visibility != null) {
            binding?.actionButton?.visibility = visibility
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RoundAlertFragmentBinding.inflate(layoutInflater, container, false)
        binding?.actionButton?.setOnClickListener { view ->
            onButtonClick(view)
        }
        // Only the label changes here; the button's visibility comes later from the hide flag
        // observer.
        if (isEliminatedMessage()) {
            binding?.actionButton?.setText(R.string.join_another_event)
        }
        return binding?.root
    }

    /**
     * Binding is cleared when the view is destroyed. The setters use safe calls, so they do
     * nothing once it is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the fallback is an empty Bundle. That gives the header "", image id 0,
        // no explanation observer at all, and a visible button because hideReturnHomeButton
        // defaults to false.
        val safeArguments = arguments ?: Bundle()
        val header = safeArguments.getString("header", "")
        // Each load call stores its value in the view model before the observer is attached. The
        // observer therefore receives that value once the view lifecycle becomes active.
        viewModel.loadHeader(header).observe(viewLifecycleOwner, Observer { onHeaderChanged(it) })

        val imageView = safeArguments.getInt("imageView")
        viewModel.loadImage(imageView).observe(viewLifecycleOwner, Observer { onImageChanged(it) })

        (safeArguments.getString("explanationText"))?.let {
            viewModel.loadExplanation(it).observe(viewLifecycleOwner, Observer { update ->
                onExplanationChanged(
                    update
                )
            })
        }

        // In the view model, true becomes View.GONE and false becomes View.VISIBLE.
        val hideButton = safeArguments.getBoolean("hideReturnHomeButton")
        viewModel.loadHideButton(hideButton).observe(viewLifecycleOwner, Observer { update ->
            onHideButtonChanged(update)
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(
            header: String?,
            imageView: Int,
            explanationText: String?,
            hideReturnHomeButton: Boolean
        ): EliminationFragment {
            // The keys written here must match the ones read in onViewCreated and
            // isEliminatedMessage.
            return EliminationFragment().apply {
                arguments = Bundle().apply {
                    putString("header", header)
                    putInt("imageView", imageView)
                    putString("explanationText", explanationText)
                    putBoolean("hideReturnHomeButton", hideReturnHomeButton)
                }
            }
        }
    }
}
