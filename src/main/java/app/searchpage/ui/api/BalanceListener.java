/*
 * Contract for a listener that receives each BalanceEvent handed to it.
 */
package app.searchpage.ui.api;

import app.loyalty.ui.events.BalanceEvent;

public interface BalanceListener {
    void onBalanceEvent(BalanceEvent event);
}
