/*
 * Shows the demo game by setting its layout and placing a new DemoGameFragment into the container,
 * with no other state or callbacks.
 */
package com.talbevia.treasure.ui.activity;

import android.os.Bundle;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.ui.fragment.DemoGameFragment;

public class DemoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        setFragment(R.id.container, DemoGameFragment.newInstance());
    }
}
