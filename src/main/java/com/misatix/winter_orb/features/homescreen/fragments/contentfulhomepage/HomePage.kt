/*
 * Shows a home screen fragment whose sections are filled from ContentfulRepository LiveData
 * streams and from a Braze banner. Injection in onAttach and onCreate fills settings; onCreateView
 * inflates the binding and may hide the banner views; onViewCreated registers one observer per
 * stream and then asks the repository to load missing data. Each observer ignores null values,
 * records the data through ContentfulSavedData, then calls a bind method that writes into the
 * shared binding. The binding is null outside the view's lifetime, so binding calls made then do
 * nothing. Link taps build a UTM link, check that some activity can handle it, track the click,
 * then start it.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import app.auth.AuthModel
import com.braze.Braze
import com.braze.ui.banners.utils.BannerWebViewClient
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.contentful.ContentfulRepository
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful
import app.billing.RemoteConfigManager
import app.databinding.HomePageFragmentBinding
import app.home.EventRefreshManager
import javax.inject.Inject
import logging.Logger

/**
 * The binding is the only view state; every helper reaches views through binding?, so each one is
 * a no-op before onCreateView or after onDestroyView.
 */
class HomePage : Fragment() {
    private val viewModel : ContentfulHomePageViewModel by viewModels()

    @Inject
    @JvmField var settings: AuthModel? = null

    private var binding : HomePageFragmentBinding? = null

