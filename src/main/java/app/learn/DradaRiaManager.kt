package app.learn

import analytics.BrazeManager
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.dradaria.ui.TutorialContent
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dradaria.Chapter
import com.misatix.winter_orb.features.common.dradaria.ChapterGsonHelper
import java.util.Locale

/**
 * Object responsible to hold values and methods related to the Learn To Play chapters
 * and subChapters progress.
 */
object DradaRiaManager {

    /**
     * Holds entries for both chapters. It is replaced wholesale by restoreProgress, and
     * addSubChapter keeps it free of duplicate pairs.
     */
    private var readSubChapters: MutableList<ChapterProgress> = mutableListOf()
    private var subChapterReadState = MutableLiveData(false)
    private var startedState = MutableLiveData(false)
    private var chapterOneCount = 0
    private var chapterTwoCount = 0

    /**
     * Adds the subChapter to the read list unless it is already there
     */
    fun addSubChapter(subChapter: ChapterProgress) {

        // Only the chapter and subchapter numbers decide a duplicate. Other fields of an equal
        // pair are not merged in.
        val exists = readSubChapters.any { it.chapterNumber == subChapter.chapterNumber &&  it.subChapterNumber == subChapter.subChapterNumber}

        if (!exists) {
            readSubChapters.add(subChapter)
        }
    }

    /**
     * Method to get the read subChapters
     */
    fun getReadSubChapters(): List<ChapterProgress>  {
        // Returns the backing list itself rather than a copy, so later additions appear in it.
        return readSubChapters
    }

    /**
     * Returns the state that is set to true once progress was saved
     */
    fun isStarted(): MutableLiveData<Boolean> {
        return startedState
    }

    /**
     * Method to get counter number
     */
    fun getSubChapterCount(chapterNumber: Int): Int {
        // Counts the live list each time rather than reading the cached counters. Chapters other
        // than 1 and 2 give 0.
        return when (chapterNumber) {
            1 -> countSubChapters(chapterNumber)
            2 -> countSubChapters(chapterNumber)
            else -> 0
        }
    }

    /**
     * Method to count only read subChapters
     */
    private fun countSubChapters(chapterNumber: Int): Int {

        var count = 0

        for (chapter in readSubChapters) {
            if (chapter.chapterNumber == chapterNumber) {
                count += 1
            }
        }
        return count
    }

    /**
     * Updates Chapter one current count in local and updates the user flag to Braze when user complete it
     */
    private fun updateChapterOne(context: Context?) {

        var count = 0
        for (chapter in readSubChapters) {
            if (chapter.chapterNumber == 1) {
                count += 1
            }
        }

        chapterOneCount = count

        // Chapter one is finished at 5 read subchapters. The count is cached even without a
        // context, but the flag is only stored when there is one.
        if (count >= 5 && context != null) {

            val sharedPref =
                context.getSharedPreferences(context.packageName + "_learn_to_play", Context.MODE_PRIVATE)
            sharedPref.edit {
                putBoolean("chapter_one", true)
            }
            BrazeManager().setCustomAttribute(context, "dltp_chapter_one_end", true)
        }
    }

    /**
     * Updates Chapter two current count in local and updates the user flag to Braze when user complete it
     */
    private fun updateChapterTwo(context: Context?) {

        var count = 0
        for (chapter in readSubChapters) {
            if (chapter.chapterNumber == 2) {
                count += 1
            }
        }

        chapterTwoCount = count

        // Chapter two is finished at 10 read subchapters, matching the total shown for it in
        // getChapters.
        if (count >= 10 && context != null) {

            val sharedPref =
                context.getSharedPreferences(context.packageName + "_learn_to_play", Context.MODE_PRIVATE)
            sharedPref.edit {
                putBoolean("chapter_two", true)
            }
            BrazeManager().setCustomAttribute(context, "dltp_chapter_two_end", true)
        }
    }

    /**
     * Convenient method to check if Chapter one was complete by count values
     */
    private fun isChapterOneComplete(): Boolean {
        // Reads the cached count, which only updateChapterOne or restoreProgress refreshes.
        return chapterOneCount >= 5
    }

    /**
     * Convenient method to check if Chapter two was complete by count values
     */
    private fun isChapterTwoComplete(): Boolean {
        return chapterTwoCount >= 10
    }

