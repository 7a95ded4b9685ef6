/*
 * Shows one demo image page. newInstance stores the page position and an asset file name, and
 * onViewCreated loads that file from the DemoImages asset folder with Glide. A "got it" button
 * appears only at position 8. Pressing it finishes the host activity, first starting HomeActivity
 * when the host was started for a result.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.ui.activity.HomeActivity;
import com.bumptech.glide.Glide;

public class DemoScreenFragment extends Fragment {
  private static final String ARG_POSITION = "position";
  private static final String ARG_IMAGE_PATH = "imagePath";
  private static final String ARG_IMAGES = "images";
  private int position;
  private String imagePath;

  public static DemoScreenFragment newInstance(int position, String path) {
    DemoScreenFragment fragment = new DemoScreenFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_POSITION, position);
    args.putString(ARG_IMAGE_PATH, path);
    fragment.setArguments(args);
    return fragment;
  }

  public DemoScreenFragment() {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      position = getArguments().getInt(ARG_POSITION);
      imagePath = getArguments().getString(ARG_IMAGE_PATH);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_demo_game_screen, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
    TextView imageView1=(TextView)view.findViewById(R.id.gotItButton);
    // The android_asset file URI form means the name given to newInstance must be relative to the
    // DemoImages asset folder.
    String uri = "file:///android_asset/DemoImages/" + this.imagePath;
    Glide.with(getActivity()).load(uri).into(imageView);
    imageView1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // getCallingActivity is non-null only when the host was launched with
        // startActivityForResult. In that case HomeActivity is opened before finishing; otherwise
        // the activity just finishes.
        if(getActivity().getCallingActivity()!=null){
          Intent intent=new Intent(getActivity(), HomeActivity.class);
          getActivity().startActivity(intent);
        }
        getActivity().finish();
      }
    });
    // Position 8 is the only one that shows the button; every other position hides it.
    if(position==8){
      imageView1.setVisibility(View.VISIBLE);
    }else{
      imageView1.setVisibility(View.GONE);
    }
  }
}
