/*
 * Wraps SharedPreferences in one lazily created, process-wide instance reached through the
 * companion, which maps PrefKey objects to their key names and defaults. Writes take effect only
 * after init opens the store. Until then, getters return the supplied default and writes are
 * dropped without error. Equality and hashing use the constructor's prefs argument, not the store
 * that init opens.
 */
package prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper

@SuppressLint("CommitPrefEdits")
class AppPref(private val prefs: SharedPreferences? = null) {
    private var sharedPreferences: SharedPreferences? = null

    @SuppressLint("ApplySharedPref")
    private fun edit(l: (SharedPreferences.Editor) -> Unit) {
        sharedPreferences?.let { sp ->
            sp.edit()?.let { editor ->
                l(editor)
                // On the main thread, apply avoids blocking on disk I/O. Elsewhere, commit writes
                // synchronously, so the value is stored by the time the put call returns.
                if (Looper.myLooper() == Looper.getMainLooper())
                    editor.apply()
                else
                    editor.commit()
            }
        }
    }

    fun init(context: Context, name: String) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, value: Boolean): Boolean =
        sharedPreferences?.getBoolean(key, value) ?: value

    fun getInt(key: String, value: Int): Int =
        sharedPreferences?.getInt(key, value) ?: value

    fun getString(key: String, default: String): String =
        sharedPreferences?.getString(key, default) ?: default

    fun putBoolean(key: String, value: Boolean) =
        edit {
            it.putBoolean(key, value)
        }

    fun putInt(key: String, value: Int) =
        edit {
            it.putInt(key, value)
        }

    fun putString(key: String, value: String?) =
        edit {
            it.putString(key, value)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppPref) return false
        // The companion builds its instance with no argument, so every AppPref created that way
        // compares equal here.
        if (prefs != other.prefs) return false
        return true
    }

    override fun hashCode(): Int {
        return prefs?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AppPref(prefs=$prefs)"
    }

    companion object {
        private val prefs: AppPref get() = lazyInstance.value

        fun init(context: Context, name: String) = prefs.init(context, name)

        fun <T : PrefKey<*>> getBoolean(key: T): Boolean =
            prefs.getBoolean(key.keyName, key.defaultValue as Boolean)

        /**
         * A non-null integer argument overrides the key's default; null falls back to it, which
         * must then be an Int.
         */
        fun <T : PrefKey<*>> getInt(key: T, integer: Int? = null): Int =
            prefs.getInt(key.keyName, integer ?: key.defaultValue as Int)

        /**
         * Same rule as getInt: a non-null default wins, otherwise the key's default is cast to
         * String.
         */
        fun <T : PrefKey<*>> getString(key: T, default: String? = null): String =
            prefs.getString(key.keyName, default ?: key.defaultValue as String)

        fun <T : PrefKey<*>> putBoolean(key: T, value: Boolean) = prefs.putBoolean(key.keyName, value)

        fun <T : PrefKey<*>> putInt(key: T, value: Int) = prefs.putInt(key.keyName, value)

        fun <T : PrefKey<*>> putString(key: T, value: String?) = prefs.putString(key.keyName, value)

        fun <T : PrefKey<*>> putDefaultString(key: T) =
            prefs.putString(key.keyName, key.defaultValue as String)

        private val lazyInstance = lazy { AppPref() }
    }
}
