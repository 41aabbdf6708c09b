/*
 * ScaleUpdatable that applies one fixed price to the panel each time refresh is called.
 */
package trader.order.entry.scale;

class ScaleValueSetter
    implements ScaleUpdatable
{
    public void refresh()
    {
        ScalePanel.applyPrice(owner, price);
    }

    ScaleValueSetter(ScalePanel panel, double price)
    {
        owner = panel;
        this.price = price;
    }

    final double price;
    final ScalePanel owner;
}
