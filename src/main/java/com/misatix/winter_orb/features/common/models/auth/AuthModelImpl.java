/*
 * Keeps one in-memory grant for the app and fetches it from the platform service when needed.
 * getGrant is synchronized and makes blocking network calls: it returns an unexpired held grant,
 * refreshes an expired one, or exchanges the persisted refresh token for a grant. When there is no
 * stored token, or a refresh returns no body, it falls back to a persona grant keyed by the
 * device's Android ID. The permission level depends only on the token store, where a stored
 * refresh token means REGISTERED. setGrant and revoke change the same in-memory and stored state
 * from outside getGrant.
 */
package com.misatix.winter_orb.features.common.models.auth;

import android.content.Context;
import android.provider.Settings;

import com.misatix.winter_orb.features.common.helpers.Enumerators;
import com.misatix.winter_orb.features.common.services.Platform.ForgotPasswordDto;
import com.misatix.winter_orb.features.common.services.Platform.GrantDto;
import com.misatix.winter_orb.features.common.services.Platform.PlatformService;
import com.misatix.winter_orb.features.common.services.Platform.RegisterResponseDto;
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto;
import com.misatix.winter_orb.features.common.services.Platform.TokenStore;

import okhttp3.Credentials;

import retrofit2.Call;

public class AuthModelImpl implements AuthModel {
    private Context context;
    private final TokenStore tokenStore;
    /**
     * Declared volatile so that writes from setGrant and revoke, which are not synchronized, are
     * seen by threads that read the field in getGrant.
     */
    private volatile GrantDto sharedGrant;
    private final PlatformService platformService;
    private final String defaultInstallId;

    public AuthModelImpl(Context context,
                         TokenStore tokenStore,
                         PlatformService platformService) {
        this.context = context;
        // The device's Android ID serves as the persona id for the fallback grant.
        this.defaultInstallId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.sharedGrant = null;
        this.tokenStore = tokenStore;
        this.platformService = platformService;
    }

    /**
     * Each request built here sends HTTP Basic client credentials alongside its own grant
     * parameters.
     */
    private String basicAuthorization() {
        return Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
    }

    private Call<GrantDto> personaGrantRequest(String personaId) {
        return platformService.personaGrant(basicAuthorization(), "persona", personaId);
    }

    private Call<GrantDto> refreshGrantRequest(String refreshToken) {
        return platformService.refreshGrant(basicAuthorization(),
                "refresh_token",
                refreshToken);
    }

    @Override
    public Call<GrantDto> generate(String personaId) {
        return personaGrantRequest(personaId);
    }

    @Override
    public Call<GrantDto> generate(String username, String password) {
        return platformService.passwordGrant(basicAuthorization(), "password", username, password);
    }

    @Override
    public synchronized GrantDto getGrant() {
        try {
            // A new grant is fetched only when none is held or the held one has expired; otherwise
            // the cached grant is returned without any network I/O.
            if (sharedGrant == null || sharedGrant.isExpired()) {
                if (sharedGrant != null && sharedGrant.isExpired()) {
                    // Scenario 1: An in-memory token needs to be refreshed.
                    GrantDto data =  refreshGrantRequest(sharedGrant.refresh_token).execute().body();
                    // A null result means the refresh token is not good and needs to be
                    // cleared in the token store.

                    if (data == null) {
                        // Clearing the store also makes getPermissionLevel report ANONYMOUS, since
                        // it only checks whether a token is stored.
                        tokenStore.clear();
                        // The persona grant can be null; it is then stored and returned as null,
                        // and the next call finds an empty store and goes straight to the persona
                        // request again.
                        sharedGrant = personaGrantRequest(defaultInstallId).execute().body();
                        return sharedGrant;
                    } else {
                        // Only the in-memory grant is replaced here, and tokenStore is left
                        // unchanged.
                        sharedGrant = data;
                        return sharedGrant;
                    }
                } else {
                    // Scenario 2: There is no shared in-memory token.
                    // Try to get one from the persistent token store.
                    // If there is one authenticate with it, if it is good we will get a new
                    // grant back if not we will get null.
                    String token = tokenStore.get();
                    if (token != null) {
                        GrantDto data =  refreshGrantRequest(token).execute().body();
                        if (data == null) {
                            // Clear the token store and get a default persona grant.
                            tokenStore.clear();
                            sharedGrant = personaGrantRequest(defaultInstallId).execute().body();
                        } else {
                            sharedGrant = data;
                        }
                        return sharedGrant;
                    } else {
                        // Scenario 3: No stored token, fall back to a default persona grant.
                        sharedGrant = personaGrantRequest(defaultInstallId).execute().body();
                        return sharedGrant;
                    }
                }
            } else {
                return sharedGrant;
            }
        } catch (Exception ex) {
            // Any exception, such as a network failure inside execute(), yields null, and
            // sharedGrant keeps its previous value, so the next call tries the same path again.
            return null;
        }
    }

    @Override
    public Enumerators.PermisionLevel getPermissionLevel() {
        String refreshToken = tokenStore.get();
        if (refreshToken == null) {
            return Enumerators.PermisionLevel.ANONYMOUS;
        } else {
            return Enumerators.PermisionLevel.REGISTERED;
        }
    }

    @Override
    public Call<RegisterResponseDto> register(RegistrationDto registrationDto) {
        return platformService.register(basicAuthorization(), registrationDto);
    }

    @Override
    public Call<Void> resetPassword(String email) {
        return platformService.resetPassword(basicAuthorization(), new ForgotPasswordDto(email));
    }

    @Override
    public void revoke() {
        // Clearing both the store and the memory sends the next getGrant to the persona grant and
        // makes the permission level ANONYMOUS.
        tokenStore.clear();
        this.sharedGrant = null;
    }

    @Override
    public void setGrant(GrantDto grantDto, Boolean storeRefereshToken) {
        this.sharedGrant = grantDto;

        // storeRefereshToken is unboxed, so it must not be null; when it is false the grant lives
        // only in memory and the permission level does not change.
        if (storeRefereshToken) {
            tokenStore.set(grantDto.refresh_token);
        }
    }
}
