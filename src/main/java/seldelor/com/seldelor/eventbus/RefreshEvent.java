package seldelor.com.seldelor.eventbus;

/**
 * Carries no data; posted after a period was logged from the cycle settings so subscribers reload
 * what they show.
 */
public class RefreshEvent {
}
