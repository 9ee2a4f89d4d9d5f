package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for com.google.android.libraries.places.api.Places of the Places SDK
 * (com.google.android.libraries.places:places), which the registry here serves only at 6.x, a
 * version that needs Compose 1.10. initialize keeps the API key; createClient refuses to work before
 * it, as the SDK does, and returns a client that answers from the device's geocoder (see
 * PlacesClient).
 */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API key must not be empty");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient(context.getApplicationContext());
    }
}
