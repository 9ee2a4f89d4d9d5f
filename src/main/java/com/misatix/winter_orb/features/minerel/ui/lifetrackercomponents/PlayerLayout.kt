/*
 * Holds one player's panel in the life tracker, a rotatable view that inflates its children and
 * pushes game state into them: life, profile, counters, commander damage and tax, and the timer.
 * Taps on the mana, counter, commander damage and profile areas each hand a new fragment to
 * fragmentListener, which decides how to show it. The layout has three modes. Screens under 1000
 * px tall get smaller labels, setPanelsVisible shows or hides the side panels and rewires the
 * constraints through applyInstructions, and initRoundWinsPanel stacks the profile, the life total
 * and a new RoundWinsPanel vertically. setTimer decides whether the timer has a background, and
 * onTimerClicked shows the fade-in, fade-out toast only when it does.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

import app.minerel.ui.ProfileManagerFragment
import app.minerel.background.BackgroundCatalog
import app.resources2.ResultListener
import app.timer.TimerDisplay
import app.zaltemex.ChainInstruction
import app.zaltemex.ConnectInstruction
import app.zaltemex.applyInstructions
import app.zaltemex.CommanderDamageFragment
import app.zaltemex.CounterSelectionFragment
import app.zaltemex.GuidelineInstruction
import app.zaltemex.ManaSelectionFragment
import widget.GameLauncher
import widget.RoundWinsPanel
import app.resources.DrawableLoader

class PlayerLayout : RotateLayout {
    /**
     * Inflating into this comes first, because every findViewById below searches the inflated
     * tree. Compact sizes are applied before any listener is attached.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.life_tracker_player_layout, this)
        // heightPixels is raw pixels, not dp, so a 960 px tall screen gets the compact labels
        // whatever its density.
        if (resources.displayMetrics.heightPixels < 1000) {
            applyCompactLayout()
        }
        findViewById<ImageView>(R.id.manaSelectionBackground)
            .setOnClickListener { v: View -> notifyManaSelectionClicked(v)}
        // The listener sits on the inner backGroundOutline image, so only taps on that image reach
        // notifyCounterClicked, not taps anywhere in the counter layout. The same holds for
        // commander damage below.
        findViewById<CounterLayout>(R.id.counterLayout)
            .findViewById<ImageView>(R.id.backGroundOutline)
            .setOnClickListener{ v:View -> notifyCounterClicked(v)}
        findViewById<CommanderDamageLayout>(R.id.commanderDamageLayout)
            .findViewById<ImageView>(R.id.backGroundOutline)
            .setOnClickListener{v:View -> notifyCommanderDamageClicked(v)}
        findViewById<ProfileLayout>(R.id.profileLayout)
            .setOnClickListener{v:View -> notifyProfileClicked(v)}
        // Tapping the tax layout does not go through fragmentListener; it only reveals
        // commanderAddTaxLayout in place.
        findViewById<CommanderTaxLayout>(R.id.commanderTaxLayout)
            .setOnClickListener{v:View -> showCommanderAddTax(v)}
        findViewById<ConstraintLayout>(R.id.timer)
            .setOnClickListener { v: View -> onTimerClicked(v) }
    }
    /**
     * Receives the fragment that each routed tap wants shown. While it is null, the safe call
     * skips onResult and its argument, so those taps do nothing and build no fragment.
     */
    var fragmentListener: ResultListener<Fragment>? = null
    /**
     * id is a drawable resource id found through BackgroundCatalog. Setting it goes through
     * TopScaleImageView.setImageDrawable, which schedules that view's top-aligned scaling.
     */
    private fun setProfileBackground(id: Int){
        val background = findViewById<TopScaleImageView>(R.id.backgroundImageForProfile)

        background.setImageDrawable(DrawableLoader.getDrawable(resources, id, /* theme = */ null))
    }

    /**
     * This and the next three handlers build a new fragment on every tap; showing it, and avoiding
     * duplicates, is left to fragmentListener.
     */
    private fun notifyManaSelectionClicked(view: View){
        fragmentListener?.onResult(ManaSelectionFragment())
    }
    private fun notifyCounterClicked(view: View){
        fragmentListener?.onResult(CounterSelectionFragment())
    }
    private fun notifyCommanderDamageClicked(view: View){
        fragmentListener?.onResult(CommanderDamageFragment())
    }
    private fun notifyProfileClicked(view: View){
        val profileManagerFragment = ProfileManagerFragment()
        fragmentListener?.onResult(profileManagerFragment)
    }

    /**
     * initRoundWinsPanel is the only place in this class that sets this layout back to GONE.
     */
    private fun showCommanderAddTax(view: View){
        val commanderAddTaxLayout:CommanderAddTaxLayout = findViewById(R.id.commanderAddTaxLayout)
        commanderAddTaxLayout.setVisibility(VISIBLE)
    }

    private fun onTimerClicked(view: View){
        // The cast holds because this handler is registered only on R.id.timer, which is looked up
        // as a ConstraintLayout.
        val timer:ConstraintLayout = view as ConstraintLayout
        // setTimer gives the timer a background only while the pause icon is shown, so a tap on a
        // running or empty timer shows no toast.
        if(timer.background == null){
            return
        } else {
            showToast(this.view)
        }
    }

    /**
     * Fades the toast from transparent to opaque over 1000 ms. With fillAfter, alpha 1 is held
     * until onAnimationEnd copies that value into the view's own alpha and clears the animation.
     */
    private fun createFadeInAnimation(timerToast: ConstraintLayout): Animation {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 1000
        anim.fillAfter = true

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Animation started
            }

            override fun onAnimationEnd(animation: Animation) {
                // Animation ended, reset timerToast back to original alpha (1.0)
                timerToast.alpha = 1.0f
                timerToast.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Animation repeating
            }
        })

        return anim
    }

    /**
     * Mirrors createFadeInAnimation. Its end handler leaves the toast GONE with alpha back at 1,
     * so the next showToast starts from an opaque, hidden view that only its fade-in makes
     * visible.
     */
    private fun createFadeOutAnimation(timerToast: ConstraintLayout): Animation {
        // AlphaAnimation animates the timerToast from fully opaque (1.0)
        // to fully transparent (0.0).
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 1000 // Animation duration in milliseconds
        anim.fillAfter = true // Keep timerToast at the end state after animation

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Animation started
            }

            override fun onAnimationEnd(animation: Animation) {
                // Animation ended, hide timerToast and restore its alpha for the next show
                timerToast.alpha = 0.0f
                timerToast.clearAnimation()
                timerToast.visibility = GONE
                timerToast.alpha = 1.0f
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Animation repeating
            }
        })

        return anim
    }
    /**
     * Makes the four side panels visible first, then re-anchors the middle views between them. The
     * profile runs from commanderTaxLayout's end to manaSelectionLayout's start, and the life
     * incrementer from commanderDamageLayout's end to counterLayout's start. The timer is chained
     * to leftGuideLine with a 10 dp margin. hideAllPanels uses the same sequence of instructions
     * with parent anchors, so the two lists must change together.
     */
    private fun showAllPanels() {
        // Show the commander layouts
        findViewById<CommanderTaxLayout>(R.id.commanderTaxLayout).visibility = VISIBLE
        findViewById<CommanderDamageLayout>(R.id.commanderDamageLayout).visibility = VISIBLE

        // Show the mana selection and counter layouts
        findViewById<ConstraintLayout>(R.id.manaSelectionLayout).visibility = VISIBLE
        findViewById<CounterLayout>(R.id.counterLayout).visibility = VISIBLE

        applyInstructions(
            listOf(
                GuidelineInstruction(guidelineId = R.id.profileLayout, anchorSide = START),
                ConnectInstruction(viewId = R.id.profileLayout, startSide = START, endId = R.id.commanderTaxLayout, endSide = END),
                GuidelineInstruction(guidelineId = R.id.timer, anchorSide = START),
                ChainInstruction(viewId = R.id.timer, startSide = START, anchorId = R.id.leftGuideLine, anchorSide = END, marginPx = dpToPx(10f)),
                GuidelineInstruction(guidelineId = R.id.profileLayout, anchorSide = END),
                ConnectInstruction(viewId = R.id.profileLayout, startSide = END, endId = R.id.manaSelectionLayout, endSide = START),
                GuidelineInstruction(guidelineId = R.id.lifeIncrementer, anchorSide = START),
                ConnectInstruction(viewId = R.id.lifeIncrementer, startSide = START, endId = R.id.commanderDamageLayout, endSide = END),
                GuidelineInstruction(guidelineId = R.id.lifeIncrementer, anchorSide = END),
                ConnectInstruction(viewId = R.id.lifeIncrementer, startSide = END, endId = R.id.counterLayout, endSide = START)
            )
        )
    }

    /**
     * Converts using the current density and truncates. For example, 10 dp at density 2.625 gives
     * 26.25, which becomes 26 px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    /**
     * The counterpart of showAllPanels. With the panels GONE, every side of the profile and the
     * life incrementer is tied to the parent, so both span the full width. The timer's chain moves
     * to the parent's start, still with 10 dp.
     */
    private fun hideAllPanels() {
        // Hide the commander layouts
        findViewById<CommanderTaxLayout>(R.id.commanderTaxLayout).visibility = GONE
        findViewById<CommanderDamageLayout>(R.id.commanderDamageLayout).visibility = GONE

        // Hide the mana selection and counter layouts
        findViewById<ConstraintLayout>(R.id.manaSelectionLayout).visibility = GONE
        findViewById<CounterLayout>(R.id.counterLayout).visibility = GONE

        // Define the new constraint connections
        applyInstructions(
            listOf(
                GuidelineInstruction(guidelineId = R.id.profileLayout, anchorSide= START),
                ConnectInstruction(viewId = R.id.profileLayout, startSide = START, endId = ConstraintLayout.LayoutParams.PARENT_ID, endSide = START),
                GuidelineInstruction(guidelineId = R.id.timer, anchorSide= START),
                ChainInstruction(viewId = R.id.timer, startSide = START, anchorId = ConstraintLayout.LayoutParams.PARENT_ID,  anchorSide= START, marginPx = dpToPx(10f)),
                GuidelineInstruction(guidelineId = R.id.profileLayout, anchorSide = END),
                ConnectInstruction(viewId = R.id.profileLayout, startSide = END, endId = ConstraintLayout.LayoutParams.PARENT_ID, endSide = END),
                GuidelineInstruction(guidelineId = R.id.lifeIncrementer, anchorSide = START),
                ConnectInstruction(viewId = R.id.lifeIncrementer, startSide = START, endId = ConstraintLayout.LayoutParams.PARENT_ID, endSide = START),
                GuidelineInstruction(guidelineId = R.id.lifeIncrementer, anchorSide = END),
                ConnectInstruction(viewId = R.id.lifeIncrementer, startSide = END, endId = ConstraintLayout.LayoutParams.PARENT_ID, endSide = END)
            )
        )
    }
    /**
     * The hide is posted to the main looper 4000 ms after the 1000 ms fade-in starts, so the toast
     * stays fully visible for about 3 s before the 1000 ms fade-out.
     */
    private fun showToast(view: View){
        val timerToast: ConstraintLayout = view.findViewById(R.id.toastMessage)
        timerToast.visibility = VISIBLE
        timerToast.startAnimation(createFadeInAnimation(timerToast))
        Handler(Looper.getMainLooper()).postDelayed({
            hideToast(this)
        }, 4000)
    }
    /**
     * true routes to showAllPanels and false to hideAllPanels, and each call rewrites both
     * visibility and constraints.
     */
    fun setPanelsVisible(visible: Boolean) {
        if (visible) {
            showAllPanels()
        } else {
            hideAllPanels()
        }
    }
    /**
     * Also called by the constructor when the screen is short. The add-tax layout uses its own
     * resetTextSizes instead of a fixed 10. The mana label uses SP units, so its size still
     * follows the user's font scale.
     */
    fun applyCompactLayout() {
        // Counter labels
        findViewById<CounterLayout>(R.id.counterLayout).setLabelTextSize(10f)
        findViewById<CommanderDamageLayout>(R.id.commanderDamageLayout).setLabelTextSize(10f)
        findViewById<CommanderAddTaxLayout>(R.id.commanderAddTaxLayout).resetTextSizes()
        findViewById<CommanderTaxLayout>(R.id.commanderTaxLayout).setTaxTextSize(10f)
        // Mana selection label
        findViewById<TextView>(R.id.manaSelectionText).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
    }
    /**
     * Binds to the tax display, commanderTaxLayout. addCommanderDamageCounter binds the same
     * object type to commanderAddTaxLayout.
     */
    fun setCommanderTaxCounter(counter: MineRelCommanderDamageObject){
        val commanderTaxLayout = findViewById<CommanderTaxLayout>(R.id.commanderTaxLayout)
        commanderTaxLayout.bindCounter(counter)
    }
    fun setLifeTotal(lifeTotal: Int){
        // Goes through setNewLifeTotal, unlike setStartingHealth, which writes currentTotal
        // directly.
        findViewById<LifeIncrementer>(R.id.lifeIncrementer).setNewLifeTotal(lifeTotal)
    }
    /**
     * The name is always replaced. The background changes only when playerPathImage is non-empty,
     * so an empty path leaves the previous image in place.
     */
    fun setProfile(profile: PlayerProfile){
        findViewById<ProfileLayout>(R.id.profileLayout).setPlayerName(profile.playerName)
        if(profile.playerPathImage.isNotEmpty()){
            setProfileBackground(BackgroundCatalog.findResourceId(
                imagePath = profile.playerPathImage,
                imageType = profile.playerImageType))
        }
    }

    /**
     * Empty text clears the icon, the label and the timer background. With text, only the pause
     * icon gets the paused background. Any other icon nulls it, which onTimerClicked treats as
     * "no toast".
     */
    fun setTimer(timerToShowObject: TimerDisplay, activity: FragmentActivity){
        val timer = findViewById<ConstraintLayout>(R.id.timer)
        val timerImage = findViewById<ImageView>(R.id.timerIcon)
        // The text is looked up inside the timer view, while the icon is looked up across the
        // whole player layout.
        val timerText = timer.findViewById<TextView>(R.id.timerTimeLeft)

        if(timerToShowObject.text.isNotEmpty()){
            timerImage.setImageDrawable(DrawableLoader.getDrawable(
                activity.resources,
                timerToShowObject.iconRes,
                /* theme = */ null
            ))
            timerText.text = timerToShowObject.text
            // The match is on the resource id, so only the exact ic_pause_icon id counts as paused
            // and gets the rounded background.
            if(timerToShowObject.iconRes == R.drawable.ic_pause_icon){
                timer.background = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.timer_paused_background_rounded_corners,
                    /* theme = */ null
                )
            } else {
                timer.background = null
            }
        } else {
            timerImage.setImageDrawable(null)
            timerText.text = ""
            timer.background = null
        }
    }
    /**
     * The guidelines mirror each other. For example, 0.15 puts leftGuideLine at 15 % and
     * rightGuideLine at 85 % of the width.
     */
    fun setGuideLines(guideLinePercentSize: Float){
        findViewById<Guideline>(R.id.leftGuideLine).setGuidelinePercent(guideLinePercentSize)
        findViewById<Guideline>(R.id.rightGuideLine).setGuidelinePercent(1f - guideLinePercentSize)
    }
    /**
     * Stays null until initRoundWinsPanel creates the panel; only this class can set it.
     */
    var roundWinsPanel: RoundWinsPanel? = null
        private set
    /**
     * Guards initRoundWinsPanel, so the panel is added at most once and later calls return at
     * once.
     */
    private var roundWinsPanelShown = false

    /**
     * The order matters. It hides the side panels and timer, adds a panel with a generated id,
     * rewrites the container's constraints to stack profile, life total and panel, and then waits
     * for the first layout to give the life total and panel fixed heights.
     */
    fun initRoundWinsPanel() {
        if (roundWinsPanelShown) return
        roundWinsPanelShown = true

        // Hide all interactive panels
        findViewById<View>(R.id.manaSelectionLayout).visibility = GONE
        findViewById<CounterLayout>(R.id.counterLayout).visibility = GONE
        findViewById<CommanderDamageLayout>(R.id.commanderDamageLayout).visibility = GONE
        findViewById<CommanderTaxLayout>(R.id.commanderTaxLayout).visibility = GONE
        findViewById<CommanderAddTaxLayout>(R.id.commanderAddTaxLayout).visibility = GONE
        findViewById<View>(R.id.timer).visibility = GONE

        // Add RoundWinsPanel below the life incrementer
        val container = findViewById<ConstraintLayout>(R.id.playerLayoutContainer)
        val panel = RoundWinsPanel(context)
        // ConstraintSet refers to views only by id, and a view built in code has none, so the id
        // must exist before the set below is built.
        panel.id = View.generateViewId()
        roundWinsPanel = panel
        container.addView(panel)

        ConstraintSet().apply {
            // clone copies the current constraints of every child, so children not cleared here
            // keep theirs.
            clone(container)
            clear(R.id.topBarrier)

            // Profile: pinned to the top, full width, wrapped height
            clear(R.id.profileLayout)
            connect(R.id.profileLayout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.profileLayout, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.profileLayout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constrainWidth(R.id.profileLayout, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(R.id.profileLayout, ConstraintSet.WRAP_CONTENT)

            // Life incrementer: fills the space between the profile and the panel
            clear(R.id.lifeIncrementer)
            connect(R.id.lifeIncrementer, ConstraintSet.TOP, R.id.profileLayout, ConstraintSet.BOTTOM)
            // The life incrementer is bounded by the profile above and the panel below. With
            // MATCH_CONSTRAINT height it takes whatever space the panel's height leaves.
            connect(R.id.lifeIncrementer, ConstraintSet.BOTTOM, panel.id, ConstraintSet.TOP)
            connect(R.id.lifeIncrementer, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.lifeIncrementer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constrainWidth(R.id.lifeIncrementer, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(R.id.lifeIncrementer, ConstraintSet.MATCH_CONSTRAINT)

            // Panel: pinned to the bottom, full width, wrapped height
            connect(panel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(panel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(panel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constrainWidth(panel.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(panel.id, ConstraintSet.WRAP_CONTENT)

            applyTo(container)
        }

        // Wait for the first layout pass to size the life total and the panel.
        container.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first, so the layoutParams change below, which triggers another
                    // layout pass, does not run this again. It also means an early return here is
                    // never retried.
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val profileView = findViewById<View>(R.id.profileLayout)
                    val containerHeight = container.height
                    val profileH = profileView.height
                    if (containerHeight <= 0 || profileH < 0) return
                    // Split the space below the profile: the life incrementer
                    // gets about 57 %, the round-wins panel the rest.
                    val available = containerHeight - profileH
                    // For example, a 1000 px container with a 300 px profile leaves 700 px. 700 /
                    // 1.75 gives 400 px for the life total and 300 px for the panel.
                    val lifeH = (available / 1.75f).toInt()
                    val panelH = available - lifeH

                    // Set explicit panel height
                    val panelLp = panel.layoutParams
                    panelLp.height = panelH
                    panel.layoutParams = panelLp

                    val lifeTotal = findViewById<LifeIncrementer>(R.id.lifeIncrementer)
                        .findViewById<TextView>(R.id.currentTotal)

                    // Receives both heights along with the currentTotal TextView inside
                    // lifeIncrementer and the panel's title label and trophy icon.
                    GameLauncher.layoutPanels(
                        lifeH,
                        panelH,
                        lifeTotal,
                        panel.titleLabel,
                        panel.trophyIcon
                    )
                }
            }
        )
    }

    fun setHealthChangeListener(listener: ResultListener<Int>) {
        // Replaces any listener already on the LifeIncrementer.
        findViewById<LifeIncrementer>(R.id.lifeIncrementer).healthChangeListener = listener
    }

    fun setStartingHealth(startingHealth: Int) {
        findViewById<LifeIncrementer>(R.id.lifeIncrementer).currentTotal = startingHealth
    }
    /**
     * This and setCommanderDamageAmount both act on commanderAddTaxLayout, not
     * commanderDamageLayout. setUpCounter also receives the tax value.
     */
    fun addCommanderDamageCounter(counter: MineRelCommanderDamageObject){
        val commanderDamageLayout = findViewById<CommanderAddTaxLayout>(R.id.commanderAddTaxLayout)
        commanderDamageLayout.bindCounter(counter)
    }

    fun setCommanderDamageAmount(counter: MineRelCommanderDamageObject, setTax: Int){
        val commanderDamageLayout = findViewById<CommanderAddTaxLayout>(R.id.commanderAddTaxLayout)
        commanderDamageLayout.setUpCounter(counter, setTax)
    }
    /**
     * A non-null list is copied into a new mutable list, and null is passed on as null. Both
     * branches also pass the angle inherited from RotateLayout.
     */
    fun setCommanderDamageList(commanderDamageList:List<MineRelCommanderDamageObject>?){
        //we need to update all the commander damage items
        if(commanderDamageList != null){
            val listOfCommanderObjects = commanderDamageList.toMutableList()
            val commanderDamageLayout = findViewById<CommanderDamageLayout>(R.id.commanderDamageLayout)
            commanderDamageLayout.setCounters(listOfCommanderObjects, angle)
        } else {
            val commanderDamageLayout = findViewById<CommanderDamageLayout>(R.id.commanderDamageLayout)
            commanderDamageLayout.setCounters(null, angle)
        }
    }
    /**
     * The mana counter is appended last only when counterList is non-null and its currentAmount is
     * above zero. For example, [A, B] with mana 3 becomes [A, B, mana], with mana 0 stays [A, B],
     * and a null list passes null even when mana is positive.
     */
    fun setCounters(counterList:List<MineRelCounter>?, manaCounter: MineRelCounter?){
        if(counterList != null){
            val listOfTrackerCounters = counterList.toMutableList()
            if(manaCounter != null && manaCounter.currentAmount > 0){
                listOfTrackerCounters.add(manaCounter)
            }
            val counterLayout = findViewById<CounterLayout>(R.id.counterLayout)
            counterLayout.setListOfCounters(listOfTrackerCounters)
        } else {
            val counterLayout = findViewById<CounterLayout>(R.id.counterLayout)
            counterLayout.setListOfCounters(null)
        }
    }
    companion object{
        /**
         * Lives in the companion object, so it gets the layout explicitly. When layout.view is
         * null, nothing runs and the toast stays shown.
         */
        private fun hideToast(layout: PlayerLayout){
            layout.view?.let {
                val timerToast: ConstraintLayout = it.findViewById(R.id.toastMessage)
                timerToast.startAnimation(layout.createFadeOutAnimation(timerToast))
            }
        }
    }
}
