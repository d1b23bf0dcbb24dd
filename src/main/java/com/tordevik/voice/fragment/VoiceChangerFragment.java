/*
 * Hosts two pages, a RecordFragment at index 0 and a WritingFragment at index 1, in a ViewPager
 * and keeps it in step with a TabLayout. The fragment listens to both widgets: selecting a page
 * selects the tab at the same index, and selecting a tab moves the pager to that index. The tab
 * order must therefore match the page order. When the fragment's hidden state changes, both pages
 * are asked to refresh their switch state.
 */
package com.tordevik.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.tordevik.voice.R;

import app.adapter.FragmentTabAdapter;

import java.util.ArrayList;

public class VoiceChangerFragment extends Fragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.voice_viewpager)
    public ViewPager viewPager;
    public WritingFragment writingFragment;
    public RecordFragment recordFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_voicechanger_layout, null);

        ButterKnife.bind(this, view);

        // The two listeners call each other. Selecting an already-selected tab reports a reselect
        // instead of a select, and moving the pager to its current item changes nothing, so the
        // exchange stops after one round.
        viewPager.addOnPageChangeListener(this);//viewpager监听
        tabLayout.addOnTabSelectedListener(this);//tablayout监听
        ArrayList<Fragment> fragments = new ArrayList<>();
        recordFragment = new RecordFragment();
        writingFragment = new WritingFragment();
        fragments.add(recordFragment);
        fragments.add(writingFragment);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The child fragment manager makes the two pages children of this fragment. The list order
        // fixes the page indices used by both listeners.
        FragmentTabAdapter adapter = new FragmentTabAdapter(childFragmentManager, fragments);
        viewPager.setAdapter(adapter);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // No tabs are added in code, so the layout must declare a tab for every page; getTabAt
        // returns null for an index with no tab.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Relies on onCreateView having created both pages, because the two fields are null until
        // it has run.
        recordFragment.refreshSwitch();
        writingFragment.refreshSwitchState();
    }
}
