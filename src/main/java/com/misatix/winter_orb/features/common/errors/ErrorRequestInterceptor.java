/*
 * OkHttp interceptor that maps each 3xx, 4xx and 5xx response to one handler call with its class
 * code, then returns the response unchanged.
 */
package com.misatix.winter_orb.features.common.errors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ErrorRequestInterceptor implements Interceptor {
    private ErrorHandler errorHandler;

    public ErrorRequestInterceptor(ErrorHandler errorHandlingService) {
        this.errorHandler = errorHandlingService;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // Worked cases: 301 gives handleError(300), 404 gives 400, 500 gives 500, while 200 or 600
        // and above trigger nothing.
        if (response.code() >= 300) {
            //Handle redirects
            if (response.code() < 400) errorHandler.handleError(300);
            //Handle server rejection
            else if (response.code() < 500) errorHandler.handleError(400);
            //Handle Internal server errors
            else if (response.code() < 600) errorHandler.handleError(500);
        }

        return response;
    }
}
