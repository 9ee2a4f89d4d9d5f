/*
 * Shows a two-section video tutorial as a ViewPager2 carousel of subchapter pages, with a WebView
 * that plays the current page's YouTube video, arrow buttons, a progress bar and timing analytics.
 * The current section, subchapter and chapter live in DradaRiaViewModel. Swipes (onPageSelected)
 * and arrow clicks both change that state and then rerun updateChapterUi, which stores progress,
 * refreshes the texts and reloads the player. Arrow clicks also scroll the pager, so they reach
 * onPageSelected too. Time on a page runs from the view model timestamp set by
 * startChapterTracking and is added to a stored per-section total by saveChapterProgress.
 */
package app.dradaria.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.dradaria.Chapter
import com.misatix.winter_orb.features.common.dradaria.ChapterGsonHelper
import com.misatix.winter_orb.features.common.dradaria.DradaRiaAnalytics
import app.auth.AuthModel
import app.databinding.ChapterLayoutBinding
import app.learn.LearnSelectionEvents
import app.learn.ChapterProgress
import app.learn.DradaRiaManager
import app.learn.SubChapterDescriptionContainer
import logging.Logger
import app.resources2.ResultListener
import app.webview.WebViewHelper
import java.util.Date
import javax.inject.Inject

class ChapterVideoFragment : Fragment() {

    private val viewModel by viewModels<DradaRiaViewModel>()
    // ChapterLayoutBinding's fields are not named after chapter_layout's ids: chapterTitle is the
    // backArrowText hint, subtitle the forwardArrowText hint, chapterNumber the chapterTitle text,
    // pageCount subChapterTitle, pageNumber subChaptersProgressText, loadingProgress
    // chapterProgressBar, closeButton the videoImage, chapterImage the backButton, contentContainer
    // webViewFullScreen and chapterRoot innerView.
    private var binding: ChapterLayoutBinding? = null
    /**
     * Created in onViewCreated and disabled only in onDestroy, so it outlives the view;
     * applyOrientation reaches the layout through the nullable binding.
     */
    private var orientationListener: OrientationListener? = null

    /**
     * Filled by the Dagger inject call in onAttach; when it stays null, saveChapterProgress and
     * startChapterTracking skip their analytics calls.
     */
    @Inject
    @JvmField
    var tracker: AuthModel? = null

    /**
     * False until the pager callback has handled its first selection, so that first selection (the
     * initial positioning in setupPager) neither saves progress nor starts a new tracking period.
     */
    private var pageChangePending: Boolean = false
    /**
     * Set by an arrow click that has already saved progress; the next onPageSelected then skips
     * its own save and clears the flag.
     */
    private var buttonNavigating = false

    private fun updatePreviousArrowVisibility() {
        // Hidden only on the very first page, subchapter 1 of section 1, where the back arrow has
        // nowhere to go.
        if (viewModel.subchapter <= 1 && viewModel.section != 2) {
            binding?.previousArrow?.visibility = View.GONE
        } else {
            binding?.previousArrow?.visibility = View.VISIBLE
        }
    }

    private fun updateOverlayVisibility() {
        // Shown only on the first subchapter of section 2 or later, where going back crosses into
        // the previous section.
        if (viewModel.subchapter == 1 && viewModel.section > 1) {
            binding?.chapterTitle?.visibility = View.VISIBLE
        } else {
            binding?.chapterTitle?.visibility = View.GONE
        }
    }

    private fun updateNavigationArrows() {
        updateNextArrowVisibility()
        updatePreviousArrowVisibility()
    }

    private fun updateNextArrowVisibility() {
        val chapter = viewModel.dradaRia ?: return
        // Hidden only on the last subchapter of section 2, the end of the tutorial.
        if (viewModel.subchapter == chapter.numberOfSubChapters && viewModel.section == 2) {
            binding?.nextArrow?.visibility = View.GONE
        } else {
            binding?.nextArrow?.visibility = View.VISIBLE
        }
    }

