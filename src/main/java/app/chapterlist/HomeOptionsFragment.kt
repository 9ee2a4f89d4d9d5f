/*
 * Builds an options overlay of seven image-and-text rows, each filled from the OptionItem that
 * OptionsViewModel returns for one OptionType and wired to its own click handler. Most handlers
 * add another fragment over this one in R.id.fragmentContainerHomeScreen. Home and event go
 * through calls inherited from DiceBaseFragment. Reset acts on MineRelRuntime and then removes
 * this fragment. The injected session, when present, lets home and reset send a report through
 * MineRelReporter.
 */
package app.chapterlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import app.diceroller.DiceBaseFragment
import app.diceroller.DiceRollerFragment
import app.resources.DrawableLoader
import app.databinding.ImageTextBinding
import app.databinding.MineRelOptionsFragmentBinding
import app.minerel.MineRelReporter
import app.zaltemex.MineRelRuntime
import app.options.OptionsAreYouSureFragment
import app.profiles.PlayerProfilesFragment
import coinflip.CoinFlipFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import javax.inject.Inject

/**
 * Options overlay; each action stacks another screen over it in the home container or acts on
 * MineRelRuntime.
 */
class HomeOptionsFragment : DiceBaseFragment() {

    companion object Factory {
        fun create(): HomeOptionsFragment {
            return HomeOptionsFragment()
        }
    }

    /**
     * Set by Dagger in onAttach. If it stays null, reporting is skipped but every action still
     * runs.
     */
    @JvmField
    @Inject
    var session: AuthModel? = null
    /**
     * Non-null only from onCreateView until onDestroyView clears it, so the fragment does not keep
     * its views after they are destroyed.
     */
    private var binding: MineRelOptionsFragmentBinding? = null

    private val viewModel: OptionsViewModel by viewModels()

    /**
     * add, not replace, keeps this overlay in the container beneath the new screen; the other open
     * methods work the same way. Without an activity the call does nothing.
     */
    private fun openProfileScreen() {
        this.activity?.apply {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerHomeScreen,
                    PlayerProfilesFragment.create()
                ).commit()
        }
    }

    private fun openFlipper() {
        this.activity?.apply {
            this.supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerHomeScreen,
                    CoinFlipFragment.create()
                ).commit()
        }
    }

    /**
     * The setup row opens OptionsAreYouSureFragment rather than a setup screen.
     */
    private fun openGameSetup() {
        this.activity?.apply {
            this.supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerHomeScreen,
                    OptionsAreYouSureFragment.create()
                ).commit()
        }
    }

    private fun openDiceRoller() {
        this.activity?.apply {
            this.supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerHomeScreen,
                    DiceRollerFragment.create()
                ).commit()
        }
    }

    private fun goBack() {
        this.removeSelf()
    }

    /**
     * The report is sent only when both session and context are non-null, but the life totals are
     * reset in any case.
     */
    private fun resetGame() {
        val res = MineRelRuntime
        session?.let { session ->
            context?.let { context ->
                MineRelReporter().reportAction("gameReset", session, context)
            }
        }
        res.resetLifeTotals()
        // The reset posts its values; the game is saved once they have landed, before this screen goes.
        view?.post { startAppServices() }
    }

    private fun bindOption(binder: ImageTextBinding, option: OptionItem){
        binder.icon.setImageDrawable(
            DrawableLoader.getDrawable(resources, option.icon, null)
        )
        binder.title.setText(option.title)
    }

    /**
     * Injection runs before super.onAttach and casts the application to DaggerBaseApplication. Any
     * other Application class would make the cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        this.activity?.apply {
            ((this.applicationContext) as DaggerBaseApplication)
                .daggerComponent
                .inject(this@HomeOptionsFragment)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and no parent, so the container argument
        // is not used and the root is returned unattached.
        binding = MineRelOptionsFragmentBinding.inflate(layoutInflater)
        binding?.setViewModel(viewModel)

        // Clicks on the container are consumed, so touches do not pass through the overlay to the
        // views beneath it.
        binding?.optionsContainer?.setOnClickListener { onIgnoredClick(it) }
        binding?.optionsFloatButton?.setOnClickListener { onBackClicked(it) }
        // Row names do not match the option order: for example, optionButtonsSeventh holds RESET
        // and optionButtonsFirst holds EVENT.
        binding?.let { binding->
            binding.optionButtonsSeventh.let {
                bindOption(it,viewModel.getOptionItem(OptionType.RESET))
                it.root.setOnClickListener { onResetClicked(it) }
            }

            binding.optionButtonsFifth.let {
                bindOption(it,viewModel.getOptionItem(OptionType.SET_UP))
                it.root.setOnClickListener { onSetupClicked(it) }
            }

            binding.optionButtonsSixth.let {
                bindOption(it,viewModel.getOptionItem(OptionType.PROFILE))
                it.root.setOnClickListener { onProfileClicked(it) }
            }

            binding.optionButtonsSecond.let {
                bindOption(it,viewModel.getOptionItem(OptionType.HOME))
                it.root.setOnClickListener { onHomeClicked(it) }
            }

            binding.optionButtonsFirst.let {
                bindOption(it,viewModel.getOptionItem(OptionType.EVENT))
                it.root.setOnClickListener { onEventClicked(it) }
                // An eventId of -1L hides the event row. Otherwise, for a host,
                // mineRelOptionsButtonImage gets the host drawable after bindOption has already
                // set the row's icon.
                val res = MineRelRuntime
                if( res.eventId == -1L ){
                    it.root.visibility = View.GONE
                } else if (res.host) {
                    it.root.findViewById<ImageView>(R.id.mineRelOptionsButtonImage)
                        .setImageDrawable(
                            DrawableLoader.getDrawable(
                                resources,
                                R.drawable.ic_life_tracker_options_host_icon,
                                null
                            )
                        )
                }
            }

            binding.optionButtonsFourth.let {
                bindOption(it,viewModel.getOptionItem(OptionType.FLIP))
                it.root.setOnClickListener { onFlipClicked(it) }
            }

            binding.optionButtonsThird.let {
                bindOption(it,viewModel.getOptionItem(OptionType.ROLL))
                it.root.setOnClickListener { onDiceRollerClicked(it) }
            }
        }
        return binding?.root
    }

    private fun onIgnoredClick(view: View) { /* Ignore the touch event */
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFlipClicked(view: View) {
        openFlipper()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDiceRollerClicked(view: View) {
        openDiceRoller()
    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHomeClicked(view: View) {
        session?.let { session ->
            context?.let { context ->
                MineRelReporter().reportAction("goToHome", session, context)
            }
        }
        // Passes 0 to the inherited onSwarmCommand. The event row passes 1 when no event is set.
        onSwarmCommand(0)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onEventClicked(view: View) {
        val res = MineRelRuntime
        // -1L is the same no-event value that onCreateView checks when it decides whether to hide
        // this row.
        if( res.eventId != -1L ){
            openRollScreen(res.eventId,res.host)
        } else {
            onSwarmCommand(1)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onResetClicked(view: View) {
        // The reset, including the posted save, is started before this fragment removes itself.
        resetGame()
        goBack()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSetupClicked(view: View) {
        openGameSetup()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onProfileClicked(view: View) {
        openProfileScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
