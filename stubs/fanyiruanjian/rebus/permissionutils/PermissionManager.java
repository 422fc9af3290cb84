// Stands in for PermissionManager of rebus permission-utils (rebus.permissionutils), which no registry
// serves: asks the system for runtime permissions through the Activity or Fragment and reports to the
// callback. The host forwards onRequestPermissionsResult to handleResult, which completes the request.
//   PermissionManager.Builder().permission(PermissionEnum.CAMERA).key(100).callback(granted -> ...).ask(activity);
package rebus.permissionutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    /** The request waiting for its result; a new request replaces it. */
    private static PermissionManager pending;

    private final List<PermissionEnum> permissions = new ArrayList<>();
    private int key;
    private SimpleCallback callback;

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        for (PermissionEnum permission : permissions) {
            this.permissions.add(permission);
        }
        return this;
    }

    /** The request code; must fit in 16 bits. */
    public PermissionManager key(int key) {
        this.key = key;
        return this;
    }

    public PermissionManager callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask(Activity activity) {
        String[] missing = missing(activity);
        if (missing.length == 0) {
            callback.result(true);
        } else {
            pending = this;
            ActivityCompat.requestPermissions(activity, missing, key);
        }
    }

    @SuppressWarnings("deprecation")
    public void ask(Fragment fragment) {
        String[] missing = missing(fragment.requireContext());
        if (missing.length == 0) {
            callback.result(true);
        } else {
            pending = this;
            fragment.requestPermissions(missing, key);
        }
    }

    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        handleResult(requestCode, grantResults);
    }

    public static void handleResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        handleResult(requestCode, grantResults);
    }

    private static void handleResult(int requestCode, int[] grantResults) {
        if (pending == null || pending.key != requestCode) {
            return;
        }
        PermissionManager request = pending;
        pending = null;
        // An empty result means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        request.callback.result(granted);
    }

    private String[] missing(Context context) {
        List<String> missing = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission.toString()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.toString());
            }
        }
        return missing.toArray(new String[0]);
    }
}
