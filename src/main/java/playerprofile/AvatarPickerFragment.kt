/*
 * Lets the user choose an avatar from a four-column grid, keeping a pending choice separate from
 * the confirmed one. The pending value lives in AvatarSelection.avatarState and the confirmed
 * value in selectedAvatarState. Every change to the pending value redraws the grid. Confirming
 * copies pending into confirmed and saves it through saveSelectedAvatar. Cancelling resets pending
 * to confirmed. Both paths then remove this fragment with slide animations.
 */
package playerprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.AuthModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import app.databinding.FragmentAvatarSelectionBinding
import javax.inject.Inject

class AvatarPickerFragment : Fragment() {
    lateinit var viewBinding: FragmentAvatarSelectionBinding

    @Inject
    @JvmField
    var analyticsTracker: AuthModel? = null
    private val viewModel: EventsViewModel by viewModels()

    companion object {
        fun newInstance(): AvatarPickerFragment {
            val fragment = AvatarPickerFragment()
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected field is filled before any later
        // lifecycle step. The cast throws if there is no host activity or its application is not a
        // DaggerBaseApplication.
        val application: Context? = activity?.applicationContext
        (application as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewBinding = FragmentAvatarSelectionBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.titleText.setOnClickListener { onHelpClicked(it) }
        viewBinding.exitButton.setOnClickListener { onCancelClicked(it) }
        // The grid gets its layout manager and adapter only while a context exists. Otherwise the
        // recycler has no adapter, and the adapter?. call in refreshAdapter does nothing.
        val ctx = context
        if (ctx != null) {
            viewBinding.avatarRecycler.apply {
                layoutManager = GridLayoutManager(ctx, 4)
                adapter = AvatarAdapter(AvatarSelection.avatarResources)
            }
        }

        // Any set or posted pending value redraws every cell. Observation stops when the view's
        // lifecycle ends.
        AvatarSelection.avatarState.observe(viewLifecycleOwner) { res ->
            refreshAdapter(res)
        }

        viewBinding.applyButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onHelpClicked(view: View?) {}

    private fun onCancelClicked(view: View?) {
        // Revert the pending choice to the last confirmed avatar
        AvatarSelection.avatarState.postValue(
            AvatarSelection.selectedAvatarState.value ?: 0,
        )
        activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_end,
            R.anim.slide_out_end,
        )?.remove(this)?.commit()
    }

    private fun refreshAdapter(selectedAvatar: Int?) {
        viewBinding.avatarRecycler.adapter?.notifyDataSetChanged()
    }

    private fun onConfirmClicked(view: View?) {
        // Uses 0 when nothing is pending, so the confirmed value is not null after this line. It
        // is written synchronously with value, so the save below sees it.
        AvatarSelection.selectedAvatarState.value =
            AvatarSelection.avatarState.value ?: 0
        AvatarSelection.saveSelectedAvatar(
            activity,
            analyticsTracker,
        )
        activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_end,
            R.anim.slide_out_end,
        )?.remove(this)?.commit()
    }
}
