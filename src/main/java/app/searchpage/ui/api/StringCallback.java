package app.searchpage.ui.api;

import g.g0.b.l_2;
import g.y;

public interface StringCallback {
    /**
     * Hands over a callback; when or whether it is invoked is up to implementations.
     */
    void onString(l_2<? super String, y> callback);
}