    private fun updateHintVisibility() {
        val chapter = viewModel.dradaRia ?: return
        // Shown only on the last subchapter of section 1, where going forward moves into section
        // 2.
        if (viewModel.subchapter == chapter.numberOfSubChapters && viewModel.section == 1) {
            binding?.subtitle?.visibility = View.VISIBLE
        } else {
            binding?.subtitle?.visibility = View.GONE
        }
    }

    private fun updateBottomButtons() {
        updateOverlayVisibility()
        updateHintVisibility()
    }

    /**
     * Gives the share of the chapter reached so far as a whole percent, for example subchapter 2
     * of 5 gives 2 / 5.0 * 100 = 40; with no chapter loaded it returns 1.
     */
    private fun computeProgressPercent(): Int {
        val chapter = viewModel.dradaRia ?: return 1
        return ((viewModel.subchapter / chapter.numberOfSubChapters.toDouble()) * 100).toInt()
    }

    /**
     * Used by the arrows to cross between sections; section 1 maps to the first stored chapter and
     * section 2 to the second.
     */
    private fun selectChapter(section: Int, subChapter: Int) {
        viewModel.section = section
        viewModel.subchapter = subChapter
        val chapters = DradaRiaManager.getChapters(context)
        // With fewer than two chapters, dradaRia is left as it was and only section and
        // subchapter change.
        if (chapters.size > 1) {
            when (section) {
                1 -> viewModel.dradaRia = chapters[0]
                2 -> viewModel.dradaRia = chapters[1]
            }
        }
        refreshChapter()
    }

    private fun updateChapterUi() {
        val chapter = viewModel.dradaRia ?: return

        // Records and persists the current position on every call, so each swipe or arrow move
        // stores progress before the screen is redrawn.
        DradaRiaManager.addSubChapter(ChapterProgress(viewModel.section, viewModel.subchapter))
        DradaRiaManager.saveProgress(context, viewModel.section, viewModel.subchapter)

        val chapterInfo = resources.getString(R.string.chapter_title, viewModel.section.toString()) + " " + chapter.chapterDescription
        binding?.chapterNumber?.text = chapterInfo
        binding?.pageCount?.text = viewModel.getTitle(resources)
        animateChapterProgress()
        updateChapterImage()
        loadVideoPlayer()
    }

    private fun animateChapterProgress() {
        binding?.apply {
            // Animates from the bar's current value to the new percent, so moving back makes the
            // bar shrink.
            val anim = ProgressAnimation(loadingProgress, loadingProgress.progress.toFloat(), computeProgressPercent().toFloat())
            anim.duration = 1000
            loadingProgress.startAnimation(anim)
        }
        updatePageCountText()
    }

    private fun updateChapterImage() {
        binding?.closeButton?.setImageResource(viewModel.getImageRes())
    }

