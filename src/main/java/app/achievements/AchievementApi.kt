package app.achievements

import com.misatix.winter_orb.features.common.magicacademy.entitlements.AchievementResponse
import ee.d_2
import he.f_2
import he.s_2

interface AchievementApi {
    /**
     * Fetches the full achievement list for the given account id.
     */
    @f_2("player/{accountId}/achievements/all")
    fun fetchAchievements(@s_2("accountId") accountId: String?): d_2<AchievementResponse?>
}
