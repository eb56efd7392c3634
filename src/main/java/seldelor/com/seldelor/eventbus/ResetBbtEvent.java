package seldelor.com.seldelor.eventbus;

/**
 * Carries no data; posted when a BBT edit fails or its warning is declined, so the BBT input shows
 * its earlier value again.
 */
public class ResetBbtEvent {
}
