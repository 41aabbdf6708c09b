package jclient;

import java.awt.Font;

/**
 * <h3>Description:</h3>
 * Told when a font the client shows text in changed.
 */
public interface FontChangeListener {
    void onFontChanged(Font newFont, Font oldFont);
}
