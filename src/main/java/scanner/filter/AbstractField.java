/*
 * Defines the common state and behaviour of one input field inside a filter: a code, a display
 * name and a suffix, plus a lazily built Swing component. Each concrete field builds its component
 * on the first createNode call, stores it through setComponent and reuses it for later nodes. When
 * a node is created, addListeners swaps the focus and key adapters of any earlier node for new
 * ones. Validation, dirty marking and value formatting all work on that stored component or on the
 * filter passed in.
 */
package scanner.filter;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

import jutils.Log;

import jxmlable.DontObfuscate;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import scanner.filter.ui.FilterNodeBase;
import trader.common.DisplayException;
import trader.common.document.TextInputDocument;
import trader.common.document.TextInputField;

/**
 * Base class of the fields that make up a filter.
 */
public abstract class AbstractField implements DontObfuscate {
    public static final int DEFAULT_COLUMNS = 8;
    public static final String SAME_VALUE = "SAME";

    private String m_code;
    private String m_displayName;
    private String m_suffix;

    /**
     * Transient, so Java serialization leaves it out. It stays null until a subclass's createNode
     * builds it, and is reused for every later node.
     */
    private transient Component component;

    public String getCode() {
        return m_code;
    }


    public String getDisplayName() {
        return m_displayName;
    }


    public String getSuffix() {
        return m_suffix;
    }

    public Component getComponent() {
        return component;
    }

    protected void setComponent(Component component) {
        this.component = component;
    }

    public void setCode(String code) {
        m_code = code;
    }


    public void setDisplayName(String name) {
        m_displayName = name;
    }


    /**
     * Each implementation builds or reuses the component, loads the value the filter holds for
     * this field's code, and wires listeners that report to the controller.
     */
    public abstract FilterNode createNode(FilterBuilder owner, AdvancedFilter filter, FilterController listener);


    AbstractField() {
    }


    AbstractField(String code, String name, String suffix) {
        m_code = code;
        m_displayName = name;
        m_suffix = suffix;
    }


    /**
     * Two fields are equal when code, display name and suffix all match through Log.areEqual.
     * Subclasses add their own type checks on top.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof AbstractField)) {
                return false;
            } else {
                AbstractField f = (AbstractField)o;
                return Log.areEqual(m_code, f.m_code) && Log.areEqual(m_displayName, f.m_displayName) && Log.areEqual(m_suffix, f.m_suffix);
            }
        } else {
            return true;
        }
    }


    /**
     * A CloneNotSupportedException is logged and null is returned, so callers must allow for a
     * null copy.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Log.error(e.getMessage());
            return null;
        }
    }


    @Override
    public String toString() {
        return "m_code [" + m_code + "], m_displayName [" + m_displayName + "], m_suffix [" + m_suffix + "]";
    }


    /**
     * Both code and display name must be non-empty. The suffix is optional.
     */
    public boolean hasContent() {
        return Log.isNotEmpty(m_code) && Log.isNotEmpty(m_displayName);
    }


    /**
     * The filter's ref is passed through FilterNodeBase.resolveRatio to produce the text shown.
     */
    protected String formatValue(AbstractFilter filter) {
        return FilterNodeBase.resolveRatio(filter.getRef());
    }

    /**
     * Only FieldFocusAdapter and FieldKeyAdapter instances are removed, so other listeners stay.
     * Without this step, each createNode on the same component would stack another pair, and
     * events would also reach stale nodes.
     */
    protected void addListeners(JComponent c, FilterNode f, FilterController l) {
        // The listeners of an earlier node on a reused component are replaced.
        for (FocusListener old : c.getFocusListeners()) {
            if (old instanceof FieldFocusAdapter) {
                c.removeFocusListener(old);
            }
        }
        for (KeyListener old : c.getKeyListeners()) {
            if (old instanceof FieldKeyAdapter) {
                c.removeKeyListener(old);
            }
        }
        c.addFocusListener(new FieldFocusAdapter(this, l, f));
        c.addKeyListener(new FieldKeyAdapter(this, l, f));
    }

    /** Same as addListeners: the spinner and text editors install them on their inner editor. */
    protected void installListeners(JComponent c, FilterNode f, FilterController l) {
        addListeners(c, f, l);
    }

    /** The filter key of this field: its code. */
    public String getProperty() {
        return m_code;
    }

    public String getKey() {
        return m_code;
    }

    public String getDescription() {
        return m_displayName;
    }

    public String getLabel() {
        return m_displayName;
    }

    /** The unit of the value, such as "*1,000,000"; given as the field's suffix. */
    public String getUnit() {
        return m_suffix;
    }

    public String getTooltip() {
        return m_suffix;
    }

    /**
     * Same rule as hasContent: a field is valid only when both code and display name are
     * non-empty.
     */
    public boolean isValid() {
        return hasContent();
    }

    /** Checks the value the field currently shows; fields with free input override it. */
    public void validate() throws DisplayException {
    }

    /**
     * Does nothing unless the component is a TextInputField. The cast assumes that field's
     * document is a TextInputDocument and throws ClassCastException otherwise.
     */
    protected void markDirty() {
        if (getComponent() instanceof TextInputField) {
            TextInputField f = (TextInputField)getComponent();
            TextInputDocument doc = (TextInputDocument)f.getDocument();
            doc.setDirty(true);
        }
    }
}
