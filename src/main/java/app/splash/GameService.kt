package app.splash

import androidx.lifecycle.ViewModel

/**
 * The view model of SplashFragment, which the splash screen holds while it covers the home
 * container during log-out. The splash screen keeps no state of its own.
 */
class GameService : ViewModel()
