package com.misatix.winter_orb.features.minerel.database

import J2.e_2
import J2.g_2
import J2.x_2
import P2.j_2
import T2.d_2
import androidx.lifecycle.LiveData
import kotlin.reflect.KClass
import app.calvavik.ContentRepository
import app.calvavik.Profile

/**
 * Every query closes its statement in finally, so a row that fails to map does not leave the
 * statement open.
 */
@Suppress("UNCHECKED_CAST")
class ProfileDaoImpl(db: x_2) : ContentRepository {

    /**
     * Reads every profile row in one query; an empty table yields an empty list, not an error.
     */
    override fun liveState(): LiveData<List<Profile>> {
        return __db.x().l(
            arrayOf("profile"),
            false,
            { _connection ->
                val _sql: String = "SELECT * FROM profile"
                val _stmt: d_2 = _connection.t1(_sql)
                try {
                    // Columns are looked up by name, so a change in the table's column order does
                    // not break the mapping.
                    val _columnIndexOfProfileId: Int =
                        j_2.c(_stmt, "profileId")
                    val _columnIndexOfProfileName: Int =
                        j_2.c(_stmt, "profileName")
                    val _columnIndexOfPictureIdentifier: Int =
                        j_2.c(_stmt, "pictureIdentifier")
                    val _columnIndexOfPictureType: Int =
                        j_2.c(_stmt, "pictureType")
                    val _columnIndexOfSimplifiedUi: Int =
                        j_2.c(_stmt, "simplifiedUI")
                    val _columnIndexOfDefaultEntry: Int =
                        j_2.c(_stmt, "defaultEntry")
                    val _columnIndexOfCreationId: Int =
                        j_2.c(_stmt, "creationId")
                    val _result: MutableList<Profile> = mutableListOf()
                    while (_stmt.l1()) {
                        val _item: Profile
                        val _tmpProfileId: Int
                        // profileId is stored as a 64-bit integer but narrowed to Int here: a
                        // stored id of 2147483648 comes back as -2147483648.
                        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
                        val _tmpProfileName: String
                        _tmpProfileName = _stmt.J0(_columnIndexOfProfileName)
                        val _tmpPictureIdentifier: String
                        _tmpPictureIdentifier = _stmt.J0(_columnIndexOfPictureIdentifier)
                        val _tmpPictureType: String
                        _tmpPictureType = _stmt.J0(_columnIndexOfPictureType)
                        val _tmpSimplifiedUi: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfSimplifiedUi).toInt()
                        // Any non-zero value reads as true; the adapters only ever write 1 or 0.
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
                            simplifiedUi = _tmpSimplifiedUi,
                            defaultEntry = _tmpDefaultEntry,
                            creationId = _tmpCreationId,
                        )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    // Removes all given profiles in one transaction.
    override suspend fun upsertAll(profiles: Array<Profile>) {
        // Rows are matched on profileId alone; the other fields of each profile are ignored.
        return P2.b_2.e(
            __db,
            false,
            true,
            { _connection ->
                __deleteAdapterOfProfile.d(_connection, profiles)
            },
        )
    }

    /**
     * Throws IllegalStateException when no row has this id, so a caller that may ask for a missing
     * id has to catch it.
     */
    override suspend fun fetchById(profileId: Int): Profile {
        return P2.b_2.e(
            __db,
            true,
            false,
            { _connection ->
                val _sql: String = "SELECT * FROM profile WHERE profileId = ?"
                val _stmt: d_2 = _connection.t1(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.f(_argIndex, profileId.toLong())
                    val _columnIndexOfProfileId: Int =
                        j_2.c(_stmt, "profileId")
                    val _columnIndexOfProfileName: Int =
                        j_2.c(_stmt, "profileName")
                    val _columnIndexOfPictureIdentifier: Int =
                        j_2.c(_stmt, "pictureIdentifier")
                    val _columnIndexOfPictureType: Int =
                        j_2.c(_stmt, "pictureType")
                    val _columnIndexOfSimplifiedUi: Int =
                        j_2.c(_stmt, "simplifiedUI")
                    val _columnIndexOfDefaultEntry: Int =
                        j_2.c(_stmt, "defaultEntry")
                    val _columnIndexOfCreationId: Int =
                        j_2.c(_stmt, "creationId")
                    val _result: Profile
                    // profileId is the primary key, so at most one row can match.
                    if (_stmt.l1()) {
                        val _tmpProfileId: Int
                        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
                        val _tmpProfileName: String
                        _tmpProfileName = _stmt.J0(_columnIndexOfProfileName)
                        val _tmpPictureIdentifier: String
                        _tmpPictureIdentifier = _stmt.J0(_columnIndexOfPictureIdentifier)
                        val _tmpPictureType: String
                        _tmpPictureType = _stmt.J0(_columnIndexOfPictureType)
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
                            simplifiedUi = _tmpSimplifiedUi,
                            defaultEntry = _tmpDefaultEntry,
                            creationId = _tmpCreationId,
                        )
                    } else {
                        throw IllegalStateException(
                            "The query result was empty, but expected a single row to return a NON-NULL object of type <com.misatix.winter_orb.features.minerel.database.Profile>.",
                        )
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    /**
     * nullif turns a profileId of 0 into NULL, so SQLite assigns the next id. Any other id
     * replaces the row that already holds it, or inserts under that id if none does.
     */
    override suspend fun insert(profile: Profile) {
        return P2.b_2.e(
            __db,
            false,
            true,
            { _connection ->
                __insertAdapterOfProfile.c(_connection, profile)
            },
        )
    }

    // Writes the given profile back, matched by its id.
    override suspend fun delete(profile: Profile) {
        // UPDATE OR ABORT undoes this statement if it breaks a constraint. An id with no matching
        // row writes nothing and raises no error.
        return P2.b_2.e(
            __db,
            false,
            true,
            { _connection ->
                __updateAdapterOfProfile.c(_connection, profile)
            },
        )
    }

    private val __db: x_2

    private val __insertAdapterOfProfile: g_2<Profile>

    private val __deleteAdapterOfProfile: e_2<Profile>

    private val __updateAdapterOfProfile: e_2<Profile>

    /**
     * Each adapter is built once per DAO and reused by every call.
     */
    init {
        this.__db = db
        this.__insertAdapterOfProfile = ProfileInsertAdapter()
        this.__deleteAdapterOfProfile = ProfileDeleteAdapter()
        this.__updateAdapterOfProfile = ProfileUpdateAdapter()
    }

    public class ProfileInsertAdapter : g_2<Profile>() {
        protected override fun b(): String =
            "INSERT OR REPLACE INTO `profile` (`profileId`,`profileName`,`pictureIdentifier`,`pictureType`,`simplifiedUI`,`defaultEntry`,`creationId`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        protected override fun a(
            statement: d_2,
            entity: Profile,
        ) {
            statement.f(1, entity.profileId.toLong())
            statement.i0(2, entity.profileName)
            statement.i0(3, entity.pictureIdentifier)
            statement.i0(4, entity.pictureType)
            // Booleans go into INTEGER columns as 1 or 0.
            val _tmp: Int = if (entity.simplifiedUi) 1 else 0
            statement.f(5, _tmp.toLong())
            val _tmp_1: Int = if (entity.defaultEntry) 1 else 0
            statement.f(6, _tmp_1.toLong())
            statement.f(7, entity.creationId)
        }
    }

    public class ProfileDeleteAdapter : e_2<Profile>() {
        /**
         * Only profileId is bound, so an id that is not in the table deletes nothing.
         */
        protected override fun b(): String = "DELETE FROM `profile` WHERE `profileId` = ?"

        protected override fun a(
            statement: d_2,
            entity: Profile,
        ) {
            statement.f(1, entity.profileId.toLong())
        }
    }

    public class ProfileUpdateAdapter : e_2<Profile>() {
        protected override fun b(): String =
            "UPDATE OR ABORT `profile` SET `profileId` = ?,`profileName` = ?,`pictureIdentifier` = ?,`pictureType` = ?,`simplifiedUI` = ?,`defaultEntry` = ?,`creationId` = ? WHERE `profileId` = ?"

        protected override fun a(
            statement: d_2,
            entity: Profile,
        ) {
            statement.f(1, entity.profileId.toLong())
            statement.i0(2, entity.profileName)
            statement.i0(3, entity.pictureIdentifier)
            statement.i0(4, entity.pictureType)
            val _tmp: Int = if (entity.simplifiedUi) 1 else 0
            statement.f(5, _tmp.toLong())
            val _tmp_1: Int = if (entity.defaultEntry) 1 else 0
            statement.f(6, _tmp_1.toLong())
            statement.f(7, entity.creationId)
            // Parameter 8 feeds the WHERE clause with the same id as parameter 1, so an update
            // never moves a row to another id.
            statement.f(8, entity.profileId.toLong())
        }
    }

    companion object {
        fun emptyList(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
