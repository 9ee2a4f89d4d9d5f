package com.misatix.winter_orb.features.minerel.database

import J2.C_2
import P2.n_2
import androidx.room.InvalidationTracker
import kotlin.reflect.KClass
import app.calvavik.ContentRepository
import minerel.PictureRepository

@Suppress("UNCHECKED_CAST")
class ProfileDatabase_Impl : ProfileDatabase() {

    /**
     * lazy in its default mode builds one DAO on first use and hands that same instance to every
     * later or concurrent caller.
     */
    private val profileDaoLazy = lazy { createProfileDao() }
    private val pictureDaoLazy = lazy { createPictureDao() }

    private fun createProfileDao(): ProfileDaoImpl = ProfileDaoImpl(this)

    private fun createPictureDao(): PictureDaoImpl = PictureDaoImpl(this)

    override fun A(): Set<Class<out Any>> {
        return mutableSetOf()
    }

    protected override fun C(): MutableMap<KClass<*>, List<KClass<*>>> {
        val dawList = mutableMapOf<KClass<*>, List<KClass<*>>>()
        dawList[ContentRepository::class] = ProfileDaoImpl.emptyList()
        dawList[PictureRepository::class] = PictureDaoImpl.emptyList()
        return dawList
    }

    override fun profileDao(): ContentRepository = profileDaoLazy.value

    protected override fun q(): C_2 {
        // The first string must equal the hash that a writes into room_master_table; change the
        // two together whenever the schema changes.
        val delegate =
            object : C_2(
                6,
                "ddf730b5d9a3de370d596a5b36cb26a4",
                "9003e376c95fc27a7d5ae4571f7ecbac",
            ) {
                // Creates both tables only if they are absent and records the identity hash under
                // id 42, so running it against an existing file keeps the data.
                override fun a(connection: T2.b_2) {
                    // AUTOINCREMENT keeps SQLite from handing out the id of a deleted profile
                    // again.
                    T2.a_2.a(
                        connection,
                        "CREATE TABLE IF NOT EXISTS `profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileName` TEXT NOT NULL, `pictureIdentifier` TEXT NOT NULL, `pictureType` TEXT NOT NULL, `simplifiedUI` INTEGER NOT NULL, `defaultEntry` INTEGER NOT NULL, `creationId` INTEGER NOT NULL)",
                    )
                    T2.a_2.a(
                        connection,
                        "CREATE TABLE IF NOT EXISTS `picture` (`pictureId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pictureIdentifier` TEXT NOT NULL)",
                    )
                    T2.a_2.a(
                        connection,
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    T2.a_2.a(
                        connection,
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ddf730b5d9a3de370d596a5b36cb26a4')",
                    )
                }

                // Drops both tables and all their rows; room_master_table is left in place.
                override fun b(connection: T2.b_2) {
                    T2.a_2.a(connection, "DROP TABLE IF EXISTS `profile`")
                    T2.a_2.a(connection, "DROP TABLE IF EXISTS `picture`")
                }

                override fun f(connection: T2.b_2): Unit = Unit

                override fun g(connection: T2.b_2) {
                    this@ProfileDatabase_Impl.M(connection)
                }

                override fun h(connection: T2.b_2): Unit = Unit

                override fun i(connection: T2.b_2) {
                    P2.b_2.a(connection)
                }

                // Builds the expected shape of each table and compares it with what the open file
                // holds. The first mismatch returns false with both shapes in the message. picture
                // is checked only after profile matches.
                override fun j(connection: T2.b_2): C_2.a_2 {
                    // These entries mirror the profile columns created in a. A column added to the
                    // CREATE TABLE but not here makes this check fail.
                    val profileMap = mutableMapOf<String, n_2.a_2>()
                    profileMap["profileId"] =
                        n_2.a_2(
                            "profileId",
                            "INTEGER",
                            true,
                            1,
                            null,
                            1,
                        )
                    profileMap["profileName"] =
                        n_2.a_2(
                            "profileName",
                            "TEXT",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["pictureIdentifier"] =
                        n_2.a_2(
                            "pictureIdentifier",
                            "TEXT",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["pictureType"] =
                        n_2.a_2(
                            "pictureType",
                            "TEXT",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["simplifiedUI"] =
                        n_2.a_2(
                            "simplifiedUI",
                            "INTEGER",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["defaultEntry"] =
                        n_2.a_2(
                            "defaultEntry",
                            "INTEGER",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["creationId"] =
                        n_2.a_2(
                            "creationId",
                            "INTEGER",
                            true,
                            0,
                            null,
                            1,
                        )
                    val profileInfo =
                        n_2(
                            "profile",
                            profileMap,
                            mutableSetOf(),
                            mutableSetOf(),
                        )
                    val profileExisting =
                        n_2.e.a(
                            connection,
                            "profile",
                        )
                    if (!profileInfo.equals(other = profileExisting)) {
                        return C_2.a_2(
                            false,
                            "profile(com.misatix.winter_orb.features.minerel.database.Profile).\n Expected:\n" + profileInfo + "\n Found:\n" + profileExisting,
                        )
                    }
                    // These entries must stay in step with the picture CREATE TABLE in a, in the
                    // same way as for profile.
                    val pictureMap = mutableMapOf<String, n_2.a_2>()
                    pictureMap["pictureId"] =
                        n_2.a_2(
                            "pictureId",
                            "INTEGER",
                            true,
                            1,
                            null,
                            1,
                        )
                    pictureMap["pictureIdentifier"] =
                        n_2.a_2(
                            "pictureIdentifier",
                            "TEXT",
                            true,
                            0,
                            null,
                            1,
                        )
                    val pictureInfo =
                        n_2(
                            "picture",
                            pictureMap,
                            mutableSetOf(),
                            mutableSetOf(),
                        )
                    val pictureExisting =
                        n_2.e.a(
                            connection,
                            "picture",
                        )
                    if (!pictureInfo.equals(other = pictureExisting)) {
                        return C_2.a_2(
                            false,
                            "picture(com.misatix.winter_orb.features.minerel.database.Picture).\n Expected:\n" + pictureInfo + "\n Found:\n" + pictureExisting,
                        )
                    }
                    return C_2.a_2(true, null)
                }
            }
        return delegate
    }

    override fun m(autoMigrationSpecs: Map<Class<out Any>, Any>): MutableList<Any> {
        return mutableListOf()
    }

    /**
     * Only profile and picture are tracked; no shadow tables or views are declared.
     */
    protected override fun p(): InvalidationTracker {
        val shadow = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadow,
            viewTables,
            "profile",
            "picture",
        )
    }
}
