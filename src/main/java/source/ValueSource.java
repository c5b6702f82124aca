package source;

/**
 * Marks a source of values; ValueProvider extends it.
 */
public interface ValueSource {
}