    /**
     * Builds one flat list of pages, the section 1 videos first and the section 2 videos after
     * them, each numbered from 1 within its section.
     */
    private fun setupPager() {
        val activity = activity ?: return
        val subChapters = mutableListOf<SubChapterDescriptionContainer>()
        TutorialContent.chapterOneVideos.forEachIndexed { index, item ->
            subChapters.add(
                SubChapterDescriptionContainer(
                    resources.getString(item.subChapterDescription),
                    1,
                    index + 1,
                ),
            )
        }
        TutorialContent.chapterTwoVideos.forEachIndexed { index, item ->
            subChapters.add(
                SubChapterDescriptionContainer(
                    resources.getString(item.subChapterDescription),
                    2,
                    index + 1,
                ),
            )
        }

        binding?.pager?.adapter = ChapterPagerAdapter(activity, subChapters)
        binding?.pager?.setPageTransformer(CarouselPageTransformer())
        // Page index is subchapter minus one, shifted past section one's pages, for example
        // section 2, subchapter 2 gives 2 + 5 - 1 = 6.
        var position = viewModel.subchapter
        // Section two pages follow the five pages of section one in the pager.
        if (viewModel.section > 1) {
            position += 5
        }

        binding?.pager?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(newAdapterPosition: Int) {
                    // Swipes save the page being left; a selection caused by an arrow click skips
                    // this because the click already saved it.
                    if (pageChangePending && !buttonNavigating) {
                        saveChapterProgress()
                    }
                    super.onPageSelected(newAdapterPosition)
                    Logger.d("AdapterPosition: %s", newAdapterPosition)
                    val section = DradaRiaManager.getChapters(this@ChapterVideoFragment.context)
                    // Turns the flat page index back into a section and subchapter: index 6 is
                    // greater than 4, so it is section 2, subchapter 6 - 4 = 2; index 3 is section
                    // 1, subchapter 4.
                    if (newAdapterPosition > 4) {
                        viewModel.section = 2
                        viewModel.dradaRia = section[1]
                        viewModel.subchapter = newAdapterPosition - 4
                    } else {
                        viewModel.section = 1
                        viewModel.dradaRia = section[0]
                        viewModel.subchapter = newAdapterPosition + 1
                    }
                    updateChapterUi()
                    updateNavigationArrows()
                    updateBottomButtons()
                    // From the second selection on, every page change starts a new tracking
                    // period, including changes caused by arrow clicks.
                    if (pageChangePending) {
                        startChapterTracking()
                    }
                    pageChangePending = true
                    buttonNavigating = false
                }
            })
        }
        binding?.pager?.setCurrentItem(position - 1, false)
    }

    /**
     * Must run after setupPager and updateChapterUi so the arrow state reflects the position
     * restored from the view model.
     */
    private fun setupNavigation() {
        updateNavigationArrows()
        updateBottomButtons()

        binding?.previousArrow?.setOnClickListener {
            viewModel.dradaRia ?: return@setOnClickListener
            // Inside a section it steps back one subchapter; on the first subchapter of section 2
            // it jumps to subchapter 5 of section 1.
            if (viewModel.subchapter > 1) {
                saveChapterProgress()
                buttonNavigating = true
                viewModel.previousSubchapter()
                refreshChapter()
            } else if (viewModel.section == 2) {
                saveChapterProgress()
                buttonNavigating = true
                selectChapter(1, 5)
            }
        }
        binding?.nextArrow?.setOnClickListener {
            val chapter = viewModel.dradaRia ?: return@setOnClickListener
            // Inside a section it steps forward one subchapter; on the last subchapter of section
            // 1 it jumps to subchapter 1 of section 2.
            if (viewModel.subchapter < chapter.numberOfSubChapters) {
                saveChapterProgress()
                buttonNavigating = true
                viewModel.nextSubchapter()
                refreshChapter()
            } else if (viewModel.section == 1) {
                saveChapterProgress()
                buttonNavigating = true
                selectChapter(2, 1)
            }
        }
    }

    /**
     * Rebuilds the player page for the current subchapter on each call; the video id is placed
     * straight into the script, and the script reports player states back through the native
     * object named JSBridge.
     */
    private fun loadVideoPlayer() {
        val videoId = viewModel.getVideoId()
        Logger.d("Video Shown: %s", viewModel.getVideoUrl())
        val context = activity
        val baseUrl = "https://" + context?.packageName

        val html = """
        <!DOCTYPE html>
        <html>
        <head>
        <style>
            body, html {
                margin: 0;
                padding: 0;
                height: 100%;
                width: 100%;
                overflow: hidden;
            }
            .video-container {
                position: absolute;
                top: 0;
                left: 0;
                width: 100%;
                height: 100%;
            }
        </style>
        </head>
        <body>
        <div id="player" class="video-container"></div>
        <script src="https://www.youtube.com/iframe_api"></script>
        <script>
            var player;
            function onYouTubeIframeAPIReady() {
                player = new YT.Player('player', {
                    videoId: '$videoId',
                    playerVars: { 'autoplay': 0, 'controls': 1, 'playsinline': 1 },
                    events: {
                        'onStateChange': onPlayerStateChange,
                        'onError': onPlayerError
                    }
                });
            }
            
            function seekToTime(seconds) {
                player.seekTo(seconds, true);
            }
            
            function onPlayerStateChange(event) {
                var state = event.data;
                if (state == YT.PlayerState.PLAYING) {
                    JSBridge.showMessageInNative('playing');
                } else if (state == YT.PlayerState.PAUSED) {
                    JSBridge.showMessageInNative('paused');
                } else if (state == YT.PlayerState.ENDED) {
                    JSBridge.showMessageInNative('ended');
                }
            }
    
            function onPlayerError(event) {
                JSBridge.showMessageInNative('error: ' + event.data);
            }
        </script>
        </body>
        </html>
        """

        binding?.apply {
            WebViewHelper.setup(webView, arrayListOf("https://www.youtube.com"))

            webView.clearCache(false)

            // The https base URL made from the package name gives the inline page an origin
            // instead of none.
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", baseUrl)
            webView.settings.javaScriptEnabled = true
            webView.settings.mediaPlaybackRequiresUserGesture = false

            this@ChapterVideoFragment.context?.let {
                // A new bridge is added on each load and holds the chapter and subchapter of this
                // moment, so video events are reported for the page the player was built for.
                webView.addJavascriptInterface(JsBridge(viewModel.dradaRia, viewModel.subchapter, tracker, it), "JSBridge")
            }

            webView.webChromeClient = FullscreenChromeClient(contentContainer, chapterRoot)
        }
    }

    private fun seekVideoTo(seconds: Int) {
        // Runs the page's seekToTime function with the seconds passed as a quoted value; the
        // callback only logs the result.
        binding?.webView?.evaluateJavascript("seekToTime('$seconds')") {
            Logger.d("Seek video called $it")
        }
    }

    /**
     * Adds the time since the last tracking start to the stored total for the current section and
     * reports the end of the visit; with no timestamp the subtraction uses 0.
     */
    private fun saveChapterProgress() {
        val now = Date()
        val elapsed = now.time - (viewModel.timestamp?.time ?: 0L)
        val elapsedTime = DradaRiaManager.formatTime(elapsed)
        var time = (context?.let { DradaRiaManager.getChapterTime(it, viewModel.section.toString()) } ?: 0L) + elapsed
        context?.let { DradaRiaManager.setChapterTime(it, viewModel.section.toString(), time) }
        var chapterCompleted: Boolean? = null
        var chapterCompletedTime: String? = null
        // The earlier completed flag is read before setChapterCompleted marks the chapter, so
        // analytics learns whether it was already complete before this visit.
        if (DradaRiaManager.isChapterComplete(viewModel.section)) {
            chapterCompleted = context?.let { DradaRiaManager.isChapterCompleted(it, viewModel.section.toString()) } ?: false
            chapterCompletedTime = DradaRiaManager.formatTime(time)
            context?.let { DradaRiaManager.setChapterCompleted(it, viewModel.section.toString()) }
        }

        tracker?.let { authModel ->
            context?.let {
                DradaRiaAnalytics().logChapterEnd(viewModel.section.toString(), viewModel.subchapter.toString(), elapsedTime, chapterCompletedTime, chapterCompleted, authModel, it)
            }
        }
    }

    /**
     * Starts a new timing period by resetting the timestamp that saveChapterProgress measures
     * from.
     */
    private fun startChapterTracking() {
        viewModel.updateTimestamp(Date())
        tracker?.let { authModel ->
            context?.let {
                DradaRiaAnalytics().logChapterStart(viewModel.section.toString(), viewModel.subchapter.toString(), authModel, it)
            }
        }
    }

    private fun refreshChapter() {
        updateChapterUi()
        updateNavigationArrows()
        updateBottomButtons()
        scrollToCurrentPage()
    }

    private fun updatePageCountText() {
        val chapter = viewModel.dradaRia ?: return
        binding?.pageNumber?.text = resources.getString(R.string.sub_pages_read_text, viewModel.subchapter.toString(), chapter.numberOfSubChapters.toString())
    }

    /**
     * Uses the same index rule as setupPager, but animates the scroll; the selection it causes
     * runs onPageSelected.
     */
    private fun scrollToCurrentPage() {
        var position = viewModel.subchapter
        if (viewModel.section > 1) {
            position += 5
        }
        binding?.pager?.setCurrentItem(position - 1, true)
    }

    /**
     * Rotates the content layout to follow the device; reversed portrait keeps the last angle.
     */
    private fun applyOrientation(orientation: OrientationListener.Orientation) {
        when (orientation) {
            OrientationListener.Orientation.LANDSCAPE -> binding?.rotateLayout?.angle = 270
            OrientationListener.Orientation.REVERSED_LANDSCAPE -> binding?.rotateLayout?.angle = 90
            OrientationListener.Orientation.REVERSED_PORTRAIT -> Logger.d("Do Nothing")
            OrientationListener.Orientation.PORTRAIT -> binding?.rotateLayout?.angle = 0
        }
    }

    /**
     * Receives calls from the player script; playing, paused and ended become start, pause and end
     * video events, and any other message, such as an error code, is only logged.
     */
    class JsBridge(private val lesson: Chapter?, private val pageIndex: Int, private val tracker: AuthModel?, private val context: Context) {
        @JavascriptInterface
        fun showMessageInNative(message: String) {
            when (message) {
                "playing" -> DradaRiaAnalytics.logVideoEvent(lesson?.chapterNumber.toString(), pageIndex.toString(), "start", tracker, context)
                "paused" -> DradaRiaAnalytics.logVideoEvent(lesson?.chapterNumber.toString(), pageIndex.toString(), "pause", tracker, context)
                "ended" -> DradaRiaAnalytics.logVideoEvent(lesson?.chapterNumber.toString(), pageIndex.toString(), "end", tracker, context)
                else -> Logger.d(message)
            }
        }
    }

    companion object {
        fun create(): ChapterVideoFragment {
            return ChapterVideoFragment()
        }
    }

    /**
     * Injection runs before super.onAttach so tracker is set before any later lifecycle step uses
     * it.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is cleared in onDestroyView, and every later use goes through safe calls, so
        // work after the view is gone does nothing.
        binding = ChapterLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroy() {
        orientationListener?.disable()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each return to the screen begins a new timing period.
        startChapterTracking()
    }

    override fun onStop() {
        // When the close button already saved progress, shown is true, so the same visit is not
        // saved twice.
        if (!viewModel.shown) {
            saveChapterProgress()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The chapter arrives as JSON in the arguments; with no value under the key, an empty
            // string is parsed.
            val json = it.getString(ChapterGsonHelper().infoKey, "")
            viewModel.dradaRia = ChapterGsonHelper().chapterFromJson(json)
            viewModel.loadFromUnit()
        }
        // An empty click listener makes the root clickable, so taps are taken here and do not
        // reach views behind the fragment.
        binding?.root?.setOnClickListener { }
        binding?.chapterImage?.setOnClickListener {
            // Progress is saved here only while the completed view has not been reached; shown
            // then stops onStop from saving the same visit again.
            if (!DradaRiaManager.hasCompletedView(context)) {
                saveChapterProgress()
                viewModel.shown = true
                DradaRiaManager.getSubChapterReadState().value = true
            }
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.slide_in_end,
                    R.anim.slide_out_end,
                )
                ?.remove(this)
                ?.commit()
        }

        orientationListener = OrientationListener(
            context,
            object : ResultListener<OrientationListener.Orientation?> {
                override fun onFailure() {}

                override fun onSuccess(orientation: OrientationListener.Orientation?) {
                    orientation?.apply {
                        Logger.d("Orientation: %s", orientation.name)
                        applyOrientation(orientation)
                    }
                }
            },
        )

        val orientation = orientationListener
        // The listener is enabled only when the device can report orientation; otherwise the
        // layout keeps its starting angle.
        if (orientation?.canDetectOrientation() == true) {
            orientation?.enable()
        }

        // The pager must be set up first, since its initial selection fills the section,
        // subchapter and chapter that updateChapterUi and setupNavigation read.
        setupPager()
        updateChapterUi()
        setupNavigation()

        // Tied to the view lifecycle, so seek requests from the shared event stop arriving once
        // the view is destroyed.
        LearnSelectionEvents.getSeekToTime().observe(viewLifecycleOwner) {
            it?.let {
                seekVideoTo(it.seconds)
            }
        }
    }
}
