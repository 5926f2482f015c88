/*
 * Runs the login screen. It reads the e-mail and password, checks them as the user types, when a
 * field loses focus and on submit, then calls LoginService and sends navigation events over
 * EventBus. Forgot-password and register either open a web page through WebViewLauncher or send an
 * EventBus event to another fragment, chosen by RemoteConfig values. The order of calls matters.
 * onCreateView stores the context and inflates the binding. onViewCreated then fills the lateinit
 * view fields, creates the service and loading dialog, and runs setupViews. onStart builds the
 * presenter, and onResume starts it and empties the form. The presenter drives the screen through
 * the LoginView callbacks showLoading, hideLoading and showError.
 */
package app.login.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.base.lib.common.config.LocalizedStrings.RemoteConfig
import app.common.style.TextStyler
import app.mobile.client.common.style.color.ColorResolver
import app.base.lib.common.utils.helpers.BooleanFlags
import app.common.util.ext.KeyboardUtils
import app.common.util.ext.NetworkUtils
import app.dialog.keys.LoadingDialog
import app.bus.EventBus
import app.login.LoginValidators
import app.login.presenter.LoginPresenter
import app.login.service.LoginService
import app.login.view.LoginView
import app.shared.event.model.LoggedInEvent
import app.events.SearchPageEvent
import app.client.modules.core.navigation.callbacks.FragmentCallbacks
import app.shared.util.InputValidator
import app.base.lib.features.data.LocationPrefs
import app.base.lib.ui.drawables.BorderDrawable
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.QueryStringBuilder
import com.dalrotia.mdp.androidLibs.databinding.FragmentLoginBinding
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge
import com.dalrotia.mdp.webview.launcher.WebViewLauncher
import es.dmoral.toasty.Toasty
import java.lang.ref.WeakReference

/**
 * A Fragment that also implements LoginView, so LoginPresenter can show or hide the loading dialog
 * and raise error toasts on it.
 */
class LoginFragment : Fragment(), LoginView {

