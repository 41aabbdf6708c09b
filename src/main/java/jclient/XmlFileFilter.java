package jclient;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * <h3>Description:</h3>
 * File chooser filter showing folders and settings files (*.xml).
 */
public class XmlFileFilter extends FileFilter {
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
    }

    public String getDescription() {
        return "Settings files (*.xml)";
    }
}
