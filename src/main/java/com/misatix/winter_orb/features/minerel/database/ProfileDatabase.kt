/*
 * Declares a Room database that exposes its profiles through one ProfileDao accessor.
 */
package com.misatix.winter_orb.features.minerel.database

import androidx.room.RoomDatabase
import app.calvavik.ProfileDao

abstract class ProfileDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao
}
