/*
 * Field-less class, so an instance signals only through its type.
 */
package seldelor.com.seldelor.eventbus;

public class ChartSyncEvent {
}
