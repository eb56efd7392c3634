package seldelor.com.seldelor.eventbus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Event bus used throughout the app, based on Otto's Bus.
 */
public class EventBus extends Bus {

    /**
     * Shared instance, created lazily on the first getInstance call and reused afterwards.
     */
    private static EventBus instance = null;

    private EventBus(){}

    private EventBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    public static EventBus getInstance() {
        if (instance == null) {
            // ThreadEnforcer.ANY lets events be posted and handlers registered from any thread,
            // not only the main thread.
            instance = new EventBus(ThreadEnforcer.ANY);
        }
        return instance;
    }
}
