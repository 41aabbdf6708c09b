package scanner.similarproducts;

import javax.swing.Action;

import trader.common.Icons;
import trader.common.tag.FieldTag;

/**
 * The Add, Copy, Rename, Edit, Delete and Defaults actions of the similar-products list. Each
 * forwards to the listener; the actions that work on one scan are enabled only while a scan is
 * the target.
 */
public class ListActions {
    /** What the actions do; the similar-products panel implements it. */
    public interface Listener {
        void onAdd();

        void onCopy();

        void onRename();

        void onEdit();

        void onDelete();

        void onDefaults();
    }

    private final Listener listener;
    private final Action add;
    private final Action copy;
    private final Action rename;
    private final Action edit;
    private final Action delete;
    private final Action defaults;
    private SimilarProductsScan target;
    private boolean loading;

    public ListActions(Listener listener) {
        this.listener = listener;
        add = new AddAction(this, new FieldTag("Add"), Icons.ADD_DEFAULT);
        copy = new CopyAction(this, new FieldTag("Copy"), Icons.COPY);
        rename = new RenameAction(this, new FieldTag("Rename"), Icons.RENAME_DEFAULT);
        edit = new EditAction(this, new FieldTag("Edit"), Icons.EDIT_MODEL);
        delete = new DeleteAction(this, new FieldTag("Delete"), Icons.DELETE_DEFAULT);
        defaults = new DefaultsAction(this, new FieldTag("Defaults"));
        setActionsEnabled(false);
    }

    static Listener listener(ListActions actions) {
        return actions.listener;
    }

    public Action[] getActions() {
        return new Action[] { add, copy, rename, edit, delete, defaults };
    }

    public SimilarProductsScan getTarget() {
        return target;
    }

    public void setTarget(SimilarProductsScan scan) {
        target = scan;
        setActionsEnabled(scan != null);
    }

    /** Copy, Rename, Edit and Delete need a scan; Add and Defaults only need the list loaded. */
    public void setActionsEnabled(boolean enabled) {
        copy.setEnabled(enabled && !loading);
        rename.setEnabled(enabled && !loading);
        edit.setEnabled(enabled && !loading);
        delete.setEnabled(enabled && !loading);
        add.setEnabled(!loading);
        defaults.setEnabled(!loading);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        setActionsEnabled(target != null);
    }
}
