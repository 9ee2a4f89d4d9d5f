// Stand-in for play-services-maps: the map of a stand-in MapView. It keeps the camera, the style and
// the markers, places each marker's view at its point, and hands taps to the listeners: a marker tap
// that no listener consumes shows the marker's info window and centres it, as the real map does.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Map<Marker, TextView> markers = new LinkedHashMap<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private MapStyleOptions style;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    /**
     * Always reports success, even for JSON that would not parse, whereas the real map returns
     * false when the style fails to parse.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (update.zoom != null) zoom = Math.max(2, Math.min(21, update.zoom));
        placeMarkers();
    }

    /**
     * Moves at once and calls onFinish before returning, whatever the duration, whereas the real
     * map animates and calls onFinish (or onCancel when interrupted) later.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        TextView markerView = new TextView(view.getContext());
        markerView.setGravity(Gravity.CENTER);
        Marker marker = new Marker(markerView, options);
        markerView.setOnClickListener(v -> click(marker));
        markers.put(marker, markerView);
        view.addView(markerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        placeMarkers();
        return marker;
    }

    public void clear() {
        for (TextView markerView : markers.values()) view.removeView(markerView);
        markers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    private void click(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
            moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    /** A tap on the map away from the markers, at a point of the view (the centre when unknown). */
    boolean click(float x, float y, boolean longPress) {
        LatLng point = x < 0 ? target : fromScreen(x, y);
        if (longPress && mapLongClickListener != null) mapLongClickListener.onMapLongClick(point);
        if (!longPress && mapClickListener != null) mapClickListener.onMapClick(point);
        return longPress;
    }

    /** Puts each marker's view with the bottom centre of its icon on the marker's point. */
    void placeMarkers() {
        for (Map.Entry<Marker, TextView> entry : markers.entrySet()) {
            TextView markerView = entry.getValue();
            LatLng position = entry.getKey().getPosition();
            markerView.setTranslationX((float) ((x(position.longitude) - x(target.longitude)) * scale() + view.getWidth() / 2.0 - markerView.getWidth() / 2.0));
            markerView.setTranslationY((float) ((y(position.latitude) - y(target.latitude)) * scale() + view.getHeight() / 2.0 - markerView.getHeight()));
        }
    }

    private LatLng fromScreen(float px, float py) {
        double x = x(target.longitude) + (px - view.getWidth() / 2.0) / scale();
        double y = y(target.latitude) + (py - view.getHeight() / 2.0) / scale();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** Pixels across the whole world at the camera's zoom (256 density-independent pixels at zoom 0). */
    private double scale() {
        return 256 * Math.pow(2, zoom) * view.getResources().getDisplayMetrics().density;
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
