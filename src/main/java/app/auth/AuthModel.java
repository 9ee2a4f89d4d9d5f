package app.auth;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.resources2.ResultListener;
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto;
import com.misatix.winter_orb.features.common.services.Platform.GrantDto;
import com.misatix.winter_orb.features.common.services.Platform.ParentalConsentDto;
import com.misatix.winter_orb.features.common.services.Platform.RegisterResponseDto;
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto;

import retrofit2.Call;

/**
 * The session of the app: the current grant, the stored player and the account calls. AuthManager
 * is the implementation. The account calls return unexecuted Calls for the caller to enqueue.
 * (com.misatix.winter_orb.features.common.models.auth.AuthModel is the older tournament contract.)
 */
public interface AuthModel {

    /**
     * Blocking: may refresh the grant or create an anonymous account over the network, so it must
     * run off the main thread. The result's code is an HTTP status or 1000, 1200, 20 or 30.
     */
    AuthResult resolveGrant();

    /**
     * Passes the current grant to the listener, refreshed first when it is close to expiry.
     */
    void refreshGrant(ResultListener<GrantDto> listener);

    /**
     * With shouldRetainToken true the refresh token and the grant are also stored.
     */
    void setGrant(GrantDto grant, boolean shouldRetainToken);

    /**
     * False only when the grant is close to expiry. A null grant counts as fresh.
     */
    boolean isGrantFresh(GrantDto grant);

    PlayerDto getPlayer();

    void setPlayer(PlayerDto player);

    /**
     * "REGISTERED" or "ANONYMOUS".
     */
    String getAccountType();

    /**
     * Holds the player last saved through setPlayer, and null after logout.
     */
    LiveData<PlayerDto> getAuthState();

    Call<GrantDto> loginWithPassword(String email, String password);

    Call<RegisterResponseDto> register(RegistrationDto registrationDto);

    Call<Void> forgotPassword(String email);

    Call<GrantDto> updateParentalConsent(String updateToken, ParentalConsentDto dto);

    /**
     * Clears the stored token, grant and player, and the in-memory grant.
     */
    void logout(Context context);
}
