package app.event.query

import A3.y_2

/**
 * Position and radius are required. Paging and isPremium keep defaults unless given.
 */
data class StoreByLocationInput(
  val latitude: Double,
  val longitude: Double,
  val maxMeters: Int,
  val page: y_2<Int> = y_2.a_2,
  val pageSize: y_2<Int> = y_2.a_2,
  val isPremium: y_2<Boolean> = y_2.a_2
)
