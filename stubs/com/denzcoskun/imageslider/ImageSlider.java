// Stand-in for the image slider library, which no registry here serves. It shows the slides one
// at a time, moving on every few seconds; no image can be fetched here, so each slide is a plain
// placeholder that shows its number.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.denzcoskun.imageslider.f.a_2;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends TextView {

    static final long PERIOD_MILLIS = 3000;

    private final List<com.denzcoskun.imageslider.g.a_2> slides = new ArrayList<>();
    private int current;
    private a_2 listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            postDelayed(this, PERIOD_MILLIS);
        }
    };

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xFF, 0xCA, 0x28));
        setTextColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !slides.isEmpty()) {
                    listener.a(current);
                }
            }
        });
    }

    /** Sets the slides and shows the first. */
    public void a(List<com.denzcoskun.imageslider.g.a_2> slideModels, boolean centerCrop) {
        removeCallbacks(next);
        slides.clear();
        slides.addAll(slideModels);
        if (slides.isEmpty()) {
            setText("");
            return;
        }
        show(0);
        postDelayed(next, PERIOD_MILLIS);
    }

    public void setItemClickListener(a_2 listener) {
        this.listener = listener;
    }

    private void show(int index) {
        current = index;
        // Only the slide's position is shown as text; the library itself loads and shows the image
        // at each slide's address.
        setText((index + 1) + " / " + slides.size());
    }
}
