/*
 * Pairs an analytics event name with a Bundle of string parameters that can be posted as an Event.
 * Each instance stamps the stored login as its User parameter when it is built. putParam returns
 * the same event, so parameters can be chained before posting.
 */
package app.analytics

import android.os.Bundle
import events.Event
import prefs.AppPref
import app.res.PreferenceKey

class AnalyticEvent(
    private val name: EventName,
    private val params: Bundle = Bundle()
) : Event(){

    init {
        // This runs on every construction, so a Bundle passed in is changed as well; "no data" is
        // used when no login is stored.
        putParam(ParamKey.User, AppPref.getString(PreferenceKey.Login, "no data"))
    }

    fun getEventName(): EventName{
        return name
    }

    fun getParams(): Bundle{
        return params
    }

    fun putParam(key: ParamKey, string: String?): AnalyticEvent{
        // The key is the enum constant's name, so ParamKey.User is stored under "User"; a null
        // value is allowed.
        params.putString(key.name, string)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticEvent) return false

        if (name != other.name) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticEvent(name=$name, params=$params)"
    }
}
