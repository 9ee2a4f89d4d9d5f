/*
 * Caches home-page content across launches in one private SharedPreferences file. Each save method
 * serializes the current value of one ContentfulRepository holder to JSON with Gson and writes it
 * under its own key. loadContentfulData reads all seven keys back and pushes each parsed value
 * into the matching holder through setValue. Saves and loads work per key, so they may run in any
 * order, but a load only restores what an earlier save wrote. Every method catches and logs its
 * own exceptions, so none of them throws to the caller.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.misatix.winter_orb.features.contentful.ContentfulRepository
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful
import logging.Logger

class ContentfulSavedData {

    /**
     * Appended directly to the app's package name, with no separator, to form the preferences file
     * name that every method shares.
     */
    private val prefsName = "CONTENTFUL_SAVE_PREFERENCES"
    private val heroSliderKey = "HERO_SLIDER_DATA"
    /**
     * Holds the secret lair banner value, while secretLairKey below holds the full secret lair
     * value; the two are saved and cleared separately.
     */
    private val newSecretLairKey = "SECRET_LAIR_NEW_DATA"
    private val secretLairKey = "SECRET_LAIR_DATA"
    private val articlesHeaderKey = "ARTICLES_HEADER_DATA"
    private val articlesKey = "ARTICLES_DATA"
    private val arenaCtaKey = "ARENA_CTA_DATA"
    private val latestProductsKey = "LATEST_PRODUCTS"

    /**
     * With a null context nothing is written and no error is logged, though the value is still
     * serialized first. The edit block from core-ktx applies the change asynchronously by default.
     */
    fun saveHeroSliderData(context: Context?) {
        try {
            val gson = Gson()
            // A null holder value is written as the JSON text null, which loads back as a null
            // value.
            val json = gson.toJson(ContentfulRepository.getHeroSlides().value)
            context
                ?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)
                ?.edit { putString(heroSliderKey, json) }
        } catch (e: Exception) {
            Logger.logError(e, "Failed to save hero slider data")
        }
    }

    fun saveArticlesHeaderData(context: Context?) {
        try {
            val gson = Gson()
            val json = gson.toJson(ContentfulRepository.getMagicArticleTitle().value)
            context
                ?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)
                ?.edit { putString(articlesHeaderKey, json) }
        } catch (e: Exception) {
            Logger.logError(e, "Failed to save articles header data")
        }
    }

    /**
     * Stores the whole article list as one JSON array string, which is parsed back through a list
     * type token on load.
     */
    fun saveArticlesData(context: Context?) {
        try {
            val gson = Gson()
            val json = gson.toJson(ContentfulRepository.getArticles().value)
            context
                ?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)
                ?.edit { putString(articlesKey, json) }
        } catch (e: Exception) {
            Logger.logError(e, "Failed to save articles data")
        }
    }

    fun saveNewSecretLairData(context: Context?) {
        try {
            val gson = Gson()
            val json = gson.toJson(ContentfulRepository.getSecretLairBanner().value)
            context
                ?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)
                ?.edit { putString(newSecretLairKey, json) }
        } catch (e: Exception) {
            Logger.logError(e, "Failed to save new secret lair data")
        }
    }

    fun saveArenaCtaData(context: Context?) {
        try {
            val gson = Gson()
            val json = gson.toJson(ContentfulRepository.getArenaBanner().value)
            context
                ?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)
                ?.edit { putString(arenaCtaKey, json) }
        } catch (e: Exception) {
            Logger.logError(e, "Failed to save arena CTA data")
        }
    }

    fun saveLatestProducts(context: Context?) {
        try {
            val gson = Gson()
            val json = gson.toJson(ContentfulRepository.getLatestProducts().value)
            context
                ?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)
                ?.edit { putString(latestProductsKey, json) }
        } catch (e: Exception) {
            Logger.logError(e, "Failed to save latest products")
        }
    }

    /**
     * Paired with clearSecretLairData, which removes this entry.
     */
    fun saveSecretLairData(context: Context?) {
        try {
            val gson = Gson()
            val json = gson.toJson(ContentfulRepository.getSecretLair().value)
            context
                ?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)
                ?.edit { putString(secretLairKey, json) }
        } catch (e: Exception) {
            Logger.logError(e, "Failed to save secret lair data")
        }
    }

    /**
     * Removes only the full secret lair entry; the banner entry under newSecretLairKey is kept, so
     * a later load still restores the banner.
     */
    fun clearSecretLairData(context: Context?) {
        try {
            context
                ?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)
                ?.edit { remove(secretLairKey) }
        } catch (e: Exception) {
            Logger.logError(e, "Failed to clear secret lair data")
        }
    }

    /**
     * A null context leaves prefs null, so every read is null and each parser skips its holder,
     * leaving the repository untouched. A key that was never saved is read as the empty default
     * rather than as null, and it is still handed to its parser.
     */
    fun loadContentfulData(context: Context?) {
        try {
            val prefs = context?.getSharedPreferences(context.packageName + prefsName, MODE_PRIVATE)

            // Each key is parsed on its own, and each parser catches its own errors, so one
            // unreadable entry does not stop the rest from loading.
            val heroData = prefs?.getString(heroSliderKey, "")
            parseHeroSliderData(heroData)

            val newSecretLairData = prefs?.getString(newSecretLairKey, "")
            parseSecretLairBanner(newSecretLairData)

            val secretLairData = prefs?.getString(secretLairKey, "")
            parseSecretLair(secretLairData)

            val articlesHeaderData = prefs?.getString(articlesHeaderKey, "")
            parseMagicArticleTitle(articlesHeaderData)

            val articlesData = prefs?.getString(articlesKey, "")
            parseArticleData(articlesData)

            val arenaCtaData = prefs?.getString(arenaCtaKey, "")
            parseArenaBanner(arenaCtaData)

            val latestProducts = prefs?.getString(latestProductsKey, "")
            parseLatestProducts(latestProducts)
        } catch (e: Exception) {
            Logger.logError(e, "Failed to load contentful data")
        }
    }

    /**
     * Single objects deserialize by class. An entry that fails to parse is logged and leaves the
     * holder at its previous value, because setValue is never reached.
     */
    private fun parseArenaBanner(value: String?) {
        try {
            value?.let {
                val gson = Gson()
                val item = gson.fromJson(it, CustomObjectsForContentful.ArenaBanner::class.java)
                ContentfulRepository.getArenaBanner().setValue(item)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun parseArticleData(value: String?) {
        try {
            value?.let {
                val gson = Gson()
                // A TypeToken is needed because List's element type is erased at runtime; a plain
                // class would yield untyped maps instead of Article objects.
                val articleDataType = object : TypeToken<List<CustomObjectsForContentful.Article>>() {}.type
                val list: List<CustomObjectsForContentful.Article> = gson.fromJson(it, articleDataType)
                ContentfulRepository.getArticles().setValue(list)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun parseMagicArticleTitle(value: String?) {
        try {
            value?.let {
                val gson = Gson()
                val item = gson.fromJson(it, CustomObjectsForContentful.MagicArticleTitleInfo::class.java)
                ContentfulRepository.getMagicArticleTitle().setValue(item)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun parseHeroSliderData(value: String?) {
        try {
            value?.let {
                val gson = Gson()
                // Uses the same list type token approach as the articles, here for slides.
                val heroDataType = object : TypeToken<List<CustomObjectsForContentful.Slide>>() {}.type
                val list: List<CustomObjectsForContentful.Slide> = gson.fromJson(it, heroDataType)
                ContentfulRepository.getHeroSlides().setValue(list)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun parseLatestProducts(value: String?) {
        try {
            value?.let {
                val gson = Gson()
                val item = gson.fromJson(it, CustomObjectsForContentful.LatestProducts::class.java)
                ContentfulRepository.getLatestProducts().setValue(item)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun parseSecretLairBanner(value: String?) {
        try {
            value?.let {
                val gson = Gson()
                val item = gson.fromJson(it, CustomObjectsForContentful.SecretLairBanner::class.java)
                ContentfulRepository.getSecretLairBanner().setValue(item)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun parseSecretLair(value: String?) {
        try {
            value?.let {
                val gson = Gson()
                val item = gson.fromJson(it, CustomObjectsForContentful.SecretLair::class.java)
                ContentfulRepository.getSecretLair().setValue(item)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
