/*
 * Describes the navigation action from the recognition list to its detail screen, carrying a long
 * id. The id goes into a fresh Bundle under the key recognitionId, and equality and hashing depend
 * on that id alone.
 */
package app.navigation.recognition;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.soft24hours.dictionaries.dictionary10.R;

public final class RecognitionListToRecognitionDetailDirections implements NavDirections {
  public final long recognitionId;

  public RecognitionListToRecognitionDetailDirections(long recognitionId) {
    this.recognitionId = recognitionId;
  }

  @Override
  public int getActionId() {
    return R.id.action_irListFragment_to_irDetailFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    __result.putLong("recognitionId", this.recognitionId);
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (!(object instanceof RecognitionListToRecognitionDetailDirections)) {
        return false;
    }
    RecognitionListToRecognitionDetailDirections that = (RecognitionListToRecognitionDetailDirections) object;
    return this.recognitionId == that.recognitionId;
  }

  @Override
  public int hashCode() {
    // Folds the upper 32 bits into the lower ones, as Long.hashCode does; for the id (1L << 32) |
    // 5 this gives 1 XOR 5 = 4.
    return (int) (this.recognitionId ^ (this.recognitionId >>> 32));
  }

  @Override
  public String toString() {
    return "ActionIrListFragmentToIrDetailFragment("
        + "recognitionId=" + recognitionId
        + ")";
  }
}