    /**
     * Set only by newInstance. A fragment the system rebuilds through the no-argument constructor
     * keeps this null, so the ?. calls in onCreate and onViewCreated skip the callbacks.
     */
    private var listener: FragmentCallbacks? = null
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding fails outside that window.
     */
    private var binding: FragmentLoginBinding? = null
    private lateinit var loginService: LoginService
    private lateinit var loginPresenter: LoginPresenter
    /**
     * Assigned in onCreateView when a context exists, then used for the loading dialog, toasts and
     * web pages; reading it before that throws.
     */
    private lateinit var safeContext: Context
    /**
     * Filled from the "DISPLAY_BACK" argument in setupViews; it stays false when there are no
     * arguments.
     */
    private var displayBackButton: Boolean = false
    private val inputValidator = InputValidator()
    /**
     * Created in onViewCreated; the ?. calls make showLoading and hideLoading do nothing before
     * then.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        /**
         * Stores the callbacks directly on the new instance instead of in arguments, so they are
         * not kept across a rebuild.
         */
        fun newInstance(listener: FragmentCallbacks?): LoginFragment {
            val fragment = LoginFragment()
            fragment.listener = listener
            return fragment
        }
    }

    // Declare views as late-initialized properties
    lateinit var loginPageLayout: ConstraintLayout
    lateinit var loginHeader: PageHeaderLarge
    lateinit var emailTextInput: TextInput
    lateinit var passwordTextInput: TextInput
    lateinit var forgotPasswordText: TextView
    lateinit var loginButton: ActionButton
    lateinit var registerButton: ActionButton
    lateinit var warningMessageText: TextView
    lateinit var bottomButtonLayout: LinearLayout
    lateinit var warningCard: CardView
    lateinit var continueAsGuestText: TextView

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null then.
     */
    private fun getBinding(): FragmentLoginBinding = binding!!

    /**
     * Needs every lateinit view field assigned first; onViewCreated does that just before calling
     * it.
     */
    private fun setupViews() {
        arguments?.let {
            // A missing key or a non-Boolean value both give false, so the back arrow stays
            // hidden.
            displayBackButton = it.get("DISPLAY_BACK") as? Boolean ?: false
        }

        if (displayBackButton) {
            // The back arrow is tinted and shown only when asked for; pressing it acts like the
            // system back button.
            with(loginHeader) {
                pageBack.visibility = View.VISIBLE
                run {
                    pageBack.drawable.setTint(
                        ColorResolver.getColor(
                            "tintLoginBackArrow",
                        ),
                    )
                }
                pageBack.setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }

        TextStyler.applyStyle(loginPageLayout, "pageBg")

        // These parameters are encoded once and shared by the forgot-password and register setup.
        // The lang value is the prefix from BooleanFlags.toLanguagePrefix, a dash, then the locale
        // code.
        val paramsMap =
            mapOf(
                "embedded" to "true",
                "postMessagesAPIVersion" to "1.0",
                "lang" to "${BooleanFlags.toLanguagePrefix(LocationPrefs.getLocaleCode())}-${LocationPrefs.getLocaleCode()}",
            )

        val queryParams = QueryStringBuilder.build(paramsMap)
        loginButton.text = RemoteConfig.getText("tx_merci_dl_login")

        setupEmailInput()
        setupPasswordInput()
        setupForgotPasswordLink(queryParams)
        setupRegisterButton(queryParams)
        setupGuestLink()
        setupLoginButton()
        showWarningMessage()
        setContentDescriptions()

        // Touching the page background hides the keyboard and takes focus off the inputs. Losing
        // focus then triggers the checks in FocusChangeListener.
        loginPageLayout.setOnTouchListener(FocusTouchListener)
    }

    /**
     * Both checks run before the result is combined. An empty e-mail and an empty password
     * therefore show both errors at once, not only the first.
     */
    private fun validateBothFields(username: String, password: String): Boolean {
        val isUsernameValid = checkUsernameValid(username)
        val isPasswordValid = checkPasswordRequired(password)

        return when {
            !isUsernameValid || !isPasswordValid -> false
            else -> true
        }
    }

    /**
     * Each check sets or clears the field's error as a side effect. So calling it from the
     * watcher, the focus listener or the login button always leaves the field showing its current
     * state.
     */
    private fun checkPasswordRequired(password: String): Boolean {
        return if (!LoginValidators.isFilledField(password)) {
            showPasswordError(RemoteConfig.getText("tx_merciapps_password_required"))
            false
        } else {
            passwordTextInput.clearError()
            true
        }
    }

    /**
     * An empty value gives the "required" error. A value that is neither a valid e-mail nor a
     * match for the remote loginIDRegex gives the "incorrect" error. Passing either test clears
     * the error.
     */
    private fun checkUsernameValid(username: String): Boolean {
        return if (LoginValidators.isEmptyField(username)) {
            showUsernameError(RemoteConfig.getText("tx_merciapps_username_required"))
            false
        } else {
            val loginIDRegex = RemoteConfig.getValue("loginIDRegex")
            if (LoginValidators.isValidEmail(username) ||
                inputValidator.matches(username, loginIDRegex)
            ) {
                emailTextInput.clearError()
                true
            } else {
                showUsernameError(RemoteConfig.getText("tx_merciapps_incorrect_username"))
                false
            }
        }
    }

    /**
     * Both inputs share the same listener types. Each listener compares the view it got against
     * the two edit texts to pick the field to check or style.
     */
    private fun setupEmailInput() {
        with(emailTextInput) {
            textInputLabel.text = RemoteConfig.getText("tx_merciapps_lbl_email")
            with(textInputEditText) {
                hint = RemoteConfig.getText("tx_merciapps_hint_email")
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                onFocusChangeListener = FocusChangeListener()
                addTextChangedListener(InputTextWatcher(this))
            }
            underline.setBackgroundColor(ColorResolver.getColor("inputTextLine"))
        }
    }

    private fun setupPasswordInput() {
        with(passwordTextInput) {
            textInputLabel.text = RemoteConfig.getText("tx_merci_dl_password")
            with(textInputEditText) {
                hint = RemoteConfig.getText("tx_merciapps_hint_password")
                // The password variation masks the typed characters; enablePasswordToggle below
                // adds the option to show them.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                onFocusChangeListener = FocusChangeListener()
                addTextChangedListener(InputTextWatcher(this))
            }
            underline.setBackgroundColor(ColorResolver.getColor("inputTextLine"))
            enablePasswordToggle()
        }
    }

    /**
     * On tap, a non-empty langBasedForgotPwdUrl config opens that page in a web view. Otherwise,
     * with enableALMS on, a SearchPageEvent asks for the forgot-password fragment with back
     * navigation. With neither set, the tap does nothing.
     */
    private fun setupForgotPasswordLink(queryParams: String) {
        forgotPasswordText.text = RemoteConfig.getText("tx_merci_forgot_pwd")
        TextStyler.applyTextStyle(forgotPasswordText, "linkButton", context)
        val forgotTitle = RemoteConfig.getText("tx_merci_forgot_pwd")
        TextStyler.applyStyle(forgotPasswordText, "linkButton")
        forgotPasswordText.setOnClickListener {
            if (RemoteConfig.getValue("langBasedForgotPwdUrl").isNotEmpty()) {
                WebViewLauncher.open(
                    safeContext,
                    "langBasedForgotPwdUrl",
                    title = forgotTitle,
                    flow = "",
                )
            } else {

                if (BooleanFlags.isTrue(RemoteConfig.getValue("enableALMS"))) {
                    // ADD_TO_BACKSTACK and DISPLAY_BACK let the user return here from the next
                    // screen; DISPLAY_BACK is the same key setupViews reads.
                    val bundle = Bundle().also {
                        it.putBoolean("ADD_TO_BACKSTACK", true)
                        it.putBoolean("DISPLAY_BACK", true)
                    }
                    EventBus.get().dispatch(
                        SearchPageEvent(
                            "LOGIN_PAGE_FRAGMENT",
                            "FORGOT_PASSWORD_FRAGMENT",
                            WeakReference(activity as AppCompatActivity),
                            bundle,
                        ),
                    )
                }
            }
        }
        // The underline flag is OR-ed in so the paint flags already set stay as they are.
        forgotPasswordText.paintFlags = forgotPasswordText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * On tap, with enableALMS on, the enroll fragment is requested over EventBus. Otherwise a
     * profileType of "DP", in any letter case, opens the register page with the query parameters
     * and flow "REFEX". Any other profile opens it with no parameters and an empty flow.
     */
    private fun setupRegisterButton(queryParams: String) {
        registerButton.text = RemoteConfig.getText("tx_merci_new_register")
        TextStyler.applyTextStyle(registerButton, "btnSecondaryText", context)
        val enrollTitle = RemoteConfig.getText("tx_merci_loyalty_enroll_title")
        registerButton.setOnClickListener {
            if (BooleanFlags.isTrue(RemoteConfig.getValue("enableALMS"))) {
                val bundle = Bundle().also {
                    it.putBoolean("ADD_TO_BACKSTACK", true)
                    it.putBoolean("DISPLAY_BACK", true)
                }
                EventBus.get().dispatch(
                    SearchPageEvent(
                        "LOGIN_PAGE_FRAGMENT",
                        "ENROLL_FRAGMENT",
                        WeakReference(activity as AppCompatActivity),
                        bundle,
                    ),
                )
            } else {
                if (RemoteConfig.getValue(
                        "profileType",
                    ).equals(
                        "DP",
                        true,
                    )
                ) {
                    WebViewLauncher.open(
                        safeContext,
                        "langBasedRegisterUrl",
                        queryParams,
                        enrollTitle,
                        "REFEX",
                    )
                } else {
                    WebViewLauncher.open(
                        safeContext,
                        "langBasedRegisterUrl",
                        title = enrollTitle,
                        flow = "",
                    )
                }
            }
        }
    }

    /**
     * These are fixed, non-localized strings, so screen readers and UI tests see the same label in
     * every language.
     */
    private fun setContentDescriptions() {
        loginButton.contentDescription = "dl_login"
        forgotPasswordText.contentDescription = "forgot_pwd"
        registerButton.contentDescription = "new_register"
        continueAsGuestText.contentDescription = "continue_as_guest"
        emailTextInput.textInputEditText.contentDescription = "lbl_email"
        passwordTextInput.textInputEditText.contentDescription = "dl_password"
    }

    /**
     * Checks the field after each edit. Blank text is skipped, so a field emptied while typing
     * shows no "required" error until it loses focus or login is pressed.
     */
    inner class InputTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.isNotBlank()) {
                when (view) {
                    emailTextInput.textInputEditText -> {
                        checkUsernameValid(emailTextInput.textInputEditText.text.toString().trim())
                    }
                    passwordTextInput.textInputEditText -> {
                        checkPasswordRequired(passwordTextInput.textInputEditText.text.toString().trim())
                    }
                }
            }
        }
    }

    /**
     * Gaining focus switches the field's label and underline to the focused style. Losing focus
     * checks the field and puts back the normal style.
     */
    inner class FocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            v?.let { view ->
                if (hasFocus) {
                    when (view) {
                        emailTextInput.textInputEditText -> {
                            with(emailTextInput) {
                                TextStyler.applyStyle(textInputLabel, "inputTextTitleFocussed")
                                underline.setBackgroundColor(ColorResolver.getColor("inputTextLineFocussed"))
                            }
                        }
                        passwordTextInput.textInputEditText -> {
                            with(passwordTextInput) {
                                TextStyler.applyStyle(textInputLabel, "inputTextTitleFocussed")
                                underline.setBackgroundColor(ColorResolver.getColor("inputTextLineFocussed"))
                            }
                        }
                    }
                } else {
                    when (view) {
                        emailTextInput.textInputEditText -> {
                            checkUsernameValid(emailTextInput.textInputEditText.text.toString().trim())
                            with(emailTextInput) {
                                TextStyler.applyStyle(textInputLabel, "inputTextTitle")
                                underline.setBackgroundColor(
                                    ColorResolver.getColor(
                                        "inputTextLine",
                                    ),
                                )
                            }
                        }
                        passwordTextInput.textInputEditText -> {
                            checkPasswordRequired(passwordTextInput.textInputEditText.text.toString().trim())
                            with(passwordTextInput) {
                                TextStyler.applyStyle(textInputLabel, "inputTextTitle")
                                underline.setBackgroundColor(
                                    ColorResolver.getColor(
                                        "inputTextLine",
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The source argument decides the tag sent to LoginService and where a successful login leads.
     * "MYTRIPS" goes to the trips screen and anything else, or no argument, goes home.
     */
    private fun setupLoginButton() {
        loginButton.setOnClickListener {
            val source = arguments?.getString("source")
            val loginTag =
                if (source == "MYTRIPS") {
                    "LOGIN_FOR_MY_TRIPS"
                } else {
                    "LOGIN_REQ"
                }

            val email = emailTextInput.textInputEditText.text.toString().trim()
            // The password is sent as typed, spaces included; only the live checks trim it.
            val password = passwordTextInput.textInputEditText.text.toString()

            if (validateBothFields(email, password)) {
                // Validation runs first, so a bad form shows field errors and makes no network
                // check or login call.
                if (NetworkUtils.isConnected(this)) {
                    // Only success is handled here; a failed login causes no navigation in this
                    // callback.
                    loginService.login(email, password, loginTag) { success ->
                        if (success) {
                            val bundle = Bundle().apply {
                                putBoolean("isLoggedIn", true)
                            }
                            if (source == "MYTRIPS") {
                                // The context check skips navigation when the fragment is no
                                // longer attached by the time the result arrives.
                                if (context != null) {
                                    EventBus.get().dispatch(
                                        SearchPageEvent(
                                            "LOGIN_PAGE_FRAGMENT",
                                            "MYTRIPS",
                                            WeakReference(activity as AppCompatActivity),
                                            bundle,
                                        ),
                                    )
                                }
                            } else {
                                if (context != null) {
                                    EventBus.get().dispatch(
                                        SearchPageEvent(
                                            "LOGIN_PAGE_FRAGMENT",
                                            "HOME",
                                            WeakReference(activity as AppCompatActivity),
                                            bundle,
                                        ),
                                    )
                                    // LoggedInEvent is dispatched only on the home path, not after
                                    // a login started from my trips.
                                    EventBus.get().dispatch(LoggedInEvent())
                                }
                            }
                        }
                    }
                    // This runs right after login is started, without waiting for its callback.
                    // bookingType is compared in upper case, so "refx" also matches, and the flag
                    // counts as true only for "true" in any case.
                    val bookingType = RemoteConfig.getValue("bookingType")
                    if (bookingType.uppercase() == "REFX" &&
                        RemoteConfig.getValue("enableLoginRefxResponse").toBoolean()
                    ) {
                        loginService.fetchRefxLoginResponse(email, password)
                    }
                } else {
                    // Offline, the user gets an error toast and no login request is made.
                    showError(RemoteConfig.getText("tx_merciapps_no_internet"))
                }
            }
        }
    }

    // Hides the keyboard and moves focus away from the inputs when the page background is touched
    private object FocusTouchListener : View.OnTouchListener {
        /**
         * Returning true consumes the touch, so the layout gets no click from it.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            KeyboardUtils.hideKeyboard(v)
            v.requestFocus()
            v.requestFocusFromTouch()
            return true
        }
    }

    /**
     * "Continue as guest" just leaves the screen the same way as the back button.
     */
    private fun setupGuestLink() {
        continueAsGuestText.text = RemoteConfig.getText("tx_merciapps_force_logout_standard_action")
        TextStyler.applyStyle(continueAsGuestText, "linkButton")
        TextStyler.applyTextStyle(continueAsGuestText, "linkButton", continueAsGuestText.context)
        continueAsGuestText.setOnClickListener {
            activity?.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports creation under the same screen name used as the source in the events sent from
        // this fragment.
        listener?.onFragmentCreated("LOGIN_PAGE_FRAGMENT")
    }

    /**
     * Public so the presenter side can set field errors; the local checks call it too.
     */
    fun showPasswordError(error: String) {
        passwordTextInput.setError(error)
    }

    fun showUsernameError(error: String) {
        emailTextInput.setError(error)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only assigned when attached. Later uses of safeContext rely on onCreateView having seen
        // a context.
        context?.let { safeContext = it }
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so a destroyed view hierarchy is not kept. The lateinit view fields
        // still point at the old views until onViewCreated runs again.
        binding = null
    }
    override fun hideLoading() {
        loadingDialog?.dismiss()
    }
    override fun onStart() {
        super.onStart()
        // A new presenter is built on every start, so any state it held from a previous start is
        // not carried over.
        loginPresenter = LoginPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs after onStart, so loginPresenter is always set here.
        loginPresenter.start()
        emailTextInput.clearError()
        // Each return to the screen, for example from the forgot-password page, empties both
        // fields and their errors. Clearing gives blank text, which the watcher ignores, so no
        // "required" errors appear.
        emailTextInput.textInputEditText.text.clear()
        passwordTextInput.clearError()
        passwordTextInput.textInputEditText.text.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The view fields must be assigned before setupViews and before the service, dialog and
        // listeners use them.
        loginPageLayout = getBinding().loginPage
        loginHeader = getBinding().pageHeaderLarge
        emailTextInput = getBinding().email
        passwordTextInput = getBinding().password
        forgotPasswordText = getBinding().forgotPwd
        loginButton = getBinding().login
        bottomButtonLayout = getBinding().bottomButtonLayout
        registerButton = getBinding().register
        warningMessageText = getBinding().warningMessage
        warningCard = getBinding().warningCardView
        continueAsGuestText = getBinding().continueAsGuest
        loginService = LoginService(context = context)
        // Uses safeContext, which onCreateView set just before this.
        loadingDialog = LoadingDialog(safeContext)

        setupViews()
        listener?.onFragmentViewCreated("LOGIN_PAGE_FRAGMENT")
    }

    override fun showLoading() {
        // The dialog shows a remotely configured "logging in" text.
        loadingDialog?.show(RemoteConfig.getText("tx_merciapps_logging_in"))
    }

    override fun showError(error: String) {
        // Errors appear as long error toasts, not inline on the fields.
        Toasty.error(safeContext, error, Toast.LENGTH_LONG, false).show()
    }

    private fun showWarningMessage() {
        val warningMessage = RemoteConfig.getText("tx_merciapps_password_reset_warning_message")
        // The warning card is styled and shown only when the remote text is non-empty; otherwise
        // it keeps its layout visibility.
        if (warningMessage.isNotEmpty()) {
            val drawable = BorderDrawable(
                "customMessage1Border",
                1,
                "customMessage1Bg",
                "",
                "",
            )
            warningCard.visibility = View.VISIBLE
            warningCard.background = drawable
            warningMessageText.setText(warningMessage)
            TextStyler.applyTextStyle(warningMessageText, "customMessage1Text", context)
        }
    }
}
