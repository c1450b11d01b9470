/*
 * Makes a random multiplication or division question when constructed and judges typed answers,
 * publishing the verdict through a LiveData that screens can observe. Operands come from
 * randomInt, so multiplication factors run from 2 to 9 and division always has an exact whole
 * answer.
 */
package com.alnolin.sdk.parental.gate;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Random;

public class QuestionGenerator {

  // the current question and the verdict on the entered answer
  private GateQuestion question;
  private MutableLiveData<Boolean> result = new MutableLiveData<>();

  public GateQuestion getQuestion() {
    return question;
  }

  public void setQuestion(GateQuestion question) {
    this.question = question;
  }

  public QuestionGenerator() {
    generate();
  }

  public LiveData<Boolean> getResult() {
    return result;
  }

  /**
   * Non-numeric input gives result false. Numeric input is judged only once its length equals
   * the answer's digit count. For example, with answer 42, "4" is ignored and "42" or "17" is
   * judged.
   */
  public void checkAnswer(String answer) {
    try {
      int input = Integer.parseInt(answer);
      // Once a verdict is set, later numeric input is ignored; the catch below sits outside this
      // check.
      if (result.getValue() == null) {
        if (answer.length() == String.valueOf(question.getAnswer()).length()) {
          result.setValue(input == question.getAnswer());
        }
      }
    } catch (NumberFormatException e) {
      result.setValue(false);
    }
  }

  private void generate() {
    boolean useMultiplication = new Random().nextBoolean();
    String operator = useMultiplication ? "x" : "/";
    Pair<Integer, Integer> operands =
        useMultiplication ? createMultiplyOperands() : createDivideOperands();

    if (operands.first == null || operands.second == null) {
      return;
    }

    String text = operands.first.toString() + " " + operator + " " + operands.second.toString();
    // Division is exact because the dividend is always a multiple of the divisor, e.g. 63 / 7
    // gives 9.
    int answer = useMultiplication ? operands.first * operands.second : operands.first / operands.second;
    this.question = new GateQuestion(answer, text);
  }

  private Pair<Integer, Integer> createMultiplyOperands() {
    int a = randomInt(2, 10);
    int b = randomInt(2, 10);

    return Pair.create(b, a);
  }

  private Pair<Integer, Integer> createDivideOperands() {
    int divisor = randomInt(2, 10);
    int dividend = randomInt(1, divisor * 10);
    int remainder = dividend % divisor;

    // Redraws until the division is exact; e.g. divisor 4 and dividend 10 leave 2, so another
    // dividend below 40 is drawn. Quotients therefore range from 1 to 9.
    while (remainder != 0) {
      dividend = randomInt(1, divisor * 10);
      remainder = dividend % divisor;
    }

    return Pair.create(dividend, divisor);
  }

  /**
   * End is exclusive: randomInt(2, 10) gives 2 to 9; end must exceed start or nextInt throws.
   */
  private int randomInt(int start, int end) {
    return new Random().nextInt(end - start) + start;
  }

}
