/*
 * Holds a coordinate and a maxMeters radius. Page, pageSize and isPremium are left out of the
 * input unless set Present.
 */
package app.event.query

import com.apollographql.apollo3.api.Optional

data class StoreByLocationInput(
  val latitude: Double,
  val longitude: Double,
  val maxMeters: Int,
  val page: Optional<Int?> = Optional.Absent,
  val pageSize: Optional<Int?> = Optional.Absent,
  val isPremium: Optional<Boolean?> = Optional.Absent
)
