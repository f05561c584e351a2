// Stand-in for the smiley rating view: a row of five face buttons, 0 (worst) to 4 (best); a tap picks
// one, and the picked face is shown apart from the others.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class SmileRating extends LinearLayout {

    private static final String[] FACES = {":'(", ":(", ":|", ":)", ":D"};

    private int selectedSmile = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int face = 0; face < FACES.length; face++) {
            final int smile = face;
            Button button = new Button(context);
            button.setText(FACES[face]);
            button.setAlpha(0.5f);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(smile);
                }
            });
            addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The picked face, 0 to 4, or -1 before a pick. */
    public int getSelectedSmile() {
        return selectedSmile;
    }

    private void select(int smile) {
        selectedSmile = smile;
        for (int face = 0; face < getChildCount(); face++) {
            getChildAt(face).setSelected(face == smile);
            getChildAt(face).setAlpha(face == smile ? 1f : 0.5f);
        }
    }
}
