// Stand-in for the maker's SDK (com.desasdk), not to be had: the rows of a settings-style menu,
// built in code.
package com.desasdk.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.callback.OnItemClickListener;
import com.desasdk.helper.AlphaHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.util.DPIUtils;

import java.util.ArrayList;

/**
 * One row per MenuInfo: a header (title in the main colour), or title, description and,
 * when it has one, a switch showing isChecked. Headers and disabled rows take no click; the switch
 * only shows the state, a tap on its row is what the listener gets.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<MenuInfo> listData;
    private OnItemClickListener onItemClickListener;

    public MenuAdapter(Activity activity, ArrayList<MenuInfo> listData) {
        this.activity = activity;
        this.listData = listData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int pad = DPIUtils.dpToPx(activity, 16);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout layoutText = new LinearLayout(activity);
        layoutText.setOrientation(LinearLayout.VERTICAL);
        row.addView(layoutText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView tvTitle = new TextView(activity);
        tvTitle.setTextSize(16);
        layoutText.addView(tvTitle);
        TextView tvDescription = new TextView(activity);
        tvDescription.setTextSize(13);
        layoutText.addView(tvDescription);

        Switch sw = new Switch(activity);
        sw.setClickable(false);
        sw.setFocusable(false);
        row.addView(sw);
        return new ViewHolder(row, tvTitle, tvDescription, sw);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuInfo menuInfo = listData.get(position);
        holder.itemView.setAlpha(1f);
        holder.tvTitle.setText(menuInfo.getTitle());
        String description = menuInfo.getDescription();
        holder.tvDescription.setText(description);
        holder.tvDescription.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
        ThemeHelper.setTextViewGray(activity, holder.tvDescription);
        holder.sw.setVisibility(menuInfo.hasSwitch() ? View.VISIBLE : View.GONE);
        holder.sw.setChecked(menuInfo.isChecked());

        if (menuInfo.isHeader()) {
            holder.tvTitle.setTypeface(null, Typeface.BOLD);
            ThemeHelper.setTextViewColor(activity, holder.tvTitle);
            ThemeHelper.setBackgroundListItemNoClick(activity, holder.itemView);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            holder.tvTitle.setTypeface(null, Typeface.NORMAL);
            ThemeHelper.setTextViewBlack(activity, holder.tvTitle);
            if (menuInfo.isDisabled()) {
                ThemeHelper.setBackgroundListItemNoClick(activity, holder.itemView);
                AlphaHelper.setAlpha(holder.itemView);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
            } else {
                ThemeHelper.setBackgroundListItem(activity, holder.itemView);
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvDescription;
        final Switch sw;

        ViewHolder(View itemView, TextView tvTitle, TextView tvDescription, Switch sw) {
            super(itemView);
            this.tvTitle = tvTitle;
            this.tvDescription = tvDescription;
            this.sw = sw;
        }
    }
}
