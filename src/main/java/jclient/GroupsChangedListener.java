package jclient;

import trader.cm.GroupsListener;

/** * I forward group changes to the owner */
class GroupsChangedListener implements GroupsListener {
    final GroupsPanel owner;

    GroupsChangedListener(GroupsPanel owner) {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public void groupsChanged() {
        // Forwards every change notification unchanged.
        this.owner.onGroupsChanged();
    }
}
