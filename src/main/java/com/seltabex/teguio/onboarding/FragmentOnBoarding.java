/*
 * Shows one onboarding page: the fragment reads a section number from its arguments and paints the
 * matching drawable from a fixed six-image list as the background of its image view. newInstance
 * builds each page and also keeps the latest one in a static field that destroyInstance clears.
 */
package com.seltabex.teguio.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.utils.ImageUtils;

public class FragmentOnBoarding extends Fragment {

    @BindView(R.id.ivOnboarding)
    ImageView ivOnboarding;
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static FragmentOnBoarding fragmentOnBoarding;


    public FragmentOnBoarding() {

    }

    /**
     * Pages must be created here, because onCreateView reads the section number from the arguments
     * bundle set below.
     */
    public static FragmentOnBoarding newInstance(int sectionNumber) {
        fragmentOnBoarding = new FragmentOnBoarding();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragmentOnBoarding.setArguments(args);
        return fragmentOnBoarding;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_on_boarding, container, false);
        // Binding must come before the paint call, which uses ivOnboarding.
        ButterKnife.bind(this, root);
        // Valid section numbers are 0 to 5; any other value throws inside the try below, the
        // exception is printed and no background is painted.
        int section_number = getArguments().getInt(ARG_SECTION_NUMBER);
        try {
            new ImageUtils().pintarBackground(ivOnboarding, getActivity().getResources().getDrawable(
                    getResourceIdDrawable()[section_number]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
    }

    public static void destroyInstance(){
        fragmentOnBoarding=null;
    }

    public static int[] getResourceIdDrawable() {

        return new int[]{
                R.drawable.ic_onboarding_1,
                R.drawable.ic_onboarding_2,
                R.drawable.ic_onboarding_3,
                R.drawable.ic_onboarding_4,
                R.drawable.ic_onboarding_5,
                R.drawable.ic_onboarding_6
        };
    }
}
