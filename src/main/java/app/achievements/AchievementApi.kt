/*
 * Declares the Retrofit endpoint that fetches every achievement for one account id.
 */
package app.achievements

import com.misatix.winter_orb.features.common.magicacademy.entitlements.AchievementResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AchievementApi {
    @GET("player/{accountId}/achievements/all")
    fun fetchAchievements(@Path("accountId") accountId: String?): Call<AchievementResponse?>
}
