/*
 * Shows the splash layout as a fragment, created through the Factory companion and holding a
 * fragment-scoped GameService view model that is created lazily on first access.
 */
package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.misatix.winter_orb.R

class SplashFragment : Fragment() {

    private val viewModel: GameService by viewModels()

    companion object Factory {
        fun newInstance(): SplashFragment {
            return SplashFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot lets the fragment manager attach the returned view
        // itself.
        return inflater.inflate(R.layout.splash_fragment, container, false)
    }
}
