/*
 * OkHttp interceptor that forwards some server failures to an ErrorHandler while returning the
 * response unchanged to the caller.
 */
package com.misatix.winter_orb.features.common.errors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthErrorRequestInterceptor implements Interceptor {
    private ErrorHandler errorHandler;

    public AuthErrorRequestInterceptor(ErrorHandler errorHandlingService) {
        this.errorHandler = errorHandlingService;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // Only 3xx and 5xx reach the handler: 302 calls handleError(300), 401 returns before any
        // call, 503 calls handleError(500), and 600 or above does nothing.
        if (response.code() >= 300) {
            //Handle redirects
            if (response.code() < 400) errorHandler.handleError(300);
            //Handle server rejection
            if (response.code() < 500) return response;
            //Handle Internal server errors
            if (response.code() < 600) errorHandler.handleError(500);
        }

        return response;
    }
}
