/*
 * Adds UTM attribution parameters to a link before it is opened. Source and medium are always set,
 * while campaign and content come from the link type unless the link already carries them.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.net.Uri
import logging.Logger

class UtmLinkBuilder {

    /**
     * Rebuilds the query in its original order, swapping in value for key, or appending key at the
     * end when it is absent. Because queryParameterNames is a set and getQueryParameter returns
     * the first value, a repeated name ends up once with its first value.
     */
    private fun replaceQueryParameter(uri: Uri, key: String, value: String): Uri  {
        val queryParamNames = uri.queryParameterNames

        val builder = uri.buildUpon().clearQuery()

        var found = false

        queryParamNames.forEach { queryParamName ->
            if (queryParamName == key) {
                builder.appendQueryParameter(queryParamName, value)
                found = true
            }
            else {
                builder.appendQueryParameter(queryParamName, uri.getQueryParameter(queryParamName))
            }
        }

        if (!found) {
            builder.appendQueryParameter(key, value)
        }

        return builder.build()
    }

    fun buildLinkUri(uriToGoTo: String, linkType: HomeLinkType): Uri {
        val uri = Uri.parse(uriToGoTo)
        // Captured from the input before any change, so the checks below see only what the
        // caller's link already had.
        val existingQueryParamKeys = uri.queryParameterNames

        var attributedUri = uri
        attributedUri = replaceQueryParameter(attributedUri, "utm_source", "companion")
        attributedUri = replaceQueryParameter(attributedUri, "utm_medium", "mobile")

        if (!existingQueryParamKeys.contains("utm_campaign")) {
            attributedUri = replaceQueryParameter(attributedUri, "utm_campaign", linkType.linkParameters.utmCampaign)
        }

        if (!existingQueryParamKeys.contains("utm_content")) {
            attributedUri = replaceQueryParameter(attributedUri, "utm_content", linkType.linkParameters.utmContent)
        }

        Logger.log("Attributed URI: %s", attributedUri)

        attributedUri.queryParameterNames.forEachIndexed { index, queryParamKey ->
            val queryParamValue = attributedUri.getQueryParameter(queryParamKey)

            Logger.log("Parameter ${index + 1}: $queryParamKey = $queryParamValue")
        }

        return attributedUri
    }
}
