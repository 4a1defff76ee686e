/*
 * Declares the injection entry points for the main screen, its recommend fragment and the
 * settings, Wi-Fi book, disclaimer and privacy screens; DaggerMainComponent fills MainActivity and
 * RecommendFragment with presenters and leaves the other four unchanged.
 */
package org.galdetor.freeebook.component;

import dagger.Component;

import org.galdetor.freeebook.ui.activity.DisclaimerActivity;
import org.galdetor.freeebook.ui.activity.MainActivity;
import org.galdetor.freeebook.ui.activity.PrivacyActivity;
import org.galdetor.freeebook.ui.activity.SettingActivity;
import org.galdetor.freeebook.ui.activity.WifiBookActivity;
import org.galdetor.freeebook.ui.fragment.RecommendFragment;

@Component(dependencies = AppComponent.class)
public interface MainComponent {
    RecommendFragment inject(RecommendFragment recommendFragment);

    MainActivity inject(MainActivity mainActivity);

    SettingActivity inject(SettingActivity settingActivity);

    WifiBookActivity inject(WifiBookActivity wifiBookActivity);

    DisclaimerActivity inject(DisclaimerActivity disclaimerActivity);

    PrivacyActivity inject(PrivacyActivity privacyActivity);
}
