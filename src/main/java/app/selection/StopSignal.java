package app.selection;

/**
 * Put on a promo queue to wake its worker so that it sees it was stopped.
 */
public class StopSignal {
}
