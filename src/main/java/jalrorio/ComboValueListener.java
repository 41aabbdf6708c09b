package jalrorio;

import javax.swing.JTextField;

class ComboValueListener implements ValueListener<String> {
    // source of event
    final StrategyFieldsPanel owner;

    // value to listen for
    final String key;

    // field to set
    final JTextField field;

    ComboValueListener(final StrategyFieldsPanel owner, final String key, final JTextField field) {
        this.owner = owner;
        this.key = key;
        this.field = field;
    }

    @Override
    public void applyValue(String key) {
        // Ignore other keys and the owner's active field
        if (!(this.key.equals(key)) || (StrategyFieldsPanel.getActiveField(owner) == field)) {
            return;
        }

        // The model value must be a String or null, otherwise this throws ClassCastException.
        field.setText((String) StrategyFieldsPanel.getModel(owner).get(this.key));
    }
}
