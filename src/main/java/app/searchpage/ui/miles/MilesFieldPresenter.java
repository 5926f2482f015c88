package app.searchpage.ui.miles;

import android.view.View;

import app.base.lib.common.config.LocalizedStrings;
import app.base.lib.common.services.prefs.PreferenceStore;
import app.base.lib.common.utils.helpers.BooleanFlags;
import app.loyalty.data.session.MilesSession;
import app.loyalty.state.miles.MilesBalanceState;
import app.bus.EventBus;

import app.searchpage.ui.api.SearchPageView;

import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StoreSubscriber;

/**
 * Reacts to miles balance states for the search page: shows or hides the miles progress bar,
 * refreshes the shown balance and dims the search button. Pair register with unregister.
 */
public final class MilesFieldPresenter implements StoreSubscriber<MilesBalanceState> {
    private final SearchPageView searchPage;

    public MilesFieldPresenter(SearchPageView searchPageInterface) {
        Intrinsics.checkNotNullParameter(searchPageInterface, "searchPageInterface");
        searchPage = searchPageInterface;
    }

    // Search is blocked when the stored miles balance is zero and the config flag asks for it
    private final boolean shouldDisableSearch() {
        // A missing "MILES" entry reads as "0", so an unset balance is treated like a stored "0".
        // All three conditions must hold.
        String milesBalance = PreferenceStore.Companion.getPreferences().getString("MILES", "0");
        return "0".equals(milesBalance)
                && BooleanFlags.isTrue(LocalizedStrings.RemoteConfig.getValue("disableSearchForZeroMiles"))
                && MilesSession.INSTANCE.isMilesPayment();
    }

    /**
     * Recomputed on every non-null state, so the button returns to full opacity as soon as any
     * condition stops holding.
     */
    private final void updateButtonAlpha() {
        if (shouldDisableSearch()) {
            searchPage.getSearchButton().setAlpha(0.5f);
        } else {
            searchPage.getSearchButton().setAlpha(1.0f);
        }
    }

    @Override
    public void newState(MilesBalanceState state) {
        // A null state is ignored: neither the progress bar nor the button alpha changes.
        if (state != null) {
            MilesFieldSelector milesFieldSelector = searchPage.getMilesAndCashSelector();
            if (state.isLoading()) {
                if (MilesSession.INSTANCE.isMilesPayment() || MilesSession.INSTANCE.isMilesAndCashPayment()) {
                    // The bar is shown only for miles or miles-and-cash payment.
                    milesFieldSelector.getMilesFieldSelectorProgressBar().setVisibility(View.VISIBLE);
                }
            } else if (!state.isLoading()) {
                // It is hidden on every finished state whatever the payment type, so a bar shown
                // under an earlier payment mode still disappears.
                milesFieldSelector.getMilesFieldSelectorProgressBar().setVisibility(View.GONE);
                if (MilesSession.INSTANCE.isMilesPayment() || MilesSession.INSTANCE.isMilesAndCashPayment()) {
                    // Replace the balance shown in parentheses with the stored one
                    CharSequence milesText = searchPage.getMilesAndCashSelector().getFieldSelectorText().getText();
                    StringBuilder sb = new StringBuilder();
                    Intrinsics.checkNotNullExpressionValue(milesText, "milesText");
                    // Only the text before the cut index is kept; whatever followed it is replaced
                    // by "(" + stored balance + ")", read fresh from preferences with "0" as
                    // default.
                    int cut = milesText.toString().indexOf("(");
                    sb.append(milesText.subSequence(0, cut < 0 ? milesText.length() : cut).toString());
                    sb.append("(");
                    sb.append(PreferenceStore.Companion.getPreferences().getString("MILES", "0"));
                    sb.append(")");
                    searchPage.getMilesAndCashSelector().getFieldSelectorText().setText(sb);
                }
            }
            // Runs for loading and finished states alike.
            updateButtonAlpha();
        }
    }

    public final void register() {
        // BalanceFlowMapper shapes the stream whose states reach newState.
        EventBus.getInstance().subscribe(this, BalanceFlowMapper.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().unsubscribe(this);
    }
}
