package jclient;

/**
 * Supplies the icons of an icon button.
 */
interface IconHolder
{
    trader.common.IconSet getIconSet();
}
