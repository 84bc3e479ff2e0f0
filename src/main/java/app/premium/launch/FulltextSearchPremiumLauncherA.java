/*
 * Opens the premium screen from the stored activity whenever launchPremium is called.
 */
package app.premium.launch;

import android.app.Activity;

import app.premium.PremiumLauncher;

import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity;
import com.soft24hours.dictionaries.dictionary10.R;

public final class FulltextSearchPremiumLauncherA implements PremiumLauncher {
  public final Activity activity;

  public FulltextSearchPremiumLauncherA(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void launchPremium() {
    // Uses the full-text search resource id as the entry point, the same id the other launchers
    // and listeners pass.
    PremiumBayActivity.Companion.start(R.string.ByEventStartFromFulltextSearch, activity);
  }
}
