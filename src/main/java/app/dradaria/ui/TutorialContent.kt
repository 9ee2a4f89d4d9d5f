/*
 * Holds the fixed tutorial catalogue in a companion: two video lists pairing an embed address with
 * a drawable and string resource ids, two subchapter lists that also carry a completion flag, and
 * two public builders that parse per-subchapter timestamp strings from resources. The four list
 * properties are filled by private builders, and the subchapter builders ask isChapterCompleted,
 * which scans DradaRiaManager's read subchapters. The timestamp builders run parseTimestamps,
 * which splits each resource string and formats every offset through formatTimestamp. Chapter one
 * has five subchapters and chapter two ten, and every list numbers them from 1.
 */
package app.dradaria.ui

import android.content.res.Resources
import app.learn.ChapterInformation
import app.learn.DradaRiaManager
import app.learn.SubChapterListData
import app.learn.SubChapterType
import app.learn.SubChapterVideoData
import app.learn.VideoTimeChapter
import com.misatix.winter_orb.R

/**
 * Static content data for tutorial chapters.
 * Contains video URLs, subchapter descriptions, and timestamp data.
 */
abstract class TutorialContent {
    
    /**
     * All four lists are built once, when the companion is first accessed. The subchapter lists
     * read completion from DradaRiaManager at that moment, and this code never recomputes those
     * flags afterwards.
     */
    companion object {
        
        /**
         * YouTube video data for Chapter One sections.
         * Each entry contains: video URL, drawable, body text, and title.
         */
        val chapterOneVideos: List<ChapterInformation> = buildChapterOneVideos()

        /**
         * YouTube video data for Chapter Two sections.
         * Each entry contains: video URL, drawable, body text, and title.
         */
        val chapterTwoVideos: List<ChapterInformation> = buildChapterTwoVideos()

        /**
         * List of subchapters for Chapter One with completion status.
         */
        val chapterOneSubChapters: List<SubChapterListData> = buildChapterOneSubChapters()

        /**
         * List of subchapters for Chapter Two with completion status.
         */
        val chapterTwoSubChapters: List<SubChapterListData> = buildChapterTwoSubChapters()

        /**
         * Formats seconds into a timestamp string (e.g., "2:35").
         *
         * @param totalSeconds Total seconds to format
         * @return Formatted timestamp string
         */
        private fun formatTimestamp(totalSeconds: Int): String {
            // Minutes are taken modulo 60, so whole hours are dropped rather than shown: 155
            // seconds gives 2 minutes and 35 seconds, while 3725 seconds gives 2 and 5.
            val minutes = totalSeconds / 60 % 60
            val seconds = totalSeconds % 60
            // Seconds are padded to two digits but minutes are not, so 155 becomes "2:35", 65
            // becomes "1:05" and 9 becomes "0:09".
            val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
            return "$minutes:$secondsStr"
        }

        /**
         * Parses timestamp data from string resource.
         * Format: "Title^Seconds|Title2^Seconds2|..."
         *
         * @param resources Resources to load string from
         * @param resourceId Resource ID for the timestamp string
         * @return List of VideoTimeChapter objects
         */
        private fun parseTimestamps(resources: Resources, resourceId: Int): List<VideoTimeChapter> {
            // Entries keep the order in which they appear in the resource string; nothing is
            // sorted, merged or deduplicated.
            val timestamps = ArrayList<VideoTimeChapter>()
            val timestampData = resources.getString(resourceId)
            // Example: "Intro^0|Rules^95" splits into "Intro^0" and "Rules^95". An empty resource
            // string or a trailing "|" still yields a piece, and that piece has no "^" part.
            val splitData = timestampData.split("|")

            // Each piece produces exactly one VideoTimeChapter and blank pieces are not skipped,
            // so the resource must contain no empty segments.
            for (timestamp in splitData) {
                // Text after a second "^" is ignored. A piece without any "^" makes the index 1
                // lookup below throw IndexOutOfBoundsException, which ends the whole parse.
                val timestampSplit = timestamp.split("^")
                val title = timestampSplit[0]
                // parseInt accepts only a plain integer, so surrounding spaces or a fractional
                // value throw NumberFormatException. For "Rules^95" this gives 95, which
                // formatTimestamp turns into "1:35".
                val seconds = Integer.parseInt(timestampSplit[1])
                val formattedTimestamp = formatTimestamp(seconds)
                // The chapter keeps the title, the formatted text and the raw seconds, so callers
                // get both the display text and the numeric offset without parsing again.
                val videoTimeChapter = VideoTimeChapter(title, formattedTimestamp, seconds)
                timestamps.add(videoTimeChapter)
            }

            return timestamps
        }

        /**
         * Checks if a specific subchapter has been completed.
         *
         * @param chapterNumber Chapter number to check
         * @param subChapterNumber Subchapter number to check
         * @return true if the subchapter is completed, false otherwise
         */
        private fun isChapterCompleted(chapterNumber: Int, subChapterNumber: Int): Boolean {
            // The manager's list is fetched afresh on every call, and the list builders make one
            // call per subchapter, so building both subchapter lists reads it fifteen times.
            val completedChapters = DradaRiaManager.getReadSubChapters()
            // A linear scan: the first record whose chapter and subchapter numbers both match
            // returns true, so duplicate records change nothing. An empty list makes every
            // subchapter read as not completed.
            for (chapter in completedChapters) {
                if (chapter.chapterNumber == chapterNumber &&
                    chapter.subChapterNumber == subChapterNumber
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Builds the list of video data for Chapter One.
         *
         * @return List of ChapterInformation objects for Chapter One videos
         */
        private fun buildChapterOneVideos(): List<ChapterInformation> {
            // The list is filled in subchapter order, so index 0 holds the entry whose resources
            // are named for subchapter one and index 4 the one for subchapter five. Each
            // constructor call takes the embed address first, then the drawable, the body string
            // and the title string.
            val videos = ArrayList<ChapterInformation>()
            
            // The embed address is kept as plain text, while the other three arguments are
            // resource ids resolved elsewhere.
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/GedrMfKcSzI",
                R.drawable.learn_to_play_chapter_one_sub_chapter_one,
                R.string.chapter_one_sub_chapter_one_body,
                R.string.chapter_one_sub_chapter_one
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/0IqACA6WE4s",
                R.drawable.learn_to_play_chapter_one_sub_chapter_two,
                R.string.chapter_one_sub_chapter_two_body,
                R.string.chapter_one_sub_chapter_two
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/LijwM5mNMTs",
                R.drawable.learn_to_play_chapter_one_sub_chapter_three,
                R.string.chapter_one_sub_chapter_three_body,
                R.string.chapter_one_sub_chapter_three
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/bTL6oqEuPz4",
                R.drawable.learn_to_play_chapter_one_sub_chapter_four,
                R.string.chapter_one_sub_chapter_four_body,
                R.string.chapter_one_sub_chapter_four
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/XZSS7k6IUIM",
                R.drawable.learn_to_play_chapter_one_sub_chapter_five,
                R.string.chapter_one_sub_chapter_five_body,
                R.string.chapter_one_sub_chapter_five
            ))
            
            // Returned as List, so callers see a read-only type even though an ArrayList sits
            // underneath.
            return videos
        }

        /**
         * Builds the list of video data for Chapter Two.
         *
         * @return List of ChapterInformation objects for Chapter Two videos
         */
        private fun buildChapterTwoVideos(): List<ChapterInformation> {
            // Same layout as the chapter one builder with ten entries; index n-1 holds the entry
            // whose resources are named for subchapter n.
            val videos = ArrayList<ChapterInformation>()
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/l0jsCKl6XCo",
                R.drawable.learn_to_play_chapter_two_sub_chapter_one,
                R.string.chapter_two_sub_chapter_one_body,
                R.string.chapter_two_sub_chapter_one
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/x9vOgnbWaG8",
                R.drawable.learn_to_play_chapter_two_sub_chapter_two,
                R.string.chapter_two_sub_chapter_two_body,
                R.string.chapter_two_sub_chapter_two
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/1lme7MjqaDg",
                R.drawable.learn_to_play_chapter_two_sub_chapter_three,
                R.string.chapter_two_sub_chapter_three_body,
                R.string.chapter_two_sub_chapter_three
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/fdtzDexvZjU",
                R.drawable.learn_to_play_chapter_two_sub_chapter_four,
                R.string.chapter_two_sub_chapter_four_body,
                R.string.chapter_two_sub_chapter_four
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/NClRXwTerS4",
                R.drawable.learn_to_play_chapter_two_sub_chapter_five,
                R.string.chapter_two_sub_chapter_five_body,
                R.string.chapter_two_sub_chapter_five
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/U97Ndenh03A",
                R.drawable.learn_to_play_chapter_two_sub_chapter_six,
                R.string.chapter_two_sub_chapter_six_body,
                R.string.chapter_two_sub_chapter_six
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/m0tn2_fxVuM",
                R.drawable.learn_to_play_chapter_two_sub_chapter_seven,
                R.string.chapter_two_sub_chapter_seven_body,
                R.string.chapter_two_sub_chapter_seven
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/H0K5QkEwzqo",
                R.drawable.learn_to_play_chapter_two_sub_chapter_eight,
                R.string.chapter_two_sub_chapter_eight_body,
                R.string.chapter_two_sub_chapter_eight
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/PZIiWPuYrqE",
                R.drawable.learn_to_play_chapter_two_sub_chapter_nine,
                R.string.chapter_two_sub_chapter_nine_body,
                R.string.chapter_two_sub_chapter_nine
            ))
            
            videos.add(ChapterInformation(
                "https://www.youtube.com/embed/8TCxUQ5HtjQ",
                R.drawable.learn_to_play_chapter_two_sub_chapter_ten,
                R.string.chapter_two_sub_chapter_ten_body,
                R.string.chapter_two_sub_chapter_ten
            ))
            
            return videos
        }

