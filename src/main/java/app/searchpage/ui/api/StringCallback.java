/*
 * Hands an implementer a Kotlin function that takes a String.
 */
package app.searchpage.ui.api;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface StringCallback {
    void onString(Function1<? super String, Unit> callback);
}
