package chart.settings;

import feature.selector.FeatureSelector;

import java.awt.Component;
import java.awt.Container;

import jtoolbar.GradientButton;

import trader.common.tag.FieldTag;

/**
 * Common methods of containers holding chart toolbar actions.
 */
public interface ToolBarContainer {

    /**
     * Puts the chart's actions into the given pane. The other methods read and edit the actions
     * this container holds.
     */
    public void addToContainer(ChartActionProvider chart, Container pane);

    Component add(Component comp);

    void addActionWithTag(FieldTag tag, GradientButton action);

    int getComponentCount();

    void addSeparator();

    void addAction(GradientButton action);

    void removeAction(GradientButton action);

    void replaceAction(GradientButton action);

    void insertAction(GradientButton action);

    GradientButton getAction();

    GradientButton getSelectedAction();

    void setEditable(boolean editable);

    boolean isEditable();

    FeatureSelector getFeatureSelector();

    /** Button that shows or hides the toolbar; none unless the container has one. */
    default javax.swing.AbstractButton getToolbarButton() {
        return null;
    }

}
