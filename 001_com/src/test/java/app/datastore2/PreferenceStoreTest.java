/*
 * Checks PreferenceStore together with ReadValueJob and UpdateValueJob, each run to its result on
 * the test thread through runBlocking. One test shows that a value written to SharedPreferences
 * before the store exists can be read through the store and then updated. After that, the old
 * preferences are empty and the store's file has content. The other test shows that two stores
 * built with the same name see the same data.
 */
package app.datastore2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preferences store jobs on androidx.datastore's own store, which keeps its values in a file. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    @Test
    public void aValueMovedInFromSharedPreferencesIsUpdatedInTheStoreFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the long is on disk before the store is built over the
        // same name.
        context.getSharedPreferences("progress", Context.MODE_PRIVATE).edit().putLong("best", 5L).commit();
        PreferenceStore store = new PreferenceStore(context, "progress");
        Preferences.Key<Long> best = PreferencesKeys.longKey("best");

        // runBlocking hands its continuation to the job as done and blocks until the suspend call
        // returns; reading 5 shows the store took in the SharedPreferences value.
        assertEquals(5L, BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> new ReadValueJob(store, best).run(done)));
        BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> new UpdateValueJob(store, best, 7L).run(done));
        assertEquals(7L, BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> new ReadValueJob(store, best).run(done)));
        // Once the value has moved, the SharedPreferences file is empty and the store's file under
        // files/datastore holds the data.
        assertTrue(context.getSharedPreferences("progress", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(new File(context.getFilesDir(), "datastore/progress.preferences_pb").length() > 0);
    }

    @Test
    public void aSecondStoreOfTheSameNameReadsWhatTheFirstWrote() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore first = new PreferenceStore(context, "scores");
        PreferenceStore second = new PreferenceStore(context, "scores");
        Preferences.Key<Long> best = PreferencesKeys.longKey("best");

        BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> new UpdateValueJob(first, best, 3L).run(done));
        // A second store of the same name reads the 3 that the first wrote, so both share one
        // file-backed state.
        assertEquals(3L, BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> new ReadValueJob(second, best).run(done)));
    }
}
