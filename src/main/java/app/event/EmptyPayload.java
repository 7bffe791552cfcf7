package app.event;

/**
 * A post that carries nothing but its tag.
 */
public class EmptyPayload {

    public static final EmptyPayload INSTANCE = new EmptyPayload();
}
