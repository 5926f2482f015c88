package app.flow;

/** Marks the description of a flow of screens. */
public interface FlowSpec {
}
