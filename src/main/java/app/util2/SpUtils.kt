/*
 * Caches one private-mode SharedPreferences per file name in a lazily built single instance and
 * exposes Long reads and writes as operators, e.g. SpUtils.instance[context, "name", "key", 0L]
 * and SpUtils.instance[context, "name", "key"] = 5L.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import kotlin.LazyThreadSafetyMode

class SpUtils private constructor() {

    companion object {
        private val instanceLazy: Lazy<SpUtils> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpUtils() }

        val instance: SpUtils by instanceLazy
    }

    private val preferencesCache = HashMap<String, SharedPreferences>()

    private fun getPreferences(context: Context, spName: String): SharedPreferences? {
        var sp = preferencesCache[spName]
        if (sp == null) {
            // Only the first context seen for a name is used; later calls reuse the cached object.
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            preferencesCache[spName] = sp
        }
        return sp
    }

    operator fun get(
        context: Context,
        spName: String,
        key: String,
        defaultValue: Long
    ): Long {
        val sp = getPreferences(context, spName)
        // Returns 0, not defaultValue, if no preferences object is obtained.
        var value: Long = 0
        if (sp != null) {
            value = sp.getLong(key, defaultValue)
        }
        return value
    }

    operator fun set(context: Context, spName: String, key: String, value: Long) {
        val sp = getPreferences(context, spName)
        // apply updates the in-memory values at once and writes them to disk asynchronously.
        sp?.edit()?.putLong(key, value)?.apply()
    }

}
