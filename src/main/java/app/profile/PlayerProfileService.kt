package app.profile

import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Player profile calls on the account platform (AppModule builds it on ApiConfig's base URL, with
 * the AuthInterceptor adding the bearer token). Paths are relative to that base URL.
 */
interface PlayerProfileService {

    /**
     * The player of one persona. The body carries no accountId; callers set it from the grant.
     */
    @GET("profile/{personaId}")
    fun fetchPlayer(@Path("personaId") personaId: String): Call<PlayerDto>

    /**
     * The same request as fetchPlayer, under the name the account screens use.
     */
    @GET("profile/{personaId}")
    fun getPlayer(@Path("personaId") personaId: String): Call<PlayerDto>

    /**
     * Updates the signed-in player's names and returns the stored player.
     */
    @PUT("profile")
    fun updatePlayer(@Body player: PlayerDto): Call<PlayerDto>
}
