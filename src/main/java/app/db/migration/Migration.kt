package app.db.migration

import database.SupportSQLiteDatabase
import driver.SupportSQLiteConnection
import sqlite.SQLiteConnection

/**
 * Holds the implementation for migration steps between a [startVersion] to an [endVersion].
 */
abstract class Migration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {

    /**
     * Handles the migration steps between start and end versions for the provided [connection].
     */
    public open fun migrate2(connection: SQLiteConnection) {
        // The default only handles wrapped SupportSQLite connections. Any other driver's
        // connection throws NotImplementedError unless migrate2 is overridden.
        if (connection !is SupportSQLiteConnection) {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function."
            )
        }
        // Unwraps the connection so subclasses only write migrateDatabase.
        migrateDatabase(connection.database)
    }

    /**
     * Handles the migration steps between start and end versions for the provided [database].
     */
    public abstract fun migrateDatabase(database: SupportSQLiteDatabase)
}
