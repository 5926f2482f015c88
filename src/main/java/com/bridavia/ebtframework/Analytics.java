/*
 * Funnels every analytics call into the single abstract logEvent, so a host that implements only
 * that method receives all screen, action, flow, deregister and progress events. The two-argument
 * defaults forward straight to logEvent. The one-argument forms pass null params through another
 * default, so overriding, say, trackScreen(code, params) also catches trackEbtFlowAction calls.
 */
package com.bridavia.ebtframework;

import java.util.Map;

/**
 * Analytics the host app may hand to the framework: every screen, action and progress event ends in
 * {@link #logEvent}, with optional parameters.
 */
public interface Analytics {
    /**
     * The only abstract method. Params may be null, because every one-argument default passes
     * null.
     */
    void logEvent(Enum<?> code, Map<?, ?> params);

    default void logAction(Enum<?> code, Map<?, ?> params) { logEvent(code, params); }

    default void logProgress(Enum<?> code, Map<?, ?> params) { logEvent(code, params); }

    default void logFlowAction(Enum<?> code, Map<?, ?> params) { logEvent(code, params); }

    default void logDeregisterAction(Enum<?> code, Map<?, ?> params) { logEvent(code, params); }

    default void logUpdateProgress(Enum<?> code, Map<?, ?> params) { logEvent(code, params); }

    default void trackEvent(Enum<?> code, Map<?, ?> params) { logEvent(code, params); }

    default void trackAction(Enum<?> code, Map<?, ?> params) { logEvent(code, params); }

    default void trackScreen(Enum<?> code, Map<?, ?> params) { logEvent(code, params); }

    default void trackAction(Enum<?> code) { trackAction(code, null); }

    default void trackScreen(Enum<?> code) { trackScreen(code, null); }

    default void trackUpdateEvent(Enum<?> code) { trackEvent(code, null); }

    /**
     * Routed through trackScreen rather than a flow-action method, so it ends up wherever
     * trackScreen sends events.
     */
    default void trackEbtFlowAction(Enum<?> code) { trackScreen(code, null); }

    default void trackDeregisterAction(Enum<?> code) { trackAction(code, null); }

    default void trackUpdateProgress(Enum<?> code) { trackEvent(code, null); }

    default void sendEbtFlowAction(Enum<?> code) { logFlowAction(code, null); }

    default void sendDeregisterAction(Enum<?> code) { logDeregisterAction(code, null); }

    default void sendUpdateProgressEvent(Enum<?> code) { logUpdateProgress(code, null); }

    default void sendUpdateProgress(Enum<?> code) { logUpdateProgress(code, null); }
}
