/*
 * Adds a touch lock to RecyclerView: startTouchLock arms it, and it is released by ACTION_UP, by a
 * fresh ACTION_DOWN, or by a main-thread check that finds more than 500 ms since the last recorded
 * touch.
 */
package com.belvelix.cgxueba.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 *  锁定后拦截除ACTION_DOWN以外的触摸事件，
 *  直到收到ACTION_UP或超过500ms无触摸事件时解除锁定
 */

public class CustomRecyclerView extends RecyclerView {
    private boolean touchLocked; //是否处于长时间无ACTION_UP触摸事件状态
    private long lastTouchTime; //上次的触摸事件时间

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each check either releases the lock or records now as the latest touch. Locked at 0 with a
     * move at 100, the 600 ms check sees a gap of 500, which is not above 500, and keeps the lock;
     * a move at 2000 then releases it, though that move is still consumed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            long nowTime = System.currentTimeMillis();
            if(nowTime-lastTouchTime>500){ //用户不是在操作界面，解除锁定
                touchLocked = false;
            }else {
                lastTouchTime = nowTime;
            }
        }
    };

    public void startTouchLock(){
        touchLocked = true;
        lastTouchTime = System.currentTimeMillis();
        // This delayed check runs once; later checks come only from events that arrive while
        // locked.
        handler.sendEmptyMessageDelayed(1,600);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // ACTION_DOWN always releases the lock and goes to the normal handling.
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            touchLocked = false;
            return super.onTouchEvent(e);
        }else if(touchLocked){
            if(e.getAction()==MotionEvent.ACTION_UP){
                touchLocked = false;
            }else {
                handler.sendEmptyMessage(1);
            }
            return true;
        }else {
            return super.onTouchEvent(e);
        }
    }
}