    /**
     * Method to save the current view progress on shared preferences. In case App is close
     * keeps tracking on user progress
     */
    fun saveProgress(context: Context?, chapterNumber: Int, subChapterNumber: Int) {

        // Only chapters 1 and 2 are saved. Any other number, or a null context, stores nothing.
        when (chapterNumber) {
            1 -> {

                context?.let{context ->
                    val sharedPref =
                        context.getSharedPreferences(context.packageName + "_learn_to_play", Context.MODE_PRIVATE)
                    sharedPref.edit {
                        putString("readSubChapters", ChapterGsonHelper().subChapterReadToJson(readSubChapters))
                        putInt("LAST_CHAPTER_ONE_SUBCHAPTER_READ", subChapterNumber)

                        // This opens its own edit on the same file, which is applied before the
                        // enclosing block's changes.
                        updateChapterOne(context)
                        // Must follow updateChapterOne, which refreshes chapterOneCount first.
                        putInt("CHAPTER_ONE_TRACKER", chapterOneCount)

                        startedState.postValue(true)
                    }

                    BrazeManager().setCustomAttribute(context, "dltp_chapter_one_start", true)
                }
            }
            2 -> {

                context?.let{c ->
                    val sharedPref = c.getSharedPreferences(c.packageName + "_learn_to_play", Context.MODE_PRIVATE)
                    sharedPref.edit {
                        putString(
                            "readSubChapters",
                            ChapterGsonHelper().subChapterReadToJson(readSubChapters)
                        )
                        putInt("LAST_CHAPTER_TWO_SUBCHAPTER_READ", subChapterNumber)

                        updateChapterTwo(c)
                        // Must follow updateChapterTwo, which refreshes chapterTwoCount first.
                        putInt("CHAPTER_TWO_TRACKER", chapterTwoCount)

                        startedState.postValue(true)
                    }

                    BrazeManager().setCustomAttribute(c, "dltp_chapter_two_start", true)
                }
            }
        }
    }

    /**
     * Method that returns the current saved progress on Shared preferences of the User and if don't have any
     * starts on first one for Chapter one and Chapter two
     */
    fun getSubChapter(context: Context?, chapterId: Int): SubChapterListData {

        //If no info saved this return the first tutorial in the list
        val savedChapter = TutorialContent.chapterOneSubChapters[0]
        // Without a context, each chapter falls back to its first subchapter.
        if (context != null) {
            val sharedPref =
                context.getSharedPreferences(context.packageName + "_learn_to_play", Context.MODE_PRIVATE)

            // chapterId is 0-based here (0 is chapter one, 1 is chapter two), unlike the 1 and 2
            // used by saveProgress.
            val savedSubChapter = when (chapterId) {
                0 -> {
                    sharedPref.getInt("LAST_CHAPTER_ONE_SUBCHAPTER_READ", 1)
                }
                1 -> {
                    sharedPref.getInt("LAST_CHAPTER_TWO_SUBCHAPTER_READ", 1)
                }
                else -> {
                    sharedPref.getInt("LAST_CHAPTER_ONE_SUBCHAPTER_READ", 1)
                }
            }

            return when (chapterId) {
                0 -> {
                    // The saved subchapter number is 1-based. For example, a saved 3 selects index
                    // 2, and the default 1 selects the first entry.
                    TutorialContent.chapterOneSubChapters[savedSubChapter - 1]
                }
                1 -> {
                    TutorialContent.chapterTwoSubChapters[savedSubChapter - 1]
                }
                else -> {
                    TutorialContent.chapterOneSubChapters[0]
                }
            }
        }

        return when (chapterId) {
            0 -> {
                TutorialContent.chapterOneSubChapters[0]
            }
            1 -> {
                TutorialContent.chapterTwoSubChapters[0]
            }
            else -> {
                savedChapter
            }
        }
    }

    /**
     * Method responsible to Store on Shared preferences that the completed view was shown
     */
    fun setCompletedViewAlready(context: Context?) {

        if (context != null) {
            val sharedPref =
                context.getSharedPreferences(context.packageName + "_learn_to_play", Context.MODE_PRIVATE)
            sharedPref.edit {
                putBoolean("COMPLETED_VIEW_ALREADY", true)
            }
        }
    }

    /**
     * Method that returns if the user already fully complete the Learn To Play views
     */
    fun hasCompletedView(context: Context?): Boolean {
        return if (context != null) {
            val sharedPref =
                context.getSharedPreferences(context.packageName + "_learn_to_play", Context.MODE_PRIVATE)
            sharedPref.getBoolean("COMPLETED_VIEW_ALREADY", false)
        } else {
            false
        }
    }

    /**
     * Returns the subChapter read state
     */
    fun getSubChapterReadState(): MutableLiveData<Boolean> {
        return subChapterReadState
    }

    /**
     * Get chapter status
     */
    fun isChapterComplete(chapter: Int): Boolean {

        return when(chapter) {
            1 -> isChapterOneComplete()
            2 -> isChapterTwoComplete()
            else -> false
        }
    }

    /**
     * Convenient method to return true only if all chapters are done
     */
    fun areAllChaptersComplete(): Boolean {
       return isChapterOneComplete() && isChapterTwoComplete()
    }

    /**
     * Reads from shared preferences current status for user completion on the tutorial chapters
     */
    fun restoreProgress(context: Context?) {

        context?.let{ c ->
            val sharedPref =
                c.getSharedPreferences(c.packageName + "_learn_to_play", Context.MODE_PRIVATE)

            // The counters come from the stored trackers and are not recounted from the restored
            // list.
            chapterOneCount = sharedPref.getInt("CHAPTER_ONE_TRACKER", 0)
            chapterTwoCount = sharedPref.getInt("CHAPTER_TWO_TRACKER", 0)

            val json = sharedPref.getString("readSubChapters", "")
            val subChapters: MutableList<ChapterProgress> =  json?.let {
                ChapterGsonHelper().getSubChapterReadFromJson(it)
            } ?: mutableListOf()

            readSubChapters = subChapters

            // Repeats the start and end attributes so they match the restored counts.
            notifyChapterEvents(c)
        }
    }

