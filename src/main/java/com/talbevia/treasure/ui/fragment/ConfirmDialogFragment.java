/*
 * Shows a two-button confirmation dialog whose title, message, cancelability and ID come from a
 * parcelable DialogContentModel passed through newInstance's arguments. onCreate reads those
 * arguments and picks who receives clicks. A receiver set earlier through setDialogButtonClick
 * wins. Otherwise the target fragment or the host activity is cast to DialogButtonClick, depending
 * on the isFromFragment flag. onViewCreated binds the content and wires each button to dismiss the
 * dialog and then report which button was pressed, along with the dialog ID and the model.
 */
package com.talbevia.treasure.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.DialogContentModel;

public class ConfirmDialogFragment extends DialogFragment {
  public static final String ARGS_DIALOG_CONTENT = "dialogContent";
  /**
   * Receiver of button clicks. When it is set before onCreate, onCreate keeps it instead of
   * casting the target fragment or the activity.
   */
  private DialogButtonClick dialogButtonClick;
  DialogContentModel _dialogContent;
  /**
   * True means the callback is taken from getTargetFragment, false means from getActivity. It is
   * restored from the arguments in onCreate.
   */
  private boolean isFromFragment = false;

  /**
   * Storing the model and flag in arguments lets them survive fragment recreation. The chosen
   * callback source must implement DialogButtonClick, or the cast in onCreate throws
   * ClassCastException.
   */
  public static ConfirmDialogFragment newInstance(DialogContentModel dialogContent,boolean isFromFragment) {
    ConfirmDialogFragment fragment = new ConfirmDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARGS_DIALOG_CONTENT, dialogContent);
    args.putBoolean("isFromFragment",isFromFragment);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The no-title feature has to be requested before the dialog's content is set, which happens
    // after this method returns; without it a default title bar sits above the inflated layout.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background lets the inflated layout provide the visible background
    // instead of the default dialog frame.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    return dialog;
  }

  public ConfirmDialogFragment() {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      _dialogContent = getArguments().getParcelable(ARGS_DIALOG_CONTENT);
      isFromFragment = getArguments().getBoolean("isFromFragment",false);
    }
    // An explicitly set callback takes precedence, and returning here keeps the casts below from
    // overwriting it.
    if (dialogButtonClick != null) {
      return;
    }
    if (isFromFragment){
      this.dialogButtonClick = (DialogButtonClick) getTargetFragment();
    }else{
      this.dialogButtonClick = (DialogButtonClick) getActivity();
    }
  }

  public void setDialogButtonClick(DialogButtonClick callback) {
    this.dialogButtonClick = callback;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_fragment, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Back presses and outside touches dismiss the dialog only when the model allows it.
    setCancelable(_dialogContent.isDialogCancelable());

    TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
    TextView textContent = (TextView) view.findViewById(R.id.textContent);
    ImageButton buttonOne = (ImageButton) view.findViewById(R.id.buttonYes);
    ImageButton buttonTwo = (ImageButton) view.findViewById(R.id.buttonNo);
    // A null or empty title leaves whatever text the layout defines; the message below follows the
    // same rule.
    if (_dialogContent.getDialogTitle() != null && !TextUtils.isEmpty(_dialogContent.getDialogTitle())) {
      textTitle.setText(_dialogContent.getDialogTitle());
    }
    if (_dialogContent.getDialogMessage() != null && !TextUtils.isEmpty(_dialogContent.getDialogMessage())) {
      textContent.setText(_dialogContent.getDialogMessage());
    }
    buttonOne.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The dialog is dismissed before the callback runs. The callback gets the dialog ID, so
        // one receiver can tell several dialogs apart.
        dismiss();
        dialogButtonClick.onButtonOneClick(_dialogContent.getDialogID(), _dialogContent);
      }
    });
    buttonTwo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
        dialogButtonClick.onButtonTwoClick(_dialogContent.getDialogID(), _dialogContent);
      }
    });
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  /**
   * dialogTag is the model's dialog ID, and baseModel is the DialogContentModel instance read from
   * this fragment's arguments.
   */
  public interface DialogButtonClick {
    void onButtonOneClick(@Nullable() int dialogTag, Object baseModel);

    void onButtonTwoClick(@Nullable() int dialogTag, Object baseModel);
  }
}
