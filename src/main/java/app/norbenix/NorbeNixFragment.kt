/*
 * Shows a quest's NorbeNix entries as a swipeable ViewPager2 carousel with back and forward
 * arrows, a title, an image, a progress bar and a description. The view model keeps the 1-based
 * current number. Arrow taps change it and then rebind, while swipes change it through
 * onPageSelected. Each time the user lands on an entry by arrow or by a settled drag,
 * AchievementRewarder records it as viewed with the injected AuthModel.
 */
package app.norbenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.auth.AuthModel
import app.databinding.QuestDetailBinding
import app.dradaria.ui.CarouselPageTransformer
import app.dradaria.ui.ProgressAnimation
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.magicacademy.AchievementRewarder
import com.misatix.winter_orb.features.common.magicacademy.QuestCatalog
import javax.inject.Inject

class NorbeNixFragment : Fragment() {
    private val viewModel: NorbeNixViewModel by viewModels()
    private var binding: QuestDetailBinding? = null

    @Inject
    lateinit var rewardCallback: AuthModel

    /**
     * Injection runs before super.onCreate so rewardCallback is set before any later lifecycle
     * step. The cast fails if there is no activity or the application is not a
     * DaggerBaseApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.applicationContext as DaggerBaseApplication)
            .daggerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(): NorbeNixFragment =
            NorbeNixFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QuestDetailBinding.inflate(layoutInflater)

        binding?.questContainer?.setOnClickListener {}


        arguments?.let {
            // A missing key falls back to 1. Quest and number are set only when arguments exist,
            // and are left untouched otherwise.
            val norbeNixSelectedNumber = it.getInt("norbeNixSelectedNumber", 1)
            viewModel.quest = QuestCatalog.getCurrentQuest()
            viewModel.currentNumber = norbeNixSelectedNumber
        }

        activity?.let { activity ->

            val subQuests = QuestCatalog.getCurrentQuest().questNorbeNixList

            // The pager reads the current quest's list from QuestCatalog again here rather than
            // taking it from viewModel.quest.
            binding?.norbeNixViewpager?.adapter =
                NorbeNixPagerAdapter(
                    activity,
                    subQuests
                )

            binding?.norbeNixViewpager?.setPageTransformer(CarouselPageTransformer())

            // Reward only once a user-initiated swipe has settled
            var dragged = false
            // Arrow taps call setCurrentItem, which scrolls without passing through DRAGGING, so
            // they leave dragged false. They are rewarded in their own click handlers instead of
            // here.
            binding?.norbeNixViewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) dragged = true
                    if (state == ViewPager2.SCROLL_STATE_IDLE && dragged) {
                        dragged = false

                        viewModel.quest?.let {
                            // currentNumber is 1-based, so number 3 maps to index 2. A number of 0
                            // gives -1, which the range check skips.
                            val norbeNixIndex = (viewModel.currentNumber) - 1
                            if (norbeNixIndex >= 0 && norbeNixIndex < it.questNorbeNixList.size) {
                                AchievementRewarder().trackNorbeNixViewed(
                                    context,
                                    it.questNorbeNixList[norbeNixIndex],
                                    rewardCallback
                                )
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Page position 0 becomes number 1. bindQuest(false) refreshes the header
                    // without asking the pager to scroll again to the page it already shows.
                    viewModel.currentNumber = position + 1
                    bindQuest(false)
                    updateNavigation()
                }
            })

            bindQuest(true)
        }

        setupClickListeners()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later access goes through ?., so callbacks that arrive after the view is gone
        // touch nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is read back as plain text, so any spans it had are dropped before the string
        // is parsed again as HTML below.
        var text = binding?.questTitle?.text.toString()
        val split = "</i>"
        // indexOf finds only the first "</i>", so any later closing tags are left as they are.
        val index = text.indexOf(split)
        if (index != -1) {
            // Insert a hair space before the closing italic tag
            text = StringBuilder(text)
                .insert(index, "&hairsp;").toString()
        }
        val spannableTitle = HtmlCompat.fromHtml(text, 0)
        binding?.questTitle?.text = spannableTitle
    }

    private fun updateNavigation() {
        updateNextButton()
        updatePreviousButton()
    }

    private fun updatePreviousButton() {
        binding?.norbeNixBackArrow?.visibility = viewModel.getPreviousButtonVisibility()
    }

    private fun updateNextButton() {
        binding?.norbeNixForwardArrow?.visibility = viewModel.getNextButtonVisibility()
    }

    private fun closeFragment() {
        // Removes this fragment with custom enter and exit animations. The commit runs
        // asynchronously.
        activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_end,
            R.anim.slide_out_end,
        )
            ?.remove(this)
            ?.commit()
    }

    private fun setupClickListeners() {
        updateNavigation()
        binding?.questBackButton?.setOnClickListener { closeFragment() }
        binding?.norbeNixBackArrow?.setOnClickListener {
            // The view model moves first and the arrows and header follow. bindQuest(true) then
            // scrolls the pager, whose onPageSelected binds again with false. The reward is
            // tracked here directly because this scroll never sets dragged.
            viewModel.moveToPrevious()
            updateNavigation()
            bindQuest(true)

            viewModel.quest?.let {
                val norbeNixIndex = (viewModel.currentNumber) - 1
                if (norbeNixIndex >= 0 && norbeNixIndex < it.questNorbeNixList.size) {
                    AchievementRewarder().trackNorbeNixViewed(
                        context,
                        it.questNorbeNixList[norbeNixIndex],
                        rewardCallback
                    )
                }
            }
        }
        binding?.norbeNixForwardArrow?.setOnClickListener {
            // Mirrors the back arrow using moveToNext, with the same index check guarding the
            // reward.
            viewModel.moveToNext()
            updateNavigation()
            bindQuest(true)

            viewModel.quest?.let {
                val norbeNixIndex = (viewModel.currentNumber) - 1
                if (norbeNixIndex >= 0 && norbeNixIndex < it.questNorbeNixList.size) {
                    AchievementRewarder().trackNorbeNixViewed(
                        context,
                        it.questNorbeNixList[norbeNixIndex],
                        rewardCallback
                    )
                }
            }
        }
    }

    private fun animateProgress() {
        binding?.questProgressBar?.let {
            // The animation starts from whatever value the bar shows now, so repeated binds
            // continue from that point toward viewModel.getProgress() over 1000 ms.
            val from = it.progress.toFloat()
            val to = viewModel.getProgress()
            val anim = ProgressAnimation(it, from, to)
            anim.duration = 1000
            it.startAnimation(anim)
        }
    }

    private fun bindQuest(scrollToCurrent: Boolean) {
        // Title, image, progress and description come from viewModel.currentNumber.
        // scrollToCurrent is false when the pager itself caused the change.
        val currentNorbeNix = viewModel.getCurrentNorbeNix()

        binding?.norbeNixTitle?.setText(currentNorbeNix.norbeNixTitle)
        binding?.norbeNixImage?.setImageResource(currentNorbeNix.norbeNixImage)
        animateProgress()
        binding?.subChaptersProgressText?.text = viewModel.getDescription(resources)
        if (scrollToCurrent) {
            binding?.norbeNixViewpager?.setCurrentItem(viewModel.currentNumber - 1, true)
        }
    }
}
