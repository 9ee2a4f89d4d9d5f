package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage;

import app.auth.AuthModel;

public abstract class HomePageInjector {

   /**
    * Assigns the field directly, so HomePage.settings must stay a @JvmField.
    */
   public static void injectCache(HomePage homePage, AuthModel authModel) {
      homePage.settings = authModel;
   }
}
