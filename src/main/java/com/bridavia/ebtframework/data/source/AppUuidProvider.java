/*
 * Supplies the source of the app UUID sent on boarding-pass and check-in calls.
 */
package com.bridavia.ebtframework.data.source;

import com.bridavia.ebtframework.model.AppUuidSource;

public interface AppUuidProvider {
    AppUuidSource provide();
}
