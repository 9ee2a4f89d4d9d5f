/*
 * Builds the profile and picture tables, checks that an existing file matches them, and hands out
 * DAOs bound to this database. The open delegate creates the tables on a fresh file, compares each
 * table's columns with the expected ones on open, and starts the invalidation tracker that
 * liveState in ProfileDaoImpl depends on for change notifications. DAOs are built lazily on first
 * request and then shared by all callers. Clearing and change tracking both name the same two
 * tables, profile and picture.
 */
package com.misatix.winter_orb.features.minerel.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import app.calvavik.ProfileDao
import minerel.PictureRepository

@Suppress("UNCHECKED_CAST")
class ProfileDatabase_Impl : ProfileDatabase() {

    /**
     * lazy makes the first profileDao() call create the DAO and later calls return the same
     * instance; the default lazy is synchronized, so concurrent first calls still build only one.
     */
    private val profileDaoLazy = lazy { createProfileDao() }
    private val pictureDaoLazy = lazy { createPictureDao() }

    private fun createProfileDao(): ProfileDaoImpl = ProfileDaoImpl(this)

    private fun createPictureDao(): PictureDaoImpl = PictureDaoImpl(this)

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Maps each DAO interface to the type converter classes it needs; both lists are empty because
     * every Profile and Picture field is a plain Int, Long, String or Boolean that the adapters
     * bind directly.
     */
    protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val dawList = mutableMapOf<KClass<*>, List<KClass<*>>>()
        dawList[ProfileDao::class] = ProfileDaoImpl.emptyList()
        dawList[PictureRepository::class] = PictureDaoImpl.emptyList()
        return dawList
    }

    override fun profileDao(): ProfileDao = profileDaoLazy.value

    /**
     * Room calls createAllTables and onCreate when the file is new, onPreMigrate and onPostMigrate
     * around a migration, onValidateSchema to check the tables, and onOpen once the connection is
     * ready.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The first string must equal the hash that createAllTables writes into room_master_table; change the
        // two together whenever the schema changes.
        val delegate =
            object : RoomOpenDelegate(
                6,
                "ddf730b5d9a3de370d596a5b36cb26a4",
                "9003e376c95fc27a7d5ae4571f7ecbac",
            ) {
                // CREATE TABLE IF NOT EXISTS leaves a file that already has the tables untouched;
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
                override fun createAllTables(connection: SQLiteConnection) {
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileName` TEXT NOT NULL, `pictureIdentifier` TEXT NOT NULL, `pictureType` TEXT NOT NULL, `simplifiedUI` INTEGER NOT NULL, `defaultEntry` INTEGER NOT NULL, `creationId` INTEGER NOT NULL)",
                    )
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `picture` (`pictureId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pictureIdentifier` TEXT NOT NULL)",
                    )
                    // room_master_table holds the identity hash that Room compares on later opens
                    // to detect a file built for a different schema.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ddf730b5d9a3de370d596a5b36cb26a4')",
                    )
                }

                // Drops only the two data tables; room_master_table stays.
                override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `profile`")
                    connection.execSQL("DROP TABLE IF EXISTS `picture`")
                }

                override fun onCreate(connection: SQLiteConnection): Unit = Unit

                override fun onOpen(connection: SQLiteConnection) {
                    // Starting the tracker here lets writes to profile or picture notify observers
                    // such as the LiveData from ProfileDaoImpl.liveState.
                    this@ProfileDatabase_Impl.internalInitInvalidationTracker(connection)
                }

                override fun onPostMigrate(connection: SQLiteConnection): Unit = Unit

                override fun onPreMigrate(connection: SQLiteConnection) {
                    // Removes any full-text-search sync triggers before a migration alters tables.
                    dropFtsSyncTriggers(connection)
                }

                override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                    // These entries mirror the profile columns created in createAllTables. A column added to the
                    // CREATE TABLE but not here makes this check fail.
                    val profileMap = mutableMapOf<String, TableInfo.Column>()
                    // Column arguments are name, SQL type, not-null flag, position in the primary
                    // key (1 for the id, 0 otherwise), default value, and one last flag that is
                    // the same for every column; profileId alone forms the primary key.
                    profileMap["profileId"] =
                        TableInfo.Column(
                            "profileId",
                            "INTEGER",
                            true,
                            1,
                            null,
                            1,
                        )
                    profileMap["profileName"] =
                        TableInfo.Column(
                            "profileName",
                            "TEXT",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["pictureIdentifier"] =
                        TableInfo.Column(
                            "pictureIdentifier",
                            "TEXT",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["pictureType"] =
                        TableInfo.Column(
                            "pictureType",
                            "TEXT",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["simplifiedUI"] =
                        TableInfo.Column(
                            "simplifiedUI",
                            "INTEGER",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["defaultEntry"] =
                        TableInfo.Column(
                            "defaultEntry",
                            "INTEGER",
                            true,
                            0,
                            null,
                            1,
                        )
                    profileMap["creationId"] =
                        TableInfo.Column(
                            "creationId",
                            "INTEGER",
                            true,
                            0,
                            null,
                            1,
                        )
                    // The two empty sets declare no foreign keys and no indices for profile.
                    val profileInfo =
                        TableInfo(
                            "profile",
                            profileMap,
                            mutableSetOf(),
                            mutableSetOf(),
                        )
                    // Reads the actual columns, keys and indices of profile from the open file so
                    // they can be compared with the expected TableInfo.
                    val profileExisting =
                        TableInfo.read(
                            connection,
                            "profile",
                        )
                    // On a mismatch the result carries both descriptions, so the failure message
                    // shows the expected and found table side by side, and Room does not open the
                    // database.
                    if (!profileInfo.equals(other = profileExisting)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "profile(com.misatix.winter_orb.features.minerel.database.Profile).\n Expected:\n" + profileInfo + "\n Found:\n" + profileExisting,
                        )
                    }
                    // These entries must stay in step with the picture CREATE TABLE in createAllTables, in the
                    // same way as for profile.
                    val pictureMap = mutableMapOf<String, TableInfo.Column>()
                    pictureMap["pictureId"] =
                        TableInfo.Column(
                            "pictureId",
                            "INTEGER",
                            true,
                            1,
                            null,
                            1,
                        )
                    pictureMap["pictureIdentifier"] =
                        TableInfo.Column(
                            "pictureIdentifier",
                            "TEXT",
                            true,
                            0,
                            null,
                            1,
                        )
                    val pictureInfo =
                        TableInfo(
                            "picture",
                            pictureMap,
                            mutableSetOf(),
                            mutableSetOf(),
                        )
                    val pictureExisting =
                        TableInfo.read(
                            connection,
                            "picture",
                        )
                    // Same check for picture; profile is checked first, so a file wrong in both
                    // tables reports only profile.
                    if (!pictureInfo.equals(other = pictureExisting)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "picture(com.misatix.winter_orb.features.minerel.database.Picture).\n Expected:\n" + pictureInfo + "\n Found:\n" + pictureExisting,
                        )
                    }
                    // Reached only when both tables match.
                    return RoomOpenDelegate.ValidationResult(true, null)
                }
            }
        return delegate
    }

    override fun clearAllTables() {
        // Deletes all rows from both tables; false says the schema has no foreign keys to defer.
        super.performClear(false, "profile", "picture")
    }

    /**
     * Returns no auto-migrations, matching the empty spec set from getRequiredAutoMigrationSpecs.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        return mutableListOf()
    }

    /**
     * No shadow tables or views are mapped, so the tracker watches exactly the two tables named
     * here; a table left out of this list would not trigger liveState refreshes.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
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
