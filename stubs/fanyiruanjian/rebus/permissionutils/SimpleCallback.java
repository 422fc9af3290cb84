// Stands in for SimpleCallback of rebus permission-utils (rebus.permissionutils), which no registry serves:
// told, on the main thread, whether every asked permission is granted.
package rebus.permissionutils;

public interface SimpleCallback {
    void result(boolean allPermissionsGranted);
}
