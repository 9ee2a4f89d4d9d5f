/*
 * Runs the learn screen: it inflates the view binding, formats the HTML title, and fills two
 * lists, the chapters in tipsList and the current quest as a one-item list in cardsList. After
 * setup it reacts to shared LiveData from LearnSelectionEvents, AchievementState and
 * DradaRiaManager, and most observers consume their event by writing null or false back so it acts
 * once. Detail screens are added on top of fragmentContainerHomeScreen through the activity's
 * supportFragmentManager. Dagger injection in onAttach fills chapter, which gates analytics and
 * filter loading.
 */
package learn

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.achievements.AchievementState
import app.achievements.AchievementSync
import app.auth.AuthModel
import app.learn.LearnSelectionEvents
import app.learn.ChapterAdapter
import app.learn.DradaRiaManager
import app.learn.DradaRiaViewModel
import app.learn.LearnRouter
import app.learn.NavigationTarget
import app.learn.SubChapterListData
import app.databinding.DradaRiaFragmentBinding
import app.dradaria.ui.ChapterVideoFragment
import app.norbenix.NorbeNixFragment
import app.tutorial.TutorialFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.dradaria.Chapter
import com.misatix.winter_orb.features.common.dradaria.ChapterGsonHelper
import com.misatix.winter_orb.features.common.dradaria.DradaRiaAnalytics
import com.misatix.winter_orb.features.common.magicacademy.AchievementRewarder
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyEvent
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyHelper
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyNorbeNix
import com.misatix.winter_orb.features.common.magicacademy.QuestAdapter
import com.misatix.winter_orb.features.common.magicacademy.QuestCatalog
import imaging.ImageBinder
import javax.inject.Inject

