/*
 * An event type with no fields, so only its class carries meaning.
 */
package event;

public class ResourceChangeEvent {
}
