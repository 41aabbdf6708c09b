package feature.permission;

import jclient.Permission;

/**
 * A permission that a subscription keeps in its own holder set while the permission is given.
 */
public interface PermissionHolder extends Permission {
}
