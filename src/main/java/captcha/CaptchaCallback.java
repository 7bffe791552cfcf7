package captcha;

/**
 * 验证码回调
 */
public abstract class CaptchaCallback {

    /**
     * 验证成功
     *
     * @param result captcha
     */
    public abstract void onSuccess(CaptchaResult result);

    /**
     * 验证失败
     *
     * @param errorMessage error message
     */
    public abstract void onFailure(String errorMessage);
}
