package trader.order.entry.scale;

class ScaleValueSetter
    implements ScaleUpdatable
{
    /**
     * Deferred update that applies the price captured at construction.
     */
    public void refresh()
    {
        ScalePanel.applyPrice(owner, price);
    }

    ScaleValueSetter(ScalePanel scalepanel, double d)
    {
        owner = scalepanel;
        price = d;
    }

    final double price;
    final ScalePanel owner;
}
