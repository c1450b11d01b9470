/*
 * Holds a legal policy's title and content as observable strings for data binding. The constructor
 * checks its arguments and sets both fields to empty strings. It then loads the requested policy
 * from the repository synchronously, so the values are already filled when the constructor
 * returns.
 */
package com.alnolin.legotv.mobile.feature.legal.policydetail;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.mobile.storage.legal.LegalRepository;
import com.alnolin.legotv.mobile.storage.legal.PolicyType;

public final class PolicyDetailViewModel {
    private final LegalRepository policyRepository;
    private final PolicyType policyType;
    private final ObservableField<String> title;
    private final ObservableField<String> content;

    public PolicyDetailViewModel(LegalRepository policyRepository, PolicyType policyType) {
        Intrinsics.checkParameterIsNotNull(policyRepository, "policyRepository");
        Intrinsics.checkParameterIsNotNull(policyType, "policyType");
        this.policyRepository = policyRepository;
        this.policyType = policyType;
        // Both fields must exist before loadPolicy runs, since it calls set on them.
        this.title = new ObservableField<>("");
        this.content = new ObservableField<>("");
        loadPolicy(this.policyType);
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableField<String> getContent() {
        return this.content;
    }

    /**
     * Each case calls the repository getter twice, once for the title and once for the content;
     * for example, Privacy calls getPrivacyPolicy for each.
     */
    private final void loadPolicy(PolicyType type) {
        switch (type) {
            case TermsOfUse:
                this.title.set(this.policyRepository.getTermsOfUsePolicy().getTitle());
                this.content.set(this.policyRepository.getTermsOfUsePolicy().getContent());
                break;
            case Privacy:
                this.title.set(this.policyRepository.getPrivacyPolicy().getTitle());
                this.content.set(this.policyRepository.getPrivacyPolicy().getContent());
                break;
            case Cookie:
                this.title.set(this.policyRepository.getCookiePolicy().getTitle());
                this.content.set(this.policyRepository.getCookiePolicy().getContent());
                break;
            // Any other PolicyType leaves title and content as empty strings.
            default:
                break;
        }
    }
}
