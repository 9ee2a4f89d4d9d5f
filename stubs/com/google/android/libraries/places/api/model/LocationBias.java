package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Places SDK's LocationBias: an area that autocomplete results should favour.
 */
public interface LocationBias {
}
