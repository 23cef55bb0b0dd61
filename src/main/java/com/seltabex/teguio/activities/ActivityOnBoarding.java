/*
 * Shows the introductory pages in a ViewPager, with a dots indicator tied to the pager and a
 * zoom-out transition between pages. Tapping the skip text opens ActivitySolicitudPermiso and
 * finishes this screen, so back does not return to the introduction.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.PagerOnboardingAdapter;
import com.seltabex.teguio.utils.ZoomOutPageTransformer;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ActivityOnBoarding extends BaseActivity {
    @BindView(R.id.vpOnbearing)
    ViewPager vpOnbearing;
    @BindView(R.id.dots_indicator)
    DotsIndicator dots_indicator;

    public ActivityOnBoarding() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        ButterKnife.bind(this);
        PagerOnboardingAdapter pagerOnboardingAdapter = new PagerOnboardingAdapter(getSupportFragmentManager());
        vpOnbearing.setAdapter(pagerOnboardingAdapter);
        dots_indicator.setViewPager(vpOnbearing);
        // Passing true draws the pages from last to first, which lets the transformer's scaled
        // pages overlap in the right order.
        vpOnbearing.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @OnClick(R.id.tvOmitir)
    public void onClickView(View view) {
        startActivity(new Intent(this, ActivitySolicitudPermiso.class));
        finish();
    }

}
