package com.alnolin.sdk.parental.gate;

/**
 * Outcome of the parental gate, returned in the result extra "LEGOParentalGateIntentResult".
 */
public enum LEGOParentalGateStatus {
  SUCCESS,
  FAILED,
  CANCEL
}
