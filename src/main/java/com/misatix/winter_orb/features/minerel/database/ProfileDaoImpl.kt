/*
 * Reads and writes Profile rows in the profile table through the RoomDatabase passed in. Reads
 * look up each result column by name and build a Profile, turning the 0/1 integers of simplifiedUI
 * and defaultEntry back into booleans. Writes go through three adapters that bind a Profile into
 * insert, delete or update statements. Each method hands its work to the database as a lambda that
 * runs only when called, so __db and the adapters, assigned in init further down, are set by then.
 * liveState keeps observing the table, while the suspend methods run once per call.
 */
package com.misatix.winter_orb.features.minerel.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.lifecycle.LiveData
import kotlin.reflect.KClass
import app.calvavik.ProfileDao
import app.calvavik.Profile

@Suppress("UNCHECKED_CAST")
class ProfileDaoImpl(db: RoomDatabase) : ProfileDao {

    /**
     * Returns LiveData that runs the query when observed and again whenever the invalidation
     * tracker reports a change to the profile table, so inserts, updates and deletes made through
     * this class reach observers without polling; the false argument keeps the query outside a
     * transaction.
     */
    override fun liveState(): LiveData<List<Profile>> {
        return __db.invalidationTracker.createLiveData(
            arrayOf("profile"),
            false,
            { _connection ->
                val _sql: String = "SELECT * FROM profile"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Column positions are looked up by name once per query, and a missing column
                    // throws, which stops mapping against a table whose shape does not match
                    // Profile.
                    val _columnIndexOfProfileId: Int =
                        getColumnIndexOrThrow(_stmt, "profileId")
                    val _columnIndexOfProfileName: Int =
                        getColumnIndexOrThrow(_stmt, "profileName")
                    val _columnIndexOfPictureIdentifier: Int =
                        getColumnIndexOrThrow(_stmt, "pictureIdentifier")
                    val _columnIndexOfPictureType: Int =
                        getColumnIndexOrThrow(_stmt, "pictureType")
                    val _columnIndexOfSimplifiedUi: Int =
                        getColumnIndexOrThrow(_stmt, "simplifiedUI")
                    val _columnIndexOfDefaultEntry: Int =
                        getColumnIndexOrThrow(_stmt, "defaultEntry")
                    val _columnIndexOfCreationId: Int =
                        getColumnIndexOrThrow(_stmt, "creationId")
                    val _result: MutableList<Profile> = mutableListOf()
                    // Each step advances one row; an empty table yields an empty list, not null.
                    while (_stmt.step()) {
                        val _item: Profile
                        val _tmpProfileId: Int
                        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
                        val _tmpProfileName: String
                        _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
                        val _tmpPictureIdentifier: String
                        _tmpPictureIdentifier = _stmt.getText(_columnIndexOfPictureIdentifier)
                        val _tmpPictureType: String
                        _tmpPictureType = _stmt.getText(_columnIndexOfPictureType)
                        val _tmpSimplifiedUi: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfSimplifiedUi).toInt()
                        // Any nonzero value reads as true, so the 1 and 0 the adapters write come
                        // back as true and false.
                        _tmpSimplifiedUi = _tmp != 0
                        val _tmpDefaultEntry: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfDefaultEntry).toInt()
                        _tmpDefaultEntry = _tmp_1 != 0
                        val _tmpCreationId: Long
                        _tmpCreationId = _stmt.getLong(_columnIndexOfCreationId)
                        _item = Profile(
                            profileId = _tmpProfileId,
                            profileName = _tmpProfileName,
                            pictureIdentifier = _tmpPictureIdentifier,
                            pictureType = _tmpPictureType,
                            simplifiedUI = _tmpSimplifiedUi,
                            defaultEntry = _tmpDefaultEntry,
                            creationId = _tmpCreationId,
                        )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when a column lookup or read
                    // throws.
                    _stmt.close()
                }
            },
        )
    }

    // Removes all given profiles in one transaction.
    override suspend fun delete(vararg profiles: Profile) {
        // The arguments ask for a writable connection inside a transaction; each profile becomes
        // one DELETE matched on profileId, and a profile whose id has no row changes nothing.
        return performSuspending(
            __db,
            false,
            true,
            { _connection ->
                __deleteAdapterOfProfile.handleMultiple(_connection, profiles)
            },
        )
    }

    /**
     * Null when no row has this id.
     */
    override suspend fun fetchById(profileId: Int): Profile? {
        // Opened read-only and without a transaction.
        return performSuspending(
            __db,
            true,
            false,
            { _connection ->
                val _sql: String = "SELECT * FROM profile WHERE profileId = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Binding indices start at 1, matching the single ? in the query.
                    _stmt.bindLong(_argIndex, profileId.toLong())
                    val _columnIndexOfProfileId: Int =
                        getColumnIndexOrThrow(_stmt, "profileId")
                    val _columnIndexOfProfileName: Int =
                        getColumnIndexOrThrow(_stmt, "profileName")
                    val _columnIndexOfPictureIdentifier: Int =
                        getColumnIndexOrThrow(_stmt, "pictureIdentifier")
                    val _columnIndexOfPictureType: Int =
                        getColumnIndexOrThrow(_stmt, "pictureType")
                    val _columnIndexOfSimplifiedUi: Int =
                        getColumnIndexOrThrow(_stmt, "simplifiedUI")
                    val _columnIndexOfDefaultEntry: Int =
                        getColumnIndexOrThrow(_stmt, "defaultEntry")
                    val _columnIndexOfCreationId: Int =
                        getColumnIndexOrThrow(_stmt, "creationId")
                    val _result: Profile?
                    if (_stmt.step()) {
                        val _tmpProfileId: Int
                        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
                        val _tmpProfileName: String
                        _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
                        val _tmpPictureIdentifier: String
                        _tmpPictureIdentifier = _stmt.getText(_columnIndexOfPictureIdentifier)
                        val _tmpPictureType: String
                        _tmpPictureType = _stmt.getText(_columnIndexOfPictureType)
                        val _tmpSimplifiedUi: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfSimplifiedUi).toInt()
                        _tmpSimplifiedUi = _tmp != 0
                        val _tmpDefaultEntry: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfDefaultEntry).toInt()
                        _tmpDefaultEntry = _tmp_1 != 0
                        val _tmpCreationId: Long
                        _tmpCreationId = _stmt.getLong(_columnIndexOfCreationId)
                        _result = Profile(
                            profileId = _tmpProfileId,
                            profileName = _tmpProfileName,
                            pictureIdentifier = _tmpPictureIdentifier,
                            pictureType = _tmpPictureType,
                            simplifiedUI = _tmpSimplifiedUi,
                            defaultEntry = _tmpDefaultEntry,
                            creationId = _tmpCreationId,
                        )
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    /**
     * Writes through ProfileInsertAdapter on a writable connection in a transaction; a profile
     * with profileId 0 gets a new id, while one whose id already exists replaces that whole row.
     */
    override suspend fun insert(profile: Profile) {
        return performSuspending(
            __db,
            false,
            true,
            { _connection ->
                __insertAdapterOfProfile.insert(_connection, profile)
            },
        )
    }

    // Writes the given profile back, matched by its id.
    override suspend fun update(profile: Profile) {
        // Runs ProfileUpdateAdapter inside a transaction; if no row has the profile's id, nothing
        // changes and no error is raised.
        return performSuspending(
            __db,
            false,
            true,
            { _connection ->
                __updateAdapterOfProfile.handle(_connection, profile)
            },
        )
    }

    private val __db: RoomDatabase

    /**
     * Each adapter holds the SQL and binding for one kind of write; it is created once in init and
     * reused for every call.
     */
    private val __insertAdapterOfProfile: EntityInsertAdapter<Profile>

    private val __deleteAdapterOfProfile: EntityDeleteOrUpdateAdapter<Profile>

    private val __updateAdapterOfProfile: EntityDeleteOrUpdateAdapter<Profile>

    init {
        this.__db = db
        this.__insertAdapterOfProfile = ProfileInsertAdapter()
        this.__deleteAdapterOfProfile = ProfileDeleteAdapter()
        this.__updateAdapterOfProfile = ProfileUpdateAdapter()
    }

    public class ProfileInsertAdapter : EntityInsertAdapter<Profile>() {
        /**
         * INSERT OR REPLACE removes any row with the same profileId before inserting, and nullif
         * turns a bound 0 into NULL so AUTOINCREMENT picks the id: profileId 0 becomes the next
         * unused id, profileId 3 overwrites row 3.
         */
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `profile` (`profileId`,`profileName`,`pictureIdentifier`,`pictureType`,`simplifiedUI`,`defaultEntry`,`creationId`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: Profile,
        ) {
            // Bind order must follow the column list in createQuery: id, name, picture identifier,
            // picture type, the two flags, then creationId.
            statement.bindLong(1, entity.profileId.toLong())
            statement.bindText(2, entity.profileName)
            statement.bindText(3, entity.pictureIdentifier)
            statement.bindText(4, entity.pictureType)
            // Booleans are stored as INTEGER, true as 1 and false as 0, which liveState and
            // fetchById read back with != 0.
            val _tmp: Int = if (entity.simplifiedUI) 1 else 0
            statement.bindLong(5, _tmp.toLong())
            val _tmp_1: Int = if (entity.defaultEntry) 1 else 0
            statement.bindLong(6, _tmp_1.toLong())
            statement.bindLong(7, entity.creationId)
        }
    }

    public class ProfileDeleteAdapter : EntityDeleteOrUpdateAdapter<Profile>() {
        /**
         * Only the primary key is bound, so the other fields of the Profile passed in do not
         * affect which row is removed.
         */
        protected override fun createQuery(): String = "DELETE FROM `profile` WHERE `profileId` = ?"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: Profile,
        ) {
            statement.bindLong(1, entity.profileId.toLong())
        }
    }

    public class ProfileUpdateAdapter : EntityDeleteOrUpdateAdapter<Profile>() {
        /**
         * Every column is rewritten, including profileId set to its own value; OR ABORT stops this
         * statement on a constraint error such as a NOT NULL violation and undoes its changes.
         */
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `profile` SET `profileId` = ?,`profileName` = ?,`pictureIdentifier` = ?,`pictureType` = ?,`simplifiedUI` = ?,`defaultEntry` = ?,`creationId` = ? WHERE `profileId` = ?"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: Profile,
        ) {
            statement.bindLong(1, entity.profileId.toLong())
            statement.bindText(2, entity.profileName)
            statement.bindText(3, entity.pictureIdentifier)
            statement.bindText(4, entity.pictureType)
            val _tmp: Int = if (entity.simplifiedUI) 1 else 0
            statement.bindLong(5, _tmp.toLong())
            val _tmp_1: Int = if (entity.defaultEntry) 1 else 0
            statement.bindLong(6, _tmp_1.toLong())
            statement.bindLong(7, entity.creationId)
            // The eighth parameter is the WHERE key and gets the same id as the first, so a
            // Profile updates the row that already carries its id and the id itself cannot be
            // changed through this adapter.
            statement.bindLong(8, entity.profileId.toLong())
        }
    }

    companion object {
        /**
         * An empty list tells the database that this DAO needs no type converters;
         * ProfileDatabase_Impl reports it in getRequiredTypeConverterClasses.
         */
        fun emptyList(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
