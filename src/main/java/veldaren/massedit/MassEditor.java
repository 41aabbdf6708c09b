package veldaren.massedit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.FixOrder;
import jutils.Log;
import trader.order.UpdatePricesPresets;

/**
 * Shifts the prices of a list of orders by the offset of the "update prices" presets.
 * Orders without a price (market orders) keep theirs; a stop price is shifted with the limit.
 */
public class MassEditor implements Runnable {

    private final List m_items;
    private final UpdatePricesPresets m_presets;
    private final List<MassEditJob> m_jobs = new ArrayList<>();

    public MassEditor(List items, UpdatePricesPresets presets) {
        m_items = items == null ? Collections.emptyList() : items;
        m_presets = presets;
    }

    public List<MassEditJob> getJobs() {
        return Collections.unmodifiableList(m_jobs);
    }

    @Override
    public void run() {
        if (m_presets == null || !m_presets.isValid()) {
            Log.warn("Mass edit skipped: invalid presets");
            return;
        }
        double offset = m_presets.getOffset();
        for (Object o : m_items) {
            MassEditItem item = o instanceof MassEditItem ? (MassEditItem) o
                    : o instanceof FixOrder ? new MassEditItem((FixOrder) o) : null;
            if (item == null || item.getOrder() == null) {
                continue;
            }
            FixOrder order = item.getOrder();
            boolean changed = false;
            if (hasPrice(order.getPrice())) {
                order.setPrice(order.getPrice() + offset);
                changed = true;
            }
            if (hasPrice(order.getStopPrice())) {
                order.setStopPrice(order.getStopPrice() + offset);
                changed = true;
            }
            item.setEdited(changed);
            if (changed) {
                // the row shows the new price; a working order is replaced on the server
                order.setModified(true);
                order.fireChanged();
                if (order.isWorking() && jclient.TradingClient.getInstance() != null) {
                    jclient.TradingClient.getInstance().getOrderManager().updateOrder(order);
                }
            }
            MassEditJob job = new MassEditJob(item);
            m_jobs.add(job);
        }
    }

    static boolean hasPrice(double price) {
        return !Double.isNaN(price) && price != Double.MAX_VALUE && price != 0;
    }
}
