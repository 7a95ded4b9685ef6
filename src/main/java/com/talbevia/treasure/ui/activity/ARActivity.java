/*
 * Hosts the augmented-reality screen by making sure the camera permission is held, then putting
 * either the live AR fragment or an image-based fallback into the container. The choice depends on
 * whether the device reports AR support. The AR items come from the launching intent and are
 * passed to whichever fragment is shown. The close button opens a confirmation dialog, and its
 * first button returns a result and finishes the activity.
 */
package com.talbevia.treasure.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.DialogContentModel;
import com.talbevia.treasure.model.challenge.AugmentedRealityModel;
import com.talbevia.treasure.ui.fragment.ARFragment;
import com.talbevia.treasure.ui.fragment.ArImageFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.widget.CustomTextView;
import com.commonsware.cwac.security.RuntimePermissionUtils;
import com.dopanic.panicsensorkit.PSKDeviceProperties;

import java.util.ArrayList;
import java.util.List;

public class ARActivity extends BaseActivity implements ConfirmDialogFragment.DialogButtonClick {
    private static final String[] PERMS_ALL = {"android.permission.CAMERA"};

    private static final int RESULT_PERMS_ALL = 1341;
    private CustomTextView imageButton;
    private RuntimePermissionUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar);
        utils = new RuntimePermissionUtils(this);
        // getParcelableArrayListExtra returns null when the "AugmentedReality" extra is missing,
        // and the result replaces the empty list the field starts with. The field initializer runs
        // at construction, before onCreate, even though it is declared below.
        arList = getIntent().getParcelableArrayListExtra("AugmentedReality");
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already added.
        if (savedInstanceState == null) {
            // When the permission is missing and runtime permissions apply, the request is sent
            // and the fragment is added later in onRequestPermissionsResult. The check just below
            // then fails, so nothing is added yet.
            if (!haveNecessaryPermissions() && utils.useRuntimePermissions()) {
                requestPermissions(PERMS_ALL, RESULT_PERMS_ALL);
            }

            if (haveNecessaryPermissions()) {
                if (PSKDeviceProperties.sharedDeviceProperties().isARSupported()) {
                    getFragmentManager()
                            .beginTransaction()
                            .add(R.id.container, ARFragment.newInstance(arList))
                            .commit();
                } else {
                    getFragmentManager()
                            .beginTransaction()
                            .add(R.id.container, ArImageFragment.newInstance(arList))
                            .commit();
                }
            }
        }
        imageButton = (CustomTextView) findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }
    private List<AugmentedRealityModel> arList = new ArrayList<>();

    private boolean haveNecessaryPermissions() {
        return (utils.hasPermission("android.permission.CAMERA"));
    }

    private void showDialog() {
        DialogContentModel dialogContent = new DialogContentModel();
        dialogContent.setDialogTitle("CLOSE PORTAL");
        dialogContent.setDialogMessage("Are you ready to see your score?");
        dialogContent.setDialogHasButtonOne(true);
        dialogContent.setDialogHasButtonTwo(true);
        dialogContent.setDialogCancelable(false);
        dialogContent.setDialogID(2000);
        dialogContent.setChallengeType(-1);
        // The dialog is marked not cancelable and carries id 2000. The user's answer arrives in
        // onButtonOneClick or onButtonTwoClick.
        ConfirmDialogFragment.newInstance(dialogContent, false).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The outcome is judged by checking the permission again rather than by reading
        // grantResults or requestCode. Without the permission only a toast is shown and the
        // container stays empty.
        if (!haveNecessaryPermissions()) {
            Device.showToastMessage(this,"Sorry,We cannot proceed without permission!");
        } else if (haveNecessaryPermissions()) {
            if (PSKDeviceProperties.sharedDeviceProperties().isARSupported()) {
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, ARFragment.newInstance(arList))
                        .commit();
            } else {
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, ArImageFragment.newInstance(arList))
                        .commit();
            }
        }
    }

    @Override
    public void onButtonOneClick(@Nullable int DialogID, Object data) {
        Intent returnIntent = new Intent();

        // ChallengeActivity.REQUEST_CODE is used as the result code, and the returned intent
        // carries no extras.
        setResult(ChallengeActivity.REQUEST_CODE, returnIntent);
        finish();
    }

    /**
     * Declining in the dialog triggers nothing in this activity.
     */
    @Override
    public void onButtonTwoClick(@Nullable int DialogID, Object data) {

    }
}
