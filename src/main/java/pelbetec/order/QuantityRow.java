/*
 * Abstract numbered row panel with two lines. The price line holds a price source chooser with an
 * offset amount and unit. The size line holds an integer field and a SizeType combo. The title is
 * the row-title text with a space and the index appended, so index 2 adds " 2". Subclasses supply
 * the OrderFieldsBinding behaviour and may override layoutRows, and the getters hand them the
 * widgets.
 */
package pelbetec.order;

import javax.swing.JComboBox;

import veldaren.DecimalField;
import veldaren.IntegerField;
import obtator.veldaren.plaf.TitleStyle;

import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public abstract class QuantityRow extends TitledRowPanel implements OrderFieldsBinding {
    private final TagLabel sizeLabel;
    private final PriceSourceChooser sizeInput;
    private final DecimalField amountField;
    private final UnitChooser unitField;
    private final TagLabel typeLabel;
    private final IntegerField typeField;
    private final JComboBox typeCombo;

    public PriceSourceChooser getSizeInput() {
        return this.sizeInput;
    }

    public DecimalField getAmountField() {
        return this.amountField;
    }

    public UnitChooser getUnitField() {
        return this.unitField;
    }

    public IntegerField getTypeField() {
        return this.typeField;
    }

    public JComboBox getTypeCombo() {
        return this.typeCombo;
    }

    public QuantityRow(int index, TitleStyle layer) {
        super(TagLabels.ROW_TITLE.getTextWith(" " + index), layer);
        this.sizeLabel = TagLabels.PRICE.createLabel();
        this.sizeInput = new PriceSourceChooser();
        this.amountField = createTextField();
        this.unitField = new UnitChooser();
        this.typeLabel = TagLabels.SIZE.createLabel();
        this.typeField = createValueField();
        this.typeCombo = new JComboBox<>(SizeType.ALL_TYPES);

        // layoutRows is overridable and runs inside this constructor, so an override runs before
        // the subclass's own fields are initialised. All widgets here are created first so the
        // base layout can find them.
        this.layoutRows();
        OrderWidgets.linkPriceFields(this.sizeInput, this.amountField, this.unitField);
    }

    protected void layoutRows() {
        this.addTriple(this.sizeLabel, this.sizeInput, horizontalPair(this.amountField, this.unitField));
        this.addTriple(this.typeLabel, this.typeField, this.typeCombo);
    }
}
