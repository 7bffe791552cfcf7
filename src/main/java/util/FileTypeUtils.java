package util;

/**
 * File types by name.
 */
public class FileTypeUtils {

    /**
     * Whether the path ends with one of the extensions (given with their dot), ignoring case.
     */
    public static boolean isType(String path, String[] extensions) {
        String lower = path.toLowerCase();
        for (String extension : extensions) {
            if (lower.endsWith(extension.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
