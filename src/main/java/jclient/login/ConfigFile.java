/*
 * Holds one settings directory path with an optional display-name key and an enabled flag, and
 * compares entries by canonical path. The static helpers put a new entry at the front of an array
 * unless an equal one is already there, and mark one entry of an array as selected. equals,
 * toString, prependUnique and setSelected all read DemoAccount.mode and take their main branch
 * only while it is 0.
 */
package jclient.login;

import java.io.File;

import ji18n.LanguageBundles;

import jutils.Logger;

public class ConfigFile
{
  private final String path;
  private final String displayName;
  /**
   * Mutable, unlike path and displayName; setSelected rewrites it across a whole array.
   */
  private boolean enabled;

  public String getPath()
  {
    return this.path; } 
  public boolean isEnabled() { return this.enabled; } 
  public void setEnabled(boolean enabled) { this.enabled = enabled; } 
  public ConfigFile(String path) {
    this(path, null);
  }
  public ConfigFile(String path, String displayName) {
    this(path, displayName, false);
  }

  public ConfigFile(String path, boolean enabled) {
    this(path, null, enabled);
  }

  public ConfigFile(String path, String displayName, boolean enabled) {
    this.path = path;
    this.displayName = displayName;
    this.enabled = enabled;
  }

  /**
   * While mode is 0, the same reference gives true, and null or a non-ConfigFile gives false.
   * Otherwise both paths are resolved to canonical form through the file system and compared, so
   * "cfg/../Jts" equals "Jts" in the same working directory. An I/O failure is logged and gives
   * false.
   */
  public boolean equals(Object obj)
  {
    int m = DemoAccount.mode;
        
    Object rhs = obj;
    if (m == 0)
    {
      if (rhs == this) {
        return true;
      }

      rhs = obj;
    }
    if (m == 0) {
      if (rhs == null)
      {
        return false;
      }

      rhs = obj;
    }
    boolean same = rhs instanceof ConfigFile;
    if (m == 0) {
      if (!same) {
        return false;
      }
      try
      {
        return new File(this.path).getCanonicalPath().equals(
          new File(((ConfigFile)obj).path).getCanonicalPath());
      } catch (Exception e) {
        Logger.error(e.getMessage());
      }return false;
    }

    return same;
  }

  private String absolutePathOf(String filename) {
    return new File(filename).getAbsolutePath();
  }

  /**
   * While mode is 0, gives the absolute path, followed by the bundle text for displayName in
   * parentheses when a display name is set.
   */
  public String toString() {
    String result = absolutePathOf(this.path);
    String translation = this.displayName;

    int m = DemoAccount.mode;
    String str = translation;
    if (m == 0) {
      if (translation != null)
        str = result + " (" + LanguageBundles.getString(this.displayName) + ")";
      else {
        str = result;
      }
    }

    return str;
  }

  public String getAbsolutePath() {
    return absolutePathOf(this.path);
  }

  /**
   * While mode is 0, returns the array untouched if any element equals newElement. Otherwise it
   * builds a copy one longer, with newElement at index 0 and the old elements shifted right, so
   * [A, B] plus C gives [C, A, B].
   */
  public static ConfigFile[] prependUnique(ConfigFile newElement, ConfigFile[] array)
  {
    boolean found = false;
    int m = DemoAccount.mode;
    int size = array.length + 1;
    for (int i = 0; i < array.length; i++) {
      found = newElement.equals(array[i]);

      if (m != 0) {
        size = found ? 1 : 0;
        break;
      }
      if (found) {
        return array;
      }
    }

    ConfigFile[] files = new ConfigFile[size];
    files[0] = newElement;
    System.arraycopy(array, 0, files, 1, array.length);
    return files;
  }

  /**
   * Enables each entry equal to selected by canonical path and disables the rest, so passing an
   * entry of the array leaves only the entries with that path enabled.
   */
  public static void setSelected(ConfigFile[] configFiles, ConfigFile selected) {
    for (int i = 0; i < configFiles.length; i++) {
      configFiles[i].setEnabled(selected.equals(configFiles[i]));

      if (DemoAccount.mode != 0)
        break;
    }
  }
}
