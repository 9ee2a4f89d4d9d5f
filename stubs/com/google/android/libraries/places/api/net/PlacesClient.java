/*
 * Here PlacesClient is a concrete class built with a Context, whereas the SDK's PlacesClient is an
 * interface obtained from Places.createClient.
 */
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Places SDK's PlacesClient. The Places web service is out of reach here, so the
 * client looks the typed text up with the platform Geocoder instead: each address found becomes a
 * prediction, restricted to the requested countries and, when the request has an origin, ordered
 * nearest first. fetchPlace returns the place behind a prediction id handed out earlier in this
 * process; an unknown id fails with an ApiException, as the SDK does. Both calls run off the main
 * thread and report to the task's listeners.
 */
public final class PlacesClient {

    private static final int MAX_RESULTS = 5;
    private static final Map<String, Place> KNOWN_PLACES = new ConcurrentHashMap<>();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                source.setResult(FindAutocompletePredictionsResponse.newInstance(predict(request)));
            } catch (ApiException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            Place known = KNOWN_PLACES.get(request.getPlaceId());
            if (known == null) {
                source.setException(new ApiException(
                        new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
                return;
            }
            // Only ID, DISPLAY_NAME and LOCATION are filled, and only when requested; any other
            // requested field stays null here, where the SDK would return it.
            List<Place.Field> fields = request.getPlaceFields();
            Place place = Place.builder()
                    .setId(fields.contains(Place.Field.ID) ? known.getId() : null)
                    .setDisplayName(fields.contains(Place.Field.DISPLAY_NAME) ? known.getDisplayName() : null)
                    .setLocation(fields.contains(Place.Field.LOCATION) ? known.getLocation() : null)
                    .build();
            source.setResult(FetchPlaceResponse.newInstance(place));
        });
        return source.getTask();
    }

    /**
     * The request's location bias and session token are never read, whereas the SDK uses the bias
     * to rank results and the token to group requests into a session.
     */
    private List<AutocompletePrediction> predict(FindAutocompletePredictionsRequest request) throws ApiException {
        String query = request.getQuery();
        if (query == null || query.trim().isEmpty()) {
            throw new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "INVALID_REQUEST: empty query"));
        }
        if (!Geocoder.isPresent()) {
            throw new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No geocoder on this device"));
        }
        List<Address> found;
        try {
            found = new Geocoder(context, Locale.getDefault()).getFromLocationName(query, MAX_RESULTS);
        } catch (IOException e) {
            throw new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
        }
        List<Address> addresses = new ArrayList<>();
        if (found != null) {
            for (Address address : found) {
                if (!address.hasLatitude() || !address.hasLongitude()) continue;
                List<String> countries = request.getCountries();
                if (!countries.isEmpty() && !containsIgnoreCase(countries, address.getCountryCode())) continue;
                addresses.add(address);
            }
        }
        LatLng origin = request.getOrigin();
        if (origin != null) {
            addresses.sort((a, b) -> Float.compare(distance(origin, a), distance(origin, b)));
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Address address : addresses) {
            LatLng location = new LatLng(address.getLatitude(), address.getLongitude());
            String text = describe(address);
            String placeId = String.format(Locale.US, "geo:%.6f,%.6f;%s", location.latitude, location.longitude, text);
            KNOWN_PLACES.put(placeId, Place.builder()
                    .setId(placeId)
                    .setDisplayName(text)
                    .setLocation(location)
                    .build());
            // Each prediction carries only its id and full text, without the primary text,
            // secondary text or distance that SDK predictions can have.
            predictions.add(AutocompletePrediction.builder(placeId).setFullText(text).build());
        }
        return predictions;
    }

    private static boolean containsIgnoreCase(List<String> values, String value) {
        if (value == null) return false;
        for (String candidate : values) {
            if (candidate.equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    private static float distance(LatLng origin, Address address) {
        float[] results = new float[1];
        Location.distanceBetween(origin.latitude, origin.longitude, address.getLatitude(), address.getLongitude(), results);
        return results[0];
    }

    private static String describe(Address address) {
        if (address.getMaxAddressLineIndex() >= 0) {
            List<String> lines = new ArrayList<>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                lines.add(address.getAddressLine(i));
            }
            return String.join(", ", lines);
        }
        List<String> parts = new ArrayList<>();
        if (address.getFeatureName() != null) parts.add(address.getFeatureName());
        if (address.getLocality() != null && !address.getLocality().equals(address.getFeatureName())) parts.add(address.getLocality());
        if (address.getAdminArea() != null) parts.add(address.getAdminArea());
        if (address.getCountryName() != null) parts.add(address.getCountryName());
        return String.join(", ", parts);
    }
}
