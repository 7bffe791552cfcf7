package app.media.data;

/**
 * The footer row at the end of a learning path's list.
 */
public class FooterItem {
}
