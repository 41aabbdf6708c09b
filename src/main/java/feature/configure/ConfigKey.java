/*
 * Holds a configuration path together with a display name taken from its last '#' segment.
 */
package feature.configure;

class ConfigKey implements ConfigKeySource {
  private final String key;
  
  private final String name;
  
  private static final String NULL_TOKEN = "NULL";
  
  public String getKey() {
    return this.key;
  }
  
  public String getName() {
    return this.name;
  }
  
  public ConfigKey(String key) {
    int i = (key != null) ? key.lastIndexOf("#") : 0;
    // For "Root#Layouts#Default" the name is "Default"; a key with no '#' is its own name, and a
    // null key is named "NULL".
    this.name = (key == null) ? "NULL" : key.substring((i != -1) ? (i + 1) : 0);
    this.key = key;
  }
}
