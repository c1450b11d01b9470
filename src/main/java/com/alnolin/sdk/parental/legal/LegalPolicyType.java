package com.alnolin.sdk.parental.legal;

/**
 * The three legal policies. The identifier matches a policy's "identifier" in the legal JSON.
 */
public enum LegalPolicyType {
  Cookie("cookie"),
  Privacy("privacy"),
  Terms("terms");

  public final String identifier;

  LegalPolicyType(String identifier) {
    this.identifier = identifier;
  }
}
