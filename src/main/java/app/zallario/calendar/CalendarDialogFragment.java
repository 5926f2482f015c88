/*
 * Shows a calendar dialog for picking a departure date, or a departure and a return date, and
 * returns the picks to the target fragment through onActivityResult as an Intent with FROM_DATE
 * and optional TO_DATE and MAX_DATE extras. CalendarDialogFactory checks the dates and packs them
 * into the argument Bundle. onViewCreated reads that Bundle, binds the views, starts the picker in
 * RANGE or SINGLE mode, loads low fares from cache or from ZallaRioService, and then installs the
 * date listener. With instant search on, a bottom bar shows the fare for the chosen date in
 * currency or miles. The listeners, fetch callbacks and the delayed result all share the date
 * fields, zallaRioData and the idle and pending flags.
 */
package app.zallario.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.mobile.api.model.AirBestPrices;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.mobile.ui.booking.flow.model.ZallaRioData;
import app.base.lib.features.data.LocationPrefs;
import app.mobile.ui.booking.session.zallario.ZallaRioService;
import app.base.lib.common.utils.helpers.BooleanFlags;
import app.common.ui.ContextUtils;
import app.mobile.ui.common.base.extensions.DateNormalizer;
import app.base.lib.common.config.LocalizedStrings;
import app.mobile.ui.common.storage.CacheStore;
import app.base.lib.common.services.prefs.PreferenceStore;
import app.common.style.TextStyler;
import app.mobile.client.common.style.color.ColorResolver;
import app.ui.util.DateUtils;
import app.ui.util.ViewAnimator;
import app.base.lib.ui.drawables.BorderDrawable;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter;
import com.dalrotia.mdp.androidLibs.AnimationRes;
import com.dalrotia.mdp.androidLibs.DialogRes;
import com.dalrotia.mdp.androidLibs.IconRes;
import com.dalrotia.mdp.androidLibs.ResourceIds;
import com.dalrotia.mdp.androidLibs.databinding.CalendarDialogBinding;
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.datepicker.DatePicker;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import es.dmoral.toasty.Toasty;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

