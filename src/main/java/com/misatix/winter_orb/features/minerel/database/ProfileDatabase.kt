package com.misatix.winter_orb.features.minerel.database

import J2.x_2
import app.calvavik.ContentRepository

/**
 * profileDao is the only repository this type exposes; ProfileDatabase_Impl supplies it.
 */
abstract class ProfileDatabase : x_2() {
    abstract fun profileDao(): ContentRepository
}
