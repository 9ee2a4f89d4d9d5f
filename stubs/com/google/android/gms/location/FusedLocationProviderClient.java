// Stand-in for play-services-location's fused location provider (which needs Google Play services): it
// hands on to Android's LocationManager, answering with the newest last known location of the enabled
// providers that the app's permission reaches, or null when none has one. Without the location
// permission the task fails, as the real client's does.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location newest = null;
        SecurityException refused = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            } catch (SecurityException e) {
                refused = e;
            }
        }
        return newest == null && refused != null ? Tasks.forException(refused) : Tasks.forResult(newest);
    }
}
