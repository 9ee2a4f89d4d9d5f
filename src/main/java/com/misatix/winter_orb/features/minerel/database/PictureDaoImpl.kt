/*
 * Turns Picture entities into rows of the picture table: PictureInsertAdapter binds an entity's id
 * and identifier into an insert-or-replace statement, and the companion reports that this
 * repository needs no type converters.
 */
package com.misatix.winter_orb.features.minerel.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import minerel.Picture
import minerel.PictureRepository

@Suppress("UNCHECKED_CAST")
class PictureDaoImpl(db: RoomDatabase) : PictureRepository {
    private val __db: RoomDatabase

    private val __insertAdapterOfPicture: EntityInsertAdapter<Picture>

    init {
        this.__db = db
        this.__insertAdapterOfPicture = PictureInsertAdapter()
    }

    public class PictureInsertAdapter : EntityInsertAdapter<Picture>() {
        /**
         * nullif turns a bound id of 0 into NULL, so AUTOINCREMENT assigns a fresh id, while a
         * Picture with pictureId 5 replaces row 5.
         */
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `picture` (`pictureId`,`pictureIdentifier`) VALUES (nullif(?, 0),?)"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: Picture,
        ) {
            statement.bindLong(1, entity.pictureId.toLong())
            statement.bindText(2, entity.pictureIdentifier)
        }
    }

    companion object {
        fun emptyList(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
