package seldelor.com.seldelor.eventbus;

/**
 * Carries no data; posted after the user details were reloaded so subscribers refresh what they
 * show.
 */
public class UserDetailsRefreshEvent {
}
