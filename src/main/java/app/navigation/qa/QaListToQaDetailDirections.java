/*
 * Describes the navigation action from the question list to the question detail screen, carrying
 * one int id. getArguments packs the id into a Bundle, and equals and hashCode look only at that
 * id, so two directions for the same question are interchangeable.
 */
package app.navigation.qa;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.soft24hours.dictionaries.dictionary10.R;

public final class QaListToQaDetailDirections implements NavDirections {
  public final int questionId;

  public QaListToQaDetailDirections(int questionId) {
    this.questionId = questionId;
  }

  @Override
  public int getActionId() {
    return R.id.action_qaListFragment_to_qaDetailFragment;
  }

  @Override
  public Bundle getArguments() {
    // A new Bundle is built on each call, so a caller changing one never affects later calls.
    Bundle __result = new Bundle();
    __result.putInt("questionId", this.questionId);
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (!(object instanceof QaListToQaDetailDirections)) {
        return false;
    }
    QaListToQaDetailDirections that = (QaListToQaDetailDirections) object;
    return questionId == that.questionId;
  }

  @Override
  public int hashCode() {
    // The int id itself serves as the hash, which stays consistent with equals comparing only that
    // id.
    return questionId;
  }

  @Override
  public String toString() {
    return "ActionQaListFragmentToQaDetailFragment("
        + "questionId=" + questionId
        + ")";
  }
}
