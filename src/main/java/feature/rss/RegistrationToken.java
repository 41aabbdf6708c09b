package feature.rss;

/**
 * The handle of one client of the feed registry; its registrations count only while it is active.
 */
public class RegistrationToken
{
  private static int nextId;

  private final int id;
  private boolean active;

  RegistrationToken()
  {
    synchronized (RegistrationToken.class) {
      id = ++nextId;
    }
  }

  public int getId() {return id;}

  public boolean isActive() {return active;}

  void setActive(boolean active) {this.active = active;}

  public String toString() {return "token" + id;}
}
