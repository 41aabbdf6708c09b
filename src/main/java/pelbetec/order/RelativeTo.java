/*
 * Immutable display item. Its text is the translated Relative_to_number_of pattern filled with the
 * name and either the percent unit label or the default unit label.
 */
package pelbetec.order;

import ji18n.Language;

import trader.common.tag.TagLabels;

public final class RelativeTo {

    private final String name;
    private final boolean percent;

    public RelativeTo(String name, boolean percent) {
        this.name = name;
        this.percent = percent;
    }

    @Override
    public String toString() {
        String unit = this.percent ? TagLabels.PERCENT_UNIT.getText() : TagLabels.DEFAULT_UNIT.getText();
        return Language.format("Relative_to_number_of", new String[]{this.name, unit});
    }
}
