/*
 * Hosts the 2-Headed Giant screens as child fragments in one container. The first child comes from
 * a state string in the arguments. After that, any fragment posted to
 * TwoHeadedGiantManager.teamLiveData replaces the current child. Each swap also updates the
 * manager's overrideFlag, and the previous-step signal is forwarded to the first child.
 */
package app.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.BackgroundBinder
import com.misatix.winter_orb.R
import registration.BaseStepFragment

/**
 * This Fragment controls navigation within 2-Headed Giant
 *
 */
class TwoHeadedGiantControllerFragment : BaseStepFragment() {
    companion object Factory {
        fun create(): TwoHeadedGiantControllerFragment = TwoHeadedGiantControllerFragment()
    }

    private fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.twoHeadedGiantFragmentContainer, fragment)
            .commit()
        // This runs on every swap, so the flag is true only while a JoinTeamFragment was the last
        // child shown, and any other child resets it to false.
        TwoHeadedGiantManager.overrideFlag = fragment is JoinTeamFragment
    }

    private fun onFragmentChanged(fragment: Fragment?) {
        // The null posted below also reaches this observer, and the null check turns that delivery
        // into a no-op instead of a second swap.
        fragment?.also {
            showFragment(fragment)
            // null out the live data so it doesn't repeat
            TwoHeadedGiantManager.teamLiveData.postValue(null)
        }
    }

    private fun showFragmentForState(teamState: String?) {
        if (teamState == null) return
        // For example, "JoinTeamFragment" shows JoinTeamFragment and sets overrideFlag true, while
        // any unrecognised string falls back to the options screen, the same as
        // "TwoHeadedGiantJoinScreen".
        when(teamState) {
            "TwoHeadedGiantJoinScreen" -> showFragment(TwoHeadedGiantOptionsFragment.create())
            "JoinTeamFragment" -> showFragment(JoinTeamFragment.create())
            "CreateTeamFragment" -> showFragment(TeamInfoFragment.create())

            else -> showFragment(TwoHeadedGiantOptionsFragment.create())
        }
    }

    /**
     * Passes the previous-step signal on to the first child fragment.
     */
    private fun refreshFirstChildFragment() {
        val children = childFragmentManager.fragments
        // When no child has been shown yet, nothing happens, and a first child that is not a
        // BaseStepFragment is skipped.
        if (children.isNotEmpty()) {
            val first = children[0]
            if (first is BaseStepFragment) {
                first.onPreviousStep()
            }
        }
    }

    override fun onPreviousStep() {
        super.onPreviousStep()
        refreshFirstChildFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.two_headed_giant_fragment_controller_fragment, container, false)

        val args = arguments
        if (null != args) {
            args.getString("2HeadedGiantState")?.also {
                showFragmentForState(it)
            }
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and a
        // fragment already held in the LiveData is delivered as soon as observation starts.
        TwoHeadedGiantManager.teamLiveData.observe(viewLifecycleOwner, ::onFragmentChanged)
        val binder = BackgroundBinder()
        binder.bindBackground(view, resources, activity)
    }
}
