/*
 * Requests READ_PHONE_STATE for the given activity: when the system says a rationale should be
 * shown it only shows a long toast asking to allow it in App Settings, otherwise it asks with
 * request code 5, which the activity's onRequestPermissionsResult receives.
 */
package com.alvito.newkbcingujarati;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public class PhonePermissionHelper {

    Activity activity;

    public PhonePermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPhoneStatePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
            Toast.makeText(activity, "Phone state permission needed for IMEI. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 5);
        }
    }
}
