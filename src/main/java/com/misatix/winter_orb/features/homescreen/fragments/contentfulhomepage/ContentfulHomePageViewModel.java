package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage;

import androidx.lifecycle.f0_2;

/**
 * Holds no state of its own, and its constructor takes no arguments.
 */
public final class ContentfulHomePageViewModel extends f0_2 {
   public ContentfulHomePageViewModel() {
   }
}
