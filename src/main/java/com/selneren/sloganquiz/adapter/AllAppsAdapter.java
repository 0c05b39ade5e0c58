/*
 * Lists other apps as a grid of logo and name pairs and opens the store listing of an app when its
 * item is tapped. Names and images come in as two lists read in parallel by position. The item
 * count follows the image list, so the name list must be at least as long. The view holder's
 * switch maps a tapped position to a package id separately from these lists, so the caller must
 * supply the lists in the same order as that switch.
 */
package com.selneren.sloganquiz.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selneren.sloganquiz.R;
import com.selneren.sloganquiz.helper.CommonHelper;

import java.util.List;

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.CategoryAllAppsViewHolder>
{
    /**
     * Used both to inflate rows and to start the store activity from the click handler.
     */
    private Context context;
    private List<String> appNameList;
    private List<Integer> appImageList;

    public AllAppsAdapter(Context context, List<String> appNameList, List<Integer> appImageList)
    {
        this.context = context;
        this.appNameList = appNameList;
        this.appImageList = appImageList;
    }


    @Override
    public CategoryAllAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_app, parent, false);
        return new CategoryAllAppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAllAppsViewHolder holder, int position)
    {
        // Image entries are drawable resource ids.
        holder.imageViewAppLogo.setImageResource(appImageList.get(position));
        holder.textViewAppName.setText(appNameList.get(position));
    }

    @Override
    public int getItemCount()
    {
        // The count comes from the image list; a shorter name list would make onBindViewHolder
        // fail at the first missing position.
        return appImageList.size();
    }

    public class CategoryAllAppsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView imageViewAppLogo;
        TextView textViewAppName;
        /**
         * Package id of the tapped app, set by the switch in onClick. A position outside 0 to 12
         * leaves the value it already held, which is null before the first tap.
         */
        private String userSelection;

        public CategoryAllAppsViewHolder(View itemView)
        {
            super(itemView);
            imageViewAppLogo = itemView.findViewById(R.id.imageViewAppLogo);
            textViewAppName = itemView.findViewById(R.id.textViewAppName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            CommonHelper.ButtonClickSound(view.getContext());

            // Each of positions 0 to 12 has a fixed package id, so row order on screen must follow
            // this case order.
            switch(getAdapterPosition())
            {
                case 0:
                userSelection = "com.selneren.asiaquiz";
                break;

                case 1:
                    userSelection = "com.selneren.africaquiz";
                    break;

                case 2:
                    userSelection = "com.selneren.americaquiz";
                    break;

                case 3:
                    userSelection = "com.selneren.oceaniaquiz";
                    break;

                case 4:
                    userSelection = "com.selneren.europequiz";
                    break;

                case 5:
                    userSelection = "com.selneren.usquiz";
                    break;

                case 6:
                    userSelection = "com.selneren.quizwhiz";
                    break;

                case 7:
                    userSelection = "com.selneren.sportsquiz";
                    break;

                case 8:
                    userSelection = "com.selneren.logoquiz";
                    break;

                case 9:
                    userSelection = "com.selneren.emojiquiz";
                    break;

                case 10:
                    userSelection = "com.selneren.soccerquiz";
                    break;

                case 11:
                    userSelection = "com.selneren.uspresidentsquiz";
                    break;

                case 12:
                    userSelection = "com.selneren.nflquiz";
                    break;

                default:
                    break;
            }

            // Fall back to the web store page when no market app is installed
            try
            {
                // The market: scheme is handled only by an installed store app; without one,
                // startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + userSelection)));
            }
            catch (ActivityNotFoundException e)
            {
                // The https form of the same listing is opened by any browser.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + userSelection)));
            }
        }
    }
}
