/*
 * Shows one legal policy. Callers build the launch intent with createIntent, which stores the
 * PolicyType as a serializable extra, and onCreate reads it back and binds a PolicyDetailViewModel
 * made from the repository and that type. policyRepository is a lateinit property that is not
 * assigned in this class, so it has to be set before onCreate builds the view model, or accessing
 * it throws.
 */
package com.alnolin.legotv.mobile.feature.legal.policydetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.PolicyDetailBinding
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.storage.legal.LegalRepository
import com.alnolin.legotv.mobile.storage.legal.PolicyType
import com.alnolin.legotv.mobile.util.intentFor

/**
 * Displays a particular [PolicyType].
 */
class PolicyDetailActivity : LegoIdBaseActivity() {
    lateinit var policyRepository: LegalRepository
    private lateinit var binding: PolicyDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_policy_detail)

        // An intent not built by createIntent has no such extra, and the cast of null to the
        // non-null PolicyType then throws.
        val policy = intent.getSerializableExtra(EXTRA_POLICY_TYPE) as PolicyType
        binding.setViewModel(
            PolicyDetailViewModel(policyRepository, policy)
        )
    }

    companion object IntentFactory {
        private const val EXTRA_POLICY_TYPE = "com.alnolin.legotv.EXTRA_POLICY_TYPE"

        fun createIntent(context: Context, policyType: PolicyType): Intent {
            return context.intentFor(PolicyDetailActivity::class)
                .putExtra(EXTRA_POLICY_TYPE, policyType)
        }
    }
}
