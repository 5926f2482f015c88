package app.common.core.tracking;

/**
 * Told from which screen a screen was opened.
 */
public interface EntryTracker {
    void trackEntry(String source, String screen);
}
