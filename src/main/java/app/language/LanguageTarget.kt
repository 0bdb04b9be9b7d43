package app.language

import android.app.Activity

/** The screen a language row reports to: kind 0 is LanguageActivity, any other LanguageStartActivity. */
class LanguageTarget(val host: Activity, val kind: Int)
