/*
 * ViewPager adapter that spreads themes over pages of three, each page shown by a
 * ThemeViewPagerListFragment. Page contents come from pageData in the base class and are attached
 * in instantiateItem, which also hands each page the click listener stored here.
 */
package com.velsazo.mixv.editor.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment;
import com.velsazo.mixv.theme.entities.ThemeEntity;

import org.jetbrains.annotations.NotNull;

public class ThemeViewPagerAdapter extends BaseRVViewPagerAdapter<ThemeEntity>
        implements OnItemClickListener<ThemeEntity> {

    private static final int ITEM_SIZE_PER_PAGE = 3;

    private OnItemClickListener<ThemeEntity> onItemClickListener;

    public ThemeViewPagerAdapter(@NotNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int pageSize() {
        return ITEM_SIZE_PER_PAGE;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns an empty fragment. Its data and listener are set in instantiateItem, not here.
        return ThemeViewPagerListFragment.Companion.newInstance();
    }

    public void setOnItemClickListener(OnItemClickListener<ThemeEntity> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onItemClick(int position, @NonNull ThemeEntity model) {
        // Forwards to the stored listener without a null check, so setOnItemClickListener must run
        // before this is called.
        onItemClickListener.onItemClick(position, model);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ThemeViewPagerListFragment fragment = (ThemeViewPagerListFragment) super.instantiateItem(container, position);
        fragment.setData(pageData(position));
        // Pages receive the outer listener directly, so it must be set before a page is
        // instantiated to reach that page.
        fragment.setOnItemClickListener(onItemClickListener);
        return fragment;
    }
}
