package app.events4

import androidx.fragment.app.FragmentActivity
import com.misatix.winter_orb.R

/**
 * Sets LoadingState and, when loading starts, lays an EventSpinnerFragment over the home
 * container. The spinner removes itself once LoadingState turns false. A null activity only sets
 * the flag.
 */
class LoadingOverlay {

    fun show(activity: FragmentActivity?, loading: Boolean) {
        LoadingState.loading.value = loading
        if (loading) {
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.fragmentContainerHomeScreen, EventSpinnerFragment.newInstance())
                ?.commitAllowingStateLoss()
        }
    }
}
