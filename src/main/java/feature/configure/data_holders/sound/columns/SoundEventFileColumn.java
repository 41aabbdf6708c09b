package feature.configure.data_holders.sound.columns;

import java.io.File;

import javax.swing.JComboBox;

/**
 * The sound-file column of the sounds page: its editor lists the sound files of a directory,
 * read again each time the list opens.
 */
public class SoundEventFileColumn {

    private final JComboBox editor = new JComboBox();
    private final File directory;

    public SoundEventFileColumn(File directory) {
        this.directory = directory;
        editor.addPopupMenuListener(new SoundEventFileColumnPopupListener(this));
    }

    public JComboBox getEditor() {
        return editor;
    }

    /** Reads the directory's .wav files into the editor before its list opens. */
    static void onPopupMenuWillBecomeVisible(SoundEventFileColumn column) {
        Object selected = column.editor.getSelectedItem();
        column.editor.removeAllItems();
        File[] files = column.directory == null ? null : column.directory.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().toLowerCase().endsWith(".wav")) {
                column.editor.addItem(files[i].getName());
            }
        }
        if (selected != null) {
            column.editor.setSelectedItem(selected);
        }
    }
}
