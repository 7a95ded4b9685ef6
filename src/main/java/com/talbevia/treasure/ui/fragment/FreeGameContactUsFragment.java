/*
 * Shows a thank-you message and a call button. When the view is created it asks for CALL_PHONE at
 * runtime if the permission is missing and the platform uses runtime permissions. The button
 * places a call directly when the permission is held, and otherwise opens the dialer with the
 * number filled in. The permission result only triggers a toast when the permission is still
 * missing.
 */
package com.talbevia.treasure.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.utils.Device;
import com.commonsware.cwac.security.RuntimePermissionUtils;

public class FreeGameContactUsFragment extends Fragment{
  /**
   * CALL_PHONE is the only permission requested and checked. onRequestPermissionsResult does not
   * compare RESULT_PERMS_ALL; it checks the permission again directly.
   */
  private static final String[] PERMS_ALL = {Manifest.permission.CALL_PHONE};
  private TextView title;
  private ImageButton buttonCall;
  private String thankstext;
  private static final int RESULT_PERMS_ALL = 1341;
  private RuntimePermissionUtils utils;
  public static FreeGameContactUsFragment newInstance(String thankstext) {
    FreeGameContactUsFragment fragment = new FreeGameContactUsFragment();
    Bundle args = new Bundle();
    args.putString("thankstext",thankstext);
    fragment.setArguments(args);
    return fragment;
  }

  public FreeGameContactUsFragment() {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
    thankstext=getArguments().getString("thankstext");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_free_game_contact_us, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // utils must exist before haveNecessaryPermissions runs, because that method is called here,
    // in the click handler and in the permission result, and all of them read this field.
    utils=new RuntimePermissionUtils(getActivity());
    if (!haveNecessaryPermissions()) {
      // Where runtime permissions are not used, nothing is requested and the manifest grant alone
      // decides.
      if (utils.useRuntimePermissions()) {
        requestPermissions(PERMS_ALL, RESULT_PERMS_ALL);
      }
    }


    title=(TextView)view.findViewById(R.id.title);
    buttonCall=(ImageButton)view.findViewById(R.id.buttonCall);
    buttonCall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The permission is checked at click time, so a grant given after the view was created
        // takes effect. ACTION_DIAL needs no permission and leaves the user to start the call.
        Intent intent = new Intent(haveNecessaryPermissions() ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:5550100000"));
        startActivity(intent);
      }
    });
    title.setText(thankstext);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Runs for any request code and only warns when CALL_PHONE is still missing; the call button
    // keeps working through the dialer.
    if (!haveNecessaryPermissions()) {
      Device.showToastMessage(getActivity(),"Sorry,We cannot proceed without permission!");
    }
  }

  private boolean haveNecessaryPermissions() {
    return (utils.hasPermission(Manifest.permission.CALL_PHONE));
  }
}
