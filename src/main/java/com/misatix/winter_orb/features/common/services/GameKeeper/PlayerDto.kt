/*
 * Holds a player's identity fields and exposes each one through a getter that turns null into an
 * empty string, so callers never have to handle null. The persona id is stored twice, as personaID
 * and personaId. Each getter reads its own field first and falls back to the other, so a value set
 * under either spelling is found by both. Properties with private setters are written only through
 * the matching set methods, and renamed JVM getters keep them from clashing with those methods.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper

import androidx.annotation.Keep

@Keep
open class PlayerDto {
  private var personaID: String? = ""
  fun getPersonaID(): String {
    if (!isNullOrEmpty(personaID)) {
      return personaID ?: ""
    } else if (!isNullOrEmpty(personaId)) {
      return personaId ?: ""
    }
    return ""
  }

  fun setPersonaID(personaId: String?) {
    this.personaID = personaId
  }

  @get:JvmName("personaIdOrFallback")
  var personaId: String? = ""
    get() = if (!isNullOrEmpty(field)) field else if (!isNullOrEmpty(personaID)) personaID else ""
    private set
  fun getPersonaId(): String {
    if (!isNullOrEmpty(personaId)) {
      return personaId ?: ""
    } else if (!isNullOrEmpty(personaID)) {
      return personaID ?: ""
    }
    return ""
  }

  fun setPersonaId(personaId: String?) {
    this.personaId = personaId
  }

  fun getAccountId(): String {
    return accountId ?: ""
  }

  fun setAccountId(accountId: String?) {
    this.accountId = accountId
  }

  fun getCreatedAt(): String {
    return createdAt ?: ""
  }

  fun setCreatedAt(createdAt: String?) {
    this.createdAt = createdAt
  }

  fun getDisplayNameForHelper(): String {
    return if (!isNullOrEmpty(displayName)) displayName ?: "" else ""
  }

  fun setDisplayName(displayName: String?) {
    this.displayName = displayName
  }

  fun getFirstName(): String {
    return if (!isNullOrEmpty(firstName)) firstName ?: "" else ""
  }

  fun setFirstName(firstName: String?) {
    this.firstName = firstName
  }

  fun getLastName(): String {
    return if (!isNullOrEmpty(lastName)) lastName ?: "" else ""
  }

  fun setLastName(lastName: String?) {
    this.lastName = lastName
  }

  fun getEmailAddress(): String {
    return if (!isNullOrEmpty(email)) email ?: "" else ""
  }

  fun setEmailAddress(emailAddress: String?) {
    this.email = emailAddress
  }

  fun getExternalID(): String {
    return externalID ?: ""
  }

  fun setExternalID(externalID: String?) {
    this.externalID = externalID
  }

  /**
   * Null and the zero-length string count the same here; a string of spaces counts as present.
   */
  private fun isNullOrEmpty(string: String?): Boolean {
    return string == null || string.length == 0
  }

  /**
   * True when either name is missing; for example, first name "Ann" with last name "" gives true.
   */
  fun needsFirstLast(): Boolean {
    return isNullOrEmpty(firstName) || isNullOrEmpty(lastName)
  }

  /**
   * Direct reads of accountId can give null, while getAccountId turns null into "".
   */
  @JvmField
  var accountId: String? = ""
  @get:JvmName("createdAtOrEmpty")
  var createdAt: String? = ""
    get() = field ?: ""
    private set
  private var displayName: String? = ""
  @get:JvmName("firstNameOrEmpty")
  var firstName: String? = ""
    get() = field ?: ""
    private set
  @get:JvmName("lastNameOrEmpty")
  var lastName: String? = ""
    get() = field ?: ""
    private set
  private var email: String? = ""
  @get:JvmName("externalIDOrEmpty")
  var externalID: String? = ""
    get() = field ?: ""
    private set

  // Kotlin callers read the values in property form: each property gives what its getter gives,
  // personaId with its fallback to personaID.
  @get:JvmName("displayNameForHelperValue")
  val displayNameForHelper: String get() = getDisplayNameForHelper()
  @get:JvmName("emailAddressValue")
  val emailAddress: String get() = getEmailAddress()
}
