package app.draft2

object OrganizationAdapter : A3.b_2<Organization2> {
    /**
     * Each name's position is its branch index in fromJson, so adding a field needs a new branch
     * and constructor argument.
     */
    val RESPONSE_NAMES = listOf(
        "id",
        "name",
        "latitude",
        "longitude",
        "phoneNumber",
        "isPremium",
        "postalAddress",
        "website"
    )
        override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): Organization2 {
            var id: String? = null
            var name: String? = null
            var latitude: Double? = null
            var longitude: Double? = null
            var phoneNumber: String? = null
            var isPremium: Boolean? = null
            var postalAddress: String? = null
            var website: String? = null

            // The loop exits on the first Y0 result outside 0..7. Unmatched fields stay null, and
            // a repeated index overwrites the earlier value.
            while(true) {
                when(reader.Y0(RESPONSE_NAMES)) {
                    0 -> id = A3.d_2.a.fromJson(reader, customScalarAdapters)
                    1 -> name = A3.d_2.a.fromJson(reader, customScalarAdapters)
                    2 -> latitude = A3.d_2.j.fromJson(reader, customScalarAdapters)
                    3 -> longitude = A3.d_2.j.fromJson(reader, customScalarAdapters)
                    4 -> phoneNumber = A3.d_2.i.fromJson(reader, customScalarAdapters)
                    5 -> isPremium = A3.d_2.l.fromJson(reader, customScalarAdapters)
                    6 -> postalAddress = A3.d_2.a.fromJson(reader, customScalarAdapters)
                    7 -> website = A3.d_2.i.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id, name or postalAddress throws NullPointerException. latitude,
            // longitude, phoneNumber, isPremium and website pass through as null.
            return Organization2(
                id = id!!,
                name = name!!,
                latitude = latitude,
                longitude = longitude,
                phoneNumber = phoneNumber,
                isPremium = isPremium,
                postalAddress = postalAddress!!,
                website = website
            )
        }

        /**
         * Writes every field in RESPONSE_NAMES order, passing null values as they are.
         */
        override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, value: Organization2) {
            writer.i1("id")
            A3.d_2.a.toJson(writer, customScalarAdapters, value.id)
            writer.i1("name")
            A3.d_2.a.toJson(writer, customScalarAdapters, value.name)
            writer.i1("latitude")
            A3.d_2.j.toJson(writer, customScalarAdapters, value.latitude)
            writer.i1("longitude")
            A3.d_2.j.toJson(writer, customScalarAdapters, value.longitude)
            writer.i1("phoneNumber")
            A3.d_2.i.toJson(writer, customScalarAdapters, value.phoneNumber)
            writer.i1("isPremium")
            A3.d_2.l.toJson(writer, customScalarAdapters, value.isPremium)
            writer.i1("postalAddress")
            A3.d_2.a.toJson(writer, customScalarAdapters, value.postalAddress)
            writer.i1("website")
            A3.d_2.i.toJson(writer, customScalarAdapters, value.website)
        }
}
