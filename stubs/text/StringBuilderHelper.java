// Stand-in for a Kotlin runtime helper merged under this name: an enum constant's ordinal.
package text;

public final class StringBuilderHelper {
    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }

    private StringBuilderHelper() {}
}
