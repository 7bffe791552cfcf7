/*
 * Pairs a success flag with a message text through plain accessors; the flag is false until
 * setSuccess is called.
 */
package net.evmedor.retrofit.bean.res;

public class MessageFromService {



    private boolean IsSuccess;
    private String Message;

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }
}
