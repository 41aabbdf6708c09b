/*
 * Lookup table from PriceToAccept ordinals to 1, 2 and 3 for STARTING, TOP and BOTTOM, with 0 for
 * any other constant. Each entry is guarded, so a constant missing at run time leaves its slot at
 * 0.
 */
package trader.order.entry.scale;

class PriceToAcceptOrdinals
{
    static final int[] index = new int[ScalePanel.PriceToAccept.values().length];

    static
    {
        try
        {
            index[ScalePanel.PriceToAccept.STARTING.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) {}
        try
        {
            index[ScalePanel.PriceToAccept.TOP.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) {}
        try
        {
            index[ScalePanel.PriceToAccept.BOTTOM.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) {}
    }
}
