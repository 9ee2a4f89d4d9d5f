/*
 * Shows the marketing setting switch and sends its toggles to a view model. onAttach injects the
 * factory that onCreateView needs to build the view model. onCreateView then inflates the binding,
 * makes the view model's state drive the switch, and registers this fragment as the switch
 * listener. The back button removes the fragment and updates the drawer host.
 */
package app.settings.marketing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivitySettingsBinding
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import javax.inject.Inject
import settings.SettingType
import settings.SettingsListener

class MarketingSettingsFragment : Fragment(), SettingsListener {
  private var binding: ActivitySettingsBinding? = null
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  lateinit var viewModel: MarketingSettingsViewModel

  companion object {
    fun newInstance() = MarketingSettingsFragment()
  }

  private fun setupSettingsSection() {
    // Switch changes call onToggled with MARKETING_SETTING.
    binding?.marketingSection?.setSwitchListener(
        this,
        SettingType.MARKETING_SETTING
    )
  }

  private fun observeSwitchState() {
    // Each emission while the view lifecycle is active sets the switch from enabled.
    viewModel.state.observe(
        viewLifecycleOwner,
        {
          updateSwitch(it)
        }
    )
  }

  private fun MarketingSettingsFragment.updateSwitch(it: MarketingSettingsState) {
    binding?.marketingSection?.setInitialSwitchSelection(it.enabled)
  }

  override fun onAttach(context: Context) {
    // Injection has to run before onCreateView reads the lateinit viewModelFactory.
    activity?.let { (it.applicationContext as DaggerBaseApplication).daggerComponent.inject(this) }
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    viewModel = ViewModelProvider(this, viewModelFactory).get(MarketingSettingsViewModel::class.java)
    binding = ActivitySettingsBinding.inflate(layoutInflater)
    binding?.setSettingsModel(viewModel)
    observeSwitchState()
    setupSettingsSection()
    binding?.setLifecycleOwner(this)
    binding?.layoutCompanionToolbar?.backToHomeButton?.setOnClickListener {
      onCloseClicked(it)
    }
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding with the view; every later binding access uses ?. and does nothing.
    binding = null
  }

  private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    val host = activity
    // commitNow removes this fragment synchronously before the drawer activity updates its
    // navigation state.
    host?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitNow()
    (host as? NavigationDrawerActivity)?.updateNavigationState(true)
  }

  override fun onToggled(
    enabled: Boolean,
    type: SettingType
  ) {
    // Toggles that arrive while the fragment has no context are dropped.
    context?.let {
      viewModel.updateSetting(enabled, type, it)
    }
  }
}
