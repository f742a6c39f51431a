/*
 * Holds the views of one note content row and can flash the row's root layout colour.
 */
package com.syvetor.drama.review.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class NoteContentViewHolder extends RecyclerView.ViewHolder {

    public TextView noteContentTv;
    public TextView newIconTv;
    public TextView timeTv;
    public ConstraintLayout rootViewCl;

    public NoteContentViewHolder(@NonNull View itemView) {
        super(itemView);
        noteContentTv = itemView.findViewById(R.id.note_content_tv);
        newIconTv = itemView.findViewById(R.id.new_icon_tv);
        timeTv = itemView.findViewById(R.id.time_tv);
        rootViewCl = itemView.findViewById(R.id.root_view_cl);
    }

    public void startFlickerAnimate() {
        // Animates an ARGB property, named by the decoded string, on rootViewCl from white to an
        // orange with zero alpha. One REVERSE repeat brings it back to white, giving two 500 ms
        // legs, about one second in all.
        ObjectAnimator objectAnimator = ObjectAnimator.ofArgb(rootViewCl, StringDecoder.decode(new byte[]{}, new byte[]{}), new int[]{Color.WHITE, 0x00FF8533});
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(1);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }
}
