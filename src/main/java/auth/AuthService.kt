/*
 * Declares the Retrofit endpoints for registration, password reset, parental-consent update and
 * OAuth token grants. Each method only builds a Call, which sends nothing until the caller
 * executes or enqueues it. Every request carries an Authorization header that the caller supplies.
 * The three token methods post to one path and differ only in the form fields they send, with
 * grant_type choosing the flow.
 */
package auth

import com.misatix.winter_orb.features.common.services.Platform.ForgotPasswordDto
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import com.misatix.winter_orb.features.common.services.Platform.ParentalConsentDto
import com.misatix.winter_orb.features.common.services.Platform.RegisterResponseDto
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {

    @POST("accounts/forgotpassword")
    fun forgotPassword(
        @Header("Authorization") authorization: String,
        @Body request: ForgotPasswordDto?
    ): Call<Void?>

    @POST("accounts/parental-consent/update")
    fun updateParentalConsent(
        @Header("Authorization") authorization: String,
        @Body parentalConsent: ParentalConsentDto?
    ): Call<GrantDto?>

    @POST("accounts/register")
    fun register(
        @Header("Authorization") authorization: String,
        @Body registration: RegistrationDto?
    ): Call<RegisterResponseDto?>

    /**
     * Sends grant_type, username and password as form-urlencoded fields, not as a JSON body like
     * the account endpoints.
     */
    @FormUrlEncoded
    @POST("auth/oauth/token")
    fun passwordLogin(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Call<GrantDto?>

    @FormUrlEncoded
    @POST("auth/oauth/token")
    fun refreshToken(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Call<GrantDto?>

    /**
     * Retrofit drops a null field, so a null installId sends only grant_type.
     */
    @FormUrlEncoded
    @POST("auth/oauth/token")
    fun installToken(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("install_id") installId: String?
    ): Call<GrantDto?>
}
