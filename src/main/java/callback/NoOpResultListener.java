package callback;

import result.ResultValue;

/**
 * Listener that ignores every result; find always returns null, so callers must handle null.
 */
public class NoOpResultListener implements ResultListener {
    @Override
    public void onResult(String token, ResultValue result) {
        // No operation - completely ignore the callback
    }
    
    @Override
    public ResultValue find(String tokenCode) {
        // No operation - return null immediately
        return null;
    }
}
