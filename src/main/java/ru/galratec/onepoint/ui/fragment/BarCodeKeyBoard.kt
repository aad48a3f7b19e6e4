/*
 * Fragment for typing a barcode by hand. Every edit is copied into the activity-scoped
 * BarCodeEventBus, and once the activity is created the field is pre-filled from it, so this
 * fragment and others in the activity share one code. The soft keyboard is forced open on resume
 * and hidden on pause. Submit stores a non-empty code in OnePoint.OnePointState and finishes the
 * activity with RESULT_OK; an empty or missing code shows a toast instead.
 */
package ru.galratec.onepoint.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import barcode.BarCodeEventBus
import messages.ToastMessage
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.R

class BarCodeKeyBoard : Fragment(), TextWatcher {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bar_code_keyboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.submit).setOnClickListener(::onSubmitClicked)
        editText = view.findViewById(android.R.id.input)
        editText?.addTextChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(editText?.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting the text fires afterTextChanged, so the field's text is written back to the bus,
        // and it is an empty string when the code was null.
        editText?.setText(ViewModelProvider(requireActivity()).get(BarCodeEventBus::class.java).currentCode())
    }

    private var editText: EditText? = null

    override fun afterTextChanged(s: Editable?) {
        ViewModelProvider(requireActivity()).get(BarCodeEventBus::class.java).updateCode(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    private fun onSubmitClicked(view: View) {
        // The code label lets this@code name the code string inside the nested apply on
        // OnePointState, where this is the state object.
        ViewModelProvider(requireActivity()).get(BarCodeEventBus::class.java).currentCode()?.apply code@{
            if (length > 0) {
                OnePoint.OnePointState.apply {
                    barCode = this@code
                    // An existing package code is kept; the barcode becomes it only when none is
                    // set yet.
                    packageCode = packageCode ?: this@code
                }
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
                return
            }
        }
            // Reached only when the code is null or empty, since the non-empty branch returns
            // early.
            ToastMessage("Не заполнен штрих код").post()
    }

}
