// Stand-in for androidx.activity's ComponentActivity: an Activity that is a LifecycleOwner. Its
// lifecycle moves with the activity's own callbacks and hands each observer the events between
// its state and the activity's, as androidx's LifecycleRegistry does.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Drives its own lifecycle only from the activity callbacks below; unlike androidx's
 * ComponentActivity, it doesn't override onSaveInstanceState, so saving state doesn't drop the
 * lifecycle to CREATED.
 */
public class ComponentActivity extends Activity implements LifecycleOwner {
    private final Registry registry = new Registry();

    /** Named by an unreached branch of app.dispatch2.TaskDispatcher. */
    public static void _access$addObserverForBackInvoker(ComponentActivity activity, f0_2 dispatcher) {
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registry.moveTo(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registry.moveTo(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registry.moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        registry.moveTo(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        registry.moveTo(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        registry.moveTo(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    private final class Registry extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private final Map<LifecycleObserver, State> states = new LinkedHashMap<>();
        private State state = State.INITIALIZED;

        /**
         * Here addObserver and removeObserver accept calls from any thread, while androidx's
         * LifecycleRegistry throws IllegalStateException when they run off the main thread.
         */
        @Override
        public void addObserver(LifecycleObserver observer) {
            if (observers.containsKey(observer)) return;
            observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
            states.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
            sync(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
            states.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void moveTo(State next) {
            state = next;
            for (LifecycleObserver observer : observers.keySet().toArray(new LifecycleObserver[0])) {
                sync(observer);
            }
        }

        private void sync(LifecycleObserver observer) {
            State current;
            while ((current = states.get(observer)) != null && current != state) {
                Event event = current.compareTo(state) < 0 ? Event.upFrom(current) : Event.downFrom(current);
                states.put(observer, event.getTargetState());
                observers.get(observer).onStateChanged(ComponentActivity.this, event);
            }
        }
    }
}
