/*
 * OkHttp interceptor that adds a Bearer Authorization header, taken from the auth model's current
 * grant, to each outgoing request. Because getGrant can itself make blocking network calls, a
 * request may wait for a grant to be fetched or refreshed first.
 */
package com.misatix.winter_orb.features.common.models.auth;

import com.misatix.winter_orb.features.common.services.Platform.GrantDto;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthorizedRequestInterceptor implements Interceptor {
    private final AuthModel AuthModel;

    public AuthorizedRequestInterceptor(AuthModel AuthModel) {
        this.AuthModel = AuthModel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        GrantDto grant = AuthModel.getGrant();
        if (grant == null) {
            // Throwing IOException makes OkHttp fail the call as it would on a network error,
            // rather than send the request without authorization.
            throw new IOException("Unable to authenticate.");
        } else {
            Request newReq = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer " + grant.access_token)
                    .build();
            return chain.proceed(newReq);
        }
    }
}
