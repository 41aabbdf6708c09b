/*
 * Bordered panel laid out by a ColumnLayout with columnCount columns. Each add helper adds exactly
 * three components, padding with zero-size spacers where a row has fewer. Static helpers build a
 * left-aligned pair separated by a 5-pixel gap, and numeric fields five columns wide.
 */
package pelbetec.order;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.common.ComponentFactory;

import veldaren.ColumnLayout;
import veldaren.DecimalField;
import veldaren.IntegerField;
import obtator.veldaren.plaf.TitleStyle;

public class TitledRowPanel extends JPanel {
    /**
     * Called from the constructor before subclass fields are set, so an override must not depend
     * on instance state.
     */
    protected int columnCount() {
        return 3;
    }

    public TitledRowPanel(String title) {
        this(title, TitleStyle.DEFAULT);
    }

    public TitledRowPanel(String title, TitleStyle layer) {
        this.setBorder(ComponentFactory.createTitledBorder(title, layer));
        this.setLayout(new ColumnLayout(this.columnCount(), true));
    }

    public void addSingle(JComponent component) {
        this.addTriple(component, createSpacer(), createSpacer());
    }

    public void addPair(JComponent left, JComponent right) {
        this.addTriple(left, right, createSpacer());
    }

    public static Component createSpacer() {
        return Box.createRigidArea(new Dimension(0, 0));
    }

    public void addTriple(Component a, Component b, Component c) {
        this.add(a);
        this.add(b);
        this.add(c);
    }

    @Override
    public Component add(Component component) {
        return super.add(component);
    }

    public static JComponent horizontalPair(JComponent a, JComponent b) {
        // Both gaps are 0, so the 5-pixel strut is the only spacing.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(a);
        panel.add(Box.createHorizontalStrut(5));
        panel.add(b);
        return panel;
    }

    public static DecimalField createTextField() {
        return (DecimalField) narrowField(new DecimalField());
    }

    public static IntegerField createValueField() {
        return (IntegerField) narrowField(new IntegerField());
    }

    /**
     * Five columns sets only the preferred width; it does not limit how many characters can be
     * typed.
     */
    private static JTextField narrowField(JTextField field) {
        field.setColumns(5);
        return field;
    }
}
