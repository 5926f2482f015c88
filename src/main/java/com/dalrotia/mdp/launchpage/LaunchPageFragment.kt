/*
 * Runs a page where the user picks a country and a language. Once the view exists, listeners on
 * LocalizedStrings fill three lookup strings; the third one to arrive wires the selectors, applies
 * a default language and country, and calls onFragmentCreated. Picks made in an AutoComplete
 * dialog come back through onActivityResult as "code#name" strings and are saved to preferences. A
 * language pick also posts a LanguageLoader, whose callback reloads theme and strings and ends in
 * resetAllViews, which relabels and restyles the page. With both fields set, the confirm button
 * records that the screen was shown, fetches search data and then calls onConfirmPressed.
 */
package com.dalrotia.mdp.launchpage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.bus.EventBus as AppEventBus
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.services.prefs.PreferenceStore
import app.common.style.TextStyler
import app.base.lib.common.theme.ThemeManager
import app.mobile.client.common.style.color.ColorResolver
import app.base.lib.common.utils.helpers.ArrowTint
import app.base.lib.common.utils.helpers.BooleanFlags
import app.common.ui.ContextUtils
import app.base.lib.features.data.LocationPrefs
import app.base.lib.features.data.locale.LocaleRepository
import app.loyalty.data.session.MilesSession
import app.base.lib.features.data.search.StringUtils
import app.base.lib.features.events.search.SearchDataEvent
import app.events.SearchPageEvent
import app.base.lib.features.model.search.SearchFormData
import app.base.lib.features.model.search.TabSelection
import app.base.lib.ui.drawables.BorderDrawable
import app.dialog.keys.LoadingDialog
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AssetReader
import com.dalrotia.mdp.androidLibs.IconRes
import com.dalrotia.mdp.androidLibs.databinding.LaunchPageBinding
import com.dalrotia.mdp.uikit.autocomplete.AutoComplete
import java.util.Locale

class LaunchPageFragment : Fragment() {

    companion object Factory {

        /**
         * Callbacks are assigned after construction, so an instance the system recreates itself
         * has them only when its host's fragment factory builds it here. Only onFragmentCreated
         * is checked with isInitialized before it is called.
         */
        fun create(onFragmentCreatedCallback: () -> Unit, onConfirmCountryAndLanguageCallback: () -> Unit): LaunchPageFragment {

            return LaunchPageFragment().apply {
                this.onFragmentCreated = onFragmentCreatedCallback
                this.onConfirmPressed = onConfirmCountryAndLanguageCallback
            }
        }

    }
    lateinit var onFragmentCreated: () -> Unit
    lateinit var onConfirmPressed: () -> Unit
    /**
     * Holds the inflated views only between onCreateView and onDestroyView; outside that span,
     * binding throws a NullPointerException.
     */
    private var _binding: LaunchPageBinding? = null
    private val binding get() = _binding!!
    lateinit var launchPage: LaunchPage
    private var countrySelectedCallback: ((String) -> Unit)? = null
    private var languageSelectedCallback: ((String) -> Unit)? = null
    /**
     * These request codes tag each AutoComplete dialog, so onActivityResult can tell a country
     * result (111) from a language result (112).
     */
    private val countryRequestCode: Int = 111
    private val languageRequestCode: Int = 112
    /**
     * Each flag turns true on the first pick of its field and is never set back; the confirm
     * button is enabled when the second of the two becomes true.
     */
    private var countrySelected = false
    private var languageSelected = false
    /**
     * Raw list strings as delivered by LocalizedStrings; they feed the AutoComplete dialogs and
     * the LocaleRepository lookups.
     */
    private var countries: String = ""
    private var languageNameList: String = ""
    private var countryCodeList: String = ""
    /**
     * Counts the first arrivals of the lookup lists; loadStepTarget is the number of lists, three.
     */
    private var loadStepCount = 0
    private val loadStepTarget = 3

    /**
     * First assigned by LanguageLoader.run, so fetchSearchData and resetAllViews depend on a
     * language load having started before they are called.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Set once per view in onCreateView and never cleared; LanguageLoader and LanguageLoadCallback
     * read it as well.
     */
    lateinit var safeContext: Context

