package minerel

/**
 * A row of the picture table of life-tracker-database (ProfileDatabase_Impl creates it): a pictureId
 * of 0 lets SQLite pick the id on insert.
 */
data class Picture(
    val pictureId: Int = 0,
    val pictureIdentifier: String
)