        /**
         * Builds the list of subchapter data for Chapter One.
         *
         * @return List of SubChapterListData objects for Chapter One subchapters
         */
        private fun buildChapterOneSubChapters(): List<SubChapterListData> {
            // Each entry takes the title string id, the chapter type, the completion flag and the
            // 1-based subchapter number. That number must equal the second argument given to
            // isChapterCompleted in the same entry, or the flag would describe a different
            // subchapter.
            val subChapters = ArrayList<SubChapterListData>()
            
            subChapters.add(SubChapterListData(
                R.string.chapter_one_sub_chapter_one,
                SubChapterType.CHAPTER_ONE,
                isChapterCompleted(1, 1),
                1
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_one_sub_chapter_two,
                SubChapterType.CHAPTER_ONE,
                isChapterCompleted(1, 2),
                2
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_one_sub_chapter_three,
                SubChapterType.CHAPTER_ONE,
                isChapterCompleted(1, 3),
                3
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_one_sub_chapter_four,
                SubChapterType.CHAPTER_ONE,
                isChapterCompleted(1, 4),
                4
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_one_sub_chapter_five,
                SubChapterType.CHAPTER_ONE,
                isChapterCompleted(1, 5),
                5
            ))
            
            // Five entries, numbered 1 to 5, the same count as the chapter one video list.
            return subChapters
        }

