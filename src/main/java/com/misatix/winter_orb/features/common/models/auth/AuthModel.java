/*
 * Contract for authentication: building grant, registration and password-reset requests, supplying
 * the current grant, and revoking or replacing it. The methods returning Call give back Retrofit
 * requests that run only when the caller executes or enqueues them.
 */
package com.misatix.winter_orb.features.common.models.auth;

import com.misatix.winter_orb.features.common.helpers.Enumerators;
import com.misatix.winter_orb.features.common.services.Platform.GrantDto;
import com.misatix.winter_orb.features.common.services.Platform.RegisterResponseDto;
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto;

import retrofit2.Call;

public interface AuthModel {
    Call<GrantDto> generate(String personaId);

    Call<GrantDto> generate(String username, String password);

    GrantDto getGrant();

    Enumerators.PermisionLevel getPermissionLevel();

    Call<RegisterResponseDto> register(RegistrationDto registrationDto);

    Call<Void> resetPassword(String email);

    void revoke();

    void setGrant(GrantDto grantDto, Boolean storeRefereshToken);
}
