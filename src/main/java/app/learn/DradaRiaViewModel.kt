/*
 * Loads chapters from DradaRiaManager and returns them by SubChapterType, with CHAPTER_ONE read
 * from index 0 and CHAPTER_TWO from index 1. It also writes a magic academy tag filter into
 * MapState. getChapter returns null until loadChapters has run.
 */
package app.learn

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.storelocator.MapState
import com.misatix.winter_orb.features.common.dradaria.Chapter
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.FilterInfo
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.FilterSelection
import filter.EventFilterLoader
import filter.FilterUtils

/**
 * Holds the chapters from DradaRiaManager. They stay null until loadChapters runs.
 */
class DradaRiaViewModel : ViewModel() {
    private var chapters : List<Chapter?>? = null

    fun getChapter(chapterType : SubChapterType) : Chapter? {
        return when(chapterType){
            SubChapterType.CHAPTER_ONE -> {
                // Needs the loaded list to hold at least two entries; only a list that is still
                // null gives null here.
                chapters?.get(0)
            }

            SubChapterType.CHAPTER_TWO -> {
                chapters?.get(1)
            }
        }
    }

    fun loadChapters(context: Context) {
        chapters = DradaRiaManager.getChapters(context)
    }

    fun loadMagicAcademyFilters(fragmentActivity: FragmentActivity, authModel: AuthModel) {
        val categoriesSelected = ArrayList<FilterSelection>()
        // If loadFilterInfos calls the retry lambda, it runs this same method again with the same
        // arguments.
        EventFilterLoader()
            .loadFilterInfos(fragmentActivity.application, authModel) { loadMagicAcademyFilters(fragmentActivity, authModel) }
            .forEachIndexed { index: Int, info: FilterInfo ->
                if (info.tag == "magic_academy") {
                    categoriesSelected.add(
                        FilterSelection(
                            FilterUtils.toTitleCase(info.name),
                            index,
                            false,
                            info.tag
                        )
                    )
                }
                // This check sits inside the loop, so after the first match MapState is written
                // again for every later entry with the matches collected so far; the last write
                // holds all of them.
                if (categoriesSelected.isNotEmpty()) {
                    MapState.setSelectedCategories(null)
                    MapState.setSelectedTags(categoriesSelected)
                    MapState.setHasActiveFilter(true)
                }
            }
    }
}
