package captcha;

/**
 * 验证码校验结果: the four values a passed captcha gives, sent on with the request it guards.
 */
public class CaptchaResult {
    private final String lotNumber;
    private final String passToken;
    private final String genTime;
    private final String captchaOutput;

    public CaptchaResult(String lotNumber, String passToken, String genTime, String captchaOutput) {
        this.lotNumber = lotNumber;
        this.passToken = passToken;
        this.genTime = genTime;
        this.captchaOutput = captchaOutput;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getPassToken() {
        return passToken;
    }

    public String getGenTime() {
        return genTime;
    }

    public String getCaptchaOutput() {
        return captchaOutput;
    }
}
