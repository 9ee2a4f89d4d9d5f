/*
 * Shows a teaser card whose link button and release-date label come from remote config, and hides
 * each one when its value is empty. Dagger fills config at attach time, and the view binding lives
 * between onCreateView and onDestroyView. The click handlers set in onViewCreated either remove
 * the fragment with a slide animation or log a CTA click and open the configured link in an app
 * that can view it.
 */
package com.misatix.winter_orb.features.loading.home

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import app.billing.RemoteConfigManager
import app.databinding.FragmentCardPreviewBinding
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import home.CardPreviewTracker
import home.ReleaseDateFormatter
import javax.inject.Inject

class ReleaseTeaserFragment : Fragment() {
    @Inject
    lateinit var config: AuthModel

    /**
     * Non-null only between onCreateView and onDestroyView, so every access uses ?. and does
     * nothing once the view is gone.
     */
    private var binding: FragmentCardPreviewBinding? = null

    /**
     * Scoped to this fragment by the viewModels delegate and used only to format the release date
     * string.
     */
    private val viewModel by viewModels<ReleaseDateFormatter>()

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCardPreviewBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.leftIcon?.setOnClickListener {
            onViewClick(it)
        }
        binding?.centerIcon?.setOnClickListener {
            removeSelf(it)
        }
        // Each read creates a fresh RemoteConfigManager. An empty link hides the confirm button,
        // and any other value is captured by its click listener.
        RemoteConfigManager().loadRemoteConfigValues().cardPreviewViewMore.also { website ->
            if (website.isNotEmpty()) {
                binding?.confirmButton?.setOnClickListener {
                    openWebsite(website, it)
                }
            } else {
                binding?.confirmButton?.visibility = View.GONE
            }
        }
        RemoteConfigManager().loadRemoteConfigValues().cardPreviewReleaseDate.also { releaseDateString ->
            if (releaseDateString.isEmpty()) {
                binding?.cardName?.visibility = View.GONE
            } else {
                binding?.cardName?.visibility = View.VISIBLE
                binding?.cardName?.text = getString(
                    R.string.teaser_release_date,
                    viewModel.formatReleaseDate(releaseDateString)
                )
            }
        }
    }

    private fun onViewClick(view: View) {
    }

    private fun removeSelf(view: View) {
        // Removes only this fragment from the activity's manager, and does nothing when activity
        // is null.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
            ?.remove(this)
            ?.commit()
    }

    private fun openWebsite(website: String, view: View) {
        // The tracked value is the card preview id from remote config. It is sent before the link
        // is resolved, so a click is logged even when no app can open the link.
        val clickUrl = RemoteConfigManager().loadRemoteConfigValues().cardPreviewId
        CardPreviewTracker().trackCtaClick(clickUrl, config, context)
        // Start an activity that can view the URL
        if (website.isNotEmpty() && context != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(website))
            val packageManager = context!!.packageManager
            val listOfActivities: List<ResolveInfo> =
                packageManager.queryIntentActivities(intent, 0)
            // If no activity can handle ACTION_VIEW for this URI, startActivity would have no
            // target, so a short toast is shown instead.
            val isIntentSafe = listOfActivities.isNotEmpty()
            //If listOfActivities is empty we won't find any app to view it. Setting toast with Error message
            if (!isIntentSafe) {
                val errorMsg = R.string.no_browser_app_present
                Toast.makeText(context!!, errorMsg, Toast.LENGTH_SHORT).show()
                return
            } else {
                startActivity(intent)
            }
        }
    }

    companion object {
        fun create() = ReleaseTeaserFragment()
    }
}
