// Stand-in for Firebase Messaging (com.google.firebase:firebase-messaging). The real library gets the push
// token from Google Play services, which no machine here has: this one issues the install a token of its
// own, kept in the app's preferences, and hands a new token to the app's messaging service (onNewToken),
// as a device does.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    /** The action of the app's messaging service, under which tokens and messages reach it. */
    static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    /** The extra that carries a new token to the service; an intent without it carries a message. */
    static final String EXTRA_TOKEN = "token";
    private static final String KEY_TOKEN = "push_token";

    private final Context context;
    private final SharedPreferences preferences;

    FirebaseMessaging(FirebaseApp app) {
        context = app.getApplicationContext();
        preferences = context.getSharedPreferences("firebase_messaging." + app.getPersistenceKey(), Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class);
    }

    /** The install's push token, issued on first use; a new one goes to the messaging service too. */
    public synchronized Task<String> getToken() {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
            Intent intent = new Intent(MESSAGING_EVENT).setPackage(context.getPackageName()).putExtra(EXTRA_TOKEN, token);
            ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
            if (service != null) {
                context.startService(intent.setClassName(context, service.serviceInfo.name));
            }
        }
        return Tasks.forResult(token);
    }
}
