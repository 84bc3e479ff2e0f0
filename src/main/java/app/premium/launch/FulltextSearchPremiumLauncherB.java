/*
 * Opens the premium screen from the stored activity each time launchPremium is called.
 */
package app.premium.launch;

import android.app.Activity;

import app.premium.PremiumLauncher;

import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity;
import com.soft24hours.dictionaries.dictionary10.R;

public final class FulltextSearchPremiumLauncherB implements PremiumLauncher {
  public final Activity activity;

  public FulltextSearchPremiumLauncherB(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void launchPremium() {
    // Passes the full-text search resource id as the entry point, matching launcher A and both
    // listeners.
    PremiumBayActivity.Companion.start(R.string.ByEventStartFromFulltextSearch, activity);
  }
}
