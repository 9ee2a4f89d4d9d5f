/*
 * Binds the event setup screen's controls (best-of switch, pairing switch, format radio group and
 * round-timer radio group) to a ConfigRepository and to the private SharedPreferences file
 * "SwitchTogglePref". Each listener factory looks its views up once and returns a listener that
 * recolours the chosen label white and the others light grey, stores the choice in the repository
 * and saves it in preferences. restoreAllSettings reads those saved values back and sets the
 * controls, so any listener already attached runs again for each control whose state changes. The
 * continue listener starts the event with the repository's current values, and the continue
 * button's loading state keeps a second start from beginning while one is running.
 */
package app.event

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.callback.JoinEventCallback
import app.event.query.PairingType
import app.config.ConfigRepository
import com.misatix.winter_orb.R
import de.mustafagercek.materialloadingbutton.LoadingButton

/**
 * Keeps no screen state of its own beyond the two games-to-win constants; every method receives
 * the views, activity and repository it works on as arguments.
 */
class EventSetupController : ViewModel() {
    /**
     * These are the values handed to setGamesToWin. A checked best-of switch gives modeOn with
     * bestOf3Text highlighted, and an unchecked one gives modeOff.
     */
    private val modeOff = 1
    private val modeOn = 2

    /**
     * Reads the same preferences file that the change handlers write to. Each restore step checks
     * activity and view itself, so a null view leaves every control untouched.
     */
    fun restoreAllSettings(activity: Activity, view: View?) {
        val sharedPref = activity.applicationContext.getSharedPreferences("SwitchTogglePref", Context.MODE_PRIVATE)
        restoreBestOfSwitch(activity, view, sharedPref)
        restorePairingSwitch(activity, view, sharedPref)
        restoreFormatSelection(activity, view, sharedPref)
        restoreRoundTimer(activity, view, sharedPref)
    }

    /**
     * Ignores the tap while the continue button is already loading, so repeated taps cannot start
     * a second event. Otherwise it shows the spinner and hands the repository's format name,
     * pairing type and games-to-win to EventLauncher. This method never hides the spinner;
     * setContinueLoading(view, false) does that.
     */
    private fun onContinueClicked(
        view: View,
        activity: FragmentActivity,
        authModel: AuthModel,
        tournamentStartModel: ConfigRepository,
        successAndErrorListener: JoinEventCallback
    ) {
        if (tryStartContinue(view)) {
            return
        }
        setContinueLoading(view, true)
        EventLauncher().startEvent(
            activity,
            authModel,
            tournamentStartModel.getFormatName(),
            tournamentStartModel.getPairingType(),
            tournamentStartModel.getGamesToWin(),
            successAndErrorListener
        )
    }

    /**
     * Puts the repository back to what the restore defaults show when nothing is saved: no timer,
     * Swiss, "Standard" and games-to-win 2, which matches the best-of switch defaulting to
     * checked. Neither preferences nor views are touched, and a null repository is ignored.
     */
    fun resetDefaults(configRepository: ConfigRepository?) {
        configRepository?.apply {
            setTimerEnabled(false)
            setPairingType(PairingType.SWISS)
            setFormatName("Standard")
            setGamesToWin(modeOn)
        }
    }

    fun createContinueClickListener(
        activity: FragmentActivity,
        view: View,
        authModel: AuthModel,
        tournamentStartModel: ConfigRepository,
        successAndErrorListener: JoinEventCallback
    ): View.OnClickListener {
        return View.OnClickListener {
            onContinueClicked(view, activity, authModel, tournamentStartModel, successAndErrorListener)
        }
    }

