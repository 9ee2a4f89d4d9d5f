package app.swarm.reporting

import ee.d_2
import ee.f_2
import ee.x_2

class ReportCallback : f_2<Void> {

  /**
   * Failures are only logged; nothing here retries the report.
   */
  override fun a(call: d_2<Void>, t: Throwable) {
    ie.a_2.a.e(t)
  }

  /**
   * A successful send needs no further action.
   */
  override fun b(call: d_2<Void>, response: x_2<Void>) {
  }
}
