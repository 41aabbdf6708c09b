/*
 * Builds one check box for each public static field of MessageConfig whose type is MessageConfig,
 * found by reflection, and keeps each message and its box at the same index in two lists. loadData
 * ticks every box from its message's enabled flag. saveData writes the ticks back only when
 * confirmed; otherwise it reloads, so the boxes show the stored state again.
 */
package feature.configure.panels.generic;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

import feature.messages.MessageConfig;

/**
 * The body of the messages page: one box per message of the client, ticked while the message is
 * shown; applying shows or suppresses each message from then on.
 */
public class ShownMessagesPanel extends ConfigPanel {

    /**
     * Index i in this list and in boxes belongs to the same message, because the constructor
     * appends to both together.
     */
    private final List messages = new ArrayList();
    private final List boxes = new ArrayList();

    public ShownMessagesPanel() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        Field[] fields = MessageConfig.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            // get(null) below reads a static field, so the static check must pass first; a subtype
            // of MessageConfig also counts as a message.
            if (Modifier.isStatic(fields[i].getModifiers()) && MessageConfig.class.isAssignableFrom(fields[i].getType())) {
                try {
                    MessageConfig message = (MessageConfig) fields[i].get(null);
                    JCheckBox box = new JCheckBox(message.getKey());
                    box.setName(message.getKey());
                    messages.add(message);
                    boxes.add(box);
                    add(box);
                } catch (IllegalAccessException e) {
                    // a public field is always readable
                }
            }
        }
    }

    @Override
    protected void loadData() {
        for (int i = 0; i < messages.size(); i++) {
            ((JCheckBox) boxes.get(i)).setSelected(((MessageConfig) messages.get(i)).isEnabled());
        }
    }

    @Override
    protected void saveData(boolean confirmed) {
        if (!confirmed) {
            loadData();
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            ((MessageConfig) messages.get(i)).setEnabled(((JCheckBox) boxes.get(i)).isSelected());
        }
    }
}
