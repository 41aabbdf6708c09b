/*
 * Keeps three string lists, for accounts, cross accounts and user names, and exposes each through
 * a MemoryList that initMemories builds. The memory fields are transient, and their getters return
 * null until initMemories has run.
 */
package belvalio;

import feature.oats.dialog.MemoryList;

import jutils.ArString;

public class BobSettings {
    private ArString m_accountList;
    private ArString m_crossAccountList;
    private ArString m_userNameList;
    private transient MemoryList m_accountMemory;
    private transient MemoryList m_crossAccountMemory;
    private transient MemoryList m_userNameMemory;

    public MemoryList getAccountMemory() {
        return m_accountMemory;
    }

    public MemoryList getCrossAccountMemory() {
        return m_crossAccountMemory;
    }

    public MemoryList getUserNameMemory() {
        return m_userNameMemory;
    }

    /**
     * In run mode 0, missing lists are created first; in other modes, a null list stays null.
     */
    public void initMemories() {
        if (( BaseSettings.runMode == 0 ) &&
            ( m_accountList == null )) {
            m_accountList = new ArString();
        }
        if (( BaseSettings.runMode == 0 ) &&
            ( m_crossAccountList == null )) {
            m_crossAccountList = new ArString();
        }
        if (( BaseSettings.runMode == 0 ) &&
            ( m_userNameList == null )) {
            m_userNameList = new ArString();
        }
        // Each anonymous MemoryList reads its field on every getList call, so a list later put
        // into the field is still seen.
        m_accountMemory = new MemoryList() {
            @Override
            public ArString getList() {
                return m_accountList;
            }
        };
        m_crossAccountMemory = new MemoryList() {
            @Override
            public ArString getList() {
                return m_crossAccountList;
            }
        };
        m_userNameMemory = new MemoryList() {
            @Override
            public ArString getList() {
                return m_userNameList;
            }
        };
    }
}