class LearnFragment : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, so every access goes through ?. and does
     * nothing outside the view's lifetime.
     */
    private var binding: DradaRiaFragmentBinding? = null

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment instance.
     */
    val viewModel: DradaRiaViewModel by viewModels()

    /**
     * Set by the injection in onAttach. While it is null, analytics logging and filter loading are
     * skipped.
     */
    @set:Inject
    var chapter: AuthModel? = null

    companion object FACTORY {

        /**
         * Returns an instance with no arguments bundle; nothing here reads arguments.
         */
        fun create(): LearnFragment {
            return LearnFragment()
        }
    }

    override fun onAttach(context: Context) {
        // If the activity is null or its application is not a DaggerBaseApplication, this cast
        // throws before injection runs.
        val deps: DaggerBaseApplication = activity?.applicationContext as DaggerBaseApplication
        deps.daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // without attaching to the container.
        this.binding = DradaRiaFragmentBinding.inflate(layoutInflater)
        val drawable_header: Drawable? = ResourcesCompat.getDrawable(
            resources,
            R.drawable.queue_background, null
        )
        // The menu icon drawable and ImageBinder call happen only while an activity is attached;
        // the share icon below is set either way.
        activity?.let {
            binding?.menuIcon?.setImageDrawable(drawable_header)
            ImageBinder.bind(it, binding?.menuIcon)
        }

        binding?.shareIcon?.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.gradient_background_overlay, null
            )
        )
        return this.binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view tree, and
        // turns later binding?. calls into no-ops.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing chapter even when injection left it null.
        AchievementSync.syncOnSelection(context, chapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // clicks on the background do nothing
        binding?.rootLayout?.setOnClickListener { }

        binding?.loadingState?.headerText?.text = getString(R.string.learn_title)

        binding?.loadingState?.backToHomeButton?.visibility = View.VISIBLE

        // Removes this fragment with end-slide animations; it is not popped from a back stack.
        binding?.loadingState?.backToHomeButton?.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                .remove(this)
                .commit()
        }

        val title_text = binding?.titleText?.text.toString()

        // Check if "</i>" is present
        val index_html = title_text.indexOf("</i>")
        // Only the first "</i>" gets the hair space. For example, "Learn <i>Magic</i>" becomes
        // "Learn <i>Magic&hairsp;</i>". Text without "</i>" passes through unchanged.
        val new_string_html = if (index_html != -1) {
            // Insert &hairsp; right before "</i>"
            StringBuilder(title_text).insert(index_html, "&hairsp;").toString()
        } else {
            title_text
        }

        // Flag 0 is the legacy HTML mode, so the tags in the title become styled spans.
        val htmlText = HtmlCompat.fromHtml(
            new_string_html,
            0
        )

        binding?.titleText?.text = htmlText

        context?.let {
            // Chapter loading needs a context and is skipped when the fragment is detached.
            viewModel.loadChapters(it)
        }

        // Progress is restored before getChapters is read, so the chapter list is built after the
        // restore.
        DradaRiaManager.restoreProgress(context)
        setupLearnList(DradaRiaManager.getChapters(context))
        setupMagicAcademyList()
        // Called after setupMagicAcademyList has already bound the current quest; the list is not
        // rebuilt here.
        QuestCatalog.resetQuest()

        // LiveData redelivers its last value to new observers, so the code is cleared to null
        // after handling to keep a recreated view from navigating again.
        LearnSelectionEvents.getActionEvent().observe(viewLifecycleOwner) { integer: Int? ->
            if (integer != null) {
                navigateForAction(integer)
                LearnSelectionEvents.getActionEvent().setValue(null)
            }
        }
        // The flag is reset to false first, then the quest is reset and the quest list is rebuilt
        // from the new current quest.
        AchievementState.registered.observe(viewLifecycleOwner) { r: Boolean? ->
            if (r == true) {
                AchievementState.registered.value = (false)
                QuestCatalog.resetQuest()
                setupMagicAcademyList()
            }
        }
        // A true value rebuilds the chapter list from DradaRiaManager and is then cleared to
        // false.
        DradaRiaManager.isStarted().observe(viewLifecycleOwner) { b: Boolean? ->
            if (b == true) {
                DradaRiaManager.isStarted().value = (false)
                setupLearnList(DradaRiaManager.getChapters(context))
            }
        }
        // This value is never cleared here; the tutorial is added only when it is true, all
        // chapters are complete and hasCompletedView reports it has not been shown.
        DradaRiaManager.getSubChapterReadState().observe(viewLifecycleOwner) { read: Boolean? ->
            val ctx = context ?: return@observe
            if (read == true) {
                val allComplete = DradaRiaManager.areAllChaptersComplete()
                if (allComplete) {
                    val shownAlready = DradaRiaManager.hasCompletedView(ctx)
                    if (!shownAlready) {
                        showSpellTable()
                    }
                }
            }
        }
        // The selection is cleared only when getChapter finds a chapter; if it returns null, the
        // value stays set.
        LearnSelectionEvents.getSubChapterSelection().observe(viewLifecycleOwner) { subChapter: SubChapterListData? ->
            if (subChapter != null) {
                // The matching chapter gets the selected sub-chapter before it is serialized in
                // showChapter, so the opened screen receives it.
                val selected = viewModel.getChapter(subChapter.subChapterType)
                if (selected != null) {
                    selected.currentSubChapter = subChapter
                    showChapter(selected)
                    LearnSelectionEvents.setCurrentSubChapter(subChapter)
                    LearnSelectionEvents.getSubChapterSelection().setValue(null)
                }
            }
        }
        // Achievements are synced and the view tracked before the NorbeNix screen opens, then the
        // selection is cleared.
        LearnSelectionEvents.getNorbeNixSelection().observe(viewLifecycleOwner) { norbeNix: MagicAcademyNorbeNix? ->
            if (norbeNix != null) {
                AchievementSync.syncOnSelection(context, chapter)
                val prize = AchievementRewarder()
                prize.trackNorbeNixViewed(context, norbeNix, chapter)
                showNorbeNix(norbeNix)
                LearnSelectionEvents.getNorbeNixSelection().setValue(null)
            }
        }
        LearnSelectionEvents.getMagicAcademyEvent().observe(viewLifecycleOwner) { event: MagicAcademyEvent? ->
            if (event != null) {
                // The quest list is rebuilt for every non-null event before the branch runs.
                setupMagicAcademyList()
                when (event) {
                    // Both locate events behave the same: they load filters, which needs chapter
                    // and an activity, then navigate to the locator section.
                    MagicAcademyEvent.LOCATE_EVENT_ONE -> run {
                        loadMagicAcademyFilters()
                        LearnRouter.navigate(
                            activity,
                            NavigationTarget.GO_TO_LOCATOR_SECTION
                        )
                        LearnSelectionEvents.getMagicAcademyEvent().setValue(null)
                    }

                    MagicAcademyEvent.LOCATE_EVENT_TWO -> run {
                        loadMagicAcademyFilters()
                        LearnRouter.navigate(
                            activity,
                            NavigationTarget.GO_TO_LOCATOR_SECTION
                        )
                        LearnSelectionEvents.getMagicAcademyEvent().setValue(null)
                    }

                    // Arena download skips filter loading and only navigates.
                    MagicAcademyEvent.DOWNLOAD_ARENA -> run {
                        LearnRouter.navigate(
                            activity,
                            NavigationTarget.GO_TO_PLAY_STORE_ARENA
                        )
                        LearnSelectionEvents.getMagicAcademyEvent().setValue(null)
                    }
                }
            }
        }
    }

    /**
     * Maps the codes 1 to 5 to destinations; any other value does nothing. Analytics is logged
     * only when both chapter and context are non-null, but navigation happens regardless. For
     * example, 3 logs "spelltable" and opens GO_TO_SPELL_TABLE_SITE, and 5 logs "youtube" and
     * opens GO_TO_YOUTUBE_VIDEO_LIST.
     */
    private fun navigateForAction(action: Int) {
        when (action) {
            1 -> {

                chapter?.let {
                    context?.let { it1 -> DradaRiaAnalytics().logWtpItemClicked("arena", it, it1) }
                }

                LearnRouter.navigate(
                    activity,
                    NavigationTarget.GO_TO_PLAY_STORE_ARENA
                )
            }

            2 -> {

                chapter?.let {
                    context?.let { it1 -> DradaRiaAnalytics().logWtpItemClicked("sel", it, it1) }
                }

                LearnRouter.navigate(
                    activity,
                    NavigationTarget.GO_TO_LOCATOR_SECTION
                )
            }

            3 -> {

                chapter?.let {
                    context?.let { it1 ->
                        DradaRiaAnalytics().logWtpItemClicked(
                            "spelltable",
                            it,
                            it1
                        )
                    }
                }

                LearnRouter.navigate(
                    activity,
                    NavigationTarget.GO_TO_SPELL_TABLE_SITE
                )
            }

            4 -> {

                chapter?.let {
                    context?.let { it1 -> DradaRiaAnalytics().logWtpItemClicked("product", it, it1) }
                }

                LearnRouter.navigate(
                    activity,
                    NavigationTarget.GO_TO_LATEST_PRODUCTS
                )
            }

            5 -> {

                chapter?.let {
                     context?.let { it1 -> DradaRiaAnalytics().logWtpItemClicked("youtube", it, it1) }
                }

                LearnRouter.navigate(
                    activity,
                    NavigationTarget.GO_TO_YOUTUBE_VIDEO_LIST
                )
            }
        }
    }

    private fun loadMagicAcademyFilters() {
        // Does nothing unless both the activity and the injected chapter are present.
        activity?.let { activity ->
            chapter?.let {
                viewModel.loadMagicAcademyFilters(activity, it)
            }
        }
    }

    private fun setupMagicAcademyList() {
        // Progress is loaded before getCurrentQuest is read; each call makes a new adapter and
        // layout manager for a list holding only that one quest.
        MagicAcademyHelper.loadProgress(context)
        val academy_data = QuestCatalog.getCurrentQuest()
        val adapter = QuestAdapter(listOf(academy_data), resources)
        binding?.cardsList?.adapter = adapter
        binding?.cardsList?.layoutManager = LinearLayoutManager(context)
    }

    private fun showSpellTable() {
        // Adds TutorialFragment over this screen instead of replacing it, with no back stack
        // entry.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
            ?.add(R.id.fragmentContainerHomeScreen, TutorialFragment.newInstance())
            ?.commit()
    }

    private fun showChapter(chapter: Chapter) {
        val fragment: Fragment =
            ChapterVideoFragment.create()
        val args = Bundle()
        // The chapter travels as JSON under the helper's infoKey; two separate ChapterGsonHelper
        // instances supply the key and the JSON.
        args.putString(
            ChapterGsonHelper().infoKey,
            ChapterGsonHelper().chapterToJson(chapter)
        )
        fragment.setArguments(args)

        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
            ?.add(R.id.fragmentContainerHomeScreen, fragment)
            ?.commit()
    }

    private fun showNorbeNix(norbeNix: MagicAcademyNorbeNix) {
        val fragment: Fragment =
            NorbeNixFragment.newInstance()
        val args = Bundle()
        // NorbeNixFragment receives only the sub-quest number under this key, not the sub-quest itself.
        args.putInt("norbeNixSelectedNumber", norbeNix.norbeNixNumber)

        fragment.setArguments(args)

        // Same pattern as showChapter: the new fragment is added over this screen in the home
        // container, with no back stack entry.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
            ?.add(R.id.fragmentContainerHomeScreen, fragment)
            ?.commit()
    }

    private fun setupLearnList(list: List<Chapter>) {
        // Replaces the layout manager and adapter on each call, so a rebuild shows whatever list
        // is passed in.
        binding?.tipsList?.layoutManager = LinearLayoutManager(context)
        binding?.tipsList?.adapter = ChapterAdapter(list, resources)
    }
}
