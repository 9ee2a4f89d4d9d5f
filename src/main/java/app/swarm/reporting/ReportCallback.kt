/*
 * Retrofit callback that logs failures through Timber and ignores every response, including error
 * codes.
 */
package app.swarm.reporting

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ReportCallback : Callback<Void> {

  override fun onFailure(call: Call<Void>, t: Throwable) {
    Timber.e(t)
  }

  override fun onResponse(call: Call<Void>, response: Response<Void>) {
  }
}
