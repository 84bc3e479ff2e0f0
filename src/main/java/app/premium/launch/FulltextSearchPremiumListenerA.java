/*
 * Responds to onPremiumRequested by opening the premium screen from the stored activity.
 */
package app.premium.launch;

import android.app.Activity;

import app.premium.PremiumListener;

import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity;
import com.soft24hours.dictionaries.dictionary10.R;

public final class FulltextSearchPremiumListenerA implements PremiumListener {
  public final Activity activity;

  public FulltextSearchPremiumListenerA(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onPremiumRequested() {
    // Uses the full-text search resource id as the entry point, the same one both launchers and
    // listener B pass.
    PremiumBayActivity.Companion.start(R.string.ByEventStartFromFulltextSearch, activity);
  }
}
