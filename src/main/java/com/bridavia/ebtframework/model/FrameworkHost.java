package com.bridavia.ebtframework.model;

/** The activity hosting the flow's screens. */
public interface FrameworkHost {
    void showCloseDialog();
}
