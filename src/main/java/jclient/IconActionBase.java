/*
 * Icon action that can be shown as a label or a button; every created component gets the one click
 * listener built in the constructor. Its icon comes either from a holder or from a name looked up
 * in UIManager.
 */
package jclient;

import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

abstract class IconActionBase extends obtator.trader.action.IconAction
{

    private String iconName;
    private IconHolder iconHolder;
    private final MouseListener mouseListener;

    public JLabel createLabel()
    {
        JLabel label = new IconLabel(this);
        label.addMouseListener(mouseListener);
        return label;
    }

    @Override
    public Icon getIcon()
    {
        // Outside compat mode, a named action uses the IconSet stored under that name in
        // UIManager; with no name or no such entry it falls back to the inherited icon.
        if (!App.compatMode)
        {
            if (iconName != null)
            {
                trader.common.IconSet iconSet = (trader.common.IconSet)UIManager.get(iconName);
                if (iconSet == null)
                {
                    return super.getIcon();
                }
                return iconSet.getIcon();
            }
        }
        return super.getIcon();
    }

    public IconButton createButton()
    {
        IconButton button = new IconButton(iconHolder);
        button.addMouseListener(mouseListener);
        return button;
    }

    public IconActionBase(IconHolder holder)
    {
        super((String)null);
        mouseListener = new IconActionClickListener(this);
        iconHolder = holder;
    }

    public IconActionBase(String iconName)
    {
        super((String)null);
        mouseListener = new IconActionClickListener(this);
        this.iconName = iconName;
    }
}
