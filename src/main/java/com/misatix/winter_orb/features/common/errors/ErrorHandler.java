/*
 * Callback that the interceptors invoke with an error class: 300, 400 or 500.
 */
package com.misatix.winter_orb.features.common.errors;

public interface ErrorHandler {
    void handleError(int error);
}
