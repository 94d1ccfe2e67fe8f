/*
 * Binds the activity_about layout, which holds four SettingBar views, a TitleBar and a TextView
 * under a LinearLayout root, each kept in a public final field. The inflate factories inflate the
 * layout and pass its root to bind, the only place instances are built. bind looks up each id in
 * turn and throws a NullPointerException that names the first id it cannot find.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar sbAboutOfficialWebsite;

  @NonNull
  public final SettingBar sbAboutPrivacyPolicy;

  @NonNull
  public final SettingBar sbAboutTermsService;

  @NonNull
  public final TitleBar titlebarAbout;

  @NonNull
  public final SettingBar tvDevelopersSettings;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar sbAboutOfficialWebsite, @NonNull SettingBar sbAboutPrivacyPolicy,
      @NonNull SettingBar sbAboutTermsService, @NonNull TitleBar titlebarAbout,
      @NonNull SettingBar tvDevelopersSettings, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.sbAboutOfficialWebsite = sbAboutOfficialWebsite;
    this.sbAboutPrivacyPolicy = sbAboutPrivacyPolicy;
    this.sbAboutTermsService = sbAboutTermsService;
    this.titlebarAbout = titlebarAbout;
    this.tvDevelopersSettings = tvDevelopersSettings;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a given parent still supplies layout params, and
    // the addView branch below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.sb_about_official_website;
      // findChildViewById is generic, so this assignment casts: a view with this id but a
      // different class throws ClassCastException instead of breaking out.
      SettingBar sbAboutOfficialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (sbAboutOfficialWebsite == null) {
        break missingId;
      }

      id = R.id.sb_about_privacy_policy;
      SettingBar sbAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (sbAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.sb_about_terms_service;
      SettingBar sbAboutTermsService = ViewBindings.findChildViewById(rootView, id);
      if (sbAboutTermsService == null) {
        break missingId;
      }

      id = R.id.titlebar_about;
      TitleBar titlebarAbout = ViewBindings.findChildViewById(rootView, id);
      if (titlebarAbout == null) {
        break missingId;
      }

      id = R.id.tv_developers_settings;
      // tvDevelopersSettings is a SettingBar despite its tv prefix, and the lookup casts to
      // SettingBar.
      SettingBar tvDevelopersSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvDevelopersSettings == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must itself be a LinearLayout or this
      // cast throws.
      return new ActivityAboutBinding((LinearLayout) rootView, sbAboutOfficialWebsite,
          sbAboutPrivacyPolicy, sbAboutTermsService, titlebarAbout, tvDevelopersSettings, tvVersion);
    }
    // id still holds the failed lookup; if sb_about_privacy_policy and sb_about_terms_service are
    // both absent, only the former is named, because the block exits at its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
