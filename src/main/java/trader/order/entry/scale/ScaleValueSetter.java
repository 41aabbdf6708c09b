package trader.order.entry.scale;

class ScaleValueSetter
    implements ScaleUpdatable
{
    /**
     * Deferred update that applies the price captured at construction.
     */
    public void refresh()
    {
        ScaleEditorPanel.applyPrice(owner, price);
    }

    ScaleValueSetter(ScaleEditorPanel scalepanel, double d)
    {
        owner = scalepanel;
        price = d;
    }

    final double price;
    final ScaleEditorPanel owner;
}
