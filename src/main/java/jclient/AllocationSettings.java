package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * How an order is allocated: to an allocation profile or a group by name, or to a list of
 * accounts.
 */
public class AllocationSettings {
    private String profileName;
    private String groupName;
    private boolean useProfile;
    private final List<String> accounts = new ArrayList<String>();

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setUseProfile(boolean useProfile) {
        this.useProfile = useProfile;
    }

    public void clearAccounts() {
        accounts.clear();
    }

    /** Adds an account the order is allocated to. */
    public void setAccount(String account) {
        if (account != null && !accounts.contains(account)) {
            accounts.add(account);
        }
    }
}
