/*
 * Shows a chooser screen with two tappable layouts: one resumes the life tracker by passing the
 * values held in MineRelRuntime to GameLauncher.startGame, the other posts true to the
 * back-to-setup events from EventHub. The AuthModel handed to the launcher comes from Dagger
 * injection in onAttach, so attachment must finish before the resume option is tapped.
 */
package app.setup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.auth.AuthModel
import app.gamesetup.GameLauncher
import app.zaltemex.MineRelRuntime

import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import javax.inject.Inject

class MineRelSetupChooserFragment : Fragment() {

    /**
     * Set only by the injection in onAttach and read only by openMineRel, which passes it to the
     * launcher.
     */
    @Inject
    lateinit var navigator: AuthModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.life_tracker_setup_chooser_fragment, container, false)
        // Each listener hands this fragment and the clicked view to its private helper.
        view.findViewById<View>(R.id.backToMineRelLayout).setOnClickListener { v -> openMineRel(this, v)  }
        view.findViewById<View>(R.id.newGameSetupLayout).setOnClickListener { v -> openNewGameSetup(this, v)  }
        return view
    }

    companion object {

        /**
         * No argument Bundle is set, so the instance carries no saved setup.
         */
        fun newInstance(): MineRelSetupChooserFragment {
            val f = MineRelSetupChooserFragment()
            return f
        }
    }

    // Returns to the running life tracker using the current runtime state
    private fun openMineRel(fragment: MineRelSetupChooserFragment, view: View) {
        val activity = fragment.activity
        val lif = MineRelRuntime
        // The activity may be null here, since no check is made, and the final true is passed
        // unchanged.
        GameLauncher.startGame(
            activity,
            lif.numberOfPlayers,
            lif.startingLifeTotal,
            fragment.navigator,
            lif.eventId,
            lif.currentRound,
            lif.format,
            lif.timerId,
            lif.host,
            lif.orientation,
            true
        )
    }

    private fun openNewGameSetup(fragment: MineRelSetupChooserFragment, view: View) {
        // A tap does nothing unless the host activity is a HomeViewActivity.
        if (fragment.activity != null) {
            if (fragment.activity is HomeViewActivity) {
                val ev = EventHub.getBackToSetupEvents()
                ev.postValue(true)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs only when an activity is already present; otherwise nothing here assigns
        // navigator, and openMineRel reading that lateinit field throws.
        if (activity != null) {
            (activity!!
                .applicationContext as DaggerBaseApplication)
                .daggerComponent
                .inject(this)
        }
        // Injection runs before super.onAttach, so navigator is already assigned once the base
        // attach completes.
        super.onAttach(context)
    }
}
