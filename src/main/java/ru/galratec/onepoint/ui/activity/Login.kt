/*
 * Login screen that fills in saved credentials and submits them automatically when a saved login
 * exists. Submitting disables the form, shows progress and sends an AuthRequest. Its completion,
 * or an AnalyticFailure event, leads to requestPermissions, which opens Accounts once camera and
 * storage access are both granted and otherwise asks the system for the missing ones. An
 * AuthFinished event re-enables the form.
 */
package ru.galratec.onepoint.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticFailure
import auth.AuthFinished
import app.deploy.DeployActivity
import events.DeployEvent
import app.network.AuthRequest
import prefs.AppPref
import app.res.PreferenceKey
import ru.galratec.onepoint.R

class Login : DeployActivity()  {
    private var loginInput: AppCompatEditText? = null
    private var passwordInput: AppCompatEditText? = null
    private var loginButton: View? = null

    private fun requestPermissions() {
        // **** Разрешения ****
        val perm = arrayListOf<String>()
        // Запросим разрешения на работу с камерой
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            perm.add(Manifest.permission.CAMERA)
        // Запросим разрешения на доступ к хранилищу
        if (!isStoragePermissionGranted()) {
            perm.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // The flow moves on only when nothing is left to ask for; finish removes Login from the
        // back stack.
        if (perm.isEmpty()) {
            Intent(this, Accounts::class.java).also {
                startActivity(it)
                finish()
            }
        }
        else {
            // Автоматический запрос разрешений на доступ к устройствам
            ActivityCompat.requestPermissions(this,
                perm.toTypedArray(),
                1)
        }
    }

    private fun isStoragePermissionGranted(): Boolean {
        // S_V2 is API 32. Up to that level the write permission is checked, while newer levels
        // always count as granted, so only the camera can be requested there.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        else {
            // Результат не учитывается: на новых версиях разрешение считается выданным
            Environment.isExternalStorageManager()
            true
        }
    }

    /**
     * Disabling the form is also what starts authentication, so both the button and the auto-login
     * path go through setFormEnabled(false).
     */
    private fun setFormEnabled(enabled: Boolean) {
        loginInput?.isEnabled = enabled
        passwordInput?.isEnabled = enabled
        loginButton?.isEnabled = enabled

        if (enabled)
            progressView?.visibility = View.GONE
        else {
            progressView?.visibility = View.VISIBLE

            val login = loginInput?.text?.toString()
            val password = passwordInput?.text?.toString()
            AuthRequest(login, password).execute {
                requestPermissions()
            }
        }
    }

    override fun handleEvent(event: DeployEvent, value: Any?) {
        when (value) {
            is AnalyticFailure -> {
                requestPermissions()
            }
            is AuthFinished -> {
                // The change is posted to the UI thread because it touches views.
                runOnUiThread {
                    setFormEnabled(true)
                }
            }
            else -> super.handleEvent(event, value)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Progress stays hidden until a request is sent.
        progressView?.visibility = View.GONE

        loginInput = findViewById(R.id.login_input)
        passwordInput = findViewById(R.id.password_input)
        loginButton = findViewById(R.id.login)

        loginInput?.setText(AppPref.getString(PreferenceKey.Login))
        passwordInput?.setText(AppPref.getString(PreferenceKey.Password))
        
        // For example, a saved login of "user" has length 4, so sign-in starts without a tap; an
        // empty saved login waits for the button.
        if (AppPref.getString(PreferenceKey.Login).length > 0)
            setFormEnabled(false)
        
        loginButton?.setOnClickListener {
            setFormEnabled(false)
        }
    }

    override fun getLayoutResId(): Int =
            R.layout.activity_login

}