    // <--------------------------------------------------------->
    // Lifecycle
    // <--------------------------------------------------------->
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        safeContext = requireContext()
        _binding = LaunchPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view tree be garbage-collected while the
        // fragment instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchPage = binding.launchPage
        // A new view counts the three lists again.
        loadStepCount = 0
        // Passing false makes each list's first value advance the step count, so setup waits until
        // all three lists exist.
        loadLookupLists(false)
        setFieldIconBackgrounds()
    }


    // <--------------------------------------------------------->
    // Lookup lists, theme files and search data
    // <--------------------------------------------------------->
    private fun loadLookupLists(isReload: Boolean) {
        // A list is stored only for non-null values; a null neither overwrites it nor counts as a
        // step. Example: countries, then langNameList, then countryCodeList arrive, taking the
        // count to 1, 2 and 3, and setup runs on the third. One more counted arrival lifts it to
        // 4, which no longer matches, so setup runs once per reset.
        LocalizedStrings.addListener("countries") { value ->
            if (value != null) {
                countries = value.toString()
                if (!isReload) advanceLoadStep()
            }
        }

        LocalizedStrings.addListener("langNameList") { value ->
            if (value != null) {
                languageNameList = value.toString()
                if (!isReload) advanceLoadStep()
            }
        }

        LocalizedStrings.addListener("countryCodeList") { value ->
            if (value != null) {
                countryCodeList = value.toString()
                if (!isReload) advanceLoadStep()
            }
        }
    }

    /**
     * Example for code GB: GB_fonts.json is read, and fonts.json is read only when that file is
     * missing. The theme changes only when colors.json and a fonts file are both found; otherwise
     * the current theme stays.
     */
    internal fun loadThemeFiles(languageCode: String) {
        val colorsJson = AssetReader.readAsset(safeContext, "colors.json")
        var fontJson = AssetReader.readAsset(safeContext, "${languageCode}_fonts.json")
        if (fontJson == null) fontJson = AssetReader.readAsset(safeContext, "fonts.json")

        if (colorsJson != null && fontJson != null) {
            ThemeManager.loadFiles(colorsJson, fontJson)
            ColorResolver.resolve(safeContext)
        }
    }
    
    /**
     * Shows the shared loading dialog and starts MilesSession tracking, and requests search
     * results from inside its callback. When results arrive, the SearchDataEvent is posted and the
     * dialog dismissed before onLoaded runs.
     */
    private fun fetchSearchData(onLoaded: () -> Unit) {
        loadingDialog.show(LocalizedStrings.getLocalizedString("tx_merci_loading"), emptyMap())
        MilesSession.startTracking(safeContext) {
            StringUtils.fetchSearchResults(
                buildSearchFormData(),
                false,
                null
            ) { searchData ->
                AppEventBus.getDefault().post(SearchDataEvent(searchData))
                loadingDialog.dismiss()
                onLoaded()
            }
        }
    }


    // Finishes the setup once all three lookup lists have been received
    @Synchronized
    private fun advanceLoadStep() {
        // @Synchronized makes the increment and the comparison one step, so two listener calls on
        // different threads cannot both see the same count.
        loadStepCount++
        if (loadStepCount == loadStepTarget) {
            // Dims the confirm button; applyDefaultSelection, run just after, may restore full
            // opacity at once when both defaults resolve.
            launchPage.confirmButton.alpha = 0.5F

            // Selectors are wired and defaults applied before onFragmentCreated is told that setup
            // has finished.
            setupSelectorListeners()
            applyDefaultSelection()
            setArrowIcons()
            if (::onFragmentCreated.isInitialized) {
                onFragmentCreated()
            }
        }
    }


    // <--------------------------------------------------------->
    // UI Setup
    // <--------------------------------------------------------->
    private fun setFieldIconBackgrounds() {
        launchPage.fieldSelectorCountry.fieldSelectorIconFrame.background =
            BorderDrawable("languageSelectionBg", 5)
        launchPage.fieldSelectorLanguage.fieldSelectorIconFrame.background =
            BorderDrawable("languageSelectionBg", 5)
    }


    // Selection format: "<code>#<display name>"
    private fun applyCountrySelection(selection: String) {
        TextStyler.applyTextStyle(launchPage.fieldSelectorCountry.fieldSelectorText, "searchContent2", context)
        // Example: "IN#India" gives parts[0] = "IN" as the site code and parts[1] = "India" as the
        // label; a string without '#' makes parts[1] throw IndexOutOfBoundsException.
        val parts = selection.split("#")
        launchPage.fieldSelectorCountry.fieldSelectorText.text = parts[1]

        val strCountrySite = parts[0]
        // The display name is saved with apply, while the site code uses commit = true, which
        // writes synchronously before the event below is posted.
        PreferenceStore.preferences().edit { putString("APP_COUNTRY", parts[1]) }
        PreferenceStore.preferences().edit(commit = true) { putString("COUNTRY_SITE", strCountrySite) }
        AppEventBus.getDefault().post(SearchPageEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE"))
        countrySelected = true
        // Whichever field is picked second enables the confirm button; setOnClickListener replaces
        // any earlier listener, so repeated picks leave a single handler.
        if (languageSelected) {
            launchPage.confirmButton.alpha = 1.0F
            setupConfirmButton()
        }

        launchPage.fieldSelectorCountry.fieldSelectorIconFrame.visibility = View.VISIBLE
        // The flag is chosen from the site code, not from the display name.
        launchPage.fieldSelectorCountry.fieldSelectorIcon.setImageDrawable(getFlagDrawable(strCountrySite))
    }


    // Selection format: "<code>#<display name>"
    private fun applyLanguageSelection(selection: String) {
        TextStyler.applyFontStyle(launchPage.fieldSelectorLanguage.fieldSelectorText, "searchHeading1")
        TextStyler.applyTextStyle(launchPage.fieldSelectorLanguage.fieldSelectorText, "searchContent2", context)
        // Parsed the same way as in applyCountrySelection; the code part is committed under
        // LANGUAGE and passed to ContextUtils.setCountrySite and LanguageLoader.
        val parts = selection.split("#")
        launchPage.fieldSelectorLanguage.fieldSelectorText.text = parts[1]

        PreferenceStore.preferences().edit { putString("APP_LANGUAGE", parts[1]) }

        val languageCode = parts[0]
        PreferenceStore.preferences().edit(commit = true) { putString("LANGUAGE", languageCode) }
        AppEventBus.getDefault().post(SearchPageEvent("LANGUAGE_CHANGE", "LANGUAGE_CHANGE"))
        languageSelected = true
        if (countrySelected) {
            launchPage.confirmButton.alpha = 1.0F
            setupConfirmButton()
        }

        launchPage.fieldSelectorLanguage.fieldSelectorIconFrame.visibility = View.VISIBLE
        ContextUtils.setCountrySite(safeContext, languageCode)
        applyLayoutDirection()
        ArrowTint.apply(launchPage.fieldSelectorCountry.fieldSelectorArrow, safeContext)
        ArrowTint.apply(launchPage.fieldSelectorLanguage.fieldSelectorArrow, safeContext)
        // Handler() with no Looper binds to the calling thread's Looper. The LanguageLoader runs
        // 300 ms later and shows a loading dialog, which LanguageLoadCallback or resetAllViews
        // dismisses.
        Handler().postDelayed(LanguageLoader(this, languageCode), 300)
    }

    /**
     * Copies the layout direction of the application configuration to the page and both flag
     * icons, so a right-to-left setting mirrors them.
     */
    private fun applyLayoutDirection() {
        val currentContext = safeContext.applicationContext
        val direction = currentContext.resources.configuration.layoutDirection
        launchPage.layoutDirection = direction
        launchPage.fieldSelectorCountry.fieldSelectorIcon.layoutDirection = direction
        launchPage.fieldSelectorLanguage.fieldSelectorIcon.layoutDirection = direction
    }


    /**
     * Reached when a language load finishes. Listeners are registered again with isReload true, so
     * new list values update the stored strings without touching loadStepCount. The saved
     * selections and every fixed text are then redone in the new language.
     */
    internal fun resetAllViews() {
        if (isAdded) {
            loadLookupLists(true)
            restoreSavedSelections()
            launchPage.launchPageHeader.customHeaderTitle.text = LocalizedStrings.getLocalizedString("tx_merciapps_custom_header_title")
            launchPage.launchPageHeader.customHeaderContent.text = LocalizedStrings.getLocalizedString("tx_merciapps_custom_header_content")
            launchPage.countryTitle.text = LocalizedStrings.getLocalizedString("tx_merciapps_country")
            launchPage.languageTitle.text = LocalizedStrings.getLocalizedString("tx_merciapps_language")
            launchPage.confirmButton.text = LocalizedStrings.getLocalizedString("tx_merciapps_confirm_now")
            applyTextStyles()
        }
        // Called outside the isAdded check, so the dialog from LanguageLoader closes even when the
        // fragment is no longer added.
        loadingDialog.dismiss()
    }

    private fun applyTextStyles() {
        val ctx = safeContext
        TextStyler.applyTextStyle(launchPage.launchPageHeader.customHeaderTitle, "customHeaderTitle", ctx)
        TextStyler.applyTextStyle(launchPage.launchPageHeader.customHeaderContent, "customHeaderContent", ctx)
        TextStyler.applyTextStyle(launchPage.languageTitle, "searchHeading2", ctx)
        TextStyler.applyTextStyle(launchPage.countryTitle, "searchHeading2", ctx)
        TextStyler.applyTextStyle(launchPage.fieldSelectorCountry.fieldSelectorText, "searchContent2", ctx)
        TextStyler.applyTextStyle(launchPage.fieldSelectorLanguage.fieldSelectorText, "searchContent2", ctx)
        TextStyler.applyTextStyle(launchPage.confirmButton, "btnPrimaryText", launchPage.context)
    }

    private fun setupConfirmButton() {
        // A click commits isSelectionScreenShown synchronously, then calls onConfirmPressed only
        // after fetchSearchData has received and posted the search results.
        launchPage.confirmButton.setOnClickListener {
            PreferenceStore.preferences().edit(commit = true) { putBoolean("isSelectionScreenShown", true) }
            fetchSearchData { onConfirmPressed() }
        }
    }


    private fun setupSelectorListeners() {
        // The list fields are read on each click, so after resetAllViews reloads them, the dialog
        // shows the new values.
        launchPage.fieldSelectorLanguage.setOnClickListener {
            showAutoComplete(
                languageNameList, null, "LanguageAutoComplete",
                LocalizedStrings.getLocalizedString("tx_merciapps_lbl_select_language"),
                LocalizedStrings.getLocalizedString("tx_merciapps_type_language_name"),
                LocalizedStrings.getLocalizedString("tx_merciapps_autocomplete_empty_title"),
                LocalizedStrings.getLocalizedString("tx_merciapps_autocomplete_empty_lang_desc"),
                false, false, false, false, languageRequestCode, this
            )
        }

        launchPage.fieldSelectorCountry.setOnClickListener {
            showAutoComplete(
                countries, null, "CountryAutoComplete",
                LocalizedStrings.getLocalizedString("tx_merciapps_hint_country"),
                LocalizedStrings.getLocalizedString("tx_merciapps_type_country_name"),
                LocalizedStrings.getLocalizedString("tx_merciapps_autocomplete_empty_title"),
                LocalizedStrings.getLocalizedString("tx_merciapps_autocomplete_empty_country_desc"),
                false, false, false, false, countryRequestCode, this
            )
        }
    }

    private fun selectLanguageByCode(code: String) {
        // If the code is not found, nothing is selected and no LanguageLoader is posted. Otherwise
        // the match is rebuilt as "code#name", so applyLanguageSelection parses it like a dialog
        // pick.
        val language = LocaleRepository.findLanguage(code, languageNameList, LocaleRepository.languageList()) ?: return
        LocationPrefs.setLanguage(code)
        applyLanguageSelection(language.code + "#" + language.name)
    }

    private fun applyDefaultSelection() {
        // Resources.getSystem gives the device-wide locale, not one set on this app. Its language
        // is mapped to a site code, and the remote defaultLanguage is used when no mapping exists.
        val languageCode = Resources.getSystem().configuration.locale.language
        val mappedLanguage = BooleanFlags.languageToSite(languageCode)

        if (mappedLanguage != null) selectLanguageByCode(mappedLanguage)
        else selectLanguageByCode(LocalizedStrings.getRemoteValue("defaultLanguage"))

        // The country always comes from the remote defaultCountryCode; if no match is found, the
        // country stays unpicked and the confirm button stays dimmed.
        val defaultCountry = LocalizedStrings.getRemoteValue("defaultCountryCode")
        val countryItem = LocaleRepository.findCountry(defaultCountry, LocaleRepository.countryList(), countryCodeList)
        if (countryItem != null) {
            LocationPrefs.setCountry(countryItem.code)
            applyCountrySelection(countryItem.code + "#" + countryItem.name)
        }
    }

    private fun showAutoComplete(lookupList: String?, initialValue: String?, tag: String, selectValidationMsg: String?, noValidationMsg: String?, emptyTitle: String?, emptyMsg: String?, showEmptyImg: Boolean, emptyLabelHidden: Boolean, expandDialog: Boolean, firstLetterCap: Boolean, requestCode: Int, callback: Fragment) {
        val autoCompleteDialog = AutoComplete.newInstance(
                lookupList, initialValue, tag,
                selectValidationMsg,
                noValidationMsg,
                emptyTitle,
                emptyMsg,
                showEmptyImg,
                emptyLabelHidden,
                expandDialog,
                firstLetterCap
        )
        // setTargetFragment routes the dialog's result, tagged with requestCode, to callback's
        // onActivityResult; the dialog is shown in callback's parent fragment manager under tag.
        autoCompleteDialog.setTargetFragment(callback, requestCode)
        autoCompleteDialog.show(callback.parentFragmentManager, tag)
    }

    private fun setArrowIcons() {
        val iconId = IconRes.arrowIcon
        launchPage.fieldSelectorCountry.fieldSelectorArrow.setImageResource(iconId)
        launchPage.fieldSelectorLanguage.fieldSelectorArrow.setImageResource(iconId)
    }

    private fun restoreSavedSelections() {
        // Falls back to GB and IN when nothing has been saved yet. Only the labels and the APP_
        // display names are refreshed, using names from the current lists; a failed lookup leaves
        // the old label, and flags and events are left untouched.
        val storeLangSite = PreferenceStore.preferences().getString("LANGUAGE", "GB")
        LocationPrefs.setLanguage(storeLangSite!!)

        val storeCountrySite = PreferenceStore.preferences().getString("COUNTRY_SITE", "IN")
        LocationPrefs.setCountry(storeCountrySite!!)

        val savedLanguage = LocaleRepository.findLanguage(LocationPrefs.getLanguage(), languageNameList, LocaleRepository.languageList())
        if (savedLanguage != null) {
            launchPage.fieldSelectorLanguage.fieldSelectorText.text = savedLanguage.name
            PreferenceStore.preferences().edit { putString("APP_LANGUAGE", savedLanguage.name) }
        }

        val savedCountry = LocaleRepository.findCountry(LocationPrefs.getCountry(), LocaleRepository.countryList(), countryCodeList)
        if (savedCountry != null) {
            launchPage.fieldSelectorCountry.fieldSelectorText.text = savedCountry.name
            PreferenceStore.preferences().edit { putString("APP_COUNTRY", savedCountry.name) }
        }
    }


    private fun getFlagDrawable(countryCode: String): Drawable {
        // Lowercasing with Locale.ENGLISH keeps the key the same whatever the device locale: "IN"
        // gives "flag_in". An unknown flag falls back to img_question.
        val countrySite = countryCode.lowercase(Locale.ENGLISH)
        val flagKey = "flag_$countrySite"
        return BooleanFlags.getDrawable(flagKey, safeContext)
                ?: BooleanFlags.getDrawable("img_question", safeContext)!!
    }

    fun buildSearchFormData(): SearchFormData {
        // The round trip and one way tabs are always present; the multi-city tab is added only
        // when the remote siteAllowMulticity parses as true. The numeric and boolean fields below
        // are parsed from remote values by BooleanFlags.
        val tabs = mutableListOf<TabSelection>()
        tabs.add(TabSelection("R", LocalizedStrings.getLocalizedString("tx_merci_text_tt_round_trip")))
        tabs.add(TabSelection("O", LocalizedStrings.getLocalizedString("tx_merci_text_tt_one_way")))
        if (BooleanFlags.parseBoolean(LocalizedStrings.getRemoteValue("siteAllowMulticity"))) {
            tabs.add(TabSelection("M", LocalizedStrings.getLocalizedString("tx_merci_multiCity")))
        }
        return SearchFormData(
            tabs = tabs,
            departureLabel = LocalizedStrings.getLocalizedString("tx_merciapps_departure"),
            departureHint = LocalizedStrings.getLocalizedString("tx_merciapps_select"),
            arrivalLabel = LocalizedStrings.getLocalizedString("tx_merciapps_arrival"),
            arrivalHint = LocalizedStrings.getLocalizedString("tx_merciapps_select"),
            departureUIOffsetDate = BooleanFlags.parseInt(LocalizedStrings.getRemoteValue("departureUIOffsetDate")),
            returnDayRange = BooleanFlags.parseInt(LocalizedStrings.getRemoteValue("returnDayRange")),
            displaySearchFlexDates = BooleanFlags.parseBoolean(LocalizedStrings.getRemoteValue("displaySearchFlexDates")),
            flexDateChecked = BooleanFlags.parseBoolean(LocalizedStrings.getRemoteValue("flexDateChecked")),
            siteSearchCount = BooleanFlags.parseInt(LocalizedStrings.getRemoteValue("siteSearchCount"))
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are applied. The selection string is read from the extra named
        // airport for both fields and goes to the apply method matching the request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == countryRequestCode) {
                applyCountrySelection(data?.extras?.get("airport").toString())
                countrySelectedCallback?.invoke(data?.extras?.get("airport").toString())
            } else if (requestCode == languageRequestCode) {
                applyLanguageSelection(data?.extras?.get("airport").toString())
                languageSelectedCallback?.invoke(data?.extras?.get("airport").toString())
            }
        }
        // super runs for every result, whether it was handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
