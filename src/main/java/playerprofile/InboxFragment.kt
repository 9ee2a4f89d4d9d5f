package playerprofile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.databinding.FragmentProfileInboxBinding
import com.braze.ui.contentcards.ContentCardsFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity

/**
 * Fragment responsible for displaying the user's inbox content.
 * This fragment allows users to view their inbox items.
 */
class InboxFragment : Fragment() {
    /**
     * Nullable and set to null in onDestroyView. Every access goes through ?. so calls made after that
     * do nothing.
     */
    private var binding: FragmentProfileInboxBinding? = null

    companion object {
        fun newInstance() = InboxFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileInboxBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up top background image
        val drawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.profile_background,
            null
        )
        // Black toolbar background
        binding?.toolbar?.toolbar?.setBackgroundColor(Color.BLACK)

        // Set background scale image if context is available
        if (activity != null) {
            binding?.topScaleImage?.setImageDrawable(drawable)
        }

        // Add the ContentCards fragment from Braze
        val contentCardsFragment = ContentCardsFragment()
        // The Braze content cards go into frameLayout by its view id through the child fragment
        // manager. A new instance is placed there only when none is present yet.
        binding?.frameLayout?.takeIf { childFragmentManager.findFragmentById(it.id) == null }?.let {
            childFragmentManager
                .beginTransaction()
                .add(
                    it.id,
                    contentCardsFragment
                )
                .commit()
        }

        // An empty listener makes the layout clickable, so taps on it are taken here and do not
        // reach views behind this fragment.
        binding?.constraintLayout?.setOnClickListener {  }

        // Set up navigation bar header
        binding?.toolbar?.headerText?.setText(getString(R.string.inbox_nav_text))

        // The back button's transaction is given this reference.
        val inbox: InboxFragment = this

        // Hide companion image
        binding?.toolbar?.companionImage?.visibility = View.GONE

        // Configure back button to close this fragment
        binding?.toolbar?.backToHomeButton?.setOnClickListener {
            // Don't show the header if coming from profile
            val hasProfileFragment = activity?.supportFragmentManager?.fragments?.any { it is ProfileFragment }
            // Comparing to false skips the null case where there is no activity. The header is
            // turned back on only when no ProfileFragment is among the activity's fragments.
            if (hasProfileFragment == false && activity is NavigationDrawerActivity) {
                (activity as NavigationDrawerActivity).setHeaderVisible(true)
            }
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                ?.remove(inbox)
                ?.commit()
        }
    }
}
