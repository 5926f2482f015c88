/*
 * Marker type for the password flow; it implements FlowSpec and adds no members.
 */
package app.password.flow;

import app.flow.FlowSpec;

public final class PasswordFlowSpec implements FlowSpec {
}
