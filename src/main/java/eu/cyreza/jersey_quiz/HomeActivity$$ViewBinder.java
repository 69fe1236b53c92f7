/*
 * Assigns the six home-screen views of HomeActivity: bind finds each by id in source and casts it
 * to the field type, throwing if an id is missing. unbind clears all six fields. HomeActivity
 * triggers it through ButterKnife.bind just after setContentView.
 */
package eu.cyreza.jersey_quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

// Generated code from Butter Knife. Do not modify!
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.pager_logo, "field 'pagerLogo'");
    // Cast to AutoScrollViewPager, the pagerLogo field's type; the layout view with this id has to
    // be that class.
    target.pagerLogo = finder.castView(view, R.id.pager_logo, "field 'pagerLogo'");
    view = finder.findRequiredView(source, R.id.btn_play, "field 'btnPlay'");
    target.btnPlay = finder.castView(view, R.id.btn_play, "field 'btnPlay'");
    view = finder.findRequiredView(source, R.id.btn_settings, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_settings, "field 'btnSetting'");
    view = finder.findRequiredView(source, R.id.btn_ads, "field 'btnAds'");
    target.btnAds = finder.castView(view, R.id.btn_ads, "field 'btnAds'");
    view = finder.findRequiredView(source, R.id.btn_rate, "field 'btnRate'");
    target.btnRate = finder.castView(view, R.id.btn_rate, "field 'btnRate'");
  }

  @Override public void unbind(T target) {
    // Clears the same six fields that bind filled, so no view outlives the activity through them.
    target.ivLogo = null;
    target.pagerLogo = null;
    target.btnPlay = null;
    target.btnSetting = null;
    target.btnAds = null;
    target.btnRate = null;
  }
}
