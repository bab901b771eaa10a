/*
 * Lets the user enter a car number and stores it in PreferenceManager2 under keyMyinfoCarNumber.
 * onCreate inflates the binding and then calls setupListeners, which loads the stored number into
 * the edit field and wires the views. The DONE editor action and the right text button both check
 * the trimmed input with isKoreanPlateNumber. saveCarNumber then stores it and finishes with
 * result 202, adding an isChanged extra. Back also returns 202, but with no data.
 */
package com.melvotor.activities.mymenu

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pritabex.melvotor.R
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.SettingSetCarNumberBinding
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.isKoreanPlateNumber
import air.component.NaviEditText
import air.component.NaviTextView

class ActySettingSetCarNumber : BaseActivity() {

    private lateinit var binding: SettingSetCarNumberBinding

    private val backButton: ImageView by lazy(::findBackButton)
    private val rightTextButton: NaviTextView by lazy(::findRightTextButton)
    private val editText: NaviEditText by lazy(::findEditText)
    private val deleteButton: ImageView by lazy(::findDeleteButton)

    /**
     * Holds the number loaded in setupListeners. saveCarNumber compares the new value against it
     * to set isChanged, so it must keep the loaded value until saving.
     */
    private var carNumber: String = ""

    private fun setupListeners() {
        editText.setOnEditorActionListener(::onEditorAction)
        carNumber = PreferenceManager2.getInstance().getString("keyMyinfoCarNumber", "").orEmpty()
        editText.setText(carNumber)
        backButton.setOnClickListener(::onBackButtonClick)
        rightTextButton.setOnClickListener(::onConfirmClick)
        deleteButton.setOnClickListener(::onClearClick)
    }

    private fun onBackButtonClick(view: View?) {
        onBackPressed()
    }

    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 6 = EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            val carNumber = editText.text?.toString().orEmpty().trim()
            // Empty or invalid input is ignored here with no message, unlike onConfirmClick, which
            // shows a toast.
            if (carNumber.isNotEmpty() && carNumber.isKoreanPlateNumber()) {
                saveCarNumber(carNumber)
            }
        }
        // Returning false leaves the default IME handling in place, so the action is not consumed.
        return false
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        val carNumber = editText.text?.toString().orEmpty().trim()
        if (carNumber.isEmpty()) {
            ToastUtil.makeToastWithDuration(this, "차량번호를 입력해 주세요.", Toast.LENGTH_LONG).show()
        } else if (!carNumber.isKoreanPlateNumber()) {
            ToastUtil.makeToastWithDuration(this, "차량번호가 올바르지 않습니다.", Toast.LENGTH_LONG).show()
        } else {
            saveCarNumber(carNumber)
        }
    }

    private fun onClearClick(view: View?) {
        if (editText.text.toString().isNotEmpty()) {
            editText.setText("")
        }
    }

    private fun findBackButton(): ImageView {
        val view = binding.titleBar.findViewById<View>(R.id.ivBack)
        return view as ImageView
    }

    private fun findRightTextButton(): NaviTextView {
        val view = binding.titleBar.findViewById<View>(R.id.tvRightText)
        return view as NaviTextView
    }

    private fun findDeleteButton(): ImageView {
        val view = binding.ivDelete
        return view as ImageView
    }

    private fun findEditText(): NaviEditText {
        val view = binding.editName
        return view as NaviEditText
    }

    private fun saveCarNumber(s: String) {
        PreferenceManager2.getInstance().putString("keyMyinfoCarNumber", s)
        val intent = getIntent()
        if (intent == null) {
            setResult(202)
            finish()
        } else {
            // The comparison ignores case. For example, loaded "ab" and saved "AB" give isChanged
            // false, while "ab" and "ac" give true.
            intent.putExtra("isChanged", !carNumber.equals(s, true))
            setResult(202, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        setResult(202)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_KEEP_SCREEN_ON, FLAG_HARDWARE_ACCELERATED
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        getWindow().setFlags(16777216, 16777216)

        super.onCreate(savedInstanceState)
        binding = SettingSetCarNumberBinding.inflate(getLayoutInflater(), null as ViewGroup?, false)
        setContentView(binding.root)
        // This must run after binding is assigned. The lazy view getters read binding on first
        // use, and the lateinit property throws if it is read earlier.
        setupListeners()
    }
}
