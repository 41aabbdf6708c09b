package trader.order.entry.scale;

import javax.swing.JPanel;

import jalrorio.ComboLegList;
import jclient.TradingClient;
import trader.order.entry.SpinnerField;

/**
 * Keeps the per-leg price limit fields of a combo scale in step with the scale's own lower and
 * upper fields (the linked fields). An edit of a leg field is written into the linked field by
 * PriceLimitEditor; an edit of a linked field is spread back over the legs by recalculate().
 */
class ScaleCommitter
{
    ScaleCommitter(ScalePanel owner, TradingClient context, ComboLegList legList, SpinnerField lowerLinked, SpinnerField upperLinked)
    {
        this.owner = owner;
        this.context = context;
        this.lowerLinked = lowerLinked;
        this.upperLinked = upperLinked;
        legs = new PriceLegList(this, legList, null);
        lowerLinked.addChangeListener(new RecalcChangeListener(this));
        upperLinked.addChangeListener(new RecalcChangeListener(this));
        lowerLinked.getTextField().addKeyListener(new KeyTypedCommitHandler(this));
        upperLinked.getTextField().addKeyListener(new KeyTypedCommitHandler(this));
    }

    /** The lower (true) or upper (false) leg fields, one labelled row a leg. */
    JPanel buildPanel(boolean lower)
    {
        return PriceLegList.buildPanel(legs, lower);
    }

    void setFieldsEnabled(boolean lower, boolean upper)
    {
        PriceLegList.setFieldsEnabled(legs, lower, upper);
    }

    int legCount()
    {
        return PriceLegList.legCount(legs);
    }

    /** Spreads the linked fields' values over the legs (each leg shows value times its ratio). */
    void recalculate()
    {
        if(updating)
            return;
        updating = true;
        try
        {
            PriceLegList.applyQuantities(legs, readValue(lowerLinked), readValue(upperLinked));
        }
        finally
        {
            updating = false;
        }
    }

    void onTextTyped()
    {
        recalculate();
    }

    private static int readValue(SpinnerField field)
    {
        try
        {
            if(field.getStepModel() != null)
                return field.getIntValue();
            return Integer.parseInt(field.getValueText().trim());
        }
        catch(Exception exception)
        {
            return Integer.MAX_VALUE;
        }
    }

    static void clear(ScaleCommitter committer)
    {
        committer.lowerLinked.setValueText((String)null);
        committer.upperLinked.setValueText((String)null);
        PriceLegList.applyQuantities(committer.legs, Integer.MAX_VALUE, Integer.MAX_VALUE);
        refreshSummary(committer);
    }

    static TradingClient getContext(ScaleCommitter committer)
    {
        return committer.context;
    }

    static SpinnerField getLowerLinkedField(ScaleCommitter committer)
    {
        return committer.lowerLinked;
    }

    static SpinnerField getUpperLinkedField(ScaleCommitter committer)
    {
        return committer.upperLinked;
    }

    static ScalePanel getOwnerPanel(ScaleCommitter committer)
    {
        return committer.owner;
    }

    static void refreshSummary(ScaleCommitter committer)
    {
        if(committer.owner != null)
            ScalePanel.refreshView(committer.owner);
    }

    private final ScalePanel owner;
    private final TradingClient context;
    private final SpinnerField lowerLinked;
    private final SpinnerField upperLinked;
    private final PriceLegList legs;
    private boolean updating;
}
