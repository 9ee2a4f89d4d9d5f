/*
 * Android ViewModel with no state or behaviour beyond the ViewModel base class.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage;

import androidx.lifecycle.ViewModel;

public final class ContentfulHomePageViewModel extends ViewModel {
   public ContentfulHomePageViewModel() {
   }
}
