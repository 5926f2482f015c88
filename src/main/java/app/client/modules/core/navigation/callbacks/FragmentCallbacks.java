package app.client.modules.core.navigation.callbacks;

/**
 * What a screen or dialog reports to its host, each call with the screen's or dialog's tag. The
 * host implements the calls it needs; the others do nothing.
 */
public interface FragmentCallbacks {
    default void onFragmentCreated(String tag) {
    }

    default void onFragmentViewCreated(String tag) {
    }

    default void onFragmentActivityCreated(String tag) {
    }

    default void onFragmentAttached(String tag) {
    }

    default void onFragmentReady(String tag) {
    }

    default void setCurrentFragment(String tag) {
    }

    default void trackScreen(String tag) {
    }

    default void onScreenOpened(String tag) {
    }

    default void registerTag(String tag) {
    }

    default void unregisterTag(String tag) {
    }

    default void onDialogCreated(String tag) {
    }

    default void onDialogOpened(String tag) {
    }

    default void onDialogViewCreated(String tag) {
    }
}
