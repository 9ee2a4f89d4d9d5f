/*
 * Immutable value that carries one error message text.
 */
package com.misatix.winter_orb.features.common.models;

public class ErrorObject {

    private final String errorText;

    public ErrorObject(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorText() {
        return errorText;
    }
}
