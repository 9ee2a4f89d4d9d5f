/*
 * Drives sign-in, registration, logout, password reset, account deletion and push notification
 * routing, starting as a guest at the drawer's Log in row. Tests fill forms by view id, pick dates
 * through the DatePickerDialog and confirm dialogs by tapping their shown text. They then check
 * the auth model's accountType and the records of the platform and messenger servers. untilNew
 * takes a snapshot of the activities before waiting, so it returns only a newly started screen,
 * which matters because each sign-in and logout lands on a new HomeViewActivity.
 */
package start

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.common.navigation.RegisterActivity
import com.misatix.winter_orb.features.common.navigation.UpdateUserInfoActivity
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.NotificationService
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import servers.PlatformServer
import java.time.LocalDate

/** Jobs A1-A6 and X1: the account screens from the drawer's Log in, against the platform and messenger stand-ins. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AccountTest {
    /**
     * One AppRun per test, closed after each one.
     */
    private val run = AppRun()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read through the application's Dagger component on every access.
     */
    private val authModel get() = (app as DaggerBaseApplication).daggerComponent.authModel
    private val platform get() = run.servers.platform

    @After
    fun close() = run.close()

    @Test
    fun aGuestRegistersLogsOutAndLogsInAgain() {
        val login = openLogIn()
        // devicesOf(null) holds the device registered while no one is signed in.
        run.until { run.servers.messenger.devicesOf(null).isNotEmpty() }
        login.findViewById<View>(R.id.registerBtn).performClick()
        // Twenty years before today passes the age step; the underage test uses ten.
        val register = registerStepOne(LocalDate.now().minusYears(20))
        fill(register, "Ana", "Ana", "Lee", "ana@example.org", "password1")
        register.findViewById<View>(R.id.submitBtn).performClick()
        // A var, because logout later yields a new home screen.
        var home = welcomeHome()
        // getValue throws if registration did not create the account on the platform server.
        val account = platform.accounts.getValue("ana@example.org")
        assertEquals(listOf("REGISTERED", "Lee"), listOf(authModel.accountType, authModel.player.getLastName()))
        run.until { run.servers.messenger.devicesOf(account).isNotEmpty() }

        run.openDrawerRow(home, R.id.loginReg)
        untilShown(app.getString(R.string.log_out_question))
        tap(app.getString(R.string.confirm))
        home = untilNew(HomeViewActivity::class.java)
        run.until { authModel.accountType == "ANONYMOUS" }
        // Logout empties the account's device list.
        assertEquals(emptyList<String>(), run.servers.messenger.devicesOf(account))

        run.openDrawerRow(home, R.id.loginReg)
        logIn(run.until(LogInActivity::class.java), "ana@example.org", "password1")
        welcomeHome()
        assertEquals("REGISTERED", authModel.accountType)
        run.until { run.servers.messenger.devicesOf(account).isNotEmpty() }
    }

    @Test
    fun aWrongPasswordIsRefusedOnTheForm() {
        platform.accounts["ana@example.org"] = PlatformServer.Account("ana@example.org", "password1", "persona-ana", "Ana")
        val login = openLogIn()
        logIn(login, "ana@example.org", "password2")
        val layout = login.findViewById<TextInputLayout>(R.id.inputPasswordLayout)
        run.until { layout.error != null }
        // The refusal appears as the password layout's error, using the hint string, and the user
        // stays anonymous.
        assertEquals(app.getText(R.string.password_text_hint), layout.error)
        assertEquals("ANONYMOUS", authModel.accountType)
    }

    @Test
    fun forgotPasswordAsksAResetForTheTypedAddress() {
        val login = openLogIn()
        login.findViewById<EditText>(R.id.inputEmail).setText("ana@example.org")
        login.findViewById<View>(R.id.forgotPasswordText).performClick()
        // The prompt embeds the typed address, so the test waits for the formatted string.
        untilShown(app.getString(R.string.forgot_password_email, "ana@example.org"))
        tap(app.getString(R.string.confirm))
        run.until { login.isFinishing }
        // Exactly one reset, for the address typed.
        assertEquals(listOf("ana@example.org"), platform.passwordResets)
    }

    @Test
    fun registerHoldsSubmitForAnEmptyFieldAndShowsTheServersRefusal() {
        platform.accounts["ana@example.org"] = PlatformServer.Account("ana@example.org", "password1", "persona-ana", "Ana")
        openLogIn().findViewById<View>(R.id.registerBtn).performClick()
        val register = registerStepOne(LocalDate.now().minusYears(20))
        // The last name is left empty, so submit stays disabled and the last name layout shows the
        // length error.
        fill(register, "Bobo", "Bo", "", "ana@example.org", "password1")
        val submit = register.findViewById<View>(R.id.submitBtn)
        assertEquals(false, submit.isEnabled)
        assertEquals(app.getString(R.string.registration_name_length_error), register.findViewById<TextInputLayout>(R.id.inputLastNameLayout).error)
        register.findViewById<EditText>(R.id.inputLastName).setText("Berg")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The server's refusal is shown as plain text.
        untilShown("An account already exists for ana@example.org")
        assertEquals("ANONYMOUS", authModel.accountType)
    }

    @Test
    fun anUnderageBirthDateEndsTheRegistration() {
        openLogIn().findViewById<View>(R.id.registerBtn).performClick()
        val register = registerStepOne(LocalDate.now().minusYears(10))
        untilShown(app.getString(R.string.unable_to_register_account))
        tap(app.getString(R.string.confirm))
        run.until { register.isFinishing }
        // Expects the extra to be 3; getIntExtra returns the default 0 if the extra is absent.
        assertEquals(3, shadowOf(register).resultIntent.getIntExtra("AGE_VALIDATION_FAILED", 0))
    }

    @Test
    fun anAccountThatMustUpdateSignsInThroughUpdateUserInfo() {
        val account = PlatformServer.Account("ana@example.org", "password1", "persona-ana", "Ana", pending = "UPDATE REQUIRED")
        platform.accounts[account.email] = account
        logIn(openLogIn(), account.email, "password1")
        val update = run.until(UpdateUserInfoActivity::class.java)
        pickDate(update, LocalDate.of(1990, 5, 17))
        update.findViewById<View>(R.id.continueBtn).performClick()
        welcomeHome()
        // After Continue, pending is cleared, the birth date is stored as 1990-05-17 and the
        // account becomes registered.
        assertEquals(listOf(null, "1990-05-17", "REGISTERED"), listOf(account.pending, account.dateOfBirth, authModel.accountType))
    }

    @Test
    fun deleteAccountOpensTheSupportPageAndSignsOut() {
        val account = signedIn()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // Adds an activity that handles https VIEW intents, so the support link has an activity to
        // resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        run.openDrawerRow(run.current!!, R.id.deleteAccount)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogOkButton).performClick()
        // peek reads the next started intent without removing it.
        assertEquals("https://support.example/requests/new", shadowOf(app).peekNextStartedActivity().dataString)
        run.until { run.servers.messenger.devicesOf(account).isEmpty() && authModel.accountType == "ANONYMOUS" }
    }

    @Test
    fun aPushForAnEventThePlayerHostsOpensItsHostStatus() {
        signedIn()
        run.servers.graphql.addEvent("77", "persona-ana")
        // Notifications need this permission before one can be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val message = Intent(app, NotificationService::class.java).putExtra("eventId", "77").putExtra("type", "4")
        run.startService(message.putExtra("notification.title", "ROUND_STARTED"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        run.until { notifications.allNotifications.isNotEmpty() }
        // Sending the content intent is what a tap on the notification does.
        notifications.allNotifications.single().contentIntent.send()
        val route = untilNew(HomeViewActivity::class.java).intent
        val extras = listOf(route.getIntExtra("current_selection", 0), route.getStringExtra("host_status"), route.getLongExtra("event_id", 0))
        // Expects current_selection 11, host_status taken from the notification title, and
        // event_id 77 as a long.
        assertEquals(listOf(11, "ROUND_STARTED", 77L), extras)
    }

    /** Ana, signed in from the drawer's Log in, with her device registered. */
    private fun signedIn(): PlatformServer.Account {
        val account = PlatformServer.Account("ana@example.org", "password1", "persona-ana", "Ana")
        platform.accounts[account.email] = account
        logIn(openLogIn(), account.email, account.password)
        welcomeHome()
        // Waits until the device is also registered to the account.
        run.until { run.servers.messenger.devicesOf(account).isNotEmpty() }
        return account
    }

    /** The app as a guest from its start, at the drawer's Log in. */
    private fun openLogIn(): LogInActivity {
        // A fresh boot with a plain launch leaves the app as a guest.
        run.boot().launch()
        run.openDrawerRow(run.until(HomeViewActivity::class.java), R.id.loginReg)
        return run.until(LogInActivity::class.java)
    }

    /** Opens the drawer with the toolbar's button, as a user does, and taps one of its rows. */

    private fun logIn(login: LogInActivity, email: String, password: String) {
        // Types both fields and taps Log in without waiting for the outcome.
        login.findViewById<EditText>(R.id.inputEmail).setText(email)
        login.findViewById<EditText>(R.id.inputPassword).setText(password)
        login.findViewById<View>(R.id.logInBtn).performClick()
    }

    /** Step one of the registration: the birth date picked, then Continue. */
    private fun registerStepOne(born: LocalDate): RegisterActivity {
        val register = run.until(RegisterActivity::class.java)
        pickDate(register, born)
        register.findViewById<View>(R.id.continueBtn).performClick()
        // One step lets step two of the form appear.
        run.step()
        return register
    }

    private fun pickDate(activity: Activity, date: LocalDate) {
        activity.findViewById<View>(R.id.inputBirthDate).performClick()
        // One step lets the picker dialog show before it is fetched.
        run.step()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker's months are zero-based, so May (5) is passed as 4.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.step()
    }

    /** Types the form of step two and ticks both consents. */
    private fun fill(register: Activity, displayName: String, first: String, last: String, email: String, password: String) {
        // Ids and values pair up by position, five of each.
        val fields = listOf(R.id.inputDisplayName, R.id.inputFirstName, R.id.inputLastName, R.id.inputEmail, R.id.inputPassword)
        fields.zip(listOf(displayName, first, last, email, password)).forEach { (id, value) -> register.findViewById<EditText>(id).setText(value) }
        for (row in listOf(R.id.termsAndConditionsCheck, R.id.codeOfConductCheck)) {
            // Each consent row has its own checkBox, so it is looked up inside that row.
            register.findViewById<View>(row).findViewById<CheckBox>(R.id.checkBox).performClick()
        }
    }

    /** Confirms a sign-in's welcome alert and returns the home screen that it opens. */
    private fun welcomeHome(): HomeViewActivity {
        untilShown(app.getString(R.string.welcome_to_the_multiverse))
        tap(app.getString(R.string.ok_button))
        // The home screen counts only if it started after this point.
        return untilNew(HomeViewActivity::class.java)
    }

    private fun untilShown(text: String) = run.until { text in run.visibleText() }

    /** Taps the shown view of the current screen that has the text. */
    private fun tap(text: String) {
        // The same exact-text search as ProfileTest's row(), but the click goes to the TextView
        // itself.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Throws if no shown view has the text.
        find(run.current!!.window.decorView)!!.performClick()
    }

    /** Runs the app until an activity of the type, started after this call, shows. */
    private fun <T : Activity> untilNew(type: Class<T>): T {
        // Activities open before the wait are excluded, so an existing screen of the same type
        // cannot match.
        val before = run.activities.toSet()
        // run.current is read once through let for both checks.
        run.until { run.current.let { type.isInstance(it) && it !in before } }
        return type.cast(run.current)
    }
}
