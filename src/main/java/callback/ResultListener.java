/*
 * Takes a ResultValue for a token and looks one up by token code.
 */
package callback;

import result.ResultValue;

public interface ResultListener {
    void onResult(String token, ResultValue result);
    ResultValue find(String tokenCode);
}