    /**
     * isPending is cleared only when it is set, while isTracked is cleared every time, so each new
     * view starts with both flags false.
     */
    private fun resetTrackingFlags() {
        if (SwarmSession.getInstance().isPending) {
            SwarmSession.getInstance().isPending = false
        }
        SwarmSession.getInstance().isTracked = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires an attached activity whose application is a DaggerBaseApplication; a
        // null activity or another application type makes it throw instead of injecting.
        val application = this.activity?.application as DaggerBaseApplication
        application.daggerComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, using the application context, which must also be
        // a DaggerBaseApplication.
        val application = this.activity?.applicationContext as DaggerBaseApplication
        application.daggerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding must be assigned before the hide calls below, because hideSecretLairViews
        // reaches its views through it.
        binding = HomePageFragmentBinding.inflate(layoutInflater)
        resetTrackingFlags()

        context?.let {
            val braze = Braze.getInstance(it)
            val card = braze.getBanner("global_banner")
            // A missing banner and a banner with no HTML are treated alike; in both cases the
            // banner, fake view and progress indicator are hidden.
            if(card == null || card.html == null) {
                hideSecretLairViews()
            }
            Logger.appLogger.log("Banner Card Info: %s", card?.html ?: "is Null")
        }

        // This is a second, independent reason to hide the same views: either a missing banner or
        // bannerCardEnabled being false is enough, and nothing in this method shows them again.
        val remoteConfig = RemoteConfigManager().loadRemoteConfigValues()
        if(!remoteConfig.bannerCardEnabled) {
            hideSecretLairViews()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here turns later bind and click calls into no-ops; the observers
        // registered with viewLifecycleOwner stop at the same point.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Writes the store's current value back into it on every resume.
        HomePageHolder.INSTANCE.getStore().value = HomePageHolder.INSTANCE.getStore().value
        // Events are refreshed only when both the activity and the injected settings are present.
        activity?.let { safeActivity ->
            settings?.let { authModel ->
                EventRefreshManager().refreshEvents(safeActivity, authModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remote config is read again here rather than reused from onCreateView.
        val remoteConfig = RemoteConfigManager().loadRemoteConfigValues()
        // Attach after creation if it's available
        if (remoteConfig.bannerCardEnabled && WebViewFeature.isFeatureSupported("GET_WEB_VIEW_CLIENT")) {
            // The banner becomes visible only from this listener, and only when the web view's
            // client is a BannerWebViewClient; with any other client, or without the feature, the
            // banner keeps whatever visibility onCreateView left.
            binding?.globalBanner?.let { safeBanner ->
                val bannerWebViewClient = WebViewCompat.getWebViewClient(safeBanner)
                if (bannerWebViewClient is BannerWebViewClient) {
                    bannerWebViewClient.setWebViewClientStateListener {
                        safeBanner.visibility = View.VISIBLE
                        Logger.appLogger.log("Banner Finished Load")
                    }
                }
            }
        }

        // All observers below are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and are added again for the next view.
        ContentfulRepository.getHeroSlides().observe(viewLifecycleOwner) { slides ->
            if (slides != null) {
                ContentfulSavedData().saveHeroSliderData(context)
                HomePageCarousel().setUp(viewLifecycleOwner, binding, slides, settings)
            }
        }

        ContentfulRepository.getSecretLair().observe(viewLifecycleOwner) { secretLair ->
            if (secretLair != null) {
                Logger.appLogger.log("ContentFul: %s", secretLair.toString())
                ContentfulSavedData().saveSecretLairData(context)
                bindSecretLair(secretLair)
            }
        }

        ContentfulRepository.getSecretLairBanner().observe(viewLifecycleOwner) { banner ->
            if (banner != null) {
                ContentfulSavedData().saveNewSecretLairData(context)
                bindSecretLairBanner(banner)
            }
        }

        // true shows the secret lair section and hides the single banner image; false does the
        // reverse and also clears the saved secret lair data.
        ContentfulRepository.getSecretLairVisible().observe(viewLifecycleOwner) { visible ->
            if (visible != null) {
                if (visible) {
                    showFallback()
                } else {
                    hideFallback()
                    ContentfulSavedData().clearSecretLairData(context)
                }
            }
        }

        ContentfulRepository.getMagicArticleTitle().observe(viewLifecycleOwner) { article ->
            if (article != null) {
                ContentfulSavedData().saveArticlesHeaderData(context)
                bindMagicArticle(article)
            }
        }

        ContentfulRepository.getArticles().observe(viewLifecycleOwner) { items ->
            if (items != null) {
                ContentfulSavedData().saveArticlesData(context)
                bindProductList(items)
            }
        }

        ContentfulRepository.getArenaBanner().observe(viewLifecycleOwner) { arenaBanner ->
            if (arenaBanner != null) {
                ContentfulSavedData().saveArenaCtaData(context)
                bindArenaBanner(arenaBanner)
            }
        }

        ContentfulRepository.getLatestProducts().observe(viewLifecycleOwner) { latestProduct ->
            if (latestProduct != null) {
                ContentfulSavedData().saveLatestProducts(context)
                setupProducts(latestProduct)
            }
        }

        // Called last, after every observer is registered.
        ContentfulRepository.loadMissingData()
    }

    /**
     * Does nothing for a null url or a detached fragment; the click is tracked only when some
     * activity can handle the intent, otherwise a toast is shown.
     */
    private fun openLink(url: String?, featureName: String, type: HomeLinkType) {
        if (url == null) {return}

        val context = context ?: return

        val buildLink = UtmLinkBuilder().buildLinkUri(url, type)
        val intent = Intent(Intent.ACTION_VIEW, buildLink)
        val activities = context.packageManager.queryIntentActivities(intent, 0)
        if (activities.isEmpty()) {
            Toast.makeText(context, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show()
        } else {
            ContentfulTracker().trackViewMoreClick(featureName, settings, context)
            context.startActivity(intent)
        }
    }

    companion object {
        fun create(): HomePage {
            return HomePage()
        }
    }

    /**
     * The header is set even when null, but the description is replaced only when present, so a
     * null description keeps the previous text.
     */
    private fun bindSecretLair(secretLair : CustomObjectsForContentful.SecretLair) {
        binding?.secretLair?.secretLairLabel?.text = secretLair.header

        val description = secretLair.description
        if(description != null) {
            binding?.secretLair?.secretLairDescription?.text =
                HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        }

        // Only the first button is used; a null button list leaves the call to action unchanged.
        secretLair.button?.get(0)?.let { button ->
            binding?.secretLair?.callToActionButton?.text = button.buttonLabel

            binding?.secretLair?.callToActionButton?.setOnClickListener {
                openLink(
                    button.buttonURL,
                    "Secret Lair",
                    HomeLinkType.SECRET_LAIR_ORDER
                ) }
        }

        context?.let {
            binding?.secretLair?.secretLairRecycler?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            // A new adapter is set each time data arrives, replacing the list wholesale.
            binding?.secretLair?.secretLairRecycler?.adapter = SecretLairAdapter(secretLair.secretLairItems, settings)
            binding?.secretLair?.secretLairRecycler?.setHasFixedSize(true)
        }
    }

    private fun bindSecretLairBanner(secretLair : CustomObjectsForContentful.SecretLairBanner) {
        binding?.newSecretLairImage?.let {
            loadImage(it, context, "https:"+secretLair.image)
        }
        binding?.newSecretLairImage?.setOnClickListener {
            val linkUrl = secretLair.linkUrl
            // The check on view makes the requireView calls below safe from throwing once the link
            // is known.
            if (linkUrl == null || view == null) {
                return@setOnClickListener
            }
            val buildLink = UtmLinkBuilder().buildLinkUri(linkUrl, HomeLinkType.SECRET_LAIR_BANNER)
            val intent = Intent(Intent.ACTION_VIEW, buildLink)
            val activities = requireView().context.packageManager.queryIntentActivities(intent, 0)
            if (activities.isEmpty()) {
                Toast.makeText(requireView().context, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show()
            }
            else {
                val tracker = ContentfulTracker()
                // Tracks the drop click with the link and identifier before starting the activity.
                tracker.trackSecretLairDropClick(secretLair.linkUrl, secretLair.identifier, null, null, settings, requireView().context)
                requireView().context.startActivity(intent)
            }
        }
    }

    private fun bindArenaBanner(arenaCta: CustomObjectsForContentful.ArenaBanner) {
        binding?.let {
            // Background size comes from the data's width and height, unlike the top image, which
            // is loaded at its natural size.
            ImageSizer().loadSizedImage(
                it.contentfulArenaCta.profileAvatar,
                context,
                "https:" + arenaCta.backgroundImage,
                arenaCta.backgroundImageWidth,
                arenaCta.backgroundImageHeight
            )

            val topImage = it.contentfulArenaCta.menuIcon
            loadImage(topImage, context, "https:" + arenaCta.topImage)

            // InstallArenaBinding fills subtitleText with the layout's titleText view and titleText
            // with its descriptionText view.
            it.contentfulArenaCta.subtitleText.text = arenaCta.title

            val description = arenaCta.description
            if(description != null){
                it.contentfulArenaCta.titleText.text =  HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            it.contentfulArenaCta.selectButton.text = arenaCta.ctaLabel
            it.contentfulArenaCta.selectButton.setOnClickListener {
                val tracker = ContentfulTracker()
                // When the fragment is detached, activity is null, so the tracker gets a null
                // context and no activity is started.
                tracker.trackArenaCtaClick(settings, activity?.applicationContext)
                activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game")))
            }
        }
    }

    private fun bindProductList(items: List<CustomObjectsForContentful.Article>) {
        val context = context
        // context may be null here; the layout manager receives it as is and the list is vertical.
        binding?.newsFeed?.newsArticleFeed?.layoutManager = LinearLayoutManager(context)
        binding?.newsFeed?.newsArticleFeed?.adapter = ArticleAdapter(items, settings)
    }


    private fun bindMagicArticle(magicArticleTitleInfo: CustomObjectsForContentful.MagicArticleTitleInfo) {
        val title = magicArticleTitleInfo.title
        if (title != null) {
            binding?.newsFeed?.newsHeader?.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        }
        // Label and link both come from the first cta entry; the listener reads it again at tap
        // time from the same object.
        binding?.newsFeed?.callToActionButton?.text = magicArticleTitleInfo.cta[0].discoverMoreLabel
        binding?.newsFeed?.callToActionButton?.setOnClickListener {
            openLink(
                magicArticleTitleInfo.cta[0].discoverMoreLink,
                "Magic News",
                HomeLinkType.MAGIC_ARTICLE_DISCOVER
            )
        }
    }

    private fun setupProducts(products : CustomObjectsForContentful.LatestProducts) {
        // This button opens a fixed store link rather than one from the data.
        binding?.latestProducts?.viewAllButton?.setOnClickListener {
            openLink(
                "https://store.example/products",
                "Latest Products",
                HomeLinkType.LATEST_PRODUCTS_VIEW
            )
        }
        binding?.latestProducts?.topScaleImage?.let {
            // 200 and 400 are passed in order to loadImageSized, which forwards them to Glide's
            // override as width then height.
            loadImageSized(
                it,
                context,
                "https:" + products.backgroundImage,
                200,
                400
            )
        }

        binding?.latestProducts?.titleText?.text = products.header

        context?.let {
            binding?.latestProducts?.productsList?.layoutManager =
                object : LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        // When the layout width is positive, each item's width is forced to 80% of it, so 1000
                        // gives 800. This override runs on every layout params check, so widths
                        // are rewritten each time. Returning true accepts every params object.
                        if (width > 0) {
                            val widthPercent = 0.8
                            val newWidth = (width * widthPercent).toInt()
                            lp.width = newWidth
                        }
                        return true
                    }
                }
            // The layout manager above is set before the adapter, so items are laid out with the
            // width rule from their first layout.
            binding?.latestProducts?.productsList?.adapter = ProductAdapter(products.products, settings)
        }
    }

    // Helpers for showing and hiding view
    private fun hideFallback() {
        binding?.secretLair?.root?.visibility = View.GONE
        binding?.newSecretLairImage?.visibility = View.VISIBLE
        binding?.newSecretLairImagePadding?.visibility = View.VISIBLE
    }

    /**
     * Public so other code can hide these views; within this file, only onCreateView calls it.
     */
    fun hideSecretLairViews() {
        binding?.fakeView?.visibility = View.GONE
        binding?.globalBanner?.visibility = View.GONE
        binding?.progressIndicator?.visibility = View.GONE
    }

    /**
     * Named the opposite of what its effect suggests: it shows the secret lair section and hides
     * the banner image and its padding.
     */
    private fun showFallback() {
        binding?.secretLair?.root?.visibility = View.VISIBLE
        binding?.newSecretLairImage?.visibility = View.GONE
        binding?.newSecretLairImagePadding?.visibility = View.GONE
    }

    /**
     * A null context or url leaves the image untouched; otherwise a started white spinner is shown
     * until Glide finishes loading.
     */
    private fun loadImage(image: ImageView, context : Context?, url : String?) {
        if (context == null || url == null) { return }

        val builtUri = url.toUri()
        val drawable = CircularProgressDrawable(context).apply {
            strokeWidth = 10F
            centerRadius = 60F
            setColorSchemeColors(Color.WHITE)
            start()
        }

        Glide
            .with(context)
            .load(builtUri)
            .placeholder(drawable)
            .into(image)
    }

    /**
     * Glide's override takes width then height, so the first Int sets the width; centerCrop then
     * fills that box, cropping any overflow.
     */
    private fun loadImageSized(image: ImageView, context : Context?, url : String?, height : Int, width : Int) {
        if (context == null || url == null) { return }

        val builtUri = url.toUri()
        val drawable = CircularProgressDrawable(context).apply {
            strokeWidth = 10F
            centerRadius = 60F
            setColorSchemeColors(Color.WHITE)
            start()
        }

        Glide
            .with(context)
            .load(builtUri)
            .apply(RequestOptions().override(height, width))
            .centerCrop()
            .placeholder(drawable)
            .into(image)
    }
}
