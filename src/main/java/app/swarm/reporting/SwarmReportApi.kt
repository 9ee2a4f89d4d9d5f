/*
 * Retrofit API posting a swarm report as the request body to the base URL root.
 */
package app.swarm.reporting

import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReportDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SwarmReportApi {

  @POST("/")
  fun sendReport(@Body swarmReportDto: SwarmReportDto): Call<Void>
}
