package belvalio;

import jtoolbar.ToolbarFont;
import jtoolbar.ToolbarItems;
import jxmlable.DontObfuscate;

/**
 * The main toolbar: its font and the items on it.
 */
public class ToolbarSetting implements DontObfuscate {

    private String m_fontName = "Dialog";
    private int m_fontSize = 10;
    private ToolbarItems m_items;

    public ToolbarSetting() {
    }

    public String getFontName() { return m_fontName; }
    public void setFontName(String fontName) { m_fontName = fontName; }
    public int getFontSize() { return m_fontSize; }

    /** Takes the name and size of a font choice. */
    public void setFont(ToolbarFont font) {
        m_fontName = font.getName();
        m_fontSize = font.getSize();
    }
    public void setFontSize(int fontSize) { m_fontSize = fontSize; }

    public ToolbarItems getItems() {
        if (m_items == null) {
            m_items = new ToolbarItems();
        }
        return m_items;
    }
}