        /**
         * Builds the list of subchapter data for Chapter Two.
         *
         * @return List of SubChapterListData objects for Chapter Two subchapters
         */
        private fun buildChapterTwoSubChapters(): List<SubChapterListData> {
            // The ten entries follow the same 1-based numbering as the Chapter Two videos. The
            // chapter number 2 passed to isChapterCompleted must agree with SubChapterType.CHAPTER_TWO.
            val subChapters = ArrayList<SubChapterListData>()
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_one,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 1),
                1
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_two,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 2),
                2
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_three,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 3),
                3
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_four,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 4),
                4
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_five,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 5),
                5
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_six,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 6),
                6
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_seven,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 7),
                7
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_eight,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 8),
                8
            ))
            
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_nine,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 9),
                9
            ))
            
            // The last entry uses 10 both in isChapterCompleted and as its number, matching the
            // tenth Chapter Two video.
            subChapters.add(SubChapterListData(
                R.string.chapter_two_sub_chapter_ten,
                SubChapterType.CHAPTER_TWO,
                isChapterCompleted(2, 10),
                10
            ))
            
            return subChapters
        }

        /**
         * Builds the list of timestamp data for all Chapter One subchapters.
         *
         * @param resources Resources to load timestamp strings from
         * @return List of SubChapterVideoData objects for Chapter One
         */
        fun buildChapterOneTimestamps(resources: Resources): List<SubChapterVideoData> {
            // Unlike the companion lists, this builder is public and holds no cache: every call
            // re-reads the five resource strings and parses them again.
            val timestamps = ArrayList<SubChapterVideoData>()
            
            // Each entry carries the chapter number, the 1-based subchapter number and the parsed
            // list. A malformed string in any one resource throws from parseTimestamps and aborts
            // the whole builder, so no partial list is returned.
            timestamps.add(SubChapterVideoData(
                1,
                1,
                parseTimestamps(resources, R.string.chapter_one_sub_chapter_one_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                1,
                2,
                parseTimestamps(resources, R.string.chapter_one_sub_chapter_two_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                1,
                3,
                parseTimestamps(resources, R.string.chapter_one_sub_chapter_three_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                1,
                4,
                parseTimestamps(resources, R.string.chapter_one_sub_chapter_four_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                1,
                5,
                parseTimestamps(resources, R.string.chapter_one_sub_chapter_five_timestamps)
            ))
            
            return timestamps
        }

        /**
         * Builds the list of timestamp data for all Chapter Two subchapters.
         *
         * @param resources Resources to load timestamp strings from
         * @return List of SubChapterVideoData objects for Chapter Two
         */
        fun buildChapterTwoTimestamps(resources: Resources): List<SubChapterVideoData> {
            // Mirrors the chapter one builder for ten subchapters with chapter number 2; its
            // numbering matches chapterTwoSubChapters, so an entry pairs with a subchapter by both
            // numbers.
            val timestamps = ArrayList<SubChapterVideoData>()
            
            timestamps.add(SubChapterVideoData(
                2,
                1,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_one_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                2,
                2,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_two_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                2,
                3,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_three_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                2,
                4,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_four_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                2,
                5,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_five_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                2,
                6,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_six_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                2,
                7,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_seven_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                2,
                8,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_eight_timestamps)
            ))
            
            timestamps.add(SubChapterVideoData(
                2,
                9,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_nine_timestamps)
            ))
            
            // The tenth entry closes the chapter. Adding a subchapter means adding matching
            // entries, with their resources, to the video, subchapter and timestamp builders
            // together.
            timestamps.add(SubChapterVideoData(
                2,
                10,
                parseTimestamps(resources, R.string.chapter_two_sub_chapter_ten_timestamps)
            ))
            
            return timestamps
        }
    }
}
