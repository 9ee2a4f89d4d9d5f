/*
 * Shows a timer strip on the late registration screen and redraws it from shared timer broadcasts.
 * Dagger injects the auth settings in onAttach, and onCreateView then subscribes to two
 * NotificationCenter streams for the life of the view. onViewCreated passes those settings to
 * TimerManager. Each timerInfo emission goes to a new TimerDisplayHelper with the host activity,
 * and each timerDisplay emission redraws the icon, text and background. A tap on the strip shows a
 * snackbar only while that background is set.
 */
package app.event.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.auth.AuthModel
import app.resources.DrawableLoader
import app.shared.SnackbarHelper
import app.timer.NotificationCenter
import app.timer.TimerDisplay
import app.timer.TimerDisplayHelper
import app.timer.TimerInfo
import app.timer.TimerManager
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import javax.inject.Inject

class LateRegistrationFragment : Fragment() {

    @Inject
    lateinit var settings: AuthModel

    companion object {
        @JvmStatic
        fun newInstance(): LateRegistrationFragment {
            return LateRegistrationFragment()
        }
    }

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.late_registration_fragment, container, false)

        val self = this
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again when a new view is inflated.
        NotificationCenter.timerInfo.observe(viewLifecycleOwner) {
            self.showDialogOnAction(view, self, it)
        }
        val layout = view.findViewById<ConstraintLayout>(R.id.timer)
        NotificationCenter.timerDisplay.observe(viewLifecycleOwner) {
            self.updateTimerView(self, view, layout, it)
        }

        layout.setOnClickListener {
            self.showToastOnClick(self, layout, it)
        }
        return view
    }

    /**
     * The view argument serves only as a null guard. The helper gets the timer and the host
     * activity, and nothing happens without an activity.
     */
    private fun showDialogOnAction(view: View?, fragment: LateRegistrationFragment, timer: TimerInfo) {
        if(view != null) {
            fragment.activity?.let {
                val dialogHelper = TimerDisplayHelper()
                dialogHelper.updateTimerDisplay(timer, it)
            }
        }
    }

    private fun updateTimerView(fragment : LateRegistrationFragment, view : View, layout: ConstraintLayout, timerToShowObject: TimerDisplay) {
        // Emissions that arrive while the fragment has no view or no activity are dropped.
        if(fragment.view != null && fragment.activity != null) {
            val imageView = view.findViewById<ImageView>(R.id.timerIcon)
            val textView = layout.findViewById<TextView>(R.id.timerTimeLeft)
            // An empty timeLeft clears the icon, the text and the layout background.
            if (!timerToShowObject.text.equals("", ignoreCase = true)) {
                fragment.activity?.let {
                    imageView.setImageDrawable(DrawableLoader.getDrawable(it.resources, timerToShowObject.iconRes, null))
                }
                textView.text = timerToShowObject.text
                // Only the pause icon gives the strip a background, and showToastOnClick checks
                // that background to decide whether to react.
                if (timerToShowObject.iconRes == R.drawable.ic_pause_icon) {
                    layout.background = DrawableLoader.getDrawable(fragment.resources, R.drawable.timer_paused_background_rounded_corners, null)
                } else {
                    layout.background = null
                }
            } else {
                imageView.setImageDrawable(null)
                textView.text = ""
                layout.background = null
            }
        }
    }

    // The timer layout only has a background while the timer is paused
    private fun showToastOnClick(fragment : LateRegistrationFragment, layout: ConstraintLayout, view: View?) {
        if(fragment.view != null && layout.background != null) {
            SnackbarHelper.showShortSnackbar(fragment.view, R.string.timer_toast_message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so both observers are already registered when the timer is
        // started.
        TimerManager.startTimerIfActive(activity, settings)
    }
}
