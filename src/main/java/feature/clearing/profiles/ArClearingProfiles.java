package feature.clearing.profiles;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** The clearing profiles kept in the settings file, in the order they were added. */
public class ArClearingProfiles extends ArrayList implements ListOfXmlables, DontObfuscate {
  public ClearingProfile[] getProfiles() {
    return (ClearingProfile[]) toArray(new ClearingProfile[size()]);
  }
}
