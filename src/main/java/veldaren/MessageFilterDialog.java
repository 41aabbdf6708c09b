/*
 * Shows a question dialog with three check boxes and two text areas that summarize per-key lists,
 * and on OK writes the choices back to message settings and to the record selection handler.
 * setItems may be called repeatedly: while the dialog is hidden it starts a fresh batch, and while
 * it is open it merges new data into what was collected. refreshPanel then fills the info area
 * from defaultTops and the detail area from alternateTops, and drops the lower panel when the
 * detail summary is empty. The first two boxes hold the negation of the SHOW_INFO_MESSAGE and
 * SHOW_DETAIL_MESSAGE settings.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.record.NamedListMap;
import jclient.record.RecordSelectionHandler;
import veldaren.question.QuestionDialog;
import jutils.Log;
import feature.messages.MessageSettings;
import obtator.trader.common.tag.Tag;

public class MessageFilterDialog extends QuestionDialog {

    private static final String TOP_KEY = "Top";

    /**
     * Symbols gathered across setItems calls while the dialog stays open; they are passed to
     * applySelection on OK.
     */
    private final Set selectedItems = new HashSet();

    private RecordSelectionHandler recordSelection;

    private final NamedListMap defaultTops = new NamedListMap(TOP_KEY);

    private final NamedListMap alternateTops = new NamedListMap(TOP_KEY);

    public MessageFilterDialog(final Frame owner, final RecordSelectionHandler recordSelection) {
        super(owner);
        buildLayout(Tag.FILTER_TITLE, Tag.FILTER_INFO_LABEL, Tag.FILTER_DETAIL_LABEL, Tag.FILTER_SELECT_LABEL,
                Tag.FILTER_FIRST_OPTION, Tag.FILTER_SECOND_OPTION, Tag.FILTER_THIRD_OPTION);
        this.recordSelection = recordSelection;

    }

    @Override
    protected boolean isCheckBoxVisible() {
        return true;
    }

    /**
     * Returns false without showing anything when the merged default map yields no summary lines.
     */
    public boolean setItems(final List selectedSymbols, final NamedListMap topCounts, final NamedListMap transmitCounts) {
        getFirstCheckBox().setSelected(!MessageSettings.SHOW_INFO_MESSAGE.get());
        getSecondCheckBox().setSelected(!MessageSettings.SHOW_DETAIL_MESSAGE.get());
        // A hidden dialog clears earlier data; an open one keeps it and only ticks the third box
        // if nothing had been collected before this call.
        if (!isVisible()) {
            selectedItems.clear();
            defaultTops.clear();
            alternateTops.clear();
            if (!selectedSymbols.isEmpty()) {
                getThirdCheckBox().setSelected(true);
            }
        } else {
            if (selectedItems.isEmpty()) {
                getThirdCheckBox().setSelected(true);
            }
        }

        selectedItems.addAll(selectedSymbols);
        defaultTops.mergeFrom(topCounts);
        alternateTops.mergeFrom(transmitCounts);
        updateThirdCheckState();
        return refreshPanel(isVisible());
    }

    private boolean refreshPanel(final boolean visible) {
        // The info summary gates everything: if defaultTops produces no lines, no layout change or
        // show happens.
        if (updateSummary(false)) {
            if (!visible) {
                sizePane(getInfoArea(), getInfoPane(), 300);
            }
            if (updateSummary(true)) {
                sizePane(getDetailArea(), getDetailPane(), 0);
                getDetailPanel().add(getLowerPanel(), BorderLayout.CENTER);
            } else {
                // Without detail lines the third option is unticked and the lower panel removed; a
                // later call that brings detail data adds the panel again.
                getThirdCheckBox().setSelected(false);
                getDetailPanel().remove(getLowerPanel());
            }
            pack();
            if (!visible) {
                Log.showWindow(this);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joins the collected lines with a newline after each, writes them into the detail or info
     * area, and reports whether any text was produced; the area keeps its old text when nothing
     * was produced.
     */
    private boolean updateSummary(final boolean areaDetail) {

        List list = new ArrayList();
        StringBuffer buffer = new StringBuffer();

        collectSummaryLines(areaDetail ? this.alternateTops : defaultTops, list, areaDetail);
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            buffer.append((String) iterator.next()).append("\n");
        }

        if (buffer.length() > 0) {
            (areaDetail ? getDetailArea() : getInfoArea()).setText(buffer.toString());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each key has the form prefix#rest and becomes prefix with BEST replaced by SMART, a tab,
     * rest, and, when values exist, a tab and the values joined by ", ". Example: key BEST_X#10
     * with values [a, b] gives "SMART_X\t10\ta, b".
     */
    private void collectSummaryLines(NamedListMap tops, List out, boolean alternate) {
        for (Iterator keyIterator = tops.entrySet().iterator(); keyIterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) keyIterator.next();
            List values = (List) tops.get(entry.getKey());
            // A key without '#' gives -1 here and substring(0, -1) throws, so every key must
            // contain '#'.
            int index = ((String) entry.getKey()).indexOf('#');
            StringBuilder buffer = new StringBuilder();
            buffer.append(((String) entry.getKey()).substring(0, index).replace("BEST", "SMART")).append('\t')
                  .append(((String) entry.getKey()).substring(index + 1));
            boolean noValues = true;
            if ((values != null) && !values.isEmpty()) {
                noValues = false;
                buffer.append('\t').append(Log.join(values, ", "));

            }
            String line = buffer.toString();
            // Duplicate lines are added once, and for the alternate map keys without values are
            // left out.
            if (!out.contains(line) && !(alternate && noValues)) {
                out.add(line);
            }
        }
    }

    @Override
    protected void onButtonOkPressed() {
        // A ticked box means the message is not shown, so each setting stores the negation.
        MessageSettings.SHOW_INFO_MESSAGE.set(!getFirstCheckBox().isSelected());
        MessageSettings.SHOW_DETAIL_MESSAGE.set(!getSecondCheckBox().isSelected());
        if (recordSelection != null) {
            // The third box decides how the collected symbols are applied; the step is skipped
            // when no handler was given.
            recordSelection.applySelection(selectedItems, getThirdCheckBox().isSelected());
        }
        dispose();
    }
}
