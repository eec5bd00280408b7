/*
 * Shows operation records in three tabs, held as AllOperationsFragment, WateringFragment and
 * FertilizerFragment children of a ViewPager whose page titles drive a TabLayout. onCreateView
 * inflates and binds the views and makes the status bar transparent and fullscreen.
 * onActivityCreated then builds the pager. The adapter reads the three child fragment fields when
 * it is constructed, so they must be assigned first.
 */
package cn.vallevio.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.vallevio.R;
import cn.vallevio.utils.StatusBarUtil;

public class RecordingFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Child fragments are created anew for each adapter, as the child fragment manager may still
     * hold those of an earlier view.
     */
    AllOperationsFragment allOperationsFragment;
    WateringFragment wateringFragment;
    FertilizerFragment fertilizerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recording, null);

        StatusBarUtil.setLightStatusBar(getActivity(),false);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setStatusBarColor(getActivity(),getResources().getColor(R.color.c_00000000));
        StatusBarUtil.setStatusBarFullscreen(getActivity(), true);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViewPager();

    }

    private void setupViewPager() {
        String[] mTitles = new String[]{"全部操作", "浇水", "注肥"};
        // These three assignments must come before the adapter is built, because its fragments
        // array is filled from these fields at construction.
        allOperationsFragment = new AllOperationsFragment();
        wateringFragment = new WateringFragment();
        fertilizerFragment = new FertilizerFragment();

        // Uses the child manager, so the pages belong to this fragment and not to the activity.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mTitles);

        viewpager.setAdapter(viewPagerAdapter);

        viewpager.setCurrentItem(0);

        // A limit of 2 for three titles keeps each page alive once it is created, so switching
        // tabs does not recreate pages.
        viewpager.setOffscreenPageLimit(mTitles.length - 1);

        // One tab is made per page, labelled from getPageTitle.
        tabs.setupWithViewPager(viewpager);

        tabs.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.c_238E39));


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private String[] titles;
        /**
         * Captured once per adapter; reassigning the outer fields later does not change it.
         */
        Fragment[] fragments = new Fragment[]{allOperationsFragment,wateringFragment,fertilizerFragment};

        public ViewPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments[position];
        }

        @Override
        public int getCount() {

            // The page count follows titles, so more than three titles would make getItem index
            // past the array.
            return titles == null ? 0 : titles.length;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles == null ? "" : titles[position];
        }

        /**
         * Because getItemPosition returns POSITION_NONE, this change makes the pager drop and
         * rebuild every page.
         */
        public void setTitles(String[] titles) {
            this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
