/*
 * Builds a one-column panel of six check boxes and maps them by position to six show flags of
 * ChartWindowConfig: loadComponent copies the flags into the boxes, and saveComponent writes the
 * ticks back.
 */
package chart.settings;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.IContentProvider;
import trader.action.ActionException;
import trader.common.tag.TagLabels;
import trader.configuration.data.ConfigurationPage;

/**
 * "Chart display" page of the configuration dialog: which extras chart windows show.
 */
public class ChartDisplayPage extends ConfigurationPage {
    private final ChartWindowConfig config;

    public ChartDisplayPage(ChartWindowConfig config) {
        super(TagLabels.CHART);
        this.config = config;
    }

    @Override
    public JComponent createComponent(IContentProvider provider) {
        // A GridLayout with zero rows and one column stacks the boxes one per row, however many
        // there are.
        JPanel p = new JPanel(new GridLayout(0, 1));
        // This order, toolbar at 0 through grid at 5, must match the values array in loadComponent
        // and the indices in saveComponent.
        String[] names = { "Toolbar", "Status bar", "Legend", "Crosshair", "Volume", "Grid" };
        for (int i = 0; i < names.length; i++) {
            p.add(new JCheckBox(names[i]));
        }
        return p;
    }

    @Override
    public void loadComponent(JComponent component) {
        boolean[] values = { config.isShowToolbar(), config.isShowStatusBar(), config.isShowLegend(), config.isShowCrosshair(),
                config.isShowVolume(), config.isShowGrid() };
        // The component must be the panel from createComponent; child i is the box added for
        // names[i], so any other panel fails the cast or the index.
        for (int i = 0; i < values.length; i++) {
            ((JCheckBox) component.getComponent(i)).setSelected(values[i]);
        }
    }

    @Override
    public void saveComponent(JComponent component) throws ActionException {
        config.setShowToolbar(((JCheckBox) component.getComponent(0)).isSelected());
        config.setShowStatusBar(((JCheckBox) component.getComponent(1)).isSelected());
        config.setShowLegend(((JCheckBox) component.getComponent(2)).isSelected());
        config.setShowCrosshair(((JCheckBox) component.getComponent(3)).isSelected());
        config.setShowVolume(((JCheckBox) component.getComponent(4)).isSelected());
        config.setShowGrid(((JCheckBox) component.getComponent(5)).isSelected());
    }

    @Override
    public void disposeComponent(JComponent component) {
    }
}
