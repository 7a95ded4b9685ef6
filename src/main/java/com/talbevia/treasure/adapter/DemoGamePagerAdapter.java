/*
 * Supplies a view pager with one demo screen page per image path, creating each page's fragment on
 * demand from its index and that path.
 */
package com.talbevia.treasure.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talbevia.treasure.ui.fragment.DemoScreenFragment;

import java.util.List;

public class DemoGamePagerAdapter extends FragmentStatePagerAdapter {

	private List<String> imagePathList;

	public DemoGamePagerAdapter(FragmentManager fm, List<String> imagePathList) {
		super(fm);
		this.imagePathList = imagePathList;
	}

	@Override
	public int getCount() {
		return imagePathList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The pager asks only for positions below getCount, so the list lookup stays in range as
		// long as the list is not changed while the pager uses it.
		return DemoScreenFragment.newInstance(position, imagePathList.get(position));
	}
}
