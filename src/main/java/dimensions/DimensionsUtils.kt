/*
 * Converts dp to whole pixels by system density: 10 dp at 2.75 gives 28.
 */
package dimensions

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionsUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
