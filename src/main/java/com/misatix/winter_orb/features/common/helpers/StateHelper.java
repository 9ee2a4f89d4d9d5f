/*
 * Saves objects in a Bundle as Gson JSON strings under a key and reads them back as a given type.
 * Saving null removes the key instead of storing a JSON null.
 */
package com.misatix.winter_orb.features.common.helpers;

import android.os.Bundle;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class StateHelper {

    public static <T> T getBundleData(Type objectType, String key, Gson serializer, Bundle data) {
        return serializer.fromJson(data.getString(key), objectType);
    }

    public static void setBundleData(String key, Object data, Bundle storageBundle, Gson serializer) {
        if (data == null) {
            storageBundle.remove(key);
        } else {
            storageBundle.putString(key, serializer.toJson(data));
        }
    }
}
