/*
 * Lets the user pick a language from a modal list of the locales built by choices. Each locale is
 * shown in its own language, with a country flag where it has a country. chooseLocale clears the
 * result, preselects the current locale and blocks in setVisible until the dialog is disposed.
 * applySelection is the only way a result is stored; Cancel and closing just dispose, so the
 * result stays null.
 */
package feature.configure.language;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ji18n.Language;

/**
 * The language picker: a modal list of the supported locales (with their flags); OK keeps the
 * chosen one, Cancel or closing keeps none.
 */
public class LanguageDialog extends JDialog {

    private final JList list;
    private Locale chosen;

    public LanguageDialog(Window owner) {
        super(owner, Language.translate("Select_Language"), ModalityType.APPLICATION_MODAL);
        setName("LanguageDialog");
        list = new JList(choices().toArray());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new DefaultListCellRenderer() {
            public java.awt.Component getListCellRendererComponent(JList l, Object value, int index,
                    boolean selected, boolean focus) {
                super.getListCellRendererComponent(l, value, index, selected, focus);
                Locale locale = (Locale) value;
                // Each locale names itself in its own language; for example, a German locale reads
                // "Deutsch (Deutschland)".
                setText(locale.getDisplayName(locale));
                // The super call has already cleared the icon, so a locale without a country shows
                // none.
                if (locale.getCountry().length() > 0) {
                    setIcon(LanguageLoader.getFlagIcon(locale.getCountry()));
                }
                return this;
            }
        });
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(new LanguageDialogOkAction(this, Language.translate("OK")));
        ok.setName("OK");
        JButton cancel = new JButton(Language.translate("Cancel"));
        cancel.setName("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                dispose();
            }
        });
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing the window disposes it the same way Cancel does, which ends the modal wait in
        // chooseLocale.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    /** The supported locales; without a locales file, the locales this Java runtime knows. */
    static List choices() {
        List result = new ArrayList();
        SupportedLocale[] supported = LanguageLoader.getSupportedLocales();
        for (int i = 0; supported != null && i < supported.length; i++) {
            Locale locale = toLocale(supported[i].getName());
            // Names that do not parse are skipped, and so are duplicates such as "de-DE" next to
            // "de_DE".
            if (locale != null && !result.contains(locale)) {
                result.add(locale);
            }
        }
        // The runtime fallback is used only when no supported name gave a locale.
        if (result.isEmpty()) {
            Locale[] all = Locale.getAvailableLocales();
            for (int i = 0; i < all.length; i++) {
                // Only plain language-country locales pass: "en_US" is kept, while "en", region
                // codes like "419" and locales with a variant or script are dropped.
                if (all[i].getLanguage().length() > 0 && all[i].getCountry().length() == 2
                        && all[i].getVariant().length() == 0 && all[i].getScript().length() == 0) {
                    result.add(all[i]);
                }
            }
            Object[] sorted = result.toArray();
            // Sorting by the locale's string puts "de_DE" before "en_US".
            Arrays.sort(sorted, new Comparator() {
                public int compare(Object a, Object b) {
                    return ((Locale) a).toString().compareTo(((Locale) b).toString());
                }
            });
            result = new ArrayList(Arrays.asList(sorted));
        }
        return result;
    }

    /** "de-DE" or "de_DE" to a locale. */
    static Locale toLocale(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        // A hyphen or an underscore both split the name, and parts past the second are ignored. So
        // "de-DE" and "de_DE" give the same locale, and "fr" gives a language-only one.
        String[] parts = name.split("[-_]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** Shows the dialog with the current locale selected; the chosen locale, or null. */
    public Locale chooseLocale(Locale current) {
        // Cleared first so that a result left from an earlier showing cannot be returned.
        chosen = null;
        list.setSelectedValue(current, true);
        // The dialog is application-modal, so this returns only once it is disposed.
        setVisible(true);
        return chosen;
    }

    static Locale getSelection(LanguageDialog dialog) {
        return (Locale) dialog.list.getSelectedValue();
    }

    static void applySelection(LanguageDialog dialog, Locale selection) {
        dialog.chosen = selection;
    }
}
