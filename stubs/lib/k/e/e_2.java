package k.e;

/**
 * Stand-in for the store library, which no registry serves: a subscriber of the store, under the
 * name that the code calls. It gets each new state that its subscription lets through.
 */
public interface e_2<S> {
    void h(S state);
}
