// Stand-in for the Nanigans SDK's event store: the events that wait to be sent, in a SQLite
// database of the app, oldest first.
package tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public final class EventStore extends SQLiteOpenHelper {
    private static EventStore s_store;
    private static Context s_context;

    private EventStore(Context context) {
        super(context, "nanigans_events.db", null, 1);
    }

    private static synchronized SQLiteDatabase database(Context context) {
        if (s_context != context.getApplicationContext()) {
            s_context = context.getApplicationContext();
            s_store = new EventStore(s_context);
        }
        return s_store.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, "
                + "category TEXT NOT NULL, name TEXT NOT NULL, attempts INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void add(Context context, PendingEvent event) {
        ContentValues values = new ContentValues();
        values.put("url", event.url);
        values.put("category", event.category.name());
        values.put("name", event.name);
        values.put("attempts", event.attempts);
        database(context).insert("events", null, values);
    }

    public static PendingEvent findNext(Context context) {
        try (Cursor cursor = database(context).query("events", new String[] {"id", "url", "category", "name", "attempts"},
                null, null, null, null, "id", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new PendingEvent(cursor.getLong(0), cursor.getString(1), SuppressCategory.valueOf(cursor.getString(2)),
                    cursor.getString(3), cursor.getInt(4));
        }
    }

    public static void deleteEvents(Context context, List<PendingEvent> events) {
        for (PendingEvent event : events) {
            database(context).delete("events", "id = ?", new String[] {String.valueOf(event.id)});
        }
    }

    public static void incrementAttempts(Context context, List<PendingEvent> events) {
        for (PendingEvent event : events) {
            database(context).execSQL("UPDATE events SET attempts = attempts + 1 WHERE id = ?", new Object[] {event.id});
        }
    }
}
