/*
 * An IOException subtype whose message is always a fixed connection-failure text.
 */
package com.misatix.winter_orb.features.common.errors;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    @Override
    public String getMessage() {
        return "Network Connection exception";
    }
}
