/*
 * Holds one mutable static string shared app-wide, null until assigned.
 */
package apiconfig;

public class GlobalConfig {
    public static String extra;
}
