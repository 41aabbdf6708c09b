/*
 * Reacts to a choice in the login window's color palette combo. The chosen name is stored through
 * the window, written to jts.ini, set on the theme manager and, when the window has a palette,
 * applied to it.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.IniFile;

import obtator.veldaren.plaf.ColorPalette;
import obtator.veldaren.plaf.ThemeManager;

/**
 * The color palette combo: the chosen palette is kept in jts.ini and applied from the next start.
 */
class ColorPaletteListener implements ActionListener
{
    private final LoginWindow owner;

    ColorPaletteListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object selected = LoginWindow.colorPaletteComboOf(owner).getSelectedItem();
        // With nothing selected, the handler returns before any setting is written.
        if (selected == null)
        {
            return;
        }
        String name = selected.toString();
        LoginWindow.storeSelectedLocale(owner, name);
        IniFile.setColorPalette(IniFile.getIniPath(), name);
        ThemeManager.setPalette(name);
        // Without a window palette, only the stored and theme settings change.
        ColorPalette palette = LoginWindow.colorPaletteOf(owner);
        if (palette != null)
        {
            palette.apply(name);
        }
    }
}
