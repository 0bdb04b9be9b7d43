package app.language

/** One row of the language lists: the name shown and the code saved as KEY_LANGUAGE ("pt_BR"). */
class LanguageModel(val name: String, val code: String)
