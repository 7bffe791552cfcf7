package logging;

/**
 * Logging settings of the process; platform 1 is Android.
 */
public class LogConfig {

    public static final LogConfig INSTANCE = new LogConfig();

    private int platform;

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
