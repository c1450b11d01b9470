/*
 * Base screen for a parental gate: subclasses supply the layout, and each creation makes a new
 * arithmetic question in generator. After recreation that question is replaced by the saved one,
 * so rotating the device keeps the same question.
 */
package com.alnolin.sdk.parental.gate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class GateActivity extends AppCompatActivity {

  protected QuestionGenerator generator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());

    generator = new QuestionGenerator();
    if (savedInstanceState != null) {
      // Restores using the same two keys that onSaveInstanceState writes.
      generator
          .setQuestion(new GateQuestion(savedInstanceState.getInt("LEGOParentalGateQuestionAnswer"),
              savedInstanceState.getString("LEGOParentalGateQuestionText")));
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    if (outState != null) {
      outState.putString("LEGOParentalGateQuestionText", generator.getQuestion().getText());
      outState.putInt("LEGOParentalGateQuestionAnswer", generator.getQuestion().getAnswer());
    }
    super.onSaveInstanceState(outState);
  }

  public abstract int getLayoutId();
}
