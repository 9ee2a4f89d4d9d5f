/*
 * Shows a loading overlay that removes itself from its activity once the shared loading flag turns
 * false. The fragment starts observing LoadingState.loading when its activity is created, scoped
 * to its view lifecycle. Each false value commits a remove transaction, and the overlay's
 * background swallows taps meanwhile.
 */
package app.events4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.misatix.winter_orb.R

class EventSpinnerFragment : Fragment() {

    companion object {
        fun newInstance(): EventSpinnerFragment {
            return EventSpinnerFragment()
        }

        /**
         * A true value keeps the overlay, and a detached fragment with a null activity is left
         * alone.
         */
        private fun dismissWhenIdle(fragment: EventSpinnerFragment, isLoading: Boolean) {
            if (!isLoading) {
                fragment.activity?.let { fragmentActivity ->
                    fragmentActivity.supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so viewLifecycleOwner is available, and the observer stops when
        // the view is destroyed.
        LoadingState.loading.observe(viewLifecycleOwner) { dismissWhenIdle(this, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.event_spinner_fragment, container, false)
        val background = view.findViewById<View>(R.id.darkTransparentBackground)
        background.setOnClickListener(this::onBackgroundClicked)
        return view
    }

    // Consumes taps on the dimmed background so they do not reach the views behind it.
    private fun onBackgroundClicked(view: View) {
    }
}
