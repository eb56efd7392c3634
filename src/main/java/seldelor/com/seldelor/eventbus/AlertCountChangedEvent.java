package seldelor.com.seldelor.eventbus;

/**
 * Event notifying of changes in alert count.
 */
public class AlertCountChangedEvent {
}
