package feature.clearing;

/**
 * One clearing choice of a clearing list: the key of the list entry, its client ID and the
 * clearing code. Two choices are equal when all three are.
 */
public class ClearingChoice
{
  private final String key;
  private final String clientID;
  private final String clearing;

  public ClearingChoice(String key, String clientID, String clearing)
  {
    this.key = key == null ? "" : key;
    this.clientID = clientID == null ? "" : clientID;
    this.clearing = clearing == null ? "" : clearing;
  }

  public String getKey() {return key;}

  public String getClientID() {return clientID;}

  public String getClearing() {return clearing;}

  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof ClearingChoice)) return false;
    ClearingChoice f = (ClearingChoice) o;
    return key.equals(f.key) && clientID.equals(f.clientID) && clearing.equals(f.clearing);
  }

  public int hashCode() {return (key.hashCode() * 31 + clientID.hashCode()) * 31 + clearing.hashCode();}

  public String toString() {return key + "/" + clientID + "/" + clearing;}
}
