/*
 * Shows the tutorial-completed cards in a two-column grid and handles taps on them. onAttach
 * injects dependencies before calling super. onCreateView wires the adapter with this fragment as
 * its listener. onCardSelected logs an event and then navigates by card position. closeTutorial
 * marks the completed view through DradaRiaManager and removes the fragment with slide animations.
 */
package app.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.databinding.FragmentTutorialCompletedBinding
import app.learn.DradaRiaManager
import app.learn.NavigationTarget
import app.learn.LearnRouter
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.dradaria.DradaRiaAnalytics
import javax.inject.Inject

class TutorialFragment : Fragment(), TutorialCardListener {
    /**
     * Set only between onCreateView and onDestroyView, and nulled there so that the fragment does
     * not hold on to destroyed views.
     */
    private var binding: FragmentTutorialCompletedBinding? = null

    @Inject
    @JvmField
    var analytics: AuthModel? = null

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication)
            .daggerComponent
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTutorialCompletedBinding.inflate(layoutInflater)
        binding?.scrollView?.setOnClickListener {
            // Empty listener so clicks on the background are consumed here
        }
        // The adapter is set up only when a context is present. With two columns, the four cards
        // form two rows.
        context?.let { ctx ->
            TutorialCardAdapter(
                dataList = getTutorialCards(ctx),
                listener = this,
            ).apply {
                binding?.cardList?.adapter = this
                binding?.cardList?.overScrollMode = View.OVER_SCROLL_NEVER
                binding?.cardList?.isNestedScrollingEnabled = false
            }
            binding?.cardList?.layoutManager = GridLayoutManager(ctx, 2, RecyclerView.VERTICAL, false)
        }
        binding?.apply {
            closeIcon.setOnClickListener {
                closeTutorial()
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun closeTutorial() {
        // Marks completion before removing the fragment, so a tap on card 1 also records the
        // tutorial as seen.
        DradaRiaManager.setCompletedViewAlready(context)
        // Removal is skipped when the fragment has no activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
            ?.remove(this)
            ?.commit()
    }

    override fun onCardSelected(
        position: Int,
        item: TutorialCompletedCardData,
    ) {
        // Nothing happens when the fragment is detached, and positions outside 0 to 3 match no
        // branch.
        activity?.let { activity ->
            when (position) {
                0 -> {
                    // Each branch logs its own label only when both the injected AuthModel and a
                    // context are present, and then navigates.
                    analytics?.let { authModel ->
                        context?.let { ctx ->
                            DradaRiaAnalytics().logWtpItemClicked("arena", authModel, ctx)
                        }
                    }
                    LearnRouter.navigate(activity, NavigationTarget.GO_TO_PLAY_STORE_ARENA)
                }
                1 -> {
                    analytics?.let { authModel ->
                        context?.let { ctx ->
                            DradaRiaAnalytics().logWtpItemClicked("sel", authModel, ctx)
                        }
                    }
                    // Only this branch closes the tutorial, and it does so before navigating.
                    closeTutorial()
                    LearnRouter.navigate(activity, NavigationTarget.GO_TO_LOCATOR_SECTION)
                }
                2 -> {
                    analytics?.let { authModel ->
                        context?.let { ctx ->
                            DradaRiaAnalytics().logWtpItemClicked("spelltable", authModel, ctx)
                        }
                    }
                    LearnRouter.navigate(activity, NavigationTarget.GO_TO_SPELL_TABLE_SITE)
                }
                3 -> {
                    analytics?.let { authModel ->
                        context?.let { ctx ->
                            DradaRiaAnalytics().logWtpItemClicked("product", authModel, ctx)
                        }
                    }
                    LearnRouter.navigate(activity, NavigationTarget.GO_TO_LATEST_PRODUCTS)
                }
            }
        }
    }

    companion object {
        fun newInstance(): TutorialFragment = TutorialFragment()
    }
}
