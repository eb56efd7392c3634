package seldelor.com.seldelor.eventbus;

/**
 * Carries no data; posted when an OPK edit fails or its warning is declined, so the OPK input shows
 * its earlier value again.
 */
public class ResetOpkEvent {
}
