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

/**
 * Main-menu list of quiz categories, each showing progress out of the 17 levels.
 */
public class QuizCategoryAdapter extends RecyclerView.Adapter<QuizCategoryAdapter.CategorySelectViewHolder>
{
    private List<String> categories;
    private List<Integer> images;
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
        // Progress 5 shows "5/17", and the bar, with its max set to 17, fills about 29%.
        holder.textViewProgress.setText(String.valueOf(progresses.get(position)) + "/17");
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

            // Position picks both the category label and the level screen. The order here must
            // match the categories list, and the labels must match LevelAdapter's switch.
            switch(getAdapterPosition())
            {
                case 0:
                    userSelection = "4 - Logos";
                    Intent logoQuiz = new Intent(context, FourImageQuizLevelActivity.class);
                    logoQuiz.putExtra("quiz", userSelection);
                    // The stored progress is sent as "level". WordQuizLevelActivity reads its
                    // unlock state from preferences instead.
                    logoQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(logoQuiz);
                    break;

                case 1:
                    userSelection = "6 - Logos";
                    Intent emojiQuiz = new Intent(context, SixImageQuizLevelActivity.class);
                    emojiQuiz.putExtra("quiz", userSelection);
                    emojiQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(emojiQuiz);
                    break;

                case 2:
                    userSelection = "4 - Slogans";
                    Intent uspresidentsQuiz = new Intent(context, FourNameQuizLevelActivity.class);
                    uspresidentsQuiz.putExtra("quiz", userSelection);
                    uspresidentsQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(uspresidentsQuiz);
                    break;

                case 3:
                    userSelection = "6 - Slogans";
                    Intent worldcapitalsQuiz = new Intent(context, SixNameQuizLevelActivity.class);
                    worldcapitalsQuiz.putExtra("quiz", userSelection);
                    worldcapitalsQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(worldcapitalsQuiz);
                    break;

                case 4:
                    userSelection = "Slogan(Hard)";
                    Intent SloganQuiz = new Intent(context, WordQuizLevelActivity.class);
                    SloganQuiz.putExtra("quiz", userSelection);
                    SloganQuiz.putExtra("level", progresses.get(getAdapterPosition()));
                    context.startActivity(SloganQuiz);
                    break;

                default:
                    break;
            }
        }
    }
}
