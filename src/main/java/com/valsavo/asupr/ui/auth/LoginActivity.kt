/*
 * Runs the login screen. It reads the email and password fields and passes each text change and
 * each login tap to LoginPresenter. It then carries out the presenter's replies through the
 * LoginView methods: it enables the button, shows or hides loading, shows errors, or opens
 * SelectSystemActivity after a successful login. onCreate must inflate the binding first, because
 * initBoardAnimation and initViews both reach the views through it. A separate keyboard listener
 * re-pads and resizes the board view as the soft keyboard opens and closes.
 */
package com.valsavo.asupr.ui.auth

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityLoginBinding
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.SelectSystemActivity
import com.valsavo.asupr.utils.DoNothingTransformation
import com.valsavo.asupr.utils.dp
import com.valsavo.asupr.view.animation.ResizeAnimation
import moxy.ktx.moxyPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class LoginActivity : CoreActivity(), LoginView {

    /**
     * Assigned in onCreate before any other member touches a view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBoardAnimation()
        initViews()
    }

    private fun initViews() {
        supportActionBar?.hide()

        binding.appVersion.text = getString(R.string.app_verision) + "2024.1.1_H1"

        binding.email.clearFocus()
        binding.email.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Each watcher sends both field values, not only the edited text, so the presenter can
        // judge the button state from the full pair after every keystroke.
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.checkEmailAndPassword(
                    binding.email.text.toString(),
                    binding.password.text.toString()
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.password.clearFocus()
        // NEXT on email and DONE here make the keyboard action move from email to password and
        // then finish input.
        binding.password.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.checkEmailAndPassword(
                    binding.email.text.toString(),
                    binding.password.text.toString()
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.showPassword.setOnClickListener {
            // Switches masking both ways: a masked field gets DoNothingTransformation, and any
            // other transformation is replaced by a fresh PasswordTransformationMethod.
            if (binding.password.transformationMethod is PasswordTransformationMethod) {
                binding.password.transformationMethod = DoNothingTransformation()
            } else {
                binding.password.transformationMethod = PasswordTransformationMethod()
            }
        }
        // Long press on the hidden header switches the environment
        binding.secretHeader.setOnLongClickListener {
            presenter.changeEnvironment()
            // Returning true marks the long press as consumed, so no ordinary click is also
            // dispatched.
            true
        }
        binding.loginButton.setOnClickListener {
            // Sends the raw field text; any checking of it is left to the presenter.
            presenter.login(binding.email.text.toString(), binding.password.text.toString())
        }
    }

    override fun showErrorSnackbar(err: String) {
        val snackbar = Snackbar.make(binding.root, err, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(Color.RED)

        // The Material snackbar_text id locates the message view inside the snackbar so its colour
        // can be set against the red background.
        val textView: TextView =
            snackbar.view.findViewById(R.id.snackbar_text)
        textView.setTextColor(resources.getColor(R.color.textColorPrimary))
        snackbar.show()
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onSuccessLogin() {
        val intent = Intent(this, SelectSystemActivity::class.java)
        startActivity(intent)
        // finish removes this screen from the back stack, so going back from SelectSystemActivity
        // does not return to login.
        finish()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun enableLoginButton(enable: Boolean) {
        binding.loginButton.isEnabled = enable
    }

    private fun initBoardAnimation() {
        val displayMetrics = DisplayMetrics()
        // Metrics are read once here, and both branches of the keyboard listener reuse these
        // values.
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        KeyboardVisibilityEvent.setEventListener(this) { isOpen: Boolean ->
            if (isOpen) {
                // With the keyboard open, vertical padding is dropped and the board fills its
                // parent, leaving more room above the keyboard.
                binding.board.setPadding(
                    binding.board.paddingLeft,
                    0,
                    binding.board.paddingRight,
                    0
                )
                binding.board.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Target size on open is the screen width plus 18.dp. For example, if 18.dp is 54
                // px on a 1080 px-wide screen, this gives 1134, while the closed branch below
                // gives 1080 - 20 - 54 = 1006.
                val animation = ResizeAnimation(
                    binding.board,
                    (displayMetrics.widthPixels) + (18.dp)
                )
                animation.duration = 200
                binding.board.startAnimation(animation)
            } else {
                // Closing the keyboard restores 30.dp top and 22.dp bottom padding and lets the
                // board wrap its content again.
                binding.board.setPadding(
                    binding.board.paddingLeft,
                    30.dp,
                    binding.board.paddingRight,
                    22.dp
                )
                binding.board.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val animation = ResizeAnimation(
                    binding.board,
                    displayMetrics.widthPixels - 20 - 18.dp
                )
                animation.duration = 200
                binding.board.startAnimation(animation)
            }
        }
    }

    /**
     * Moxy's delegate supplies the presenter. The listeners only read it after onCreate has
     * finished.
     */
    private val presenter: LoginPresenter by moxyPresenter { LoginPresenter() }

    override fun onBackPressed() {
        // Back closes this activity directly instead of using the default handling.
        finish()
    }
}
