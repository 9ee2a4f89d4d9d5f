/*
 * Shows one subchapter page: the description from the fragment arguments rendered as HTML, and a
 * list of timestamps for that subchapter's video. The arguments are written by ChapterPagerAdapter
 * under the same keys. onViewCreated picks chapter two's timestamp list when CHAPTER_NUMBER is 2
 * and chapter one's list otherwise, then indexes it with the subchapter number.
 */
package app.dradaria.ui

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ChapterDescriptionBinding
import app.learn.SubChapterVideoData
import app.listing.TimeListAdapter

class DradaRiaFragment : Fragment() {
    private var binding: ChapterDescriptionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ChapterDescriptionBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is null after onDestroyView, so every later access goes through a safe call.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // A missing DESCRIPTION key gives the placeholder text; flag 0 parses the HTML in the
            // legacy mode.
            val string = args.getString("DESCRIPTION", "Wups")
            val html: Spanned = androidx.core.text.HtmlCompat.fromHtml(string, 0)
            binding?.descriptionText?.text = html


            val chapterOneTimestamps: List<SubChapterVideoData> =
                TutorialContent.buildChapterOneTimestamps(resources)

            val chapterTwoTimestamps: List<SubChapterVideoData> =
                TutorialContent.buildChapterTwoTimestamps(resources)

            val chapterNumber = args.getInt("CHAPTER_NUMBER", 1)
            // Turns the 1-based subchapter number into a list index, so a missing key gives 1 and
            // then index 0.
            val subChpaterPosition = args.getInt("CHAPTER_SUBCHAPTER_NUMBER", 1)-1

            var subChapterVideoData: SubChapterVideoData? = null

            // Any chapter number other than 2 uses chapter one. An index at or past the end of the
            // chosen list leaves subChapterVideoData null, so no adapter is set: with 4 entries,
            // subchapter 5 gives index 4 and no list.
            if (chapterNumber == 2) {
                if (chapterTwoTimestamps.size > subChpaterPosition) {
                    subChapterVideoData = chapterTwoTimestamps[subChpaterPosition]
                }
            } else {
                if (chapterOneTimestamps.size > subChpaterPosition) {
                    subChapterVideoData = chapterOneTimestamps[subChpaterPosition]
                }
            }

            // Null video data or null timeChapters leaves the list without an adapter.
            subChapterVideoData?.timeChapters?.let {
                val listAdapter = TimeListAdapter(it)
                binding?.chapterList?.adapter = listAdapter
                binding?.chapterList?.layoutManager = LinearLayoutManager(context)
                binding?.chapterList?.overScrollMode = View.OVER_SCROLL_NEVER
                binding?.chapterList?.isNestedScrollingEnabled = false
            }
        }
    }

    companion object {
        fun newInstance(): DradaRiaFragment {
            return DradaRiaFragment()
        }
    }
}
