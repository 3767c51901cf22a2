package kr.co.namee.permissiongen;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** PermissionGen calls the annotated method for the request code: success when all are granted, else fail. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGenTest {

    /** Records which annotated methods ran. */
    public static class AskingActivity extends Activity {
        final List<String> calls = new ArrayList<>();

        @PermissionSuccess(requestCode = 100)
        public void granted() {
            calls.add("success100");
        }

        @PermissionFail(requestCode = 100)
        public void denied() {
            calls.add("fail100");
        }

        @PermissionSuccess(requestCode = 200)
        private void otherGranted() {
            calls.add("success200");
        }
    }

    @Test
    public void resultGoesToTheMethodForItsCode() {
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

        PermissionGen.onRequestPermissionsResult(activity, 100, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        PermissionGen.onRequestPermissionsResult(activity, 100, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        PermissionGen.onRequestPermissionsResult(activity, 200, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals("[success100, fail100, success200]", activity.calls.toString());
    }

    @Test
    public void needPermissionAsksForMissingOnesOrSucceedsAtOnce() {
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();

        PermissionGen.needPermission(activity, 100, new String[]{Manifest.permission.CAMERA});
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, activity.calls.size());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionGen.needPermission(activity, 100, new String[]{Manifest.permission.CAMERA});
        assertEquals("[success100]", activity.calls.toString());
    }
}
