package holder

/** Holds Splash's remote config reference; Splash keeps none in it (its field stays null). */
class ConfigHolder
