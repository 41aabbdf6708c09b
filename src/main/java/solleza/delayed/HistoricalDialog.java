/*
 * Collects delayed queries in a dialog that shows a sorted summary and, when any entry's error has
 * details, a detail list. addEntry appends an entry, rebuilds both text areas from all entries
 * through collectLines, and shows the window. OK saves the preference from the second check box
 * and passes each entry to its handler. dispose then passes any entries still held in the same
 * way. Every path branches on the shared DelayedQuery.mode: with 0 all entries are listed and
 * handled, while another value cuts most loops off after one step.
 */
package solleza.delayed;

import feature.messages.BooleanSetting;
import feature.messages.MessageConfig;

import solleza.xml.Query;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;

import jclient.record.NamedMap;

import jfix.FixFormat;
import jfix.PositionType2;

import veldaren.question.QuestionDialog;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.tag.TagKeys;

public class HistoricalDialog extends QuestionDialog {
    /**
     * Raw list of DelayedQuery objects. addEntry creates it only while mode is 0, and it is set to
     * null once the entries are handed to their handlers, so the next addEntry starts a new batch.
     */
    private List entries;
    private static final String HISTORICAL_LABEL = "Historical";

    /**
     * Fills title, texts, both option labels and the buttons from the delayed-dialog tag keys.
     */
    public HistoricalDialog(Frame parent) {
        super(parent);
        this.buildLayout(TagKeys.DELAYED_DIALOG_TITLE, TagKeys.DELAYED_DIALOG_TEXT, TagKeys.DELAYED_DIALOG_DETAILS,
                TagKeys.DELAYED_DIALOG_OPTION, TagKeys.DELAYED_DIALOG_DETAIL_OPTION, TagKeys.DELAYED_DIALOG_OK,
                TagKeys.DELAYED_DIALOG_CANCEL);
    }

    /**
     * Tells QuestionDialog not to show its first check box.
     */
    @Override
    protected boolean isCheckBoxVisible() {
        return false;
    }

