/*
 * RelativeLayout that slides a content view in and out by animating its own scroll offset with a
 * Scroller. With requestFlag 1 the view spans the width and moves vertically, and with 2 it spans
 * the height and moves horizontally. The show and dismiss methods start animations that
 * computeScroll applies frame by frame. isMoving and isShow stop overlapping or repeated calls,
 * and changed tells the status listener.
 */
package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.velnofen.mofangyun.utils.ScreenUtils;

public class RetrocationView extends RelativeLayout {

    /**
     * Holds the running animation, and computeScroll copies its current position into scrollTo.
     */
    private Scroller mScroller;

    private int mScreenHeigh = 0;

    private int mScreenWidth = 0;

    private int downY = 0;

    private int moveY = 0;

    private int scrollY = 0;

    private int upY = 0;

    /**
     * Set when an animation starts and cleared by computeScroll once it ends. While it is set,
     * show and dismiss calls are ignored.
     */
    private Boolean isMoving = false;

    /**
     * Filled after layout by the posted runnable and 0 before that, so an earlier show or dismiss
     * animates over a distance of 0.
     */
    public int viewHeight = 0;

    private int viewWidth = 0;

    /**
     * Flipped when an animation starts, not when it ends.
     */
    public boolean isShow = false;

    private View mView;

    public boolean mEnabled=true;

    public boolean mOutsideTouchable=true;

    /**
     * 1 selects vertical sliding and 2 selects horizontal sliding.
     */
    private int requestFlag;

    private int mDuration=500;//平移动画的执行时长
    public RetrocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RetrocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * init adds mView, and only this constructor sets it. The XML constructors reach init with
     * mView still null, and init then adds nothing.
     */
    public RetrocationView(Context context, View view, int requestFlag) {
        super(context);
        this.mView=view;
        this.requestFlag = requestFlag;
        init(context);
    }

    private void init(Context context) {
        //子View优先获取焦点,没有子View需要时才由ViewGroup自身获取
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        this.setFocusable(true);
        mScroller = new Scroller(context);
        mScreenHeigh = ScreenUtils.getScreenHeight(context);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        this.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Inflated from a layout: the layout adds the children, so there is no view to add here.
        if (mView == null) {
            return;
        }

        //规定childView的width,heigh
        RelativeLayout.LayoutParams params = null;
        if (requestFlag == 1) {
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else if (requestFlag == 2) {
            params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        this.addView(mView, params);
        this.setBackgroundColor(Color.argb(0, 0, 0, 0));

        // Posted so the size is read after mView has been measured and laid out.
        mView.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = mView.getHeight();
                viewWidth = mView.getWidth();
            }
        });

        if (requestFlag == 1) {
            // Scrolls the content a full screen height away, so nothing shows until a show call.
            this.scrollTo(0, mScreenHeigh);
        }else if (requestFlag == 2) {
            // Shifts the content right by two thirds of the screen width.
            this.scrollTo(-mScreenWidth*2/3, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When sliding is disabled, touches always pass to the children.
        if (!mEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }


     @Override
     public boolean onTouchEvent(MotionEvent event) {
         boolean consumed=true;
         switch (event.getAction())
         {
             case MotionEvent.ACTION_DOWN:
                 //消费掉触摸事件,阻止向上传递;
                 downY = (int)event.getY();
                 // While shown, DOWN is claimed without calling super, so the later events of that
                 // gesture come to this view.
                 if(isShow){
                     return consumed;
                 }
                 break;

             case MotionEvent.ACTION_UP:
                 upY = (int)event.getY();
                 if(isShow){
                     // With viewHeight 600 and a scroll of -350, -350 is at most -300, so dy is
                     // -(600 + 350) = -950 and the scroll ends at -1300. A scroll of -100 gets dy
                     // 100 and snaps back to 0.
                     if(getScrollY() <= -(viewHeight/2)) {
                         this.startMoveAnimY(this.getScrollY(), -(viewHeight-this.getScrollY()), mDuration);
                         isShow = false;
                         Log.d("isShow", "false");
                     } else {
                         this.startMoveAnimY(this.getScrollY(), -this.getScrollY(), mDuration);
                         isShow = true;
                         Log.d("isShow", "true");
                     }
                 }

                 Log.d("this.getScrollY()","" + this.getScrollY());
                 // Runs on every UP, reporting the current isShow even when it did not change.
                 changed();
                 break;
         }
         consumed=super.onTouchEvent(event);
         return consumed;
     }




    public void startMoveAnimX(int startX, int dx, int duration) {
        isMoving = true;
        mScroller.startScroll(startX, 0, dx, 0, duration);
        invalidate();
    }

    /**
     * invalidate triggers a redraw, and the redraw calls computeScroll, which starts the frame
     * loop.
     */
    public void startMoveAnimY(int startY, int dy, int duration) {
        isMoving = true;
        mScroller.startScroll(0, startY, 0, dy, duration);
        invalidate();
    }

    public void showBottom() {
        if (isShow) {
            return;
        }
        if (isMoving) {
            return;
        }
        // Animates from -viewHeight, with the content pushed down by its own height, to 0.
        startMoveAnimY(-viewHeight, viewHeight, mDuration);
        isShow = true;
        changed();
    }

    public void showTop() {
        if (isShow) {
            return;
        }
        if (isMoving) {
            return;
        }

        // Animates from viewHeight, with the content pushed up, to 0.
        startMoveAnimY(viewHeight, -viewHeight, mDuration);
        isShow = true;
        changed();
    }

    public void dismissBottom() {
        if (isShow) {
            if (isMoving) {
                return;
            }
            // Starts from 0, which assumes the view is fully shown, and ends at -viewHeight.
            this.startMoveAnimY(0, -viewHeight, mDuration);
            isShow = false;
            changed();
        }
    }

    public void dismissTop() {
        if (isShow) {
            if (isMoving) {
                return;
            }
            this.startMoveAnimY(0, viewHeight, mDuration);
            isShow = false;
            changed();
        }
    }

    public void showRight() {
        if (isShow) {
            return;
        }
        if (isMoving) {
            return;
        }
        // Uses integer math. For viewWidth 900 it starts at -300, moves by 300 and ends at 0.
        startMoveAnimX(-viewWidth*1/3, viewWidth*1/3, mDuration);
        isShow = true;
        changed();
    }

    public void dismissRight() {
        if (isShow) {
            if (isMoving) {
                return;
            }
            // For viewWidth 900 it moves from 0 to -600.
            this.startMoveAnimX(0, -viewWidth*2/3, mDuration);
            isShow = false;
            changed();
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame applies its position and schedules the next
        // frame. When it finishes, isMoving is cleared, which unlocks show and dismiss.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            isMoving = true;
        } else {
            isMoving = false;
        }
        super.computeScroll();
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isSlidingEnabled() {
        return mEnabled;
    }

    public void setSlidingEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public void setOnStatusListener(onStatusListener statusListener) {
        this.statusListener = statusListener;
    }


    public void setOutsideTouchable(boolean mOutsideTouchable) {
        this.mOutsideTouchable = mOutsideTouchable;
    }



    public onStatusListener statusListener;

    public interface onStatusListener {
        void onShow();
        void onDismiss();
    }

     /**
      * Called right after isShow flips, so listeners hear about the change as the animation
      * starts.
      */
     public void changed() {
        if(statusListener != null) {
            if(isShow) {
                statusListener.onShow();
            } else {
                statusListener.onDismiss();
            }
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);
    }

}
