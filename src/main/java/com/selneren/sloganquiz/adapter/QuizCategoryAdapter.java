/*
 * Shows the quiz categories, each with an image, a name and progress out of 17, and opens the
 * matching level-select screen on tap. Three caller-supplied lists are read in parallel by
 * position, and the count comes from categories. The click handler ignores the names in the list.
 * It maps fixed positions 0 to 4 to hard-coded labels and level activities, so the caller's list
 * order must match that mapping. The label sent as the "quiz" extra is the value LevelAdapter
 * later switches on to start a quiz screen.
 */
package com.selneren.sloganquiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selneren.sloganquiz.FourImageQuizLevelActivity;
import com.selneren.sloganquiz.FourNameQuizLevelActivity;
import com.selneren.sloganquiz.R;
import com.selneren.sloganquiz.SixImageQuizLevelActivity;
import com.selneren.sloganquiz.SixNameQuizLevelActivity;
import com.selneren.sloganquiz.WordQuizLevelActivity;
import com.selneren.sloganquiz.helper.CommonHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuizCategoryAdapter extends RecyclerView.Adapter<QuizCategoryAdapter.CategorySelectViewHolder>
{
    private List<String> categories;
    private List<Integer> images;
    /**
     * Progress per category, shown as "n/17" text and as the progress bar value; images and
     * progresses must be at least as long as categories.
     */
    private List<Integer> progresses;
    private Context context;
    public QuizCategoryAdapter(Context context, List<String> categories, List<Integer> images, List<Integer> progresses)
    {
        this.context = context;
        this.categories = categories;
        this.images = images;
        this.progresses = progresses;
    }

    @Override
    public CategorySelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_main_menu, parent, false);
        return new CategorySelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategorySelectViewHolder holder, int position)
    {
        holder.imageViewCategory.setImageResource(images.get(position));
        holder.textViewQuiz.setText(categories.get(position));
        // Example: a progress value of 5 shows "5/17".
        holder.textViewProgress.setText(String.valueOf(progresses.get(position)) + "/17");
        // The bar's maximum is the 17 levels, so a value of 17 fills it.
        holder.progressBarQuiz.setMax(17);
        holder.progressBarQuiz.setProgress(progresses.get(position));
    }

    @Override
    public int getItemCount()
    {
        return categories.size();
    }

    public class CategorySelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        CircleImageView imageViewCategory;
        TextView textViewQuiz, textViewProgress;
        ProgressBar progressBarQuiz;
        /**
         * Category label chosen by the tapped position; it is sent on as the "quiz" extra.
         */
        private String userSelection;

        public CategorySelectViewHolder(View itemView)
        {
            super(itemView);
            imageViewCategory = itemView.findViewById(R.id.imageViewCategory);
            textViewQuiz = itemView.findViewById(R.id.textViewQuiz);
            textViewProgress = itemView.findViewById(R.id.textViewProgress);
            progressBarQuiz = itemView.findViewById(R.id.progressBarQuiz);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            CommonHelper.ButtonClickSound(view.getContext());

            // Fixed order: 0 "4 - Logos", 1 "6 - Logos", 2 "4 - Slogans", 3 "6 - Slogans", 4
            // "Slogan(Hard)". These strings must match LevelAdapter's cases exactly, or level taps
            // further on start nothing.
            switch(getAdapterPosition())
            {
                case 0:
                    userSelection = "4 - Logos";
                    Intent fourImageQuiz = new Intent(context, FourImageQuizLevelActivity.class);
                    fourImageQuiz.putExtra("quiz", userSelection);
                    // Sends the category's progress as "level".
                    fourImageQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(fourImageQuiz);
                    break;

                case 1:
                    userSelection = "6 - Logos";
                    Intent sixImageQuiz = new Intent(context, SixImageQuizLevelActivity.class);
                    sixImageQuiz.putExtra("quiz", userSelection);
                    sixImageQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(sixImageQuiz);
                    break;

                case 2:
                    userSelection = "4 - Slogans";
                    Intent fourNameQuiz = new Intent(context, FourNameQuizLevelActivity.class);
                    fourNameQuiz.putExtra("quiz", userSelection);
                    fourNameQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(fourNameQuiz);
                    break;

                case 3:
                    userSelection = "6 - Slogans";
                    Intent sixNameQuiz = new Intent(context, SixNameQuizLevelActivity.class);
                    sixNameQuiz.putExtra("quiz", userSelection);
                    sixNameQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(sixNameQuiz);
                    break;

                case 4:
                    userSelection = "Slogan(Hard)";
                    Intent wordQuiz = new Intent(context, WordQuizLevelActivity.class);
                    wordQuiz.putExtra("quiz", userSelection);
                    // WordQuizLevelActivity does not read this "level" extra; it takes unlock
                    // state from QuizPreferenceHelper instead.
                    wordQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(wordQuiz);
                    break;

                // Positions beyond 4 only play the click sound.
                default:
                    break;
            }
        }
    }
}
