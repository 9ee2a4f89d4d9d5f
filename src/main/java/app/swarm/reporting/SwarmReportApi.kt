package app.swarm.reporting

import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReportDto
import ee.d_2
import he.a_2
import he.o_2

interface SwarmReportApi {

  /**
   * Typed Void, so ReportCallback reads nothing back from the result.
   */
  @o_2("/")
  fun sendReport(@a_2 swarmReportDto: SwarmReportDto): d_2<Void>
}
