/*
 * Abstracts keeping a single token string: read it, replace it or remove it.
 */
package com.misatix.winter_orb.features.common.services.Platform;

public interface TokenStore {
    String get();
    void set(String token);
    void clear();
}