import org.jetbrains.anko.AsyncKt;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarDialogFragment extends DialogFragment {
    /**
     * Tag handed to the callback in onDialogOpened and onDialogViewCreated, so the host can tell
     * which dialog is reporting.
     */
    private final String dialogTag = "calendar_dialog";

    /**
     * True while the picker runs in RANGE mode; onViewCreated sets it false for a single-date
     * trip. It decides whether a tap can count as a return pick and whether deliverResult adds
     * TO_DATE.
     */
    private boolean rangeMode = true;
    /**
     * Set only when the trip type equals "R", ignoring case. A new departure tap then clears the
     * return date instead of delivering a result at once.
     */
    private boolean roundTrip;
    private FragmentCallbacks callback;

    private DateFormatter dateFormat;
    /**
     * Raw DEP_TIME and ARR_TIME arguments. Zero means no preset date, because the factory zeroes
     * both when the departure fails its check. The date fields are built even from zero, so these
     * values are what decide whether a preset is shown.
     */
    private long departureTimeMillis;
    private long arrivalTimeMillis;
    /**
     * Compared against "O", "R" and "M"; many branches fall back to "O" when it is null.
     */
    private String tripType;

    private RelativeLayout calendarLayout;
    private TextView footerContentView;
    private boolean returnSelectionMode;
    /**
     * A fresh millisecond timestamp is stored here for each fetch. A non-API callback acts only
     * when its tag equals this latest value.
     */
    private String requestTag = "";
    private TextView oneWayPriceView;
    private TextView footerLabelView;
    public TextView titleView;
    private TextView returnDateView;
    private TextView departureDateView;
    private TextView returnTitleView;
    private TextView departureTitleView;
    /**
     * Kept so the reset icon can restore the heading passed in the arguments.
     */
    private String titleText = "";
    public ImageView resetIcon;
    public ImageView closeButton;

    /**
     * Captured in onCreateView and used later to load the close icon drawable.
     */
    private Context safeContext;

    private CalendarDialogBinding binding;

    private Date departureDate;
    private Date returnDate;
    private Date minDate;
    private Date maxDate;
    private Calendar departureCalendar;
    private Calendar returnCalendar;
    /**
     * Request handle from ZallaRioService; each fetch replaces it.
     */
    private java.util.concurrent.Future<?> zallaRioRequest;
    /**
     * Read from the arguments only after loadCachedLowFares. setupCalendarListener checks that it
     * is not null, so arguments must be present by then. True clears the preset dates in the
     * picker and in the date strip.
     */
    private Boolean clearSelectedDates = false;
    /**
     * The fares now shown. Each API result or cache read replaces it, and a matching non-API
     * result resets it to an empty instance.
     */
    private ZallaRioData zallaRioData = new ZallaRioData();
    /**
     * Decided in onViewCreated. When false, the fare fetch, the title updates and the bottom bar
     * are skipped, and a completed pick dismisses the dialog by itself.
     */
    private boolean instantSearchEnabled;
    public CalendarPickerView calendarPickerView;
    public DatePicker datePicker;
    public ActionButton doneButton;
    public RadioGroup priceInfoRadioGroup;
    public ConstraintLayout priceContainer;
    public ConstraintLayout calendarBottomBar;
    public RadioButton currencyRadioButton;
    public RadioButton milesRadioButton;
    /**
     * False from the start of a fetch until its API result, or a matching non-API result, arrives.
     * Done and close read it to tell whether a request is still running.
     */
    private boolean zallaRioIdle = true;
    /**
     * True once a return date is marked in the picker. It lets a fetch result be cached, and it
     * makes Done or close drop the cache while a round-trip fetch is still running.
     */
    private boolean returnDateChosen;
    /**
     * True after a round-trip departure tap and before the return tap. While it holds, Done shows
     * a toast and stays open, and its button is dimmed to 0.5 alpha.
     */
    private boolean returnDatePending;

    private String commercialFareFamilies = "";
    private String departureCode = "";

    private String arrivalCode = "";

    private String flow = "";
    public PageHeader pageHeaderView;
    /**
     * Shared builder used to create instances and the default date range.
     */
    public static final CalendarDialogFactory factory = new CalendarDialogFactory(null);

    /**
     * Shows the reset icon only for round trips with instant search; any other trip type hides it.
     */
    private void setupResetIcon() {
        if (Intrinsics.areEqual(tripType, "R") && instantSearchEnabled) {

            resetIcon.setVisibility(View.VISIBLE);

            resetIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Clear any previous selections
                    getCalendarPickerView().clearSelectedDates();
                    // Empties both date fields too, so the picker and the date strip agree that
                    // nothing is chosen.
                    clearDatePickerSelection();
                    getTitleView().setText(titleText);
                    // Nothing is pending after a reset, so Done returns to full alpha and can
                    // close the dialog even with no date chosen.
                    returnDatePending = false;

                    getDoneButton().setAlpha(1f);

                    getCalendarPickerView().setReturnDateSelected(false);

                    returnDateChosen = false;
                    TextView fv = getFooterContentView();
                    if (fv != null) {
                        fv.setText("");
                    }
                    // Refetches with useCache true, which goes to the start-date helper and the
                    // data conversion. forceFetch false means the result is cached only for a
                    // one-way trip or once a return is chosen.
                    fetchLowFares(true, false);

                }
            });
        } else {
            resetIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the UI thread because fetch callbacks also call it. Nothing happens once
     * getContext() returns null, as after the fragment is detached.
     */
    private void hidePriceViews() {
        final Context context = getContext();
        if (context != null) {
            AsyncKt.runOnUiThread(context, new Function1() {
                @Override
                public Object invoke(Object receiver) {
                    getPriceInfoRadioGroup().setVisibility(View.GONE);
                    getPriceContainer().setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
            });
        }
    }


    /**
     * The footer text views are null-checked, but both radio buttons are used directly, so the
     * binding must have set them first. Both radio tints reuse the colour key of their text.
     */
    private void applyFooterStyles() {
        // Footer -> Price text and label
        TextView tv = footerContentView;
        if (tv != null) {
            TextStyler.applyTextStyle(tv, "datePickerFooterContent", getContext());
        }
        TextView tv1 = footerLabelView;
        if (tv1 != null) {
            TextStyler.applyTextStyle(tv1, "datePickerFooterLabel", getContext());
        }

        // Radio buttons (Currency / Miles)
        TextStyler.applyTextStyle(currencyRadioButton, "datePickerFooterRadioText", getContext());
        TextStyler.applyTextStyle(milesRadioButton, "datePickerFooterRadioText", getContext());

        TextView tv3 = oneWayPriceView;
        if (tv3 != null) {
            TextStyler.applyTextStyle(tv3, "datePickerFooterLabel", getContext());
        }

        milesRadioButton.setButtonTintList(ColorStateList.valueOf(
                ColorResolver.getColor("datePickerFooterRadioText")
        ));
        currencyRadioButton.setButtonTintList(ColorStateList.valueOf(
                ColorResolver.getColor("datePickerFooterRadioText")
        ));

    }

    /**
     * Starts a low-fare request for the current route and trip type. It returns early, leaving
     * price views hidden, when instant search is off, when either code equals the text configured
     * under tx_merciapps_departure or tx_merciapps_arrival, or when no commercial fare families
     * were given. useCache goes to the start-date helper and the data conversion; forceFetch only
     * widens when a result is saved to the cache.
     */
    private void fetchLowFares(final boolean useCache, final boolean forceFetch) {
        if (!instantSearchEnabled) {
            return;
        }

        // Hidden first so that old prices are not shown while the new request runs.
        hidePriceViews();
        if ((Intrinsics.areEqual(departureCode, LocalizedStrings.RemoteConfig.getText("tx_merciapps_departure"))) || (Intrinsics.areEqual(arrivalCode, LocalizedStrings.RemoteConfig.getText("tx_merciapps_arrival")))) {
            return;
        }

        if (commercialFareFamilies.length() > 0) {
            final ZallaRioService zallaRioService = ZallaRioService.instance;
            // Cancels whatever request the service is running before starting this one.
            zallaRioService.cancel();
            getCalendarPickerView().setLoading(true);

            if (Intrinsics.areEqual(tripType, "R")) {
                getCalendarPickerView().setLowFaresVisible(true);
            }

            if (Intrinsics.areEqual(tripType, "O")) {
                // A one-way search drops the cached fares before fetching.
                CacheStore.instance.remove("LOW_FARE_DATA", ClearZallaRioCacheAction.instance);
            }

            // The start date comes from the helper, given the min date, the trip type (defaulting
            // to "O"), the departure date and useCache.
            Calendar startCal = CalendarUtils.getSearchStartCalendar(minDate, tripType != null ? tripType : "O", departureDate, useCache);
            requestTag = String.valueOf(System.currentTimeMillis());
            zallaRioIdle = false;

            Context context = requireContext();

            String depCode = departureCode;
            String arrCode = arrivalCode;
            String commercialFareFamiliesVal = commercialFareFamilies;
            Date date = startCal.getTime();
            String trip = tripType;
            String str = trip != null ? trip : "O";
            // The callback receives the prices, whether they came from the API, and the request
            // tag. The returned handle replaces the previous one.
            zallaRioRequest = zallaRioService.fetchLowFares(context, depCode, arrCode, commercialFareFamiliesVal, date, str, false, useCache, requestTag, new Function3() {

                @Override
                public Object invoke(Object prices, Object fromApi, Object tagValue) {
                    AirBestPrices airBestPrices = (AirBestPrices) prices;
                    boolean isAPI = (Boolean) fromApi;
                    String tag = (String) tagValue;
                    // On an API result, the search key and request time go into preferences, so
                    // loadCachedLowFares can later judge whether the cached fares still match and
                    // are recent enough.
                    if (isAPI) {
                        getCalendarPickerView().setLoading(false);
                        zallaRioIdle = true;
                        SharedPreferences.Editor editor = PreferenceStore.PreferenceStore.getPreferences().edit();
                        editor.putString("DEP_CODE", departureCode);
                        editor.putString("ARR_CODE", arrivalCode);
                        editor.putString("LOW_FARE_APP_COUNTRY", LocationPrefs.getCountry());
                        editor.putString("COMMERCIAL_FARE_FAMILIES", commercialFareFamilies);
                        editor.putString("INSTANT_SEARCH_TRIP_TYPE", tripType);
                        editor.putLong("LOW_FARE_REQUEST_TIME", System.currentTimeMillis());
                        editor.apply();

                        String s = tripType;

                        zallaRioData = CalendarUtils.toZallaRioData(s != null ? s : "O", airBestPrices, useCache);
                        getCalendarPickerView().setZallaRioDataDepartureList(zallaRioData);
                        // Saved only when fares exist and the trip is one-way, the call was
                        // forced, or a return date is already chosen. A round trip with only a
                        // departure therefore does not overwrite the cache.
                        if (!(zallaRioData.getFares().isEmpty())) {
                            if (Intrinsics.areEqual(tripType, "O") || forceFetch || returnDateChosen) {
                                CacheStore.Companion cacheStore = CacheStore.instance;
                                String json = new com.google.gson.Gson().toJson(zallaRioData);
                                cacheStore.save("LOW_FARE_DATA", json, null);
                            }
                        }
                        showPriceViews();
                        updatePriceText();
                    } else {
                        // Non-API results count only for the latest request. They empty the fare
                        // data and, for a round trip with a chosen return, remove the cached
                        // fares.
                        if (Intrinsics.areEqual(tag, requestTag)) {
                            zallaRioIdle = true;
                            getCalendarPickerView().setLoading(false);
                            zallaRioData = new ZallaRioData();
                            getCalendarPickerView().setZallaRioDataDepartureList(zallaRioData);
                            if (Intrinsics.areEqual(tripType, "R") && returnDateChosen) {
                                CacheStore.Companion cacheStore = CacheStore.instance;
                                cacheStore.remove("LOW_FARE_DATA", ResetZallaRioOnReturnAction.instance);
                            }
                        }
                        // Price views are hidden on every non-API result, whether or not the tag
                        // matches.
                        hidePriceViews();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }


    /**
     * Runs once, from onViewCreated. For a valid route it first marks a round-trip return, then
     * reads the cached fares if the stored search matches and is recent; otherwise it fetches with
     * forceFetch true. An invalid route hides the prices and turns low fares off in the picker.
     */
    private void loadCachedLowFares() {
        if (!instantSearchEnabled) return;

        hidePriceViews();

        if (!Intrinsics.areEqual(departureCode, LocalizedStrings.RemoteConfig.getText("tx_merciapps_departure"))
                && !Intrinsics.areEqual(arrivalCode, LocalizedStrings.RemoteConfig.getText("tx_merciapps_arrival"))
                && commercialFareFamilies.length() > 0) {

            // This runs before the freshness check, so for a round trip returnDateChosen is
            // already true whichever path follows.
            configureReturnPicker();

            // Recent means all five stored keys match and the stored request is at most
            // lowFaresRefreshInterval minutes old. Example: an interval of 30 gives 1,800,000 ms.
            // A request 20 minutes ago is 1,200,000 ms old, so the cache is read; one made 40
            // minutes ago is fetched again.
            if ((Intrinsics.areEqual(departureCode, PreferenceStore.PreferenceStore.getPreferences().getString("DEP_CODE", ""))) &&
                    (Intrinsics.areEqual(arrivalCode, PreferenceStore.PreferenceStore.getPreferences().getString("ARR_CODE", ""))) &&
                    (Intrinsics.areEqual(tripType, PreferenceStore.PreferenceStore.getPreferences().getString("INSTANT_SEARCH_TRIP_TYPE", ""))) &&
                    (Intrinsics.areEqual(commercialFareFamilies, PreferenceStore.PreferenceStore.getPreferences().getString("COMMERCIAL_FARE_FAMILIES", ""))) &&
                    (Intrinsics.areEqual(LocationPrefs.getCountry(), PreferenceStore.PreferenceStore.getPreferences().getString("LOW_FARE_APP_COUNTRY", ""))) &&

                    System.currentTimeMillis() - PreferenceStore.PreferenceStore.getPreferences().getLong("LOW_FARE_REQUEST_TIME", 0L)
                            <= BooleanFlags.toNumber(LocalizedStrings.RemoteConfig.getConfig("lowFaresRefreshInterval")) * 60000) {

                CacheStore.instance.read("LOW_FARE_DATA", new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        String cachedJson = (String) value;
                        // An empty or missing cache entry falls back to a forced fetch instead of
                        // showing nothing.
                        if (cachedJson == null || cachedJson.length() == 0) {
                            fetchLowFares(false, true);
                        } else {
                            Object parsed = new com.google.gson.Gson().fromJson(cachedJson, ZallaRioData.class);
                            zallaRioData = (ZallaRioData) parsed;
                            getCalendarPickerView().setZallaRioDataDepartureList(zallaRioData);
                            updatePriceText();
                            showPriceViews();
                        }
                        return Unit.INSTANCE;
                    }
                });
            } else {
                fetchLowFares(false, true);
            }
        } else {
            hidePriceViews();
            getCalendarPickerView().setLowFaresVisible(false);
        }
    }

    /**
     * Resets both labels to the select-date text and drops both dates and both calendars.
     * departureDate stays null until the next tap.
     */
    private void clearDatePickerSelection() {
        DatePicker picker = this.datePicker;
        picker.getDepartureDate().setText(LocalizedStrings.RemoteConfig.getText("tx_merciapps_select_date"));
        picker.getReturnDate().setText(LocalizedStrings.RemoteConfig.getText("tx_merciapps_select_date"));
        departureDate = null;
        departureCalendar = null;
        returnCalendar = null;
        returnDate = null;
    }

    /**
     * Drops only the return side, in the date strip and in the fields, and keeps the departure.
     */
    private void clearReturnDate() {
        DatePicker picker = this.datePicker;
        picker.clearReturnSelection();
        picker.getReturnDate().setText(LocalizedStrings.RemoteConfig.getText("tx_merciapps_select_date"));
        returnCalendar = null;
        returnDate = null;
    }

    private void applyAccessibilityLabels() {
        TextView tv = footerContentView;
        if (tv != null) {
            tv.setContentDescription("Fare");
        }
        TextView tv2 = oneWayPriceView;
        if (tv2 != null) {
            tv2.setContentDescription("cal_one_way_price");
        }
        Button button = this.doneButton;
        button.setContentDescription("cal_done");
        TextView tv3 = footerLabelView;
        if (tv3 != null) {
            tv3.setContentDescription("cal_from");
        }
        RadioButton radioButton = this.milesRadioButton;
        radioButton.setContentDescription("miles");
        radioButton = this.currencyRadioButton;
        radioButton.setContentDescription("cal_cash");
    }

    /**
     * Turns the millis array into a LinkedHashSet of dates, which drops duplicates and keeps their
     * order. A null or empty array passes null to the decorator instead of an empty set. The start
     * date falls back to now when no min date is known.
     */
    private void applyDateDecorators(long[] ls, Date date) {
        LinkedHashSet<Date> acceptedDates = new LinkedHashSet<Date>();
        if (ls != null) {
            if (ls.length != 0) {
                for (long time : ls) {
                    acceptedDates.add(new Date(time));
                }
            }
        }
        if (!acceptedDates.isEmpty()) {
            CalendarPickerView picker = getBinding().calendarView;

            Date startDate = date != null ? date : new Date();

            picker.setDecorators(CollectionsKt.listOf(new AcceptedDateDecorator(acceptedDates, startDate)));
        } else {
            CalendarPickerView picker = getBinding().calendarView;

            Date startDate = date != null ? date : new Date();

            picker.setDecorators(CollectionsKt.listOf(new AcceptedDateDecorator(null, startDate)));
        }
    }

    /**
     * Runs on the UI thread. The currency button shows the data's currency, or the configured cash
     * text when that is empty. The footer shows the price or miles text for the departure on a
     * one-way trip and for the return on any other trip; with no return date it is blanked.
     */
    private void updatePriceText() {
        final Context context = getContext();
        if (context != null) {
            AsyncKt.runOnUiThread(context, new Function1() {
                @Override
                public Object invoke(Object receiver) {
                    if (zallaRioData.getCurrency().length() > 0) {
                        getCurrencyRadioButton().setText(zallaRioData.getCurrency());
                    } else {
                        getCurrencyRadioButton().setText(LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_cash"));
                    }
                    if (getCurrencyRadioButton().isChecked()) {
                        TextView tv = getFooterContentView();
                        if (tv != null) {
                            CharSequence charSequence = "";
                            if (Intrinsics.areEqual(tripType, "O")) {
                                Date date = departureDate;
                                // A one-way trip must have a departure date here, because
                                // checkNotNull throws on null.
                                Intrinsics.checkNotNull(date);
                                charSequence = CalendarUtils.getPriceText("price", instantSearchEnabled, date, zallaRioData);
                            } else if (returnDate != null) {
                                Date date = returnDate;
                                Intrinsics.checkNotNull(date);
                                charSequence = CalendarUtils.getPriceText("price", instantSearchEnabled, date, zallaRioData);
                            }
                            tv.setText(charSequence);
                        }
                    } else {
                        TextView tv = getFooterContentView();
                        if (tv != null) {
                            CharSequence charSequence = "";
                            if (Intrinsics.areEqual(tripType, "O")) {
                                Date date = departureDate;
                                Intrinsics.checkNotNull(date);
                                charSequence = CalendarUtils.getPriceText("miles", instantSearchEnabled, date, zallaRioData);
                            } else if (returnDate != null) {
                                Date date = returnDate;
                                Intrinsics.checkNotNull(date);
                                charSequence = CalendarUtils.getPriceText("miles", instantSearchEnabled, date, zallaRioData);
                            }
                            tv.setText(charSequence);
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Switching the radio button tells the picker whether to show miles, then rewrites the footer.
     * Unlike updatePriceText, it passes the date on even when it is null.
     */
    private void setupPriceToggle() {
        this.priceInfoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                TextView pricingText;
                // Any checked id other than the currency button counts as miles.
                if (checkedId == ResourceIds.currencyRadioButton) {
                    getCalendarPickerView().setIsMilesEnabled(false);
                    pricingText = getFooterContentView();
                    if (pricingText != null) {
                        CharSequence charSequence;
                        if (Intrinsics.areEqual(tripType, "O")) {
                            charSequence = CalendarUtils.getPriceText("price", instantSearchEnabled, departureDate, zallaRioData);
                        } else {
                            charSequence = CalendarUtils.getPriceText("price", instantSearchEnabled, returnDate, zallaRioData);
                        }
                        pricingText.setText(charSequence);
                    }
                } else {
                    getCalendarPickerView().setIsMilesEnabled(true);
                    pricingText = getFooterContentView();
                    if (pricingText != null) {
                        CharSequence charSequence;
                        if (Intrinsics.areEqual(tripType, "O")) {
                            charSequence = CalendarUtils.getPriceText("miles", instantSearchEnabled, departureDate, zallaRioData);
                        } else {
                            charSequence = CalendarUtils.getPriceText("miles", instantSearchEnabled, returnDate, zallaRioData);
                        }
                        pricingText.setText(charSequence);
                    }
                }
            }
        });
    }

    /**
     * Sets the button and footer texts from configured strings; the trip-price label depends on
     * the trip type.
     */
    private void applyLabels() {
        RadioButton radioButton = this.milesRadioButton;
        radioButton.setText(LocalizedStrings.RemoteConfig.getText("tx_merci_miles"));
        radioButton = this.currencyRadioButton;
        radioButton.setText(LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_cash"));
        Button button = this.doneButton;
        button.setText(LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_done"));
        TextView tv2 = oneWayPriceView;
        if (tv2 != null) {
            String string2 = tripType;
            String tv = "";
            if (string2 != null) {
                // A one-character string's hash code equals its character code, so 79 is "O" and
                // 82 is "R"; equals still confirms the match. Any other type, or null, leaves the
                // label empty.
                switch (string2.hashCode()) {
                    case 79:
                        if (string2.equals("O")) {
                            tv = LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_one_way_price");
                        }
                        break;
                    case 82:
                        if (string2.equals("R")) {
                            tv = LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_round_trip_price");
                        }
                        break;
                }
            }
            tv2.setText(tv);
        }
        TextView tv3 = footerLabelView;
        if (tv3 != null) {
            tv3.setText(LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_from"));
        }
    }

    /**
     * Uses the same UI-thread posting and detached-fragment guard as hidePriceViews.
     */
    private void showPriceViews() {
        final Context context = getContext();
        if (context != null) {
            AsyncKt.runOnUiThread(context, new Function1() {
                @Override
                public Object invoke(Object receiver) {
                    getPriceInfoRadioGroup().setVisibility(View.VISIBLE);
                    getPriceContainer().setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * For a round trip, marks the return as chosen, makes Done usable and passes any existing
     * return date to the picker. One-way trips are left untouched.
     */
    private void configureReturnPicker() {
        if (Intrinsics.areEqual(tripType, "R")) {
            getCalendarPickerView().setReturnDateSelected(true);
            returnDateChosen = true;
            returnDatePending = false;
            doneButton.setAlpha(1.0f);

            if (returnDate != null) {
                Date date = returnDate;
                Intrinsics.checkNotNull(date);
                getCalendarPickerView().setReturnDate(date.getTime());
            }
        }
    }

    /**
     * Writes the preset date, or the date range, into the title, but only with instant search on.
     * The millis checks matter because the date fields are built even from a zero time, which
     * gives a day near the epoch rather than null.
     */
    private void updateTitle() {
        if (!instantSearchEnabled) return;

        SimpleDateFormat outFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        String tripKey = tripType;

        if (tripKey != null) {
            switch (tripKey.hashCode()) {
                case 79:
                    if (tripKey.equals("O")) {
                        Date departure = departureDate;
                        if (departure != null && departureTimeMillis != 0L) {
                            titleView.setText(outFormat.format(departure));
                        }
                    }
                    break;
                case 82:
                    if (tripKey.equals("R")) {
                        if (Intrinsics.areEqual(tripType, "R")) {
                            if ((((departureDate != null && returnDate != null) && departureTimeMillis != 0L) && arrivalTimeMillis != 0L)) {
                                titleView.setText(outFormat.format(departureDate) + "-" + outFormat.format(returnDate));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * With instant search on, the bottom bar replaces the date strip. The miles button appears
     * only when miles display, pay with miles and login are all enabled and the user is logged in.
     * The listeners are installed after the styles, labels and first price text.
     */
    private void setupBottomBar() {
        if (!instantSearchEnabled) return;

        datePicker.setVisibility(View.GONE);
        calendarBottomBar.setVisibility(View.VISIBLE);
        boolean boolIsTRue = BooleanFlags.toBoolean(LocalizedStrings.RemoteConfig.getConfig("showMilesInInstantSearch"));
        boolean isEnablePayWithMiles =
                BooleanFlags.toBoolean(LocalizedStrings.RemoteConfig.getConfig("enablePayWithMiles"));
        boolean isEnableLogin = BooleanFlags.toBoolean(LocalizedStrings.RemoteConfig.getConfig("enableLogin"));
        boolean isIsAuthenticated = LocationPrefs.isLoggedIn();
        if (boolIsTRue && isEnablePayWithMiles && isEnableLogin && isIsAuthenticated) {
            milesRadioButton.setVisibility(View.VISIBLE);
        }

        applyFooterStyles();

        applyAccessibilityLabels();

        // For a one-way trip this needs departureDate, which is set from the arguments earlier in
        // onViewCreated.
        updatePriceText();

        applyLabels();


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A round trip with a departure but no return cannot be confirmed. The toast asks
                // for the return date and the dialog stays open.
                if (returnDatePending) {
                    Context context = CalendarDialogFragment.this.getContext();
                    if (context != null) {
                        Toasty.normal(context, LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_select_return")).show();
                    }
                    return;
                }

                // Drop the cached fares and cancel the pending request when a return date was chosen before loading finished
                if (!zallaRioIdle && returnDateChosen && Intrinsics.areEqual(tripType, "R")) {
                    CacheStore.Companion cacheStore = CacheStore.instance;
                    cacheStore.remove("LOW_FARE_DATA", ResetZallaRioOnDoneAction.instance);
                    ZallaRioService zallaRioService = ZallaRioService.instance;
                    zallaRioService.cancel();
                }
                // Done only dismisses the dialog; deliverResult already sent the result when the
                // dates were tapped.
                Dialog dialog = CalendarDialogFragment.this.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        setupPriceToggle();
    }

    /**
     * The binding exists only from onCreateView until onDestroyView sets it back to null.
     */
    private CalendarDialogBinding getBinding() {
        CalendarDialogBinding calendarDialogBinding = this.binding;
        Intrinsics.checkNotNull(calendarDialogBinding);
        return calendarDialogBinding;
    }

    /**
     * Close does the same as Done but skips the pending check, so it always dismisses.
     */
    private void setupCloseButton() {
        ImageView iconView = this.closeButton;
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Drop the cached fares and cancel the pending request when a return date was chosen before loading finished
                if (!zallaRioIdle && returnDateChosen && Intrinsics.areEqual(tripType, "R")) {
                    CacheStore.Companion cacheStore = CacheStore.instance;
                    cacheStore.remove("LOW_FARE_DATA", ResetZallaRioOnCloseAction.instance);
                    ZallaRioService zallaRioService = ZallaRioService.instance;
                    zallaRioService.cancel();
                }
                Dialog dialog = CalendarDialogFragment.this.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * skipNextSelection is shared by both callbacks. In a round trip, onDateUnselected sets it so
     * the next selection is not taken as a return, and every selection clears it. Preset dates are
     * cleared first when the arguments ask for it.
     */
    private void setupCalendarListener() {
        final Ref.BooleanRef skipNextSelection = new Ref.BooleanRef();
        skipNextSelection.element = false;
        Boolean bl = this.clearSelectedDates;
        Intrinsics.checkNotNull(bl);
        if (bl.booleanValue()) {
            getCalendarPickerView().clearSelectedDates();
            clearDatePickerSelection();
        }

        getCalendarPickerView().setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                getCalendarPickerView().getSelectedDates();
                // A tap counts as a return only in range mode, and only when the picker reports
                // more than one selected date or the tap repeats the current departure. Example:
                // with a departure already chosen, a tap on a later day makes the picker report
                // two dates in RANGE mode, so that tap becomes the return.
                setReturnSelectionMode(rangeMode && (getCalendarPickerView().getSelectedDates().size() > 1 || Intrinsics.areEqual(departureDate, date)));
                if (!isReturnSelectionMode()) {
                    departureDate = date;
                    Context context;
                    if (instantSearchEnabled) {
                        getTitleView().setText(simpleDateFormat.format(date));
                        getCalendarPickerView().setReturnDateSelected(false);
                        returnDateChosen = false;


                        // For a round trip, fares are fetched again for the new departure, and
                        // Done is held back until a return is tapped.
                        if (Intrinsics.areEqual(tripType, "R")) {
                            fetchLowFares(false, false);
                            returnDatePending = true;
                            getDoneButton().setAlpha(0.5f);
                            context = CalendarDialogFragment.this.getContext();
                            if (context != null) {
                                Toasty.normal(context, LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_select_return")).show();
                            }
                        }

                        updatePriceText();
                    }
                    departureCalendar = calendar;
                    // A round trip waits for the return tap; a single pick is delivered at once.
                    if (roundTrip) {
                        clearReturnDate();
                    } else {
                        deliverResult();
                    }
                    TextView textView = CalendarDialogFragment.this.getDepartureDateView();
                    if (textView != null) {
                        // Shows the tapped departure date.
                        textView.setText(dateFormat.format(Long.valueOf(date.getTime()), LocationPrefs.getLanguage()));
                    }
                    // Reset here so the next tap is judged afresh by the check above.
                    CalendarDialogFragment.this.setReturnSelectionMode(false);
                } else if (!skipNextSelection.element) {
                    returnCalendar = calendar;
                    returnDate = date;
                    if (instantSearchEnabled) {
                        String string2 = tripType;
                        if (Intrinsics.areEqual(string2, "R")) {
                            if (departureDate != null && returnDate != null) {
                                returnDatePending = false;

                                getTitleView().setText(simpleDateFormat.format(departureDate) + "-" + simpleDateFormat.format(returnDate));
                                getDoneButton().setAlpha(1.0f);
                                getCalendarPickerView().setReturnDateSelected(true);
                                getCalendarPickerView().setReturnDate(returnDate.getTime());
                                returnDateChosen = true;
                                ZallaRioData data;
                                data = zallaRioData;
                                // Caches the current fares, if there are any, now that the round
                                // trip is complete.
                                if (!(data.getFares().isEmpty())) {
                                    CacheStore.Companion cacheStore = CacheStore.instance;
                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                    String json = gson.toJson(zallaRioData);
                                    cacheStore.save("LOW_FARE_DATA", json, null);
                                }
                                updatePriceText();
                            }
                        }
                    }

                    TextView textView = CalendarDialogFragment.this.getReturnDateView();
                    if (textView != null) {
                        // Shows the tapped return date.
                        textView.setText(dateFormat.format(Long.valueOf(date.getTime()), LocationPrefs.getLanguage()));
                    }
                    // Completes the date strip, then sends both dates through deliverResult.
                    CalendarDialogFragment.this.getDatePicker().completeSelection();
                    CalendarDialogFragment.this.setReturnSelectionMode(true);
                    deliverResult();
                } else if (instantSearchEnabled) {
                    String string3 = tripType;
                    if (Intrinsics.areEqual(string3, "R")) {
                        if (departureDate != null) {
                            getTitleView().setText(simpleDateFormat.format(departureDate));
                            returnDateChosen = false;
                            Context context = CalendarDialogFragment.this.getContext();
                            if (context != null) {
                                Toasty.normal(context, LocalizedStrings.RemoteConfig.getText("tx_merciapps_cal_select_return")).show();
                            }
                            getCalendarPickerView().setReturnDateSelected(false);
                            returnDatePending = true;
                            getDoneButton().setAlpha(0.5f);
                        }
                    }
                }
                // Cleared after every selection so that one unselect affects only the next tap.
                skipNextSelection.element = false;
            }

            @Override
            public void onDateUnselected(Date date) {
                // One-way picks ignore unselects.
                if (roundTrip) {
                    clearReturnDate();
                    skipNextSelection.element = true;
                }
            }
        });
    }

    /**
     * Builds the result 500 ms later and reads the date fields at that moment, not at call time.
     * FROM_DATE is always set. TO_DATE is added only with a return date in range mode, and
     * MAX_DATE only alongside TO_DATE.
     */
    private void deliverResult() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Date date = departureDate;
                // departureDate must still be set when this runs 500 ms later, because
                // checkNotNull throws on null.
                Intrinsics.checkNotNull(date);
                Intent intent = new Intent().putExtra("FROM_DATE", date.getTime());
                // A one-way pick has no return: the argument's return time is not handed back.
                Date date2 = rangeMode ? returnDate : null;
                if (date2 != null) {
                    Intent intent2 = intent.putExtra("TO_DATE", date2.getTime());
                    Date date3 = maxDate;
                    if (date3 != null) {
                        intent2.putExtra("MAX_DATE", date3.getTime());
                    }
                }

                String tripTypeValue = tripType;
                // A round trip without a return date plays the animation on the return label
                // instead of sending a result.
                if (Intrinsics.areEqual(tripTypeValue, "R") && returnDate == null) {
                    ViewAnimator.Companion animator = ViewAnimator.instance;
                    TextView tv2 = getDatePicker().getReturnDate();
                    Context context = requireContext();
                    animator.playAnimation(tv2, 50, context);
                } else {
                    // No result is sent once the dialog is already gone.
                    Dialog dialog = CalendarDialogFragment.this.getDialog();
                    if (dialog != null) {
                        Fragment fragment = CalendarDialogFragment.this.getTargetFragment();
                        Intrinsics.checkNotNull(fragment);
                        // -1 is the value of Activity.RESULT_OK, and a target fragment must be set
                        // or checkNotNull throws. Without instant search the dialog dismisses
                        // itself here; with it, Done or close does.
                        fragment.onActivityResult(CalendarDialogFragment.this.getTargetRequestCode(), -1, intent);
                        if (!instantSearchEnabled) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }, 500L);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The flag exists from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                getDialog() != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }

        Context context = getContext();
        if (context != null) {
            // Colours the status bar for this dialog with DialogRes.statusBarColor.
            ContextUtils.setStatusBarColor(context, getDialog(),
                    DialogRes.statusBarColor);
        }

        // Tells the host, by dialogTag, that the dialog is open.
        FragmentCallbacks fragmentCallbacks = callback;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onDialogOpened(dialogTag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the calendar dialog theme.
        setStyle(0,
                AnimationRes.calendarDialogTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs a live dialog with a window, so it is called from the end of onViewCreated.
     * windowAnimations on the window attributes sets the enter and exit animation style.
     */
    public final void setWindowAnimations(int animation) {
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.getAttributes().windowAnimations = animation;
    }

    /**
     * Set by the factory; it may stay null, because every use checks for null.
     */
    public final void setCallback(FragmentCallbacks fragmentCallbacks) {
        this.callback = fragmentCallbacks;
    }

    public final void setReturnSelectionMode(boolean returnSelectionMode) {
        this.returnSelectionMode = returnSelectionMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the context for later drawable loading. The binding is inflated without attaching,
        // and the returned root is attached by the fragment.
        Context context = getContext();
        if (context != null) {
            this.safeContext = context;
        }

        this.binding = CalendarDialogBinding.inflate(inflater, container, false);

        RelativeLayout relativeLayout = getBinding().getRoot();
        return relativeLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views held through the binding when the view hierarchy goes away.
        this.binding = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Initializing Parameters
        Locale locale = Locale.getDefault();
        // The display formatter uses the default locale, while the parse path uses English, so the
        // Date(String) constructor below gets English month names.
        dateFormat = new DateFormatter("dd MMM yyyy", locale);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        Bundle args = getArguments();
        if (args != null) {
            CalendarDialogFactory factoryRef = CalendarDialogFragment.factory;
            Serializable serializable = args.getSerializable("MIN_DATE");

            Date minDateArg = serializable instanceof Date ? (Date) serializable : null;
            serializable = args.getSerializable("MAX_DATE");
            // A missing MIN_DATE or MAX_DATE falls back to the factory defaults of now and 361
            // days ahead.
            DateRange range = factoryRef.createDateRange(minDateArg, serializable instanceof Date ? (Date) serializable : null);

            this.minDate = range.getMinDate();
            maxDate = range.getMaxDate();
        }

        // Allowed days as epoch millis, or null when absent.
        long[] accepted = args != null ? args.getLongArray("acceptedDateList") : null;

        PageHeader pageHeader = getBinding().calendarHeader;
        pageHeaderView = pageHeader;
        CalendarPickerView pickerView = getBinding().calendarView;
        calendarPickerView = pickerView;
        footerContentView = getBinding().footerContent;
        footerLabelView = getBinding().fromLabel;
        oneWayPriceView = getBinding().tripPriceLabel;
        RadioButton radioButton = getBinding().currencyRadioButton;
        currencyRadioButton = radioButton;
        radioButton = getBinding().milesRadioButton;
        milesRadioButton = radioButton;
        titleView = pageHeaderView.getPageHeaderText();
        resetIcon = pageHeaderView.getResetIcon();

        titleView.setContentDescription("text_booking_selectdate");
        closeButton = pageHeaderView.getPageHeaderIcon();
        ImageView imageView = closeButton;
        imageView.setImageDrawable(ContextUtils.getDrawable(safeContext,
                IconRes.closeIcon));

        TextStyler.applyTextStyle(pageHeaderView.getPageHeaderText(), "headerText", getContext());
        Bundle argsIn = args;
        if (argsIn != null) {
            String timeZone = argsIn.getString("TIME_ZONE");
            if (timeZone != null) {
                // Both formatters use the given zone, so the shown dates and the parsed day follow
                // the caller's zone.
                dateFormat.setTimeZone(timeZone);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            }

            this.departureTimeMillis = argsIn.getLong("DEP_TIME");
            this.arrivalTimeMillis = argsIn.getLong("ARR_TIME");

            String value = argsIn.getString("TITLE");
            this.titleText = value == null ? "" : value;
            titleView.setText(this.titleText);

            // Formats the millis as a day string in that zone and parses it back with the
            // Date(String) constructor, which drops the time of day and reads the day in the
            // default zone. Zero millis still yields a date.
            String depTimeFormatted = simpleDateFormat.format(Long.valueOf(this.departureTimeMillis));
            departureDate = new Date(depTimeFormatted);
            String retTimeFormatted = simpleDateFormat.format(Long.valueOf(this.arrivalTimeMillis));
            returnDate = new Date(retTimeFormatted);
            tripType = argsIn.getString("TRIP_TYPE");
            value = argsIn.getString("DEP_CODE");
            this.departureCode = value == null ? "" : value;
            value = argsIn.getString("ARR_CODE");
            this.arrivalCode = value == null ? "" : value;
            value = argsIn.getString("COMMERCIAL_FARE_FAMILY");
            this.commercialFareFamilies = value == null ? "" : value;
            calendarPickerView.setTripType(this.tripType);

            value = argsIn.getString("FLOW");
            this.flow = value != null ? value : "";

            // Instant search needs the config flag, a trip type other than "M", and a flow other
            // than "DealCard".
            instantSearchEnabled = BooleanFlags.toBoolean(LocalizedStrings.RemoteConfig.getConfig("enableInstantSearch")) && !Intrinsics.areEqual(tripType, "M") && !Intrinsics.areEqual(flow, "DealCard");

            calendarPickerView.setInstantSearchEnabled(instantSearchEnabled);

            this.updateTitle();
        }

        this.datePicker = getBinding().datePicker;
        doneButton = getBinding().calendarDoneButton;
        priceInfoRadioGroup = getBinding().priceInfoRadioButton;
        priceContainer = getBinding().priceContainer;
        calendarBottomBar = getBinding().calendarBottomBar;

        setupBottomBar();
        setupResetIcon();


        RelativeLayout relativeLayout2 = this.datePicker;
        relativeLayout2.setBackground(new BorderDrawable("headerBg", 2, null, null, ""));

        RelativeLayout relativeLayout3 = getBinding().calendarLayout;
        this.calendarLayout = relativeLayout3;
        TextStyler.applyBackground(relativeLayout3, "pageBg");
        // With no trip type, the picker is neither started nor decorated here.
        String string2 = this.tripType;
        if (string2 != null) {
            // Round trip is matched ignoring case here, while the other checks compare with "R"
            // exactly.
            if (kotlin.text.StringsKt.equals(string2, "R", true)) {
                DatePicker picker = this.datePicker;
                this.returnDateView = picker.getReturnDate();
                this.returnTitleView = picker.getReturnTitle();
                this.departureDateView = picker.getDepartureDate();
                this.departureTitleView = picker.getDepartureTitle();
                this.roundTrip = true;
            } else {
                // Non-round trips hide the date strip.
                relativeLayout3 = this.datePicker;
                relativeLayout3.setVisibility(View.GONE);
            }

            this.applyDateDecorators(accepted, this.minDate);

            if (kotlin.text.StringsKt.equals(string2, "R", true)) {
                // Preset dates are selected only when their millis are nonzero; the strip labels
                // are filled from the same millis.
                ArrayList<Date> dateList = new ArrayList<Date>();
                Date depDate = this.departureDate;
                if (depDate != null) {
                    Date retDate = this.returnDate;
                    if (retDate != null) {
                        if (this.departureTimeMillis != 0L) {
                            dateList.add(depDate);
                            TextView tvText = this.departureDateView;
                            if (tvText != null) {
                                DateFormatter format = dateFormat;
                                tvText.setText(format.format(
                                        Long.valueOf(this.departureTimeMillis), LocationPrefs.getLanguage()));
                            }
                        }

                        if (this.arrivalTimeMillis != 0L) {
                            dateList.add(retDate);
                            TextView tvTxt = this.returnDateView;
                            if (tvTxt != null) {
                                DateFormatter format = dateFormat;
                                tvTxt.setText(format.format(Long.valueOf(this.arrivalTimeMillis), LocationPrefs.getLanguage()));
                            }
                        }
                    }
                }
                CalendarPickerView rangePicker = this.calendarPickerView;
                Date minDate = this.minDate;
                Date maxDate = this.maxDate;
                rangePicker.init(minDate, maxDate)
                        .inMode(CalendarPickerView.SelectionMode.RANGE)
                        .withSelectedDates(dateList);
                this.rangeMode = true;
            } else {
                // Single mode preselects the departure when it lies between min and max, or when
                // it falls on today; otherwise the picker opens with nothing selected. min and max
                // must be set, which the argument branch ensures.
                CalendarPickerView singlePicker;
                Date date = this.departureDate;
                Intrinsics.checkNotNull(date);
                Date date2 = this.minDate;
                Intrinsics.checkNotNull(date2);
                Date date3 = this.maxDate;
                Intrinsics.checkNotNull(date3);
                if (DateUtils.isBetween(date, date2, date3)) {
                    singlePicker = this.calendarPickerView;
                    Date minDate = this.minDate;
                    Date maxDate = this.maxDate;
                    singlePicker.init(minDate, maxDate)
                            .inMode(CalendarPickerView.SelectionMode.SINGLE)
                            .withSelectedDate(this.departureDate);
                } else {
                    Date date4 = this.departureDate;
                    Intrinsics.checkNotNull(date4);
                    if (DateUtils.isSameDay(date4, new Date())) {
                        singlePicker = this.calendarPickerView;
                        Date minDate = this.minDate;
                        Date maxDate = this.maxDate;
                        singlePicker.init(minDate, maxDate)
                                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                                .withSelectedDate(this.departureDate);
                    } else {
                        singlePicker = this.calendarPickerView;
                        Date minDate = this.minDate;
                        Date maxDate = this.maxDate;
                        singlePicker.init(minDate, maxDate)
                                .inMode(CalendarPickerView.SelectionMode.SINGLE);
                    }
                }
                this.rangeMode = false;
            }
        }
        // Runs after the picker is started, so the fares land on a ready picker.
        this.loadCachedLowFares();
        this.clearSelectedDates = argsIn != null ? Boolean.valueOf(argsIn.getBoolean("clearSelectedDates")) : null;

        // Consumes clearSelectedDates, which is read on the line above.
        this.setupCalendarListener();

        this.setupCloseButton();
        // Needs the dialog window, which exists by this point.
        this.setWindowAnimations(AnimationRes.calendarDialogAnimation);
        FragmentCallbacks fragmentCallbacks = this.callback;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onDialogViewCreated(this.dialogTag);
        }
    }

    public final CalendarPickerView getCalendarPickerView() {
        CalendarPickerView calendarPickerView = this.calendarPickerView;
        return calendarPickerView;
    }

    public final RadioButton getCurrencyRadioButton() {
        RadioButton radioButton = this.currencyRadioButton;
        return radioButton;
    }

    public final DatePicker getDatePicker() {
        DatePicker datePicker = this.datePicker;
        return datePicker;
    }

    public final ActionButton getDoneButton() {
        ActionButton actionButton = this.doneButton;
        return actionButton;
    }

    public final TextView getDepartureDateView() {
        return this.departureDateView;
    }

    /**
     * Set by the date listener within a tap and read back in that same tap.
     */
    public final boolean isReturnSelectionMode() {
        return this.returnSelectionMode;
    }

    public final ConstraintLayout getPriceContainer() {
        ConstraintLayout constraintLayout = this.priceContainer;
        return constraintLayout;
    }

    public final RadioGroup getPriceInfoRadioGroup() {
        RadioGroup radioGroup = this.priceInfoRadioGroup;
        return radioGroup;
    }

    public final TextView getFooterContentView() {
        return this.footerContentView;
    }

    public final TextView getTitleView() {
        TextView textView = this.titleView;
        return textView;
    }

    public final TextView getReturnDateView() {
        return this.returnDateView;
    }


    /**
     * Mutable pair of date bounds filled by createDateRange.
     */
    public static final class DateRange {
        private Date minDate;

        private Date maxDate;


        public final Date getMinDate() {
            return this.minDate;
        }

        public final void setMinDate(Date value) {
            this.minDate = value;
        }

        public final Date getMaxDate() {
            return this.maxDate;
        }

        public final void setMaxDate(Date value) {
            this.maxDate = value;
        }
    }

    /**
     * Holder of the static builders. The public constructor that takes a marker just calls the
     * private one.
     */
    public static final class CalendarDialogFactory {
        private CalendarDialogFactory() {
        }

        public CalendarDialogFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Defaults to now and now plus 361 days; field 6 is Calendar.DAY_OF_YEAR. A given min
         * replaces the default as it is. A given max gains 86,399,999 ms, so a max at midnight
         * becomes 23:59:59.999 of that day.
         */
        public final DateRange createDateRange(Date minDate, Date maxDate) {
            DateRange dateRange = new DateRange();
            Calendar timeNow = Calendar.getInstance();
            timeNow.add(6, 361);
            dateRange.setMinDate(new Date());
            Calendar calendar = timeNow;
            dateRange.setMaxDate(calendar.getTime());
            // Use provided dates if available
            if (minDate != null) {
                dateRange.setMinDate(minDate);
            }
            if (maxDate != null) {
                dateRange.setMaxDate(new Date(maxDate.getTime() + 86400000L - 1));
            }
            return dateRange;
        }

        /**
         * Builds the argument Bundle that onViewCreated reads and attaches the callback. A nonzero
         * arrival time moves 60,000 ms, one minute, earlier.
         */
        public final CalendarDialogFragment newInstance(String dialogTitle, long depTime, long arrTime, String tripType, Date minDate, Date maxDate,
                                                        FragmentCallbacks fragmentCallbacks, long[] acceptedDates, Boolean clearSelectedDates, String timeZone, String depCode, String arrCode, String commercialFareFamilies, String flow, boolean disableValidation) {
            CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
            Bundle bundle = new Bundle();
            if (arrTime != 0L) {
                arrTime -= 60000L;
            }

            Date minDateLocal = minDate;
            Date maxDateLocal = maxDate;

            // Unless checks are disabled, a min date before the start of today moves to today and
            // the max keeps the same span. Example: a min 3 days ago with a max 10 days after it
            // becomes today and today plus 10 days. A departure before today or before the min
            // zeroes both times, so no preset is shown.
            if (!disableValidation) {
                Calendar today = Calendar.getInstance();
                today = DateNormalizer.startOfDay(today);
                long todayMillis = today.getTimeInMillis();

                // A null min counts as today, so it is never moved.
                long minMillis = minDate != null ? minDate.getTime() : todayMillis;
                if (minMillis < todayMillis) {
                    minDateLocal = new Date(todayMillis);

                    if (maxDate != null && minDate != null) {
                        long diff = maxDate.getTime() - minDate.getTime();
                        maxDateLocal = new Date(todayMillis + diff);
                    }
                }
                if (depTime < todayMillis || depTime < (minDateLocal != null ? minDateLocal.getTime() : 0L)) {
                    depTime = 0L;
                    arrTime = 0L;
                }
            }

            bundle.putString("TITLE", dialogTitle);
            bundle.putString("TRIP_TYPE", tripType);
            bundle.putLong("DEP_TIME", depTime);
            bundle.putString("TIME_ZONE", timeZone);
            bundle.putString("DEP_CODE", depCode);
            bundle.putString("ARR_CODE", arrCode);
            bundle.putString("COMMERCIAL_FARE_FAMILY", commercialFareFamilies);
            bundle.putString("FLOW", flow);
            bundle.putLong("ARR_TIME", arrTime);
            bundle.putLongArray("acceptedDateList", acceptedDates);
            // MIN_DATE and MAX_DATE are written, with their adjusted values, only when the caller
            // gave them; otherwise createDateRange's defaults apply.
            if (minDate != null) {
                bundle.putSerializable("MIN_DATE", minDateLocal);
            }
            if (maxDate != null) {
                bundle.putSerializable("MAX_DATE", maxDateLocal);
            }
            // Without a value the key is absent, and getBoolean then reads false.
            if (clearSelectedDates != null) {
                bundle.putBoolean("clearSelectedDates", clearSelectedDates);
            }
            calendarDialogFragment.setArguments(bundle);

            calendarDialogFragment.setCallback(fragmentCallbacks);
            return calendarDialogFragment;
        }

        /**
         * Each set bit in mask swaps one argument for a default: 128 makes the accepted dates
         * null, 256 makes clearSelectedDates false, 512 uses the device time zone ID, 1024 to 8192
         * make the codes, fare family and flow empty, and 16384 makes disableValidation false.
         * Example: mask 1536, which is 512 plus 1024, uses the device zone and an empty departure
         * code.
         */
        public static CalendarDialogFragment newInstanceWithDefaults(CalendarDialogFragment.CalendarDialogFactory factory, String dialogTitle, long depTime, long arrTime, String tripType,
                                                                     Date minDate, Date maxDate, FragmentCallbacks fragmentCallbacks, long[] acceptedDates, Boolean clearSelectedDates, String timeZone,
                                                                     String depCode, String arrCode, String commercialFareFamily, String flow, boolean disableValidation, int mask, Object marker) {
            long[] acceptedDatesValue = (mask & 128) != 0 ? null : acceptedDates;
            Boolean clearSelectedDatesValue = (mask & 256) != 0 ? Boolean.FALSE : clearSelectedDates;
            String timeZoneValue = (mask & 512) != 0 ? TimeZone.getDefault().getID() : timeZone;
            String depCodeValue = (mask & 1024) != 0 ? "" : depCode;
            String arrCodeValue = (mask & 2048) != 0 ? "" : arrCode;
            String commercialFareFamilyValue = (mask & 4096) != 0 ? "" : commercialFareFamily;
            String flowValue = (mask & 8192) != 0 ? "" : flow;
            boolean disableValidationValue = (mask & 16384) != 0 ? false : disableValidation;
            CalendarDialogFragment instance = factory.newInstance(dialogTitle, depTime, arrTime, tripType, minDate, maxDate, fragmentCallbacks, acceptedDatesValue, clearSelectedDatesValue, timeZoneValue, depCodeValue, arrCodeValue, commercialFareFamilyValue, flowValue, disableValidationValue);
            return instance;
        }

    }
}
