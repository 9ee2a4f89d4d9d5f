package com.google.android.libraries.places.api.model;

import java.util.UUID;

/**
 * Stand-in for the Places SDK's AutocompleteSessionToken: groups the predictions and the place
 * fetch of one search under one random id.
 */
public final class AutocompleteSessionToken {

    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return id;
    }
}
