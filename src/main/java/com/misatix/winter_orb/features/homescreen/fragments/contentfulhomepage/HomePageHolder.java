package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage;

import androidx.lifecycle.I_2;

/**
 * A single store is shared process-wide. Every caller of getStore gets the same instance.
 */
public final class HomePageHolder {
   public static final HomePageHolder INSTANCE = new HomePageHolder();
   private static final I_2 store = new I_2();
   public static final int MAX_ITEMS = 8;

   private HomePageHolder() {
   }

   public final I_2 getStore() {
      return store;
   }
}
