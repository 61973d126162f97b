/*
 * Shows an account screen with an underlined data-deletion link and a push-notification switch.
 * onViewCreated wires the deletion click, gives the switch a state-based track, calls updateUi,
 * and only then registers the switch listener. Turning the switch on gets an FCM token through
 * AccountPresenter and sends it with AuthViewModel.enablePush. Turning it off calls disablePush.
 * Both replies go to AccountPresenter.onPushResult, which may save the new state and call updateUi
 * again. binding is set in onCreateView and must exist before any other method here runs.
 */
package com.android.sdk.agiprima.main.profile.account

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.viewmodels.AuthViewModel
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import com.android.sdk.agiprima.databinding.SettingsScrollBinding
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.utils.DpUtils
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import org.json.JSONObject

internal class AccountFragment : BaseFragment<AccountView, AccountPresenter>(), AccountView {

    /**
     * activityViewModels scopes both models to the host activity, so their liveData and pending
     * callbacks outlive this fragment's view.
     */
    private val settingsViewModel: AuthViewModel by activityViewModels()
    private val accountViewModel: MainViewModel by activityViewModels()

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsScrollBinding

    fun initPushListener() {
        // This fires on user taps and also when isChecked is set in code and the value changes. It
        // is registered after updateUi restores the saved state.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) { // Push Notifications enabled
                (presenter as AccountPresenter).fetchFcmToken { token ->
                    val postDict = JSONObject().apply {
                        // The body holds the token, the host package name and a fixed platform
                        // value, and is sent as a JSON string.
                        put("token", token)
                        put("bundle_id", SDKParams.packageName)
                        put("platform", "gcm")
                    }
                    // The captured isChecked is the state the user asked for; the presenter saves
                    // it only when the reply holds "response".
                    settingsViewModel.enablePush(postDict.toString()) { result: JSONObject ->
                        (presenter as AccountPresenter).onPushResult(result, isChecked)
                    }
                }
            } else { // Push Notifications disabled
                settingsViewModel.disablePush { result: JSONObject ->
                    (presenter as AccountPresenter).onPushResult(result, isChecked)
                }
            }
        }
    }

    override fun updateUi() {
        binding.textView.also { textView ->
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // The saved preference sets the checked state, while the server setting decides only
        // whether the switch can be used.
        binding.switchView.also { switchView ->
            switchView.isChecked = PrefUtils.preferences.getBoolean("SDKPrefUtils.PREF_PUSH_ENABLED", false)
            // Only "yes", in any letter case, enables the switch; any other value disables it, and
            // the disabled track then shows.
            settingsViewModel.liveData.observe(viewLifecycleOwner) { settings ->
                binding.switchView.isEnabled = settings.push_enabled.equals("yes", ignoreCase = true)
            }
        }
    }

    fun initListeners() {
        // The confirmation is shown only from the deleteOffline callback, not at the moment of the
        // tap.
        binding.textView.setOnClickListener {
            accountViewModel.deleteOffline {
                showResult(false, getString(R.string.info_deletion_successful))
            }
        }
    }

    override fun createPresenter(): MvpPresenter<AccountView> {
        // Returns the existing presenter when there is one, so repeated calls give the same
        // instance.
        return presenter ?: AccountPresenter(requireContext()).also {
            presenter = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_account, container, false).also {
            binding = SettingsScrollBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize listeners
        initListeners()

        val onDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // toggleColor must be a valid color string; otherwise Color.parseColor throws and the
            // view is not set up.
            color = ColorStateList.valueOf(Color.parseColor(SDKParams.colors?.toggleColor))
            cornerRadius = DpUtils.toPx(25).toFloat()
            setSize(DpUtils.toPx(2), DpUtils.toPx(18))
        }

        val offDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(Color.parseColor("#e9eaea"))
            cornerRadius = DpUtils.toPx(25).toFloat()
            setSize(DpUtils.toPx(6), DpUtils.toPx(30))
        }

        val disableDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // This is the same grey as the off track with alpha 0x80, which is 128/255, about half
            // opacity.
            color = ColorStateList.valueOf(Color.parseColor("#80E9EAEA"))
            cornerRadius = DpUtils.toPx(25).toFloat()
            setSize(DpUtils.toPx(6), DpUtils.toPx(30))
        }

        val stateListDrawable = StateListDrawable().apply {
            // StateListDrawable uses the first entry that matches, so the disabled entry comes
            // first; a checked but disabled switch shows the translucent track, not the on track.
            addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)
            addState(intArrayOf(android.R.attr.state_checked), onDrawable)
            addState(intArrayOf(-android.R.attr.state_checked), offDrawable)
        }
        binding.switchView.setTrackDrawable(stateListDrawable)

        // Restoring isChecked before the listener is attached keeps that restore from starting an
        // enable or disable request.
        updateUi()

        // Initialize push notifications listeners
        initPushListener()
    }

}
