package listener;

/**
 * Told when the player's back button is clicked.
 */
public interface BackClickListener {
    void onBackClick();
}
