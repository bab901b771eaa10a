/*
 * Shows the privacy consent screen and records the user's choice. Either button writes the
 * accepted flag through the use case, which also broadcasts it, and then closes the host activity.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.skplanet.skpad.benefit.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.base.databinding.SkpadViewPrivacyPolicyFragmentBinding

class PrivacyPolicyFragment : Fragment() {
    private var _binding: SkpadViewPrivacyPolicyFragmentBinding? = null

    /**
     * Throws if read outside the view lifecycle, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding
        get() = _binding!!

    /**
     * Resolved when the fragment is constructed, so the SKPAdBenefitBase instance must already
     * exist by then.
     */
    private val privacyPolicyUseCase = SKPAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyUseCase()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SkpadViewPrivacyPolicyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.privacyAgreeButton.setOnClickListener { onAgreeClicked(it) }
        binding.privacyDisagreeButton.setOnClickListener { onDisagreeClicked(it) }
    }

    private fun onAgreeClicked(view: View) {
        privacyPolicyUseCase.updateAcceptedStatus(true)
        // If the fragment is detached, activity is null: the choice is still saved and published,
        // but nothing is closed.
        activity?.finish()
    }

    private fun onDisagreeClicked(view: View) {
        privacyPolicyUseCase.updateAcceptedStatus(false)
        activity?.finish()
    }
}
