/*
 * Supplies one button per character of an answer pattern to a grid-style view, drawing each shown
 * character upper-case in a letter frame. A position is hidden when the pattern holds '_' there,
 * or when the activity's answer holds a space at the same index. Both arrays are therefore read by
 * the same position, and answer must be at least as long as the pattern. getItem returns the
 * character boxed as a Character, and the item id is simply the position.
 */
package com.selneren.sloganquiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.selneren.sloganquiz.R;
import com.selneren.sloganquiz.WordQuizActivity;

public class SloganAnswerAdapter extends BaseAdapter
{
    private char[] answerCharArray;
    private Context context;
    private WordQuizActivity wordQuizActivity;

    public SloganAnswerAdapter(Context context, char[] answerCharArray, WordQuizActivity wordQuizActivity)
    {
        this.context = context;
        this.answerCharArray = answerCharArray;
        this.wordQuizActivity = wordQuizActivity;
    }

    @Override
    public int getCount()
    {
        return answerCharArray.length;
    }

    @Override
    public Object getItem(int i)
    {
        return answerCharArray[i];
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        Button button;
        // Buttons are built and styled only when first created. A recycled view is returned as is
        // only for the position it was built for, since it holds that position's letter.
        if(view == null || (int) view.getTag() != i)
        {
            button = new Button(context);
            button.setPadding(8,8,8,8);
            button.setTextColor(Color.BLACK);
            button.setTextSize(18f);
            button.setAllCaps(true);
            if(answerCharArray[i] == '_')
            {
                button.setVisibility(View.INVISIBLE);
            }
            else if(wordQuizActivity.answer[i] == ' ')
            {
                button.setVisibility(View.INVISIBLE);
            }
            else
            {
                button.setText(String.valueOf(answerCharArray[i]));
                button.setBackgroundResource(R.drawable.letter_frame);
            }
        }
        else
        {
            button = (Button) view;
        }
        // Records the position the button was built for, which the reuse check above compares
        // against on the next call.
        button.setTag(i);
        return button;
    }
}
