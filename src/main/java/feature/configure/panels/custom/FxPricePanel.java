/*
 * Edits FX price precision: a default number of decimals and per-pair overrides in a two-column
 * table. loadData takes the default from getConfig(null) and adds one row per entry of getConfigs.
 * saveData parses everything into an ordered map first. Only if parsing succeeds does it write the
 * default, clear the pair entries and add back the parsed ones. The Add button appends a blank
 * row, which saving skips.
 */
package feature.configure.panels.custom;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import feature.configure.panels.generic.ConfigPanel;
import feature.fx.ArPriceDisplayConfig;
import feature.fx.PriceDisplayConfig;
import ji18n.Language;

/**
 * The FX price page: the decimals FX prices are shown with, and the decimals of single currency
 * pairs (a row per pair; Add makes an empty row).
 */
public class FxPricePanel extends ConfigPanel {

    private final ArPriceDisplayConfig config;
    private final JTextField decimals = new JTextField(3);
    /**
     * The cells hold strings; rows come only from loadData or the Add button.
     */
    private final DefaultTableModel pairs = new DefaultTableModel(new Object[] { "Pair", "Decimals" }, 0);

    public FxPricePanel(ArPriceDisplayConfig config) {
        super();
        this.config = config;
        decimals.setName("Decimals");
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.translate("Decimals")));
        row.add(decimals);
        JButton add = new JButton(Language.translate("Add"));
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The row is skipped on save until both its cells are filled.
                pairs.addRow(new Object[] { "", "" });
            }
        });
        row.add(add);
        add(row);
        JTable table = new JTable(pairs);
        table.setName("Pairs");
        add(new JScrollPane(table));
    }

    public DefaultTableModel getPairs() {
        return pairs;
    }

    @Override
    protected void loadData() {
        decimals.setText(String.valueOf(config.getConfig(null).getFormat().getPrecision()));
        // Old rows are dropped first so that reloading does not duplicate pairs.
        pairs.setRowCount(0);
        for (Map.Entry<String, PriceDisplayConfig> e : config.getConfigs().entrySet()) {
            pairs.addRow(new Object[] { e.getKey(), String.valueOf(e.getValue().getFormat().getPrecision()) });
        }
    }

    /** A pair without a name or decimals is left out. */
    @Override
    protected void saveData(boolean confirmed) {
        // Without confirmation nothing is written to the config.
        if (!confirmed) {
            return;
        }
        int precision;
        Map<String, Integer> parsed = new LinkedHashMap<String, Integer>();
        // All parsing happens before any write. One bad number, such as "2x" in any row or in the
        // default field, returns early and leaves the config as it was.
        try {
            precision = Integer.parseInt(decimals.getText().trim());
            for (int r = 0; r < pairs.getRowCount(); r++) {
                String pair = String.valueOf(pairs.getValueAt(r, 0)).trim();
                String digits = String.valueOf(pairs.getValueAt(r, 1)).trim();
                // A row needs both cells. A pair that repeats an earlier row overwrites it in the
                // map, so the last row for a pair wins and keeps the first row's position.
                if (pair.length() > 0 && digits.length() > 0) {
                    parsed.put(pair, Integer.parseInt(digits));
                }
            }
        } catch (NumberFormatException e) {
            return;
        }
        config.setConfig(null, precision);
        config.getConfigs().clear();
        for (Map.Entry<String, Integer> e : parsed.entrySet()) {
            config.setConfig(e.getKey(), e.getValue());
        }
    }
}
