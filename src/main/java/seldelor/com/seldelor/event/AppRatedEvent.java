package seldelor.com.seldelor.event;

/**
 * Carries no data; posted once the user has chosen to rate the app.
 */
public class AppRatedEvent {
}
