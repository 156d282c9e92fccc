// Stand-in for AndroidX Lifecycle runtime (AAR, not served here): LifecycleRegistry, the Lifecycle
// of activities and fragments. Observers are brought in order through every event between their
// state and the owner's; Lifecycling (served lifecycle-common jar) adapts each observer.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    /**
     * Held as a plain reference in this stub; AndroidX keeps the owner only in a weak reference.
     */
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState o = new ObserverWithState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, o);
        while (o.state.compareTo(state) < 0 && observers.get(observer) == o) {
            o.dispatch(Event.upFrom(o.state));
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * This stub does no thread check; AndroidX throws IllegalStateException when the state is
     * changed off the main thread.
     */
    public void setCurrentState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        sync();
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public int getObserverCount() {
        return observers.size();
    }

    private void sync() {
        List<ObserverWithState> all = new ArrayList<>(observers.values());
        // Going down, the newest observers hear first; going up, the oldest.
        for (int i = all.size() - 1; i >= 0; i--) {
            ObserverWithState o = all.get(i);
            while (o.state.compareTo(state) > 0 && observers.containsValue(o)) {
                o.dispatch(Event.downFrom(o.state));
            }
        }
        for (ObserverWithState o : all) {
            while (o.state.compareTo(state) < 0 && observers.containsValue(o)) {
                o.dispatch(Event.upFrom(o.state));
            }
        }
    }

    private class ObserverWithState {
        State state;
        final LifecycleEventObserver observer;

        ObserverWithState(LifecycleObserver observer, State initial) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
            this.state = initial;
        }

        void dispatch(Event event) {
            state = event.getTargetState();
            observer.onStateChanged(owner, event);
        }
    }
}
