package com.selneren.sloganquiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.selneren.sloganquiz.R;
import com.selneren.sloganquiz.WordQuizActivity;
import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;

import java.util.List;

public class SloganSuggestionAdapter extends BaseAdapter {

    private List<String> suggestSource;
    private Context context;
    private WordQuizActivity wordQuizActivity;

    public SloganSuggestionAdapter(List<String> suggestSource, Context context, WordQuizActivity wordQuizActivity) {
        this.suggestSource = suggestSource;
        this.context = context;
        this.wordQuizActivity  = wordQuizActivity;
    }

    @Override
    public int getCount() {
        return suggestSource.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button button;
        // A recycled button keeps the text, visibility and click handler of the position it was
        // built for, so it is reused for that position only.
        if (convertView == null || (int) convertView.getTag() != position){
            //"null" marks a letter that has already been used
            if (suggestSource.get(position).equals("null")) {
                button = new Button(context);
                button.setBackgroundResource(R.drawable.letter_frame);
                button.setPadding(8, 8, 8, 8);
                button.setTextSize(20);
                button.setVisibility(View.INVISIBLE);
            } else {
                    button = new Button(context);
                    button.setPadding(8, 8, 8, 8);
                    button.setBackgroundResource(R.drawable.letter_frame);
                    button.setTextColor(Color.BLACK);
                    button.setText(suggestSource.get(position));
                    button.setTextSize(20);
                    button.setAllCaps(true);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (String.valueOf(wordQuizActivity.answer).contains(suggestSource.get(position))) {
                                String selected = suggestSource.get(position);

                                char selectedChar = selected.charAt(0);

                                boolean isAnswer = false;
                                for (int i = 0; i < wordQuizActivity.answer.length; i++) {
                                    //Fill the first free matching slot
                                    if (selectedChar == wordQuizActivity.answer[i] && CommonHelper.user_submit_answer[i] == '\u0000') {

                                        CommonHelper.user_submit_answer[i] = selectedChar;
                                        isAnswer = true;
                                        break;
                                    }
                                }
                                SloganAnswerAdapter sloganAnswerAdapter = new SloganAnswerAdapter(context, CommonHelper.user_submit_answer, wordQuizActivity);
                                wordQuizActivity.gridViewAnswer.setAdapter(sloganAnswerAdapter);
                                sloganAnswerAdapter.notifyDataSetChanged();

                                if (isAnswer) {
                                    wordQuizActivity.suggestSource.set(position, "null");
                                    wordQuizActivity.sloganSuggestionAdapter = new SloganSuggestionAdapter(wordQuizActivity.suggestSource, context, wordQuizActivity);
                                    wordQuizActivity.gridViewSuggestion.setAdapter(wordQuizActivity.sloganSuggestionAdapter);
                                    wordQuizActivity.sloganSuggestionAdapter.notifyDataSetChanged();
                                } else {
                                    CommonHelper.WrongAnswerSound(context);

                                    //Subtract life line
                                    wordQuizActivity.lifeLine -= 1;
                                    if (wordQuizActivity.lifeLine < 0) {
                                        wordQuizActivity.showLevelFailedPopup();
                                    } else {
                                        wordQuizActivity.loadLifeLines(wordQuizActivity.lifeLine);
                                        if (wordQuizActivity.lifeLine == 1) {
                                            wordQuizActivity.showAdPopup();
                                        }
                                    }
                                }
                                //Check user submit answer
                                String result = "";
                                for (int i = 0; i < CommonHelper.user_submit_answer.length; i++) {
                                    if (CommonHelper.user_submit_answer[i] != '\u0000') {
                                        result += String.valueOf(CommonHelper.user_submit_answer[i]);
                                    } else {
                                        result += " ";
                                    }
                                }

                                // Only the tap that placed a letter can complete the name, so a tap
                                // during the delay starts no second timer.
                                if (isAnswer && result.equals(wordQuizActivity.correct_answer)) {
                                    //Play Correct Answer Sound
                                    CommonHelper.CorrectAnswerSound(context);
                                    wordQuizActivity.delay = new CountDownTimer(500, 500) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }
                                        @Override
                                        public void onFinish() {
                                            //If Correct, Go To Next Question
                                            wordQuizActivity.questionNo += 1;

                                            if (wordQuizActivity.questionNo == 5) {
                                                wordQuizActivity.ShowInterstitialAd();
                                            }

                                            if (wordQuizActivity.questionNo >= wordQuizActivity.quizQuestionList.size()) {
                                                if (wordQuizActivity.level < 17) {
                                                    wordQuizActivity.level += 1;
                                                    if (QuizPreferenceHelper.LoadWordQuizLevel(context) < wordQuizActivity.level) {
                                                        QuizPreferenceHelper.SaveWordQuizLevel(context, wordQuizActivity.level);
                                                    }
                                                    wordQuizActivity.showLevelCompletionPopup();
                                                } else {
                                                    wordQuizActivity.showQuizCompletionPopup();
                                                }
                                            } else {
                                                //Reset user submit answer and clear data
                                                CommonHelper.user_submit_answer = new char[wordQuizActivity.correct_answer.length()];
                                                SloganAnswerAdapter sloganAnswerAdapter = new SloganAnswerAdapter(context, wordQuizActivity.setupNullList(), wordQuizActivity);
                                                wordQuizActivity.gridViewAnswer.setAdapter(sloganAnswerAdapter);
                                                sloganAnswerAdapter.notifyDataSetChanged();

                                                wordQuizActivity.sloganSuggestionAdapter = new SloganSuggestionAdapter(wordQuizActivity.suggestSource, context, wordQuizActivity);
                                                wordQuizActivity.gridViewSuggestion.setAdapter(wordQuizActivity.sloganSuggestionAdapter);
                                                wordQuizActivity.sloganSuggestionAdapter.notifyDataSetChanged();

                                                //Start Animation
                                                wordQuizActivity.textViewQuestion.startAnimation(wordQuizActivity.nextAnim);
                                                wordQuizActivity.gridViewAnswer.startAnimation(wordQuizActivity.nextAnim);
                                                wordQuizActivity.gridViewSuggestion.startAnimation(wordQuizActivity.nextAnim);
                                                wordQuizActivity.layoutHint.startAnimation(wordQuizActivity.nextAnim);

                                                //Load question
                                                wordQuizActivity.LoadQuestion();
                                            }
                                        }
                                    }.start();

                                } else if (!isAnswer) {
                                    CommonHelper.WrongAnswerSound(context);
                                }

                            } else {
                                //Play Wrong Answer Sound
                                CommonHelper.WrongAnswerSound(context);

                                //Subtract life line
                                wordQuizActivity.lifeLine -= 1;
                                if (wordQuizActivity.lifeLine < 0) {
                                    wordQuizActivity.showLevelFailedPopup();
                                } else {
                                    wordQuizActivity.loadLifeLines(wordQuizActivity.lifeLine);
                                    if (wordQuizActivity.lifeLine == 1) {
                                        wordQuizActivity.showAdPopup();
                                    }
                                }
                            }
                        }
                    });
            }
        } else {
            button = (Button)convertView;
        }
        button.setTag(position);

        return button;
    }
}
