/*
 * Checks that CompositeViewModelFactory builds a view model through the initializer registered for
 * its class.
 */
package app.viewmodel;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.z0_2;

import org.junit.Test;

/** The factory makes a view model through the initializer registered for its class. */
public class CompositeViewModelFactoryTest {
    static class Scores extends z0_2 {
    }

    @Test
    public void theRegisteredInitializerMakesTheViewModel() {
        Scores scores = new Scores();
        MutableExtras extras = new MutableExtras(new BaseExtras() {});
        CompositeViewModelFactory factory = new CompositeViewModelFactory(
                new ViewModelInitializer(Scores.class, given -> given == extras ? scores : null));
        // The initializer returns scores only for the very extras object, so assertSame also shows
        // that b passes the extras through unchanged.
        assertSame(scores, factory.b(Scores.class, extras));
    }
}
