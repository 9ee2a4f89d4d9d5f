/*
 * Shows a connection-lost screen whose header, message and button text come from the newInstance
 * arguments, with an error type that can swap in preset strings. Pressing the button posts true to
 * a LiveData that owners observe through getRetryState, then removes the fragment from its
 * activity's fragment manager. Nothing here resets the flag, so each fragment signals a retry at
 * most once unless a caller writes to it.
 */
package app.network2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import logging.Logger
import com.misatix.winter_orb.R
import java.util.concurrent.Executors

class ConnectionLostFragment : Fragment() {

    /**
     * Starts false; each fragment instance has its own flag.
     */
    private val retryTriggered = MutableLiveData(false)

    /**
     * Exposes the mutable LiveData itself, so callers can write to it as well as observe it.
     */
    fun getRetryState(): MutableLiveData<Boolean> = retryTriggered

    companion object {

        private fun createRetryClickListener(fragment: ConnectionLostFragment): View.OnClickListener = View.OnClickListener { view ->
            onRetryClicked(fragment, view)
        }

        private fun onRetryClicked(fragment: ConnectionLostFragment, view: View) {
            // postValue from this worker thread delivers to observers on the main thread later, so
            // the removal below does not wait for it. shutdown lets the queued task finish and
            // then ends the thread.
            val executor = Executors.newSingleThreadScheduledExecutor()
            executor.execute {
                markRetryTriggered(fragment)
            }
            executor.shutdown()

            // With a null activity the removal is skipped. commitAllowingStateLoss still removes
            // the fragment after the activity's state is saved, but that removal can be lost on
            // restore.
            fragment.activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.remove(fragment)
                ?.commitAllowingStateLoss()
        }

        private fun markRetryTriggered(fragment: ConnectionLostFragment) {
            fragment.retryTriggered.postValue(true)
        }

        @JvmStatic
        fun newInstance(headerText: String?, messageText: String?, errorType: String?): ConnectionLostFragment {
            // These keys must match the ones onCreateView reads.
            val bundle = Bundle().apply {
                putString("headerText", headerText)
                putString("messageText", messageText)
                putString("errorType", errorType)
            }

            return ConnectionLostFragment().apply { arguments = bundle }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_connection_lost, container, false)
        val retryButton = view.findViewById<Button>(R.id.retryBtn)
        val headerTextView = view.findViewById<TextView>(R.id.headerText)
        val warningTextView = view.findViewById<TextView>(R.id.connectionLostWarning)
        val bundle = arguments
        if (bundle != null) {
            val headerText = bundle.getString("headerText", null)
            val messageText = bundle.getString("messageText", null)
            val errorType = bundle.getString("errorType", null)
            // Argument text is applied first, and some error types overwrite it. For example,
            // HOST_NO_INTERNET with a custom header still ends up showing the no-internet title.
            headerText?.let { headerTextView.setText(it) }
            messageText?.let { warningTextView.setText(it) }
            errorType?.let {
                // CONNECTION_ERROR, ALREADY_SUBMITTED and any unknown type leave the layout or
                // argument text as is. NO_RETRY only relabels the button.
                when (it) {
                    "CONNECTION_ERROR" -> {
                        // keep defaults
                    }

                    "HOST_NO_INTERNET" -> {
                        headerTextView.setText(R.string.no_internet_title)
                        retryButton.setText(R.string.ok_button)
                        warningTextView.setText(R.string.no_internet_message_host)
                    }

                    "JOIN_NO_INTERNET" -> {
                        headerTextView.setText(R.string.no_internet_title)
                        retryButton.setText(R.string.ok_button)
                        warningTextView.setText(R.string.no_internet_message_join)
                    }

                    "ALREADY_SUBMITTED" -> {
                        // keep defaults
                    }

                    "NO_RETRY" -> {
                        retryButton.setText(R.string.ok_button)
                    }
                }
            }
        }
        retryButton.setOnClickListener(createRetryClickListener(this))
        return view
    }

    /**
     * Any exception from restoring the initial state is logged and swallowed, so the fragment
     * starts without that state instead of failing.
     */
    override fun setInitialSavedState(state: SavedState?) {
        try {
            super.setInitialSavedState(state)
        } catch (e: Exception) {
            Logger.instance.error(e)
        }
    }
}
