package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Places SDK's Place, with the fields the app asks for: id, display name and
 * location. A field that was not requested stays null.
 */
public final class Place {

    public enum Field {
        ID,
        DISPLAY_NAME,
        LOCATION
    }

    private final String id;
    private final String displayName;
    private final LatLng location;

    private Place(String id, String displayName, LatLng location) {
        this.id = id;
        this.displayName = displayName;
        this.location = location;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public LatLng getLocation() {
        return location;
    }

    public static final class Builder {
        private String id;
        private String displayName;
        private LatLng location;

        private Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setLocation(LatLng location) {
            this.location = location;
            return this;
        }

        public Place build() {
            return new Place(id, displayName, location);
        }
    }
}
