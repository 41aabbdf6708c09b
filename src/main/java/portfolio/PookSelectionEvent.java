package portfolio;

import java.util.ArrayList;
import java.util.List;

import jclient.Pook;

/**
 * Portfolio event of type 6: the user selected pooks in the portfolio view.
 */
public class PookSelectionEvent extends PortfolioEvent {
    private final List<Pook> selection;

    public PookSelectionEvent(Object source, List<Pook> selection) {
        super(source, POOK_SELECTED, null);
        this.selection = selection == null ? new ArrayList<Pook>() : new ArrayList<Pook>(selection);
    }

    public List<Pook> getSelection() {
        return new ArrayList<Pook>(selection);
    }
}
