/*
 * Seeds the "SP" preferences, runs AppUtils.init, and checks the channel and version read from the
 * app and the flags loaded from saved values.
 */
package org.galdetor.freeebook.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
  @Test
  public void initReadsChannelVersionPrefixedIntroFlagsAndSavedFlags() {
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences sp = app.getSharedPreferences("SP", Context.MODE_PRIVATE);
    // Intro keys are prefixed with the version: "0.9intro" belongs to another version and is
    // ignored, while "1.0introclicked" matches version 1.0.
    sp.edit().putBoolean("iscommented", true).putBoolean("enableSplashAD", true)
        .putBoolean("0.9intro", true).putBoolean("1.0introclicked", true).commit();
    AppUtils.init(app);
    assertEquals("xiaomi", AppUtils.UMengValue);
    assertEquals("1.0", AppUtils.VersionName);
    assertTrue(AppUtils.isCommented && AppUtils.enableSplashAD && AppUtils.hasIntroClicked);
    assertFalse(AppUtils.shouldShowIntro);

    AppUtils.setShouldShowIntro(true);
    // The setter writes under the current version's key, "1.0intro".
    assertTrue(sp.getBoolean("1.0intro", false));
    AppUtils.setIsCommented(false);
    AppUtils.enableCMT = false;
    // With enableCMT off, a book opens without a rating; with it on and no rating, it doesn't.
    assertTrue(AppUtils.canOpenBook());
    AppUtils.enableCMT = true;
    assertFalse(AppUtils.canOpenBook());
  }
}
