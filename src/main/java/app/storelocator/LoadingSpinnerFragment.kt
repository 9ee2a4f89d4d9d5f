/*
 * Shows a loading overlay that swallows taps and removes itself once loading ends. Once the view
 * exists, it observes MapState.loadingLiveData for the view's lifecycle. The first false it
 * receives, including a value already held when observation starts, commits a transaction that
 * removes this fragment through the activity's support fragment manager.
 */
package app.storelocator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.misatix.winter_orb.R

class LoadingSpinnerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_loading_spinner, container, false)
        view.findViewById<View>(R.id.darkTransparentBackground).setOnClickListener {
            onBackgroundClicked(it)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MapState.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            onLoadingStateChanged(isLoading)
        }
    }

    // Consumes clicks so they don't reach the views behind the overlay.
    private fun onBackgroundClicked(view: View) {
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        // Does nothing while loading is true, or when the fragment has no activity.
        if (!isLoading) activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    companion object
}
