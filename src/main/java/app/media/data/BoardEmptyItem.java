package app.media.data;

/**
 * The empty row placed before a learning path's evaluation board.
 */
public class BoardEmptyItem {
}
