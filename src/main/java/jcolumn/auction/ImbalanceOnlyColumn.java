/*
 * Displays the ImbalanceOnly attribute as a boolean column tied to the IMBALANCE_ONLY chart
 * entity, with a localized tooltip set at construction.
 */
package jcolumn.auction;

import norrivio.attribs.ImbalanceOnly;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ChartEntity;

import ji18n.Language;

/**
 * Boolean column for the imbalance-only attribute
 */
public class ImbalanceOnlyColumn extends BooleanAttributeColumn {

    public ImbalanceOnlyColumn() {
        super(ImbalanceOnly.ATTRIBUTE, ChartEntity.IMBALANCE_ONLY);
        setTooltip(Language.get("ImbalanceOnly_Tip")); //$NON-NLS-1$
    }
    
}
