/*
 * Responds to each onPremiumRequested call by opening the premium screen from the stored activity.
 */
package app.premium.launch;

import android.app.Activity;

import app.premium.PremiumListener;

import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity;
import com.soft24hours.dictionaries.dictionary10.R;

public final class FulltextSearchPremiumListenerB implements PremiumListener {
  public final Activity activity;

  public FulltextSearchPremiumListenerB(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onPremiumRequested() {
    // Passes the full-text search resource id as the entry point, matching both launchers and
    // listener A.
    PremiumBayActivity.Companion.start(R.string.ByEventStartFromFulltextSearch, activity);
  }
}
