/*
 * Builds a swipeable demo from the file names that AssetManager lists in the folder named by
 * Constant.STRING_IMAGE_FOLDER. The names are handed to DemoGamePagerAdapter on a ViewPager, with
 * a CirclePageIndicator following the current page. The listing runs once each time the view is
 * created.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevia.treasure.R;
import com.talbevia.treasure.adapter.DemoGamePagerAdapter;
import com.talbevia.treasure.utils.Constant;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class DemoGameFragment extends Fragment {

  public DemoGameFragment() {
  }

  public static DemoGameFragment newInstance() {
    DemoGameFragment fragment = new DemoGameFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_demo_game, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initUI(view);
  }

  private void initUI(View view) {
    ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
    CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.circularIndicator);
    try {
      List<String> images = getImage(getActivity());
      if (images != null) {
        // Passing the child fragment manager scopes whatever the adapter adds to this fragment
        // rather than to the activity.
        DemoGamePagerAdapter mAdapter = new DemoGamePagerAdapter(getChildFragmentManager(), images);
        viewPager.setAdapter(mAdapter);
        indicator.setViewPager(viewPager);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the names reported for the folder, not full paths, wrapped by Arrays.asList into a
   * fixed-size list backed by that array.
   */
  private List<String> getImage(Context context) throws IOException {
    String[] files = context.getAssets().list(Constant.STRING_IMAGE_FOLDER);
    return Arrays.asList(files);
  }
}
