package tracking

import android.content.Context
import androidx.core.content.edit

/**
 * Counts the clicks on each cross-promo banner, by its id.
 */
object CrossPromoClickTracker {
    fun trackClick(id: Int, context: Context) {
        val clicks = context.getSharedPreferences("crosspromo_clicks", Context.MODE_PRIVATE)
        clicks.edit { putInt(id.toString(), clicks.getInt(id.toString(), 0) + 1) }
    }
}
