package com.dranetec.sdk.permissions;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows nothing of its own: asks the user for the permissions it was started with and closes once
 * they answered.
 */
public class PermissionsRequestActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.dranetec.sdk.extra.PERMISSIONS";
    private static final int REQUEST_CODE = 4545;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With nothing to ask for, it closes at once so the empty activity does not stay open.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Closes on any answer, granted or denied; the results are not read here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
