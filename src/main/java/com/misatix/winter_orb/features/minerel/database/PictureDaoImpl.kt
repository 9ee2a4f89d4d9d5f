package com.misatix.winter_orb.features.minerel.database

import J2.g_2
import J2.x_2
import T2.d_2
import kotlin.reflect.KClass
import minerel.Picture
import minerel.PictureRepository

@Suppress("UNCHECKED_CAST")
class PictureDaoImpl(db: x_2) : PictureRepository {
    private val __db: x_2

    private val __insertAdapterOfPicture: g_2<Picture>

    init {
        this.__db = db
        this.__insertAdapterOfPicture = PictureInsertAdapter()
    }

    /**
     * nullif turns a pictureId of 0 into NULL, so SQLite picks a new id. Any other id replaces the
     * picture already stored under it.
     */
    public class PictureInsertAdapter : g_2<Picture>() {
        protected override fun b(): String = "INSERT OR REPLACE INTO `picture` (`pictureId`,`pictureIdentifier`) VALUES (nullif(?, 0),?)"

        protected override fun a(
            statement: d_2,
            entity: Picture,
        ) {
            statement.f(1, entity.pictureId.toLong())
            statement.i0(2, entity.pictureIdentifier)
        }
    }

    companion object {
        fun emptyList(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