    /**
     * Each call re-renders every accumulated entry, not just the new one, so several calls before
     * the user answers show one merged list. Returns false without showing the window only when
     * mode is 0 and the summary is empty. Otherwise it packs, shows the window and returns true.
     */
    public boolean addEntry(DelayedQuery entry) {
        int pass = DelayedQuery.mode;
        JCheckBox checkBox = this.getSecondCheckBox();
        // Under mode 0 the box shows the inverse of SHOW_DELAYED_DIALOG, matching the inversion
        // onButtonOkPressed applies when it writes the setting back.
        boolean checkState = MessageConfig.SHOW_DELAYED_DIALOG.get();
        if (pass == 0) {
            checkState = !checkState;
        }
        checkBox.setSelected(checkState);
        if (pass == 0) {
            if (this.entries == null) {
                this.entries = new ArrayList();
            }
        }
        this.entries.add(entry);
        List brief = new ArrayList();
        List detail = new ArrayList();
        // Both areas are cleared first because the full text is appended again below.
        this.getInfoArea().setText("");
        this.getDetailArea().setText("");
        // Summary lines cover every entry and carry the end times after a tab.
        this.collectLines(this.entries, brief, false);
        List lines = brief;
        if (pass == 0) {
            if (brief.size() == 0) {
                return false;
            }
        }
        // Under mode 0 every summary line is appended with a newline, then the info pane is sized
        // with 300 and the detail lines are built. Another mode leaves the loop after the first
        // line and skips both steps.
        Iterator worker = lines.iterator();
        while (true) {
            if (worker.hasNext()) {
                String string = (String) worker.next();
                this.getInfoArea().append(string);
                this.getInfoArea().append("\n");
                if (pass != 0) {
                    break;
                }
                if (pass == 0) {
                    continue;
                }
                GlobalFlags.toggle = !GlobalFlags.toggle;
            }
            this.sizePane(this.getInfoArea(), this.getInfoPane(), 300);
            this.collectLines(this.entries, detail, true);
            break;
        }
        // look for an entry that has details
        boolean found = false;
        Iterator iterator = this.entries.iterator();
        boolean hasDetails;
        while (true) {
            scan: {
                if (iterator.hasNext()) {
                    hasDetails = ((DelayedQuery) iterator.next()).getError().hasDetails();
                    if (pass != 0) {
                        break;
                    }
                    check: {
                        if (pass == 0) {
                            if (!hasDetails) {
                                break check;
                            }
                            hasDetails = true;
                        }
                        found = hasDetails;
                        if (pass == 0) {
                            break scan;
                        }
                    }
                    if (pass == 0) {
                        continue;
                    }
                }
            }
            hasDetails = found;
            break;
        }
        // When details exist, the third box starts ticked and the lower panel is placed at the
        // centre of the detail panel after the detail area is filled. pack runs after that change,
        // so the window is sized with the panel in place.
        if (hasDetails) {
            this.getThirdCheckBox().setSelected(true);
            iterator = detail.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    this.sizePane(this.getDetailArea(), this.getDetailPane(), 0);
                    this.getDetailPanel().add(this.getLowerPanel(), "Center");
                    break;
                }
                String string = (String) iterator.next();
                this.getDetailArea().append(string);
                this.getDetailArea().append("\n");
                if (pass != 0) {
                    break;
                }
                if (pass != 0) {
                    this.sizePane(this.getDetailArea(), this.getDetailPane(), 0);
                    this.getDetailPanel().add(this.getLowerPanel(), "Center");
                    break;
                }
            }
            if (pass == 0) {
                this.updateThirdCheckState();
                this.pack();
                Log.showWindow(this);
                return true;
            }
        }

        // Reached when no entry has details, or when mode is not 0. The third box is cleared and
        // the lower panel removed, so the detail section is gone before packing.
        this.getThirdCheckBox().setSelected(false);
        this.getDetailPanel().remove(this.getLowerPanel());
        this.updateThirdCheckState();
        this.pack();
        Log.showWindow(this);
        return true;
    }

    /**
     * Saves the second check box into SHOW_DELAYED_DIALOG, inverted under mode 0, then hands the
     * entries over and disposes.
     */
    @Override
    protected void onButtonOkPressed() {
        int pass = DelayedQuery.mode;
        BooleanSetting messageConfig = MessageConfig.SHOW_DELAYED_DIALOG;
        boolean show = this.getSecondCheckBox().isSelected();
        if (pass == 0) {
            show = !show;
        }
        messageConfig.set(show);

        release: {
            if (pass == 0) {
                if (this.entries != null) {
                    for (DelayedQuery delayedQuery : (List<DelayedQuery>) this.entries) {
                        try {
                            if (pass != 0) {
                                break release;
                            }
                            if (pass == 0) {
                                // Errors with details get the three-argument handle with the third
                                // box's state, and the rest get the two-argument form. An
                                // exception from one handler is logged and the loop goes on to the
                                // next entry.
                                if (delayedQuery.getError().hasDetails()) {
                                    delayedQuery.getHandler().handle(delayedQuery.getQuery(), delayedQuery.getError(), this.getThirdCheckBox().isSelected());
                                    if (pass != 0) {
                                        delayedQuery.getHandler().handle(delayedQuery.getQuery(), delayedQuery.getError());
                                    }
                                } else {
                                    delayedQuery.getHandler().handle(delayedQuery.getQuery(), delayedQuery.getError());
                                }
                            } else {
                                delayedQuery.getHandler().handle(delayedQuery.getQuery(), delayedQuery.getError());
                            }
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                        if (pass != 0) {
                            break;
                        }
                    }
                    // Nulling the list before dispose keeps dispose from passing the same entries
                    // to their handlers a second time.
                    this.entries = null;
                }
            }
            this.dispose();
        }
        // With GlobalFlags.toggle set, the shared mode moves one step after the dialog closes.
        // That changes the path taken by the next addEntry, collectLines and
        // DelayedDuration.isDelayed.
        if (GlobalFlags.toggle) {
            DelayedQuery.mode = ++pass;
        }
    }

    /**
     * Builds one line per distinct key of symbol, position type and request id, sorted in string
     * order. With detailsOnly false every entry counts, and each line ends with a tab and that
     * key's distinct end times joined by ", ". With detailsOnly true only entries with details
     * count, and each line is the key alone. Example: two entries with key K and end times t1 and
     * t2 give the single summary line K, a tab, then "t1, t2".
     */
    private void collectLines(List queries, List lines, boolean detailsOnly) {
        int pass = DelayedQuery.mode;
        // pattern holds each distinct key in first-seen order until it is sorted. hashMap maps
        // each key to its list of distinct end-time texts.
        List pattern = new ArrayList();
        NamedMap hashMap = new NamedMap(HISTORICAL_LABEL);
        Iterator iterator = queries.iterator();
        boolean worker = false;
        int state;
        while (true) {
            if (iterator.hasNext()) {
                DelayedQuery delayedQuery = (DelayedQuery) iterator.next();
                // Under mode 0 an entry is skipped only when detailsOnly is set and its error has
                // no details.
                worker = detailsOnly;
                if (pass != 0) {
                    state = 1;
                    break;
                }
                DelayedQuery current;
                select: {
                    filter: {
                        if (pass == 0) {
                            if (!worker) {
                                break filter;
                            }
                            current = delayedQuery;
                            if (pass != 0) {
                                break select;
                            }
                            worker = current.getError().hasDetails();
                        }
                        if (!worker && pass == 0) {
                            continue;
                        }
                    }
                    current = delayedQuery;
                }
                Query query = current.getQuery();
                String string = FixFormat.format(query.getSymbol());
                // The local symbol follows a slash only if it has text and formats differently
                // from the symbol. Symbol S, no local symbol, type T and request id 7 give the key
                // S, a tab, then T/7.
                if (pass == 0 && Log.hasText(query.getLocalSymbol())
                        && !Log.same(FixFormat.format(query.getLocalSymbol()), string)) {
                    string = string + "/" + query.getLocalSymbol();
                }
                PositionType2 positionType = query.getPositionType();
                String sym;
                if (pass == 0) {
                    // A null position type is shown as "?" under mode 0.
                    sym = positionType == null ? "?" : query.getPositionType().toString();
                } else {
                    sym = positionType.toString();
                }
                String textDetail = string + "\t" + sym;
                String rno = query.getRequestId();
                textDetail = textDetail + "/" + rno;
                List endTime = pattern;
                if (pass == 0) {
                    if (!pattern.contains(textDetail)) {
                        pattern.add(textDetail);
                    }
                    endTime = (List) hashMap.get(textDetail);
                }
                // The end-time list for a key is created on its first occurrence. Later entries
                // with the same key add only end times not yet listed, so duplicates collapse.
                if (endTime == null) {
                    endTime = new ArrayList();
                    hashMap.put(textDetail, endTime);
                }
                String endTimeText = Log.toText(query.getEndTime());
                boolean listed = endTime.contains(endTimeText);
                if (pass == 0 && !listed) {
                    endTime.add(endTimeText);
                }
                if (pass == 0) {
                    continue;
                }
            }
            Collections.sort(pattern);
            iterator = pattern.iterator();
            state = 0;
            break;
        }

        // State 0 asks whether sorted keys remain. State 1 emits the next key when one remains and
        // returns when none do.
        while (true) {
            if (state != 0) {
                if (worker) {
                    String s = (String) iterator.next();
                    List endTimes = (List) hashMap.get(s);
                    String line = s;
                    boolean contained;
                    if (pass == 0) {
                        // Only summary lines get the tab and joined end times. The contains check
                        // keeps an identical line from being added twice to the caller's list.
                        if (endTimes != null && !detailsOnly) {
                            line = s + "\t" + Log.join(endTimes, ", ");
                        }
                        contained = lines.contains(line);
                    } else {
                        contained = endTimes.contains(line);
                    }
                    if (pass == 0 && !contained) {
                        lines.add(line);
                    }
                    if (pass == 0) {
                        state = 0;
                        continue;
                    }
                }
                return;
            }
            worker = iterator.hasNext();
            state = 1;
        }
    }

    /**
     * Under mode 0, any entries not yet handled by onButtonOkPressed go to the two-argument
     * handle, each failure is logged and skipped, and the list is then cleared. super.dispose runs
     * in every case.
     */
    @Override
    public void dispose() {
        int pass = DelayedQuery.mode;
        if (pass == 0) {
            if (this.entries != null) {
                for (DelayedQuery delayedQuery : (List<DelayedQuery>) this.entries) {
                    handled: {
                        try {
                            delayedQuery.getHandler().handle(delayedQuery.getQuery(), delayedQuery.getError());
                        } catch (Exception e) {
                            Log.exception(e);
                            break handled;
                        }
                        if (pass != 0) {
                            return;
                        }
                    }
                    if (pass != 0) {
                        break;
                    }
                }
                this.entries = null;
            }
        }

        super.dispose();
    }
}
