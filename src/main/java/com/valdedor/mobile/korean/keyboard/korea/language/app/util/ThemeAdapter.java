/*
 * Lists theme preview images in a RecyclerView, one item per drawable id in themeIds, loaded with
 * Glide. Each item's image gets a ThemeClickListener carrying its position, which uses this
 * adapter's KeyboardPreferences and context to store the chosen theme, so the order of themeIds
 * must match the position-to-theme mapping in that listener.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.KeyboardPreferences;
import com.valdedor.mobile.korean.keyboard.korea.language.app.R;

public class ThemeAdapter
        extends android.support.v7.widget.RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    Context context;
    public KeyboardPreferences keyboard;
    int[] themeIds;

    public ThemeAdapter(Context context, int[] themeIds) {
        this.context = context;
        this.keyboard = new KeyboardPreferences(context);
        this.themeIds = themeIds;
    }

    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.khmerkeyboard_theme_perview, parent, false));
    }

    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        // A new listener is attached on every bind, replacing the one from the item's previous
        // position when views are recycled.
        Glide.with(this.context).load(this.themeIds[position]).into(holder.themeImage);
        holder.themeImage.setOnClickListener(new ThemeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Positions past 14 still show, and their clicks fall to the listener's default theme.
        return this.themeIds.length;
    }

    public static class ThemeViewHolder
            extends RecyclerView.ViewHolder
    {
        public ImageView themeImage;

        public ThemeViewHolder(View itemView)
        {
            super(itemView);
            this.themeImage = ((ImageView)itemView.findViewById(R.id.themeImage));
        }
    }
}
