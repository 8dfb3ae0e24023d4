// Stand-in for Helpshift's payload store (under the names the code uses): s its database, g the
// handler of its thread.
package wk;

import android.database.Cursor;
import android.os.Handler;

public class b_2 {
    public Database s;
    public Handler g;

    public interface Database {
        Cursor T(String table, String selection, String[] selectionArgs);
    }
}
