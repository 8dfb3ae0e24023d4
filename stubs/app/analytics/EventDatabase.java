// Stand-in for Google Analytics for Firebase's database: a SQLite database of the app with its table of trigger uris.
package app.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class EventDatabase extends AppPart {
    public Object component;
    public Context context;
    private SQLiteDatabase m_database;

    public EventDatabase(AppServices services) {
        super(services);
    }

    public void start() {
    }

    public void checkThread() {
    }

    public void checkReady() {
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (m_database == null) {
            m_database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("measurement_standin.db"), null);
            m_database.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (uri TEXT, timestamp_millis INTEGER)");
        }
        return m_database;
    }

    public boolean hasTriggerUris() {
        return context != null && android.database.DatabaseUtils.queryNumEntries(openDatabase(), "trigger_uris") > 0;
    }
}
