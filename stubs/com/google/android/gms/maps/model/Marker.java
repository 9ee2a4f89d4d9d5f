// Stand-in for play-services-maps: a marker on the stand-in map, shown as a view of the map (its icon,
// its title as the content description, and its title and snippet as text once its info window shows).
package com.google.android.gms.maps.model;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

public final class Marker {
    private final TextView view;
    private final MarkerOptions options;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(TextView view, MarkerOptions options) {
        this.view = view;
        this.options = options;
        view.setContentDescription(options.title);
        setIcon(options.icon);
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
        if (infoWindowShown) showInfoWindow();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        BitmapDrawable drawable = icon == null ? null : new BitmapDrawable(view.getResources(), icon.bitmap);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        view.setText(options.snippet == null ? options.title : options.title + "\n" + options.snippet);
    }
}
