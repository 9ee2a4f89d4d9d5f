/*
 * Declares a Retrofit API for accounts and OAuth tokens: registration and password reset send JSON
 * bodies, while three grant calls post form fields to the same auth/oauth/token path. Every call
 * takes the Authorization header value as an argument, so callers supply it on each request. The
 * grants differ only in their fields: a refresh token, an install id, or a username and password,
 * each beside a caller-supplied grant_type.
 */
package com.misatix.winter_orb.features.common.services.Platform;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PlatformService {

    @POST("accounts/register")
    Call<RegisterResponseDto> register(@Header("Authorization") String authToken, @Body RegistrationDto registrationDTO);

    @POST("accounts/forgotpassword")
    Call<Void> resetPassword(@Header("Authorization") String authToken, @Body ForgotPasswordDto forgotPasswordDto);

    @FormUrlEncoded
    @POST("auth/oauth/token")
    Call<GrantDto> refreshGrant(@Header("Authorization") String authToken,
                                @Field("grant_type") String grantType,
                                @Field("refresh_token") String refreshToken
    );

    @FormUrlEncoded
    @POST("auth/oauth/token")
    Call<GrantDto> personaGrant(@Header("Authorization") String authToken,
                                @Field("grant_type") String grantType,
                                @Field("install_id") String install_id
    );

    @FormUrlEncoded
    @POST("auth/oauth/token")
    Call<GrantDto> passwordGrant(@Header("Authorization") String authToken,
                                 @Field("grant_type") String grantType,
                                 @Field("username") String username,
                                 @Field("password") String password
    );
}
