/*
 * Shows the details of one sub-quest: bullet list, HTML-formatted description, reward and action
 * text, an action button and a completed icon. onCreate injects the tracker, and onCreateView
 * inflates the binding, passes the selected number from the arguments to the view model and binds.
 * onViewCreated then observes AchievementState.synced. When that turns true, onStateChanged resets
 * the catalog and binds again, and onDestroyView clears the binding so late binds stop.
 */
package app.norbenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.achievements.AchievementState
import app.auth.AuthModel
import app.databinding.NorbeNixDetailBinding
import app.learn.LearnSelectionEvents
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.magicacademy.AchievementRewarder
import com.misatix.winter_orb.features.common.magicacademy.QuestCatalog
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyNorbeNix
import javax.inject.Inject

class NorbeNixFragment2 : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every access goes through ?. so a late
     * rebind does nothing.
     */
    private var binding: NorbeNixDetailBinding? = null
    /**
     * Set by Dagger in onCreate and passed to the rewarder on each click.
     */
    @Inject
    lateinit var tracker: AuthModel

    /**
     * Holds the 1-based sub-quest number, which both bindContent and the click handler depend on.
     */
    val viewModel: NorbeNixViewModel by viewModels()

    /**
     * Runs from onCreateView and again after each sync; returns early once onDestroyView has
     * cleared the binding.
     */
    private fun bindContent() {
        if (binding == null) {
            return;
        }

        // The view model reads index currentNumber - 1 of the current quest's list, so number 1
        // selects the first entry.
        val norbeNix = viewModel.getCurrentNorbeNix()

        // Empty when the number is past the catalog's bullet lists; no adapter is set then.
        val pages = viewModel.getSubQuests(resources)
        if (!pages.isEmpty()) {
            val bulletAdapter = BulletAdapter(pages)
            binding?.questBulletList?.adapter = bulletAdapter

            // add bullet list layout manager
            binding?.questBulletList?.layoutManager =
                LinearLayoutManager(context)
            // try to disable bounce back scroll effect
            binding?.questBulletList?.overScrollMode = View.OVER_SCROLL_NEVER
            // disable nested scrolling
            binding?.questBulletList?.isNestedScrollingEnabled = false
        }

        // Null once the fragment is detached; the text is then left alone, but the button and icon
        // below are still bound.
        val activity = context
        if (activity != null) {
            // insert a hair space before the closing italic tag
            var norbeNixAction = activity.getString(norbeNix.norbeNixActionText)

            // Puts a hair space just inside the first closing italic tag before HTML parsing, e.g.
            // "<i>Cast</i> now" becomes "<i>Cast&hairsp;</i> now". Only the first "</i>" is
            // touched.
            val indexOfEndItalic = norbeNixAction.indexOf("</i>")
            // Without a closing italic tag, the string is parsed unchanged.
            if (indexOfEndItalic != -1) {
                val norbeNixActionBuilder = StringBuilder(norbeNixAction)
                norbeNixActionBuilder.insert(indexOfEndItalic, "&hairsp;")
                norbeNixAction = norbeNixActionBuilder.toString()
            }

            val norbeNixDescription =
                HtmlCompat.fromHtml(activity.getString(norbeNix.norbeNixDescriptionBold), HtmlCompat.FROM_HTML_MODE_LEGACY)

            val norbeNixReward =
                HtmlCompat.fromHtml(activity.getString(norbeNix.norbeNixDescriptionReward), HtmlCompat.FROM_HTML_MODE_LEGACY)

            val norbeNixActionText =
                HtmlCompat.fromHtml(norbeNixAction, HtmlCompat.FROM_HTML_MODE_LEGACY)

            binding?.norbeNixDescriptionBold?.text = norbeNixDescription
            binding?.norbeNixDescriptionReward?.text = norbeNixReward
            binding?.norbeNixDescriptionActionText?.text = norbeNixActionText

            val norbeNixExtra = norbeNix.norbeNixDescriptionExtra

            // Optional text; when null, this method leaves the view's visibility as it is.
            if (norbeNixExtra != null) {
                val extra = HtmlCompat.fromHtml(activity.getString(norbeNixExtra), HtmlCompat.FROM_HTML_MODE_LEGACY)

                binding?.norbeNixDescriptionExtra?.visibility = View.VISIBLE
                binding?.norbeNixDescriptionExtra?.text = extra
            }
        }

        // The listener captures the entry read in this pass; each rebind replaces it.
        binding?.norbeNixDescriptionAction?.setOnClickListener { v -> onNorbeNixClick(norbeNix, v) }
        binding?.norbeNixDescriptionAction?.visibility = View.VISIBLE

        // Set both ways so that a rebind after a sync also hides the icon.
        if (norbeNix.finishedQuest) {
            binding?.norbeNixCompletedActionIcon?.visibility = View.VISIBLE
        } else {
            binding?.norbeNixCompletedActionIcon?.visibility = View.GONE
        }
    }

    private fun onNorbeNixClick(norbeNix: MagicAcademyNorbeNix, view: View) {
        AchievementRewarder().trackExternalClick(context, norbeNix, tracker)
        LearnSelectionEvents.trackNorbeNixAction(norbeNix)
    }

    private fun onStateChanged(synchronized: Boolean) {
        // Only true rebinds. The false posted next reaches this observer and does nothing, which
        // ends the cycle.
        if (synchronized) {
            // en estado nuevo, volver a leer para que quede bien actualizado
            AchievementState.synced.postValue(false)
            QuestCatalog.resetQuest()
            bindContent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the tracker is set before any restoration work.
        val app = activity?.applicationContext as DaggerBaseApplication

        app.daggerComponent.inject(this)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NorbeNixDetailBinding.inflate(layoutInflater)

        val extra = arguments
        if (extra != null) {
            // The number is 1-based, matching the view model's minus-one indexing.
            val norbeNixNumber = extra.getInt("norbeNixSelectedNumber")
            viewModel.setNorbeNixNumber(norbeNixNumber)
        }

        bindContent()

        return binding?.root
    }

    companion object {
        const val itemSpacing = 8

        /**
         * Sets no arguments, so onCreateView keeps the view model's current number, initially 1.
         */
        fun create(): NorbeNixFragment2 {
            return NorbeNixFragment2()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observer stops at onDestroyView. A value that synced
        // already holds is delivered right away.
        AchievementState.synced.observe(viewLifecycleOwner, ::onStateChanged)
    }


}
