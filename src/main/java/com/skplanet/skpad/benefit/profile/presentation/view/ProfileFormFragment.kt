/*
 * Bottom-sheet form that collects a birth year and gender for a unit id, using a
 * ProfileFormViewModel scoped to the host activity. onCreate reads the unit id from the arguments
 * that setUnitId filled, then creates and initialises the view model. It also observes the view
 * model's validation and close LiveData, which recolour error hints or dismiss the sheet.
 * onViewCreated wires the spinner, radio group and buttons to view model calls. On dismissal the
 * view model is notified, and the dummy host activity is finished if it is the host.
 */
package com.skplanet.skpad.benefit.profile.presentation.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.base.R
import com.skplanet.skpad.benefit.base.databinding.SkpadProfileFormFragmentBinding
import com.skplanet.skpad.benefit.profile.presentation.viewmodel.ProfileFormViewModel
import com.skplanet.skpad.benefit.profile.presentation.viewmodel.ProfileFormViewModelFactory

internal class ProfileFormFragment : BottomSheetDialogFragment() {

    companion object

    interface OnDismissListener {
        fun onDismiss()
    }

    private var _binding: SkpadProfileFormFragmentBinding? = null
    private lateinit var viewModel: ProfileFormViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SKPAdLog.d(ProfileFormFragment::class.java.simpleName, "onCreate")

        // Get ProfileFormViewModel
        val unitId = arguments?.getString("KEY_UNIT_ID")

        // Without a unit id there is nothing to load, so the sheet is dismissed before any view
        // model is created.
        if (unitId == null) {
            dismiss()
            return
        }

        val activity = this.activity ?: throw Exception("Invalid Activity")

        // The activity is the store owner, so the view model outlives this fragment. The factory
        // runs only when no instance exists yet for that activity, so the unit id of the first
        // creation is the one kept.
        viewModel = ViewModelProvider(
            activity,
            ProfileFormViewModelFactory(
                activity,
                unitId
            )
        ).get(ProfileFormViewModel::class.java)

        viewModel.init()

        // These observers are tied to the fragment lifecycle, so values arrive only once the
        // fragment is started. By then onCreateView has already set the binding.
        viewModel.isBirthYearInvalid.observe(this) {
            if (it) {
                showBirthYearError()
            } else {
                hideBirthYearError()
            }
        }

        viewModel.isGenderInvalid.observe(this) {
            if (it) {
                showGenderError()
            } else {
                hideGenderError()
            }
        }

        // Only true closes the sheet; false is ignored.
        viewModel.close.observe(this) {
            if (it) {
                dismiss()
            }
        }

    }

    /**
     * The same theme is passed to the BottomSheetDialog built in onCreateDialog.
     */
    override fun getTheme(): Int {
        return R.style.Theme_SKPAd_RoundCornerBottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is valid only from here until onDestroyView clears it.
        _binding = SkpadProfileFormFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every kind of dismissal, whether it comes from submit, skip, the close LiveData
        // or the user swiping the sheet away.
        viewModel.onDismiss()

        // Finishing the dummy host keeps an empty activity from being left behind once the sheet
        // is gone.
        if (activity is ProfileFormDummyActivity) {
            (activity as ProfileFormDummyActivity).finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { ctx ->
            val birthYearArray = arrayOf(getString(R.string.skpad_profile_select_birth_year)) + viewModel.birthYears
            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(ctx, R.layout.skpad_profile_form_birth_year_spinner_item, birthYearArray)
            adapter.setDropDownViewResource(R.layout.skpad_profile_form_birth_year_spinner_dropdown_item)
            binding.birthYear.adapter = adapter
        }

        binding.birthYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                // Passes the displayed text of the selected item, which can be the prompt at
                // position 0. If the view is not a TextView, Kotlin's toString on a null value
                // passes the string "null".
                viewModel.setBirthYear((selectedView as? TextView)?.text.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        // Any other id, such as -1 after the check is cleared, leaves the gender unchanged.
        binding.gender.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.radioMan -> {
                    viewModel.setGender(ProfileFormViewModel.Gender.MALE)
                }
                R.id.radioWoman -> {
                    viewModel.setGender(ProfileFormViewModel.Gender.FEMALE)
                }
            }
        }

        binding.skipButton.setOnClickListener {
            viewModel.skip()
        }

        binding.submitButton.setOnClickListener {
            viewModel.submit()
        }
    }

    /**
     * Must be called before the fragment is shown so that onCreate finds the key. It replaces any
     * arguments already set.
     */
    fun setUnitId(unitId: String) {
        arguments = Bundle().apply {
            putString("KEY_UNIT_ID", unitId)
        }
    }

    /**
     * Switches the birth-year guide text and divider to the error colours. It does nothing when
     * the fragment is not attached to a context.
     */
    fun showBirthYearError() {
        context?.let {
            binding.birthYearGuide.setTextColor(ContextCompat.getColor(it, R.color.skpad_profile_guide_error))
            binding.birthYearDivider.setBackgroundColor(ContextCompat.getColor(it, R.color.skpad_profile_divider_error))
        }
    }

    fun hideBirthYearError() {
        context?.let {
            binding.birthYearGuide.setTextColor(ContextCompat.getColor(it, R.color.skpad_profile_guide_normal))
            binding.birthYearDivider.setBackgroundColor(ContextCompat.getColor(it, R.color.skpad_profile_divider_normal))
        }
    }

    fun showGenderError() {
        context?.let {
            binding.genderGuide.setTextColor(ContextCompat.getColor(it, R.color.skpad_profile_guide_error))
            binding.genderDivider.setBackgroundColor(ContextCompat.getColor(it, R.color.skpad_profile_divider_error))
        }
    }

    fun hideGenderError() {
        context?.let {
            binding.genderGuide.setTextColor(ContextCompat.getColor(it, R.color.skpad_profile_guide_normal))
            binding.genderDivider.setBackgroundColor(ContextCompat.getColor(it, R.color.skpad_profile_divider_normal))
        }
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!
}
