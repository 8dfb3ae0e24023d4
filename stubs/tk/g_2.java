// Stand-in for a cursor helper (under the name the code uses): e0 reads the rows' first column.
package tk;

import android.database.Cursor;

import java.util.LinkedHashSet;
import java.util.Set;

public final class g_2 {
    private g_2() {
    }

    public static Set<String> e0(Cursor cursor) {
        Set<String> rows = new LinkedHashSet<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        return rows;
    }
}
