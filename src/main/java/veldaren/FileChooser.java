package veldaren;

import javax.swing.JFileChooser;

/**
 * File chooser opening in a given directory.
 */
public class FileChooser extends JFileChooser {
    private static final long serialVersionUID = 1L;

    public FileChooser(String directory) {
        super(directory == null || directory.length() == 0 ? null : directory);
    }
}
