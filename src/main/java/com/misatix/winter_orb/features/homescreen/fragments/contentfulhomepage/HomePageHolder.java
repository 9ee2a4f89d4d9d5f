/*
 * Singleton holding one shared MutableLiveData<Integer>, which has no value until something posts
 * one, and a MAX_ITEMS limit of 8.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage;

import androidx.lifecycle.MutableLiveData;

public final class HomePageHolder {
   public static final HomePageHolder INSTANCE = new HomePageHolder();
   private static final MutableLiveData<Integer> store = new MutableLiveData<>();
   public static final int MAX_ITEMS = 8;

   private HomePageHolder() {
   }

   public final MutableLiveData<Integer> getStore() {
      return store;
   }
}
