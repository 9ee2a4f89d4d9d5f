/*
 * Holds the two UTM query values, campaign and content, as one value.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

data class LinkParameters(
    val utmCampaign: String,
    val utmContent: String
)
