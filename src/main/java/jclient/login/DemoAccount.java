/*
 * Represents a login's user name, password and extra value, with a fixed table of demo user names
 * that recognises demo logins by prefix. The constructor cuts any password longer than eight
 * characters. setUsername strips the leading "S" that getPrefixedUsername adds. The public static
 * mode field is shared across the login classes, and the methods that read it take their normal
 * branch only while it is 0.
 */
package jclient.login;

import jutils.GlobalFlags;

public class DemoAccount implements LoginInfo {

    private static final String prefix = "S";
    private static final String defaultPassword = "demouser";
    private static final int maxPasswordLength = 8;

    public static final DemoAccount DEFAULT = new DemoAccount("edemo", "demouser");

    /**
     * Public and mutable; isDemoName matches against each entry's user name, so changing this
     * array changes which logins count as demo.
     */
    public static DemoAccount[] accounts = {
        new DemoAccount("edemo", "demouser"),
        new DemoAccount("pdemo", "demouser"),
        new DemoAccount("fdemo", "demouser"),
        new DemoAccount("fxdemo", "demouser"),
        new DemoAccount("idemo", "demouser"),
        new DemoAccount("pmdemo", "demouser"),
        new DemoAccount("mcdemo", "demouser"),
        new DemoAccount("mdemo", "demouser"),
        new DemoAccount("cdemo", "demouser") };

    private String username;
    private String password;
    private String extra;

    public String getUsername() {
      return this.username;
    }

    /** The account the login names: its user name. */
    public String getAccountName() {
        return getUsername();
    }

    public String getUserName() {
        return getUsername();
    }

    /** The account id the settings of this login are kept under (the account name). */
    public String getId() {
        return getAccountName();
    }

    public String getAccount() {
        return getAccountName();
    }

    /** True while neither a user name nor a password is given. */
    public boolean isUnset() {
        return !hasCredentials();
    }

    public boolean isDemo() {
        return isDemoAccount();
    }

    /**
     * The counterpart of setUsername: "abc" becomes "Sabc", and passing that back to setUsername
     * while mode is 0 restores "abc".
     */
    public String getPrefixedUsername() {
      return "S" + this.username;
    }

    public String getPassword() {
        return this.password;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Shared switch read throughout the package; 0 selects each reader's normal branch, and
     * IbJtsSettingsLocator.locate raises it when GlobalFlags.enabled is set.
     */
    public static int mode=0;    
        public DemoAccount(String uname, String pword) {
          this(uname, pword, null);
        }

        /**
         * Only a password that passes GlobalFlags.isNotEmpty is length-checked; one longer than
         * maxPasswordLength is cut, so "abcdefghij" is stored as "abcdefgh".
         */
        public DemoAccount(String uname, String pword, String ex) {
          username = uname;
          password = pword;
          extra = ex;
          
          if (GlobalFlags.isNotEmpty(password)) {
            if (password.length() > maxPasswordLength) {
              password = password.substring(0, maxPasswordLength);
            }
          }
        }

        /**
         * Assigns the fields directly, so it bypasses the constructor's length check; other must
         * not be null.
         */
        public void copyFrom(DemoAccount other) {
          username = other.username;
          password = other.getPassword();
          extra = other.extra;
        }

        /**
         * While mode is 0, a leading "S" is dropped, so "Sedemo" is stored as "edemo"; in that
         * mode a null name throws NullPointerException at startsWith.
         */
        public void setUsername(String uname) {
          String newValue = uname;
          int m = mode;
          
          if (m == 0) {
            if (newValue.startsWith("S")) {
              uname = uname.substring(1);
            }
          }

          username = uname;
        }

        /**
         * Compares the attempt with the stored password, which the constructor may have cut to
         * eight characters.
         */
        public boolean matchesPassword(String attempt) {
          return GlobalFlags.areEqual(password, attempt);
        }

        public boolean hasExtra() {
          return GlobalFlags.isNotEmpty(extra);
        }


        public boolean isDemoAccount() {
            return isDemoName(username);
        }

        /** Nothing starts a login by itself: the user presses Login. */
        public boolean isAutoLogin() {
            return false;
        }

        public boolean isRestricted() {
            return false;
        }

        /**
         * While mode is 0, true only for a non-empty name whose last character is a digit: "user7"
         * gives true, "user" gives false.
         */
        public boolean hasNumericSuffix() {
          int m = mode;
          boolean result = GlobalFlags.isNotEmpty(username);
          
          if (m == 0) {
            if (!result) {
              return false;
            }

            char last = username.charAt(username.length() - 1);
            result = Character.isDigit(last);
          }

          if (m != 0)
            return result;
          if (result) {
            return true;
          }

          return false;
        }

        /**
         * While mode is 0, true when either the user name or the password is non-blank; either one
         * alone is enough.
         */
        public boolean hasCredentials() {
          int m = mode;
          
          boolean hasUser = GlobalFlags.isNotBlank(username);

          if (m == 0)
            if ((!hasUser))
            {
              hasUser = GlobalFlags.isNotBlank(password);

              if (m != 0) {
                return hasUser;
              }if (!hasUser)
              {
                return false;
              }
            }
          if (m == 0) {
            return true;
          }

          return hasUser;
        }

        /**
         * While mode is 0, true for a demo user name, or otherwise only when both the user name
         * and the password are non-empty. A non-demo name with an empty password gives false.
         */
        public boolean isDemoWithCredentials() {
          int m = mode;
          
          boolean isDemo = isDemoAccount();

          if (m == 0)
            if ((!isDemo)) {
              isDemo = GlobalFlags.isNotEmpty(username);

              if (m == 0) {
                if (!isDemo) {
                  return false;
                }

                isDemo = GlobalFlags.isNotEmpty(password);
              }

              if (m != 0) {
                return isDemo;
              }if (!isDemo)
              {
                return false;
              }
            }
          if (m == 0) {
            return true;
          }

          return isDemo;
        }

        /**
         * Matches by prefix, so "edemo2" counts because it starts with "edemo"; null gives false.
         */
        public static boolean isDemoName(String uname) {
          if (uname != null) {
            for (int i = 0; i < accounts.length; i++) {
              if (uname.startsWith(accounts[i].getUsername())) {
                return true;
              }
            }
          }
          return false;
        }

        /**
         * While mode is 0, resets the password to the demo default only for the exact names
         * "edemo" and "cdemo"; any other name leaves it unchanged.
         */
        public void applyDefaultPassword() {
          boolean isEurope = "edemo".equals(this.username);
          int m = mode;
          
          if (m == 0) {
            if (isEurope) {
              password = "demouser";
              return;
            }

            isEurope = "cdemo".equals(this.username);
          }

          if (!isEurope) {
            return;
          }

          password = "demouser";

          return;
        }

        /**
         * Exact match, unlike the prefix test in isDemoName.
         */
        public static boolean isFxDemo(String uname)
        {
          return "fxdemo".equals(uname);
        }
}