    fun createFormatListener(
        activity: Activity?,
        view: View,
        tournamentStartModel: ConfigRepository
    ): RadioGroup.OnCheckedChangeListener {
        // The buttons are looked up once, when the listener is built, so the listener keeps these
        // instances and the view passed in must contain all three ids.
        val constructedButton = view.findViewById<RadioButton>(R.id.constructedButton)
        val sealedButton = view.findViewById<RadioButton>(R.id.sealedButton)
        val draftButton = view.findViewById<RadioButton>(R.id.draftButton)

        return RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
            onFormatChanged(
                configRepository = tournamentStartModel,
                constructedButton = constructedButton,
                sealedButton = sealedButton,
                draftButton = draftButton,
                activity,
                radioGroup,
                checkedId
            )
        }
    }

    /**
     * Only the switch is set here. Colours and games-to-win follow through the best-of listener,
     * and only if one is attached and the checked state actually changes.
     */
    private fun restoreBestOfSwitch(activity: Activity?, view: View?, sharedPref: SharedPreferences) {
        if (activity != null && view != null) {
            val switchButton = view.findViewById<SwitchCompat>(R.id.bestOfNumGamesSwitch)
            switchButton.isChecked = sharedPref.getBoolean("switchButton", true) // Default to modeOn

        }
    }

    /**
     * Passes this controller along so the handler can read modeOn and modeOff. If activity, view
     * or repository is null, the listener does nothing at all.
     */
    fun createBestOfListener(activity: Activity?, view: View?, configRepository: ConfigRepository?): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onBestOfSwitchChanged(activity, view, configRepository, this, buttonView, isChecked)
        }
    }

    fun createPairingListener(
        activity: Activity?,
        view: View,
        tournamentStartModel: ConfigRepository
    ): CompoundButton.OnCheckedChangeListener {

        // The switch is looked up by id here, and the handler reads its state from this instance
        // rather than from buttonView.
        val textSwiss = view.findViewById<TextView>(R.id.pairingTypeSwiss)
        val textSingleElimination = view.findViewById<TextView>(R.id.pairingTypeSingleElimination)
        val pairingSwitch = view.findViewById<SwitchCompat>(R.id.pairingTypeSwitch)

        return CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onPairingChanged(
                activity,
                pairingSwitch,
                textSwiss,
                textSingleElimination,
                tournamentStartModel,
                buttonView,
                isChecked
            )
        }
    }

    /**
     * Only the three known ids change the format name and the colours. Any other id, such as -1
     * from clearCheck, skips them, but the three flags are still saved from the buttons' current
     * checked states. Example: picking sealed stores "Sealed Deck" and, with the group keeping one
     * button checked, saves constructed=false, sealed=true and draft=false.
     */
    private fun onFormatChanged(
        configRepository: ConfigRepository,
        constructedButton: RadioButton,
        sealedButton: RadioButton,
        draftButton: RadioButton,
        activity: Activity?,
        radioGroup: RadioGroup,
        checkedId: Int
    ) {
        when (checkedId) {
            R.id.constructedButton -> {
                configRepository.setFormatName("Standard")
                constructedButton.setTextColor(Color.WHITE)
                sealedButton.setTextColor(Color.LTGRAY)
                draftButton.setTextColor(Color.LTGRAY)
                constructedButton.isChecked = true
            }
            R.id.sealedButton -> {
                configRepository.setFormatName("Sealed Deck")
                constructedButton.setTextColor(Color.LTGRAY)
                sealedButton.setTextColor(Color.WHITE)
                draftButton.setTextColor(Color.LTGRAY)
                sealedButton.isChecked = true
            }
            R.id.draftButton -> {
                configRepository.setFormatName("Booster Draft")
                constructedButton.setTextColor(Color.LTGRAY)
                sealedButton.setTextColor(Color.LTGRAY)
                draftButton.setTextColor(Color.WHITE)
                draftButton.isChecked = true
            }
        }

        // Saving needs an activity to reach the preferences, but the repository and colours above
        // are updated even when activity is null.
        activity?.let {
            val sharedPref = it.applicationContext.getSharedPreferences("SwitchTogglePref", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("constructedFormat", constructedButton.isChecked)
                putBoolean("sealedDeckFormat", sealedButton.isChecked)
                putBoolean("draftFormat", draftButton.isChecked)
                apply()
            }
        }
    }

    /**
     * All three flags default to true, so when nothing is saved, constructed is selected.
     * Otherwise each true flag is applied in the order sealed, constructed, draft. Because every
     * call clears the group first, the last true flag wins: flags true for sealed and draft end on
     * draft. If all three are false, the group is left as it was.
     */
    private fun restoreFormatSelection(activity: Activity?, view: View?, sharedPref: SharedPreferences) {
        if (activity != null && view != null) {

            val sealedDeckButton = view.findViewById<RadioButton>(R.id.sealedButton)
            val boosterDraftButton = view.findViewById<RadioButton>(R.id.draftButton)
            val constructedButton = view.findViewById<RadioButton>(R.id.constructedButton)

            val isConstructedChecked = sharedPref.getBoolean("constructedFormat", true)
            val isSealedChecked = sharedPref.getBoolean("sealedDeckFormat", true)
            val isBoosterDraftChecked = sharedPref.getBoolean("draftFormat", true)

            if (isConstructedChecked && isSealedChecked && isBoosterDraftChecked) {
                selectFormatButton(view, constructedButton)
            } else {
                if (isSealedChecked) selectFormatButton(view, sealedDeckButton)
                if (isConstructedChecked) selectFormatButton(view, constructedButton)
                if (isBoosterDraftChecked) selectFormatButton(view, boosterDraftButton)
            }
        }
    }

    /**
     * Unlike the format and timer handlers, nothing happens here without an activity. The switch's
     * checked state is saved as "switchPairingButton" and then sets the pairing type: checked
     * means single elimination, unchecked means Swiss.
     */
    private fun onPairingChanged(
        activity: Activity?,
        pairingSwitch: SwitchCompat,
        textSwiss: TextView,
        textSingleElimination: TextView,
        configRepository: ConfigRepository,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        activity?.let {
            val sharedPref = it.applicationContext.getSharedPreferences("SwitchTogglePref", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                // Reads the switch found by id, not the isChecked argument; the two agree when
                // this listener is attached to that same switch.
                putBoolean("switchPairingButton", pairingSwitch.isChecked)
                apply()
            }

            if (pairingSwitch.isChecked) {
                textSwiss.setTextColor(Color.LTGRAY)
                textSingleElimination.setTextColor(Color.WHITE)
                configRepository.setPairingType(PairingType.SINGLE_ELIMINATION)
            } else {
                textSingleElimination.setTextColor(Color.LTGRAY)
                textSwiss.setTextColor(Color.WHITE)
                configRepository.setPairingType(PairingType.SWISS)
            }
        }
    }

    private fun restorePairingSwitch(activity: Activity?, view: View?, sharedPref: SharedPreferences) {
        if (activity != null && view != null) {

            val switchButton = view.findViewById<SwitchCompat>(R.id.pairingTypeSwitch)
            // A missing entry reads as false, which leaves the switch on Swiss.
            switchButton.isChecked = sharedPref.getBoolean("switchPairingButton", false)
        }
    }

    private fun onBestOfSwitchChanged(
        activity: Activity?,
        view: View?,
        configRepository: ConfigRepository?,
        eventSetupController: EventSetupController,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // All three must be non-null; otherwise the change is neither saved nor applied to the
        // labels or the repository.
        if (activity != null && view != null && configRepository != null) {

            val sharedPref = activity.applicationContext.getSharedPreferences("SwitchTogglePref", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("switchButton", isChecked)
                apply()
            }

            val bestOf1Text = view.findViewById<TextView>(R.id.bestOf1Text)
            val bestOf3Text = view.findViewById<TextView>(R.id.bestOf3Text)

            if (isChecked) {
                bestOf1Text.setTextColor(Color.LTGRAY)
                bestOf3Text.setTextColor(Color.WHITE)
                configRepository.setGamesToWin(eventSetupController.modeOn)
            } else {
                bestOf3Text.setTextColor(Color.LTGRAY)
                bestOf1Text.setTextColor(Color.WHITE)
                configRepository.setGamesToWin(eventSetupController.modeOff)
            }
        }
    }

    fun createRoundTimerListener(
        activity: Activity?,
        view: View,
        tournamentStartModel: ConfigRepository
    ): RadioGroup.OnCheckedChangeListener {

        // As with the format listener, both buttons are looked up once, when the listener is
        // built.
        val unlimitedButton = view.findViewById<RadioButton>(R.id.unlimitedButton)
        val fiftyMinutesButton = view.findViewById<RadioButton>(R.id.fiftyMinutesButton)

        return RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
            onRoundTimerChanged(
                configRepository = tournamentStartModel,
                unlimitedButton = unlimitedButton,
                fiftyMinutesButton = fiftyMinutesButton,
                activity,
                radioGroup,
                checkedId
            )
        }
    }

    /**
     * The saved flag is true for unlimited and false for fifty minutes. An id matching neither
     * button leaves the timer and colours alone but still saves true, which restores as unlimited.
     */
    private fun onRoundTimerChanged(
        configRepository: ConfigRepository,
        unlimitedButton: RadioButton,
        fiftyMinutesButton: RadioButton,
        activity: Activity?,
        radioGroup: RadioGroup?,
        checkedId: Int
    ) {
        var selection = true
        when (checkedId) {
            R.id.unlimitedButton -> {
                configRepository.setTimerEnabled(false)
                unlimitedButton.setTextColor(Color.WHITE)
                fiftyMinutesButton.setTextColor(Color.LTGRAY)
                selection = true
            }
            R.id.fiftyMinutesButton -> {
                configRepository.setTimerEnabled(true)
                unlimitedButton.setTextColor(Color.LTGRAY)
                fiftyMinutesButton.setTextColor(Color.WHITE)
                selection = false
            }
        }

        // Only saving needs the activity; the repository and colours above are updated without
        // one.
        activity?.let {
            val sharedPref = it.applicationContext.getSharedPreferences("SwitchTogglePref", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("roundTimerSelection", selection)
                apply()
            }
        }
    }

    private fun restoreRoundTimer(activity: Activity?, view: View?, sharedPref: SharedPreferences) {
        if (activity != null && view != null) {
            val unlimitedButton = view.findViewById<RadioButton>(R.id.unlimitedButton)
            val fiftyMinutesButton = view.findViewById<RadioButton>(R.id.fiftyMinutesButton)

            // A missing entry reads as true, so unlimited is selected by default.
            val selectionIsUnlimited = sharedPref.getBoolean("roundTimerSelection", true)

            if (selectionIsUnlimited) {
                selectRoundTimerButton(view, unlimitedButton)
            } else {
                selectRoundTimerButton(view, fiftyMinutesButton)
            }
        }
    }

    /**
     * The button passed in may be any of the three format buttons. Clearing first means check()
     * always changes the group's state and fires its listener, even when this button was already
     * checked.
     */
    private fun selectFormatButton(view: View?, constructedButton: RadioButton) {
        view?.let {
            val radioGroup = it.findViewById<RadioGroup>(R.id.formatGroup)
            radioGroup.clearCheck()
            radioGroup.check(constructedButton.id)
        }
    }

    /**
     * Unlike selectFormatButton, the group is not cleared, so checking the button that is already
     * checked changes nothing and fires no listener.
     */
    private fun selectRoundTimerButton(view: View?, unlimitedButton: RadioButton) {
        view?.let {
            val roundTimer = it.findViewById<RadioGroup>(R.id.roundTimerGroup)
            roundTimer.check(unlimitedButton.id)
        }
    }

    /**
     * tryStartContinue reads this same loading state, so while it stays shown, every later
     * continue tap is ignored.
     */
    fun setContinueLoading(view: View, show: Boolean) {
        val btn: LoadingButton = view.findViewById(R.id.continue_btn_event_setup)

        if (show) {
            btn.onStartLoading()
        } else {
            btn.onStopLoading()
        }
    }

    /**
     * Returns true while the continue button is loading, which tells onContinueClicked to drop the
     * tap.
     */
    private fun tryStartContinue(customView: View): Boolean {
        val btn: LoadingButton = customView.findViewById(R.id.continue_btn_event_setup)

        btn.isInProgress()
        if (btn.isInProgress()) {
            return true
        }
        return false
    }
}
