/*
 * Holds an organization's id, name, optional coordinates, phone number, premium flag and website,
 * plus a required postal address, as read from GraphQL.
 */
package app.draft2

data class Organization2(
    val id: String,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val phoneNumber: String?,
    val isPremium: Boolean?,
    val postalAddress: String,
    val website: String?
) {
    // Prints under the GraphQL type name "Organization".
    override fun toString(): String =
        "Organization(id=$id, name=$name, latitude=$latitude, longitude=$longitude, phoneNumber=$phoneNumber, isPremium=$isPremium, postalAddress=$postalAddress, website=$website)"
}
