package com.bridavia.ebtframework;

/** Told when the flow closes, with the number of bag tags written in it. */
public interface ExitCallback {
    void onExit(int updatedTags);
}
