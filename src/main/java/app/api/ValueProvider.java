package app.api;

import source.ValueSource;

/**
 * Poskytuje hodnotu.
 */
public interface ValueProvider extends ValueSource {

    /**
     * Vrátí zjištěnou hodnotu provideru
     */
    Object getValue();
}
