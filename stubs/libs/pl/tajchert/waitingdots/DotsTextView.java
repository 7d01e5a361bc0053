// Stand-in for DotsTextView (waitingdots, not served by any registry): a TextView whose dots count up and start over while playing.
package pl.tajchert.waitingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DotsTextView extends TextView {
    private static final long FRAME_MILLIS = 300;
    private static final String[] FRAMES = {"", ".", "..", "..."};
    private int frame;
    private boolean playing;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Unlike the waitingdots library, whose three dots bounce in place, this stub swaps
            // the whole text every step, from no dots up to three.
            frame = (frame + 1) % FRAMES.length;
            setText(FRAMES[frame]);
            if (playing) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public DotsTextView(Context context) {
        super(context);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showAndPlay() {
        setVisibility(VISIBLE);
        if (!playing) {
            playing = true;
            frame = 0;
            setText(FRAMES[frame]);
            postDelayed(step, FRAME_MILLIS);
        }
    }

    public void hideAndStop() {
        playing = false;
        removeCallbacks(step);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        playing = false;
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
