// Stand-in for Firebase Installations (com.google.firebase:firebase-installations). The real library
// refuses to work without the Firebase project's API key, which this build does not have: this one
// gives the install an id of its own, kept in the app's preferences, and no auth token (there is no
// Firebase server to issue one).
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstallations implements FirebaseInstallationsApi {
    private static final String KEY_ID = "installation_id";

    private final SharedPreferences preferences;

    FirebaseInstallations(FirebaseApp app) {
        preferences = app.getApplicationContext()
                .getSharedPreferences("firebase_installations." + app.getPersistenceKey(), Context.MODE_PRIVATE);
    }

    public static FirebaseInstallations getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseInstallations getInstance(FirebaseApp app) {
        return (FirebaseInstallations) app.get(FirebaseInstallationsApi.class);
    }

    /** The install's id, made on first use and kept until {@link #delete()}. */
    @Override
    public synchronized Task<String> getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return Tasks.forResult(id);
    }

    @Override
    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forException(new IOException("No Firebase server issues installation tokens here"));
    }

    @Override
    public synchronized Task<Void> delete() {
        preferences.edit().remove(KEY_ID).apply();
        return Tasks.forResult(null);
    }

    @Override
    public FidListenerHandle registerFidListener(FidListener listener) {
        return () -> { };
    }
}
