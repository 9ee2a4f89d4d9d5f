package app.analytics.provider

import Y9.f_2

/**
 * Ignores the ConfigDefaults receiver; the result comes only from f_2.l().
 */
internal fun ConfigDefaults.provide(): f_2 {
  return f_2.l()
}
