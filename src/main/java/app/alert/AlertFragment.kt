/*
 * Shows a full-screen alert described by a ScreenConfigData carried in the fragment's arguments.
 * newInstance stores the config, the view-model factory reads it back into AlertViewModel, and the
 * layout binds to that model. A button click posts the configured action to a shared LiveData in
 * AlertScreens, then removes this fragment and re-enables navigation when the host is a
 * NavigationDrawerActivity.
 */
package app.alert

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.databinding.FullScreenAlertBinding
import app.splash.SplashFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

class AlertFragment : Fragment() {
    /**
     * Created lazily on first access in onCreateView, so the factory reads the arguments only
     * after they are set.
     */
    private val viewModel: AlertViewModel by viewModels(
        factoryProducer = { createViewModelFactory() },
    )
    private var binding: FullScreenAlertBinding?= null
    /**
     * requireArguments throws if no arguments were set; a missing config key gives null, which the
     * factory replaces with defaults.
     */
    private fun createViewModelFactory(): AlertViewModelFactory {
        // Bundle.getParcelable(String, Class) is only available from API 33
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AlertViewModelFactory(screenConfig = requireArguments().getParcelable(SCREEN_CONFIG, ScreenConfigData::class.java))
        } else {
            AlertViewModelFactory(screenConfig = BundleCompat.getParcelable(requireArguments(), SCREEN_CONFIG, ScreenConfigData::class.java))
        }
    }
    companion object {
        private const val SCREEN_CONFIG = "screenConfig"

        fun newInstance(screenConfig: ScreenConfigData): AlertFragment {
            return AlertFragment().apply {
                arguments = bundleOf(SCREEN_CONFIG to screenConfig)
            }
        }
    }

    private fun dismissAlert(){
        if(activity is NavigationDrawerActivity){
            (activity as NavigationDrawerActivity).setNavigationEnabled(true)
        }
        // commitNow removes the fragment synchronously, before the click handler returns.
        val removeTransaction = activity?.supportFragmentManager?.beginTransaction()?.remove(this@AlertFragment)
        removeTransaction?.commitNow()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FullScreenAlertBinding.inflate(layoutInflater)
        binding?.setAlertModel(viewModel)
        // An empty listener makes the root consume taps so they do not reach views behind the
        // alert.
        binding?.rootLayout?.setOnClickListener { }
        binding?.primaryButton?.setOnClickListener {
            // With a NONE action the click does nothing and the alert stays open.
            if(viewModel.screenConfig.cancelAction != ConfirmAction.NONE){
                AlertScreens.cancelEvents.postValue(viewModel.screenConfig.cancelAction)
                dismissAlert()
            }
        }
        binding?.secondaryButton?.setOnClickListener {
            if(viewModel.screenConfig.confirmAction != ConfirmAction.NONE){
                AlertScreens.confirmEvents.postValue(viewModel.screenConfig.confirmAction)
                // For LOG_OUT the splash screen is added to the home container before the alert is
                // removed.
                if(viewModel.screenConfig.confirmAction == ConfirmAction.LOG_OUT){
                    (activity?.supportFragmentManager?.beginTransaction()
                        ?.add(R.id.fragmentContainerHomeScreen,
                            SplashFragment.newInstance()))?.commitNow()
                }
                dismissAlert()
            }
        }
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held while the fragment lives
        // on.
        binding = null
    }
}
