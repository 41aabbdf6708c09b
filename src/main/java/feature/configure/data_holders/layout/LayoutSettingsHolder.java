package feature.configure.data_holders.layout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;
import jclient.TablePageModel;
import jclient.TradingClient;
import jcolumn.LayoutType;

/**
 * The layout manager's edits: which layouts (by index) stay included. Cancel drops the edits;
 * the restore task includes every layout again.
 */
public class LayoutSettingsHolder {

    private final ConfigLayoutManagerPlugin owner;
    private final Map included = new HashMap();

    public LayoutSettingsHolder(ConfigLayoutManagerPlugin owner) {
        this.owner = owner;
    }

    public void setIncluded(int layoutIndex, boolean include) {
        included.put(Integer.valueOf(layoutIndex), Boolean.valueOf(include));
    }

    public boolean isIncluded(int layoutIndex) {
        Boolean b = (Boolean) included.get(Integer.valueOf(layoutIndex));
        return b == null || b.booleanValue();
    }

    public void cancel() {
        included.clear();
    }

    /** Task that includes every layout again and rebuilds the manager's nodes. */
    public Runnable createRestoreTask() {
        return new Runnable() {
            public void run() {
                for (Iterator it = included.keySet().iterator(); it.hasNext();) {
                    included.put(it.next(), Boolean.TRUE);
                }
                owner.reload();
            }
        };
    }

    /** A page's table takes the default layout when its own was excluded. */
    public void apply(TablePageModel model) {
        TradingClient client = TradingClient.getInstance();
        if (client == null || model == null) {
            return;
        }
        int index = client.getLayouts().indexOf(model.getLayout());
        if (index >= 0 && !isIncluded(index)) {
            model.setLayout(LayoutType.DEFAULT.getLayout());
            model.refresh();
        }
    }

    public void dispose() {
        included.clear();
    }
}
