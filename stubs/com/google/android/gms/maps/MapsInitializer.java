// Stand-in for play-services-maps: the stand-in map needs no set-up, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0; // ConnectionResult.SUCCESS
    }
}
