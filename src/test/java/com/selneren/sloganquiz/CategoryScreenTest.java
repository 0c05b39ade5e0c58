package com.selneren.sloganquiz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    private static final String[] CATEGORIES = {"4 - Logos", "6 - Logos", "4 - Slogans", "6 - Slogans", "Slogan(Hard)"};

    @Test
    public void startShowsTheFiveCategoriesAtTheirFirstLevel() {
        Activity home = App.launch();
        assertEquals(QuizCategoryActivity.class, home.getClass());
        for (int i = 0; i < CATEGORIES.length; i++) {
            android.view.View item = App.item(home, R.id.rViewCategorySelect, i);
            assertEquals(CATEGORIES[i], ((TextView) item.findViewById(R.id.textViewQuiz)).getText().toString());
            assertEquals("1/17", ((TextView) item.findViewById(R.id.textViewProgress)).getText().toString());
            assertEquals(17, ((ProgressBar) item.findViewById(R.id.progressBarQuiz)).getMax());
        }
    }
}