    /**
     * Formats a time in milliseconds as hours, minutes and seconds
     */
    fun formatTime(timeText: Long): String {
        // The value is narrowed to Int before dividing, so only inputs up to Int.MAX_VALUE ms
        // (about 24.8 days) format as intended. For example, 3,725,000 ms gives 3725 s, which
        // formats as 01:02:05.
        val responseTime = timeText.toInt()/1000
        val hours: Int = responseTime / 3600
        val minutes: Int = responseTime / 60 % 60
        val secs = responseTime % 60

        // Locale.US keeps the digits ASCII whatever the device locale.
        return java.lang.String.format(
            Locale.US, "%02d:%02d:%02d",
            hours, minutes, secs
        )
    }

    /**
     * Returns a list of Chapter elements to be displayed
     */
    fun getChapters(context: Context?): List<Chapter> {

        // A null context yields an empty list.
        val chapterList = mutableListOf<Chapter>()

        context?.let { c ->

            val sharedPref = c.getSharedPreferences(c.packageName + "_learn_to_play", Context.MODE_PRIVATE)

            // These flags are set by updateChapterOne and updateChapterTwo when a chapter reaches
            // its threshold.
            val chapterOneStatus = sharedPref.getBoolean("chapter_one", false)
            val chapterTwoStatus = sharedPref.getBoolean("chapter_two", false)

            val chapterOne = Chapter(
                chapterDescription = "",
                chapterNumber = 1,
                numberOfSubChapters = 5,
                chapterTitle = c.getString(R.string.chapter_one_title),
                showFinishedIcon = chapterOneStatus
            )

            chapterList.add(chapterOne)

            val chapterTwo = Chapter(
                chapterDescription = "",
                chapterNumber = 2,
                numberOfSubChapters = 10,
                chapterTitle = c.getString(R.string.chapter_two_title),
                showFinishedIcon = chapterTwoStatus
            )

            chapterList.add(chapterTwo)
        }

        return chapterList
    }

    /**
     * Saves the user time in the sub chapter to SP
     */
    fun setChapterTime(context: Context?, chapter: String, time: Long) {

        context?.let { c ->

            val sharedPref = c.getSharedPreferences(c.packageName + "_learn_to_play_chapter_data", Context.MODE_PRIVATE)
            sharedPref.edit {
                // Uses a separate preferences file from the progress data. For example, chapter
                // "2" is stored under "Chapter-2-Time".
                putLong("Chapter-$chapter-Time", time)
            }
        }
    }

    /**
     *  Saves that the user has completed the chapter
     */
    fun setChapterCompleted(context: Context?, chapter: String) {

        context?.let { c ->

            val sharedPref = c.getSharedPreferences(c.packageName + "_learn_to_play_chapter_data", Context.MODE_PRIVATE)

            sharedPref.edit{
                val key = "Chapter-$chapter-Completion"
                putBoolean(key, true)
            }
        }
    }

    /**
     * Returns the User time per Chapter.
     */
    fun getChapterTime(context: Context?, chapter: String) : Long {

        // Returns 0 when there is no context or no time has been stored.
        var time: Long = 0

        context?.let { c ->

            val sharedPref = c.getSharedPreferences(c.packageName + "_learn_to_play_chapter_data", Context.MODE_PRIVATE)

            val key = "Chapter-$chapter-Time"
            time = sharedPref.getLong(key, 0)
        }

        return time
    }

    /**
     * Checks if the chapter is completed
     */
    fun isChapterCompleted(context: Context?, chapter: String) : Boolean {

        // Returns false when there is no context or the key was never set.
        var completed = false

        context?.let { c ->
            val sharedPref = c.getSharedPreferences(c.packageName + "_learn_to_play_chapter_data", Context.MODE_PRIVATE)

            val key = "Chapter-$chapter-Completion"
            completed = sharedPref.getBoolean(key, false)
        }

        return completed
    }

    /**
     * Sends the start and end flags of the chapters to Braze based on the current counts
     */
    private fun notifyChapterEvents(context: Context?) {

        // A start is reported once any subchapter of the chapter is counted. An end is reported
        // once the completion threshold is met.
        if (chapterOneCount > 0) {
            BrazeManager().setCustomAttribute(context, "dltp_chapter_one_start", true)
        }

        if (chapterTwoCount > 0) {
            BrazeManager().setCustomAttribute(context, "dltp_chapter_two_start", true)
        }

        if (isChapterOneComplete()) {
            BrazeManager().setCustomAttribute(context, "dltp_chapter_one_end", true)
        }

        if (isChapterTwoComplete()) {
            BrazeManager().setCustomAttribute(context, "dltp_chapter_two_end", true)
        }
    }
}
