package app.gamesetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import imaging.ImageBinder
import app.zaltemex.MineRelRuntime
import app.review.AppStateHolder
import app.setup.EventHub
import app.setup.MineRelSetupChooserFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.MineRelRunTimeVariables

class MineRelFragment : Fragment() {

    /**
     * Named Factory, so callers can use MineRelFragment.create() or
     * MineRelFragment.Factory.create().
     */
    companion object Factory {
        fun create(): MineRelFragment {
            return MineRelFragment()
        }
    }

    private fun selectNextFragment(): Fragment {

        // An empty format opens the setup screen. backToSetupFlow is cleared here, so a
        // back-to-setup request routes to setup once and later calls go to the chooser.
        return if (MineRelRuntime.format.equals("", ignoreCase = true) || MineRelRunTimeVariables.backToSetupFlow) {
            MineRelRunTimeVariables.backToSetupFlow = false
            MineRelSetupFragment.newInstance()
        } else {
            MineRelSetupChooserFragment.newInstance()
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mineRelController = inflater.inflate(
            R.layout.fragment_life_tracker_controller, container, false)


        return mineRelController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val containerBackground = view.findViewById<ImageView>(R.id.containerBackground)

        val containerBackgroundOverlay =
            view.findViewById<ImageView>(R.id.containerBackgroundOverlay)

        val mBitmapDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.life_tracker_background_version_two,
            null
        )

        // The drawable is set before ImageBinder.bind runs on the same view, and neither
        // happens without an attached activity.
        activity?.let {  activity ->
            containerBackground.setImageDrawable(mBitmapDrawable)
            ImageBinder.bind(activity, containerBackground)
        }



        val backgroundOverlay =
            ResourcesCompat.getDrawable(resources, R.drawable.gradient_background_overlay, null)
        containerBackgroundOverlay.setImageDrawable(backgroundOverlay)


        // Observe the setup flow state
        AppStateHolder.getSetupFlowState().observe(this.viewLifecycleOwner) { isSetupFlowStarted ->
            if (isSetupFlowStarted) {

                // Only a true setup-flow state swaps the child; false leaves the current child in
                // place. Observing on viewLifecycleOwner stops delivery once this view is
                // destroyed.
                childFragmentManager.beginTransaction()
                    .replace(R.id.mineRelController, selectNextFragment())
                    .commit()

            }
        }

        // Null events are ignored. True sets backToSetupFlow and shows setup through
        // selectNextFragment, which takes the request; false shows the chooser.
        EventHub.getBackToSetupEvents().observe(viewLifecycleOwner) { state ->

            if (state != null) {
                if (state) {
                    MineRelRunTimeVariables.backToSetupFlow = true
                    childFragmentManager.beginTransaction()
                        .replace(R.id.mineRelController, selectNextFragment())
                        .commit()
                } else {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.mineRelController, MineRelSetupChooserFragment.newInstance())
                        .commit()
                }
                // Taken once: a later view of this screen starts from selectNextFragment again.
                EventHub.getBackToSetupEvents().value = null
            }
        }

        // Initial child, added after the observers are registered; LiveData may still deliver a
        // held value when the view starts, replacing this child again.
        childFragmentManager.beginTransaction()
            .replace(R.id.mineRelController, selectNextFragment())
            .commit()

    }

}
