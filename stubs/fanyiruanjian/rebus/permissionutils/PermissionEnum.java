// Stands in for PermissionEnum of rebus permission-utils (rebus.permissionutils), which no registry serves:
// the runtime permissions the app asks for.
package rebus.permissionutils;

import android.Manifest;

public enum PermissionEnum {
    CAMERA(Manifest.permission.CAMERA),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    /** The manifest name of the permission. */
    @Override
    public String toString() {
        return permission;
    }
}
