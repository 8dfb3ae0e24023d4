// Stand-ins for androidx.sqlite's framework wrapper, under the names the code uses: DatabaseWrapper
// wraps an SQLiteDatabase, DatabaseRefHolder keeps the wrapper made last.
package sqlite

import android.database.sqlite.SQLiteDatabase

class DatabaseWrapper(val database: SQLiteDatabase)

class DatabaseRefHolder {
    var wrapper: DatabaseWrapper? = null
}
