/*
 * Injects the legal repository by writing straight to the activity's policyRepository field, so
 * that field must be reachable from this package.
 */
package com.alnolin.legotv.mobile.feature.legal.policydetail;

import com.alnolin.legotv.mobile.storage.legal.LegalRepository;

public final class PolicyDetailActivityInjector {
    public static void injectPolicyRepository(PolicyDetailActivity activity, LegalRepository policyRepository) {
        activity.policyRepository = policyRepository;
    }
}
