/*
 * Gives subclasses a preferences wrapper and a progress helper, both created in onCreate, so they
 * exist only after super.onCreate returns. setContentView then calls onCreateViews and
 * onViewCreated in that order, so subclasses can look up views first and wire them second. The
 * fragment helpers replace a container's content, and one of them also pushes the change onto the
 * back stack under a tag.
 */
package com.talbevia.treasure.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talbevia.treasure.data.PreferenceData;
import com.talbevia.treasure.utils.ProgressUtils;

/**
 * Base of the app's activities: preferences, progress HUD and fragment helpers.
 */
public class BaseActivity extends FragmentActivity {

    protected PreferenceData _preferenceData;
    protected ProgressUtils _progressUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _preferenceData = new PreferenceData(this);
        _progressUtils = new ProgressUtils(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onCreateViews();
        onViewCreated();
    }

    protected void onCreateViews() {
    }

    protected void onViewCreated() {
    }

    protected void setFragment(int containerId, Fragment fragment) {
        // Committing with state loss allowed means a call made after the activity's state is saved
        // still goes through, but the change can be lost when that state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    protected void addFragmentStack(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
