/*
 * Resolves a colour resource with the app Context taken from Koin, so callers need no Context.
 */
package unnamed

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import org.koin.core.context.GlobalContext

object ColorUtil {
    @JvmStatic
    fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(GlobalContext.get().get<Context>(), res)
}
