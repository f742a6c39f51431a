/*
 * Issues a permission request for DramaCheckPermissionActivity and maps the answer onto that
 * activity's handler methods. Two flows share the same shape: request code 0 with
 * STORAGE_PERMISSIONS and request code 1 with PHONE_STATE_PERMISSIONS. Each request method first
 * checks whether its set is already held, then either goes through a rationale object or asks the
 * system directly. handleRequestResult later receives the system answer forwarded from the
 * activity's onRequestPermissionsResult.
 */
package com.syvetor.drama.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {
    /**
     * These codes match the literal 0 and 1 passed to requestPermissions and tested in
     * handleRequestResult, so changing one side alone breaks the routing.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_PHONE_STATE = 1;
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] PHONE_STATE_PERMISSIONS = {};

    private PermissionRequester() {
    }

    static void requestStoragePermission(DramaCheckPermissionActivity target) {
        String[] PERMISSIONS = STORAGE_PERMISSIONS;
        // An already-held set skips the system dialog and goes straight to the granted handler.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else {
            // When a rationale is due, a StorageRationale is passed instead of requesting, and its
            // proceed issues the same request with code 0.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.onStorageShowRationale(new StorageRationale(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, 0);
            }
        }
    }

    static void requestPhoneStatePermission(DramaCheckPermissionActivity target) {
        String[] PERMISSIONS = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.onStorageNotPhoneStateShowRationale(new PhoneStateRationale(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, 1);
            }
        }
    }


    static void handleRequestResult(DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, no rationale being due is taken to mean never-ask-again,
                    // which runs the handler that saves no denial timestamp; otherwise it is
                    // treated as a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            // Any other request code is ignored, so the activity stays open and neither callback
            // method is called.
            default:
                break;
        }
    }

    /**
     * Wraps a pending storage request: proceed requests again with code 0 and cancel reports a
     * denial. The activity is held weakly, so both do nothing once it has been collected.
     */
    private static final class StorageRationale implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StorageRationale(DramaCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, 0);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }

    /**
     * Same pattern for request code 1; cancel goes to onStorageNotPhoneStateDenied, which also
     * saves the denial timestamp.
     */
    private static final class PhoneStateRationale implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStateRationale(DramaCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, 1);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }
}
