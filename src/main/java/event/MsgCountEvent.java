/*
 * Carries no data; a post of it is itself the signal.
 */
package event;

public class MsgCountEvent {
}
