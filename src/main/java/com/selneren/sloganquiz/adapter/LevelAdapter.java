/*
 * Shows one row per quiz level, styled as locked or unlocked, and on tap starts the quiz screen
 * for the chosen category at that level. levels and levelProgress are parallel lists from the
 * caller. A levelProgress entry of "unlocked" selects the unlock icon, the visible badge and the
 * unlocked background; any other value selects the locked look. The category string fixed at
 * construction decides, in the holder's click handler, which of five quiz activities starts. The
 * level passed on is the row position plus one, not the value stored in levels.
 */
package com.selneren.sloganquiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selneren.sloganquiz.FourImageQuizActivity;
import com.selneren.sloganquiz.FourNameQuizActivity;
import com.selneren.sloganquiz.R;
import com.selneren.sloganquiz.SixImageQuizActivity;
import com.selneren.sloganquiz.SixNameQuizActivity;
import com.selneren.sloganquiz.WordQuizActivity;
import com.selneren.sloganquiz.helper.CommonHelper;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelSelectViewHolder>
{
    /**
     * Must equal one of the five labels in the click handler's switch exactly; any other value
     * makes a tap play only the click sound.
     */
    private String category;
    private List<Integer> levels;
    private List<String> levelProgress;
    private Context context;

    public LevelAdapter(Context context, String category, List<Integer> levels, List<String> levelProgress)
    {
        this.context = context;
        this.category = category;
        this.levels = levels;
        this.levelProgress = levelProgress;
    }

    @Override
    public LevelSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_level, parent, false);
        return new LevelSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LevelSelectViewHolder holder, int position)
    {
        // Only the exact string "unlocked" counts. Anything else, including a different letter
        // case, gets the locked styling.
        if(levelProgress.get(position).equals("unlocked"))
        {
            holder.imageViewLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.drawable_unlock));
            holder.imageViewBadge.setVisibility(View.VISIBLE);
            holder.layoutLevel.setBackground(context.getResources().getDrawable(R.drawable.drawable_level_unlocked_button_background));
            holder.parentLayoutLevel.setClickable(true);
        }
        else
        {
            holder.imageViewLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.drawable_lock));

            // INVISIBLE rather than GONE keeps the badge's space, so a row keeps the same layout
            // in both states.
            holder.imageViewBadge.setVisibility(View.INVISIBLE);
            holder.layoutLevel.setBackground(context.getResources().getDrawable(R.drawable.drawable_level_locked_button_background));
            holder.parentLayoutLevel.setClickable(false);
        }

        // Shows the number from levels, for example "Level 5" for an entry holding 5.
        holder.textViewLevel.setText("Level " + String.valueOf(levels.get(position)));
    }

    @Override
    public int getItemCount()
    {
        // The count follows levels, so levelProgress must be at least as long.
        return levels.size();
    }

    public class LevelSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        RelativeLayout layoutLevel, parentLayoutLevel;
        ImageView imageViewLevel, imageViewBadge;
        TextView textViewLevel;
        private int levelSelection;

        public LevelSelectViewHolder(View itemView)
        {
            super(itemView);
            layoutLevel = itemView.findViewById(R.id.layoutLevel);
            parentLayoutLevel = itemView.findViewById(R.id.parentLayoutLevel);
            imageViewLevel = itemView.findViewById(R.id.imageViewLevel);
            textViewLevel = itemView.findViewById(R.id.textViewLevel);
            imageViewBadge = itemView.findViewById(R.id.imageViewBadge);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            CommonHelper.ButtonClickSound(v.getContext());
            // Positions are zero-based and levels start at 1, so row 0 starts level 1. This
            // matches levels only while it holds 1..n in order, as WordQuizLevelActivity builds
            // it.
            levelSelection = getAdapterPosition() + 1;

            switch(category)
            {
                case "4 - Logos":
                    Intent intent = new Intent(context, FourImageQuizActivity.class);
                    // The level screen hands this adapter an application context, and starting an
                    // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("level", levelSelection);
                    // Passes the category on under the same "quiz" key the level screen received
                    // it by.
                    intent.putExtra("quiz", category);
                    context.startActivity(intent);
                    break;

                case "4 - Slogans":
                    Intent intent1 = new Intent(context, FourNameQuizActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("level", levelSelection);
                    intent1.putExtra("quiz", category);
                    context.startActivity(intent1);
                    break;

                case "6 - Logos":
                    Intent intent2 = new Intent(context, SixImageQuizActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("level", levelSelection);
                    intent2.putExtra("quiz", category);
                    context.startActivity(intent2);
                    break;

                case "6 - Slogans":
                    Intent intent3 = new Intent(context, SixNameQuizActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.putExtra("level", levelSelection);
                    intent3.putExtra("quiz", category);
                    context.startActivity(intent3);
                    break;

                case "Slogan(Hard)":
                    Intent intent4 = new Intent(context, WordQuizActivity.class);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent4.putExtra("level", levelSelection);
                    intent4.putExtra("quiz", category);
                    context.startActivity(intent4);
                    break;

                // An unrecognised category starts nothing; the tap only plays the click sound.
                default:
                    break;
            }
        }
    }
}
