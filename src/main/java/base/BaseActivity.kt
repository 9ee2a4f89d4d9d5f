package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The common base of the app's drawer screens (NavigationDrawerActivity and the account screens
 * below it). It adds nothing to AppCompatActivity; the graph injects each subclass itself.
 */
open class BaseActivity : AppCompatActivity()
