/*
 * Turns the raw Android MotionEvent stream of a map view into gestures on an AirMaps instance:
 * one-finger drags (moveStart, move, moveEnd), two-finger gestures (startMultiTouch, multiTouch,
 * endMultiTouch), clicks, double taps and long presses. onTouchEvent first runs a pre-pass that
 * timestamps lifts, cancels pending timers and marks touches that begin in a screen border band. A
 * switch on the action then drives the mode machine in mTouchMode, together with the tracked
 * pointer ids and last positions. Long presses and delayed clicks run as java.util.Timer tasks, so
 * those listener callbacks fire on a timer thread and share the longclick and ttapclick flags with
 * the event thread. mAirMaps, the screen size and m_density must be set before events arrive.
 */
package com.pritabex.melvotor.map;

import android.view.MotionEvent;

import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.datatype.PointF;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds per-gesture state between calls, so one instance serves one event stream and relies on
 * receiving its events in delivery order.
 */
public class TouchControl {

    /**
     * Gesture modes kept in mTouchMode; a fresh ACTION_DOWN resets the mode to TM_NONE or
     * TM_INVALID_AREA_OUT.
     */
    static final int TM_NONE = 0;
    static final int TM_MOVE = 1;
    static final int TM_MULTOUCH = 2;
    static final int TM_MULTOUCH_WAIT = 3;
    static final int TM_MULTOUCH_UPDOWN = 4;
    static final int TM_MULTOUCH_DONE = 5;

    /**
     * Set when a gesture starts inside the border band; it lasts until the next ACTION_DOWN, and
     * every event of that gesture skips the switch.
     */
    static final int TM_INVALID_AREA_OUT = -1;
    /**
     * Border width before scaling by m_density, e.g. 23 * 2.0 = 46 px on each edge.
     */
    final int INVALID_AREA_PIXEL = 23;
    int mTouchMode, m_mtouch_wait_angle;

    /**
     * Last delta applied at the lift of a drag.
     */
    float mMoveX = 0, mMoveY = 0;

    int mFirstPointerID = INVALID_POINTER_ID;
    int mSecondPointerID = INVALID_POINTER_ID;
    static final int INVALID_POINTER_ID = -1;

    /**
     * Index 0 belongs to the first finger, index 1 to the second.
     */
    private float[] mLastTouchX = new float[2];
    private float[] mLastTouchY = new float[2];

    /**
     * Positions where each finger first touched; ACTION_MOVE compares their distance with the
     * current finger spread before starting a pinch.
     */
    private float[] mStartTouchX = new float[2];
    private float[] mStartTouchY = new float[2];

    float lastlen = 0;

    /**
     * Scratch points overwritten on each multi-touch move.
     */
    PointF mFirst = new PointF(0, 0);
    PointF mSecond = new PointF(0, 0);

    /**
     * Used only by the border test; while they stay 0, mScreenWidth - ScreenPixel is negative, so
     * every touch counts as out of area and is ignored.
     */
    public int mScreenWidth = 0;
    public int mScreenHeight = 0;

    /**
     * Set when a tracked finger lifts; it blocks one-finger dragging and a new pinch until the
     * multi-touch ends or the next ACTION_DOWN.
     */
    boolean mEndMulTouch = false;
    public double m_density = 1;

    private MapViewLongClickListener longClicklistener = null;
    private MapViewTfingerTtapListener tftt_listner = null;
    private MapViewClickListener clickListener = null;

    /**
     * Long-press timer; cancelled and nulled by a lift, a second finger or the start of a drag.
     */
    Timer t = null;
    /**
     * Written on the timer thread when the long press fires; it suppresses the click at the
     * following lift.
     */
    boolean longclick = false;
    /**
     * True when the latest lift completed a double tap; the delayed click task reads it on the
     * timer thread.
     */
    boolean ttapclick = false;

    long start_down = 0;
    long start_pointter_down = 0;
    /**
     * Time of the last single-finger lift in TM_NONE; it is zeroed when a secondary finger lifts
     * or AirMaps consumes a click, so the next tap cannot pair with it.
     */
    long prev_up = 0;
    long prev_pointer_up = 0;

    long f_tt = 0;
    long p_tt = Long.MAX_VALUE;
    /**
     * Milliseconds used both as the double-tap window and as the delay before a click is reported.
     */
    int ttap_delay_time = 250;

    AirMaps mAirMaps = null;
    
    /**
     * Returns false when the event is ignored during zoom-to-fit, on a double tap, and on
     * ACTION_POINTER_UP and ACTION_UP; otherwise it returns true.
     */
    public boolean onTouchEvent(final MotionEvent event) throws IllegalArgumentException {

    	long lCurrentTime = System.currentTimeMillis();
    	
    	// While a zoom-to-fit animation is still running, every event is dropped, including lifts,
    	// so timers are not cancelled then.
    	if(mAirMaps.getZoomToFitTime() > lCurrentTime){
    		return false;
    	}
    	
        int action = event.getAction();
        // To get the index corresponding to the located pointer.
        int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;        // To obtain the actual action.
        int maskedAction = action & MotionEvent.ACTION_MASK;

        /* To set the mTouchMode after checking if the multi touches are out of the safe area */
        if (maskedAction == MotionEvent.ACTION_DOWN) {
            float x = event.getX(index), y = event.getY(index);
            // The bounds are inclusive: with density 1 and a width of 1080, x from 23 to 1057 is
            // accepted.
            int ScreenPixel = (int) (INVALID_AREA_PIXEL * m_density);

            if (ScreenPixel > x || mScreenWidth - ScreenPixel < x ||
                ScreenPixel > y || mScreenHeight - ScreenPixel < y) {
                mTouchMode = TM_INVALID_AREA_OUT;
            }
            else mTouchMode = TM_NONE;

            longclick = false;
        }
        else if (maskedAction == MotionEvent.ACTION_UP) {
            float x = event.getX(index), y = event.getY(index);
            // When AirMaps claims the lift, the double-tap branch below is skipped.
            boolean clickUpTest = this.mAirMaps.clickUpTest(x, y);

            if (mTouchMode == TM_NONE) {
                long lUpTime = System.currentTimeMillis();

                // A second tap within the delay is reported as a tap instead of a click
                if (lUpTime - prev_up < ttap_delay_time && !clickUpTest) {
                    ttapclick = true;
                    prev_up = lUpTime;

                    if (tftt_listner != null) {
                        tftt_listner.onTab();
                    }

                    this.mAirMaps.clickCancel();
                    longclick = false;

                    // Cancels this tap's long-click timer; ttapclick stops the first tap's click, so only onTab is reported.
                    if (t != null) {
                        t.cancel();
                        t.purge();
                        t = null;
                    }
                    // Returns before the switch, so this second lift produces no clickUp and no
                    // click of its own.
                    return false;
                }

                // Example: a first lift at 1000 ms schedules a click for 1250; a second lift at
                // 1200 falls inside the window, sets ttapclick, and the task drops that click.
                prev_up = lUpTime;
                ttapclick = false;
            }

            // This lift cancels any pending long press; if the timer had already fired, longclick
            // stays true.
            if (t != null) {
                t.cancel();
                t.purge();
                t = null;
            }
        }
        else if (maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
            start_pointter_down = System.currentTimeMillis();

            this.mAirMaps.clickCancel();
            longclick = false;

            if (t != null) {
                t.cancel();
                t.purge();
                t = null;
            }
        }
        else if (maskedAction == MotionEvent.ACTION_POINTER_UP && mTouchMode != TM_MULTOUCH) {
            long lPointerUpTime = System.currentTimeMillis();

            if (lPointerUpTime - prev_pointer_up <= 500) {
                p_tt = lPointerUpTime;
            }

            prev_pointer_up = lPointerUpTime;
            // Clearing prev_up prevents the next one-finger lift from being read as a double tap.
            prev_up = 0;
        }

        // Returns true so the rest of an out-of-area gesture is swallowed.
        if (mTouchMode == TM_INVALID_AREA_OUT) return true;

        switch (maskedAction) {

            case MotionEvent.ACTION_DOWN: // Touch!!
                this.mAirMaps.moveCancel();

                mFirstPointerID = event.getPointerId(index);

                mLastTouchX[0] = event.getX(index);
                mLastTouchY[0] = event.getY(index);
                mStartTouchX[0] = event.getX(index);
                mStartTouchY[0] = event.getY(index);

                mTouchMode = TM_NONE;
                mEndMulTouch = false;

                // The map position is taken at the press, so the long press reports where the
                // finger went down, not where it is 600 ms later.
                final PointD cur = this.mAirMaps.screen2dp( mLastTouchX[0], mLastTouchY[0]);

                // Schedules a long press only when AirMaps does not take the press itself.
                if( false == this.mAirMaps.clickDown(mLastTouchX[0], mLastTouchY[0])){

	                if (longClicklistener != null) {
	                	
	                	if (t != null) {
	    					t.cancel();
	    					t = null;
	    				}
	                	
	                	// The task runs on the Timer thread, so onLongClick is called off the
	                	// event thread.
	                	t = new Timer();
	                    t.schedule(new TimerTask() {
	    					@Override
	    					public void run() {
	    						longClicklistener.onLongClick(cur.x, cur.y);
	    						longclick = true;
	    					}
	    				}, 600);
	                }
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                this.mAirMaps.clickCancel();

                // Only the first extra finger is tracked; a third finger, or one that lands after
                // a tracked finger has lifted, is ignored.
                if (mTouchMode != TM_MULTOUCH && !mEndMulTouch && mTouchMode != TM_MULTOUCH_WAIT) {
                    mTouchMode = TM_MULTOUCH_WAIT;
                    mSecondPointerID = event.getPointerId(index);

                    float _x = event.getX(index);
                    float _y = event.getY(index);

                    int _index_first = event.findPointerIndex(mFirstPointerID);
                    float _x1 = event.getX(_index_first);
                    float _y1 = event.getY(_index_first);

                    double first_point = _x -   _x1;
                    double second_point =  _y - _y1;

                    // atan2 takes dx first, so the angle runs from the +y axis toward +x: a second
                    // finger 100 px to the right gives π/2, which becomes 90 below.
                    double _angle =  Math.atan2(first_point, second_point);

                    // Normalises the angle into 0..2π so the degree value below falls in 0..359.
                    if ( _angle < 0){
                        _angle += Math.PI * 2;
                    }

                    m_mtouch_wait_angle = (int) (_angle * 360 / (Math.PI *2));

                    mLastTouchX[1] = _x;
                    mLastTouchY[1] = _y;
                    mStartTouchX[1] = _x;
                    mStartTouchY[1] = _y;

                    // Finger spread at the second touch, e.g. fingers at (0,0) and (30,40) give
                    // 50.
                    lastlen = (float) Math.sqrt(Math.pow(_x - _x1, 2) + Math.pow(_y - _y1, 2));
                }

                break;


            case MotionEvent.ACTION_MOVE:
                // A single finger becomes a drag only after moving more than 10 * m_density px on
                // either axis, e.g. 30 px at density 3.
                if (mTouchMode == TM_NONE && mEndMulTouch == false) // ONE-TOUCH!
                {
                    int fidx = event.findPointerIndex(mFirstPointerID);

                    // If the tracked id is gone and one finger remains, that finger is adopted as
                    // the first pointer.
                    if (fidx < 0 && event.getPointerCount() == 1) {
                        mFirstPointerID = event.getPointerId(index);
                        fidx = event.findPointerIndex(mFirstPointerID);
                    }

                    if (fidx >= 0) {
                        float dx = mLastTouchX[0] - event.getX(fidx);
                        float dy = mLastTouchY[0] - event.getY(fidx);

                        if (dx < -(10 * m_density) || dx > (10 * m_density)) {
                            mLastTouchX[0] = event.getX(fidx);
                            mLastTouchY[0] = event.getY(fidx);
                            mTouchMode = TM_MOVE;
                        }
                        if (dy < -(10 * m_density) || dy > (10 * m_density)) {

                            mLastTouchX[0] = event.getX(fidx);
                            mLastTouchY[0] = event.getY(fidx);

                            mTouchMode = TM_MOVE;
                        }

                        // Starting a drag cancels the long press, so holding still is what lets it
                        // fire.
                        if (mTouchMode == TM_MOVE) {
                            this.mAirMaps.moveStart(mLastTouchX[0], mLastTouchY[0]);
                            
                            if (t != null) {
    							t.cancel();
    							t.purge();
    							t = null;
    						}
                        }
                    }
                }


                // On the event that starts the drag, the last position was just updated, so the
                // first move is (0, 0).
                if (mTouchMode == TM_MOVE) { // ONE-TOUCH DRAG!
                	
                    this.mAirMaps.clickCancel();
                	
                    int fidx = event.findPointerIndex(mFirstPointerID);

                    if (fidx < 0) {
                        mFirstPointerID = event.getPointerId(index);
                    } else {
                        // dx is previous minus current, so moving the finger right yields a
                        // negative dx.
                        float dx = mLastTouchX[0] - event.getX(index);
                        float dy = mLastTouchY[0] - event.getY(index);

                        this.mAirMaps.move(dx, dy);

                        mLastTouchX[0] = event.getX(index);
                        mLastTouchY[0] = event.getY(index);
                    }
                } else if (mTouchMode == TM_MULTOUCH_WAIT) {
                	
                    this.mAirMaps.clickCancel();

                    int _idx_first = event.findPointerIndex(mFirstPointerID);
                    int _idx_second = event.findPointerIndex(mSecondPointerID);

                    mFirst.x = event.getX(_idx_first);
                    mFirst.y = event.getY(_idx_first);
                    mSecond.x = event.getX(_idx_second);
                    mSecond.y = event.getY(_idx_second);

                    // Keeps the first finger's last position current, so a one-finger drag that
                    // resumes after the pinch measures from here.
                    mLastTouchX[0] = event.getX(_idx_first);
                    mLastTouchY[0] = event.getY(_idx_first);

                    float last_len = (float) Math.sqrt(Math.pow(mStartTouchX[1] - mStartTouchX[0], 2) + Math.pow(mStartTouchY[1] - mStartTouchY[0], 2));
                    float _len = (float) Math.sqrt(Math.pow(mSecond.x - mFirst.x, 2) + Math.pow(mSecond.y - mFirst.y, 2));
                    
                    if (last_len + 5 >= _len || last_len - 5 <= _len) {
                        // The first move after a second finger lands starts the pinch with both
                        // current positions.
                        this.mAirMaps.startMultiTouch(mFirst.x, mFirst.y, mSecond.x, mSecond.y);

                        mTouchMode = TM_MULTOUCH;
                    }
                }
                
                else if(mTouchMode == TM_MULTOUCH_UPDOWN){
                	
                	// Tracks the fingers without calling into AirMaps.
                	int _idx_first = event.findPointerIndex(mFirstPointerID);
                    if (_idx_first > 0) {
                        mFirst.x = event.getX(_idx_first);
                        mFirst.y = event.getY(_idx_first);
                    }

                    int _idx_second = event.findPointerIndex(mSecondPointerID);
                    if (_idx_second > 0) {
                        mSecond.x = event.getX(_idx_second);
                        mSecond.y = event.getY(_idx_second);

                        mLastTouchX[1] = mSecond.x;
                        mLastTouchY[1] = mSecond.y;
                    }
                }
                
                else if (mTouchMode == TM_MULTOUCH) {
                	
                    int _idx_first = event.findPointerIndex(mFirstPointerID);
                    int _idx_second = event.findPointerIndex(mSecondPointerID);

                    mFirst.x = event.getX(_idx_first);
                    mFirst.y = event.getY(_idx_first);
                    mSecond.x = event.getX(_idx_second);
                    mSecond.y = event.getY(_idx_second);

                    // Each move passes both current finger positions to AirMaps.
                    this.mAirMaps.multiTouch(mFirst.x, mFirst.y, mSecond.x, mSecond.y);
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:

            	int pointer_up_id = event.getPointerId(index);

                // When the first finger lifts, the second takes its role, so the remaining finger
                // is tracked by mFirstPointerID.
                if( mFirstPointerID == pointer_up_id ){
                	mFirstPointerID = mSecondPointerID;
                	mSecondPointerID = -1;

                	mEndMulTouch = true;
                } else if( mSecondPointerID == pointer_up_id ){
                	mSecondPointerID = -1;
                	
                	mEndMulTouch = true;
                }

                // A second finger lifted before any move returns to TM_NONE, but mEndMulTouch
                // stays set, so the remaining finger cannot drag until the next press.
                if (mTouchMode == TM_MULTOUCH_WAIT) {
                    mTouchMode = TM_NONE;
                }

            	// Ending a pinch clears mEndMulTouch, so the remaining finger can start a
            	// one-finger drag after crossing the move threshold.
            	if (mTouchMode == TM_MULTOUCH && mEndMulTouch) {

					this.mAirMaps.endMultiTouch();

					mTouchMode = TM_NONE;
					
					mEndMulTouch = false; 
				}

                return false;

            case MotionEvent.ACTION_UP:

                if (mTouchMode == TM_NONE) {

                    mLastTouchX[0] = event.getX(index);
                    mLastTouchY[0] = event.getY(index);

                    // Suppresses the click when the last secondary finger lifted within 100 ms of
                    // this lift, e.g. pointer up at 1000 and up at 1060 in a two-finger tap.
                    if (Math.abs(prev_pointer_up - prev_up) > 100) {
                        boolean ret = this.mAirMaps.clickUp(mLastTouchX[0], mLastTouchY[0]);
                        
                        if( ret == true ) {

                            // AirMaps consumed the click; zeroing prev_up keeps this tap from
                            // pairing with the next one.
                            prev_up = 0;

                        }
                        else if (clickListener != null && longclick == false) {
                        	
                            if (t != null) {
            					t.cancel();
            					t = null;
            				}
                            
                        	final Timer ct = new Timer();
                        	final float upX = mLastTouchX[0], upY = mLastTouchY[0];
                            // The click is delayed by ttap_delay_time on the timer thread and
                            // dropped if a double tap arrives in the meantime. The point is taken
                            // at the lift.
                            ct.schedule(new TimerTask() {
            					@Override
            					public void run() {
            						// Cancelling its own timer after this single run lets the
            						// timer thread end.
            						ct.cancel();
            						
            						if(!ttapclick){
            						
	            						PointD point = mAirMaps.screen2dp(upX,
	            								upY);
	            						
	            						if (point != null) {
	            							clickListener.onClick(point.x, point.y);
	            						}
            						}
            					}
            				}, ttap_delay_time);
                            
                        }
                    }
                }

                if (mTouchMode == TM_MULTOUCH) {
                    mEndMulTouch = true;
                }

                // Applies the final delta up to the lift point before ending the drag.
                if (mTouchMode == TM_MOVE) {

                    if (mFirstPointerID != INVALID_POINTER_ID) {
                        int fidx = event.findPointerIndex(mFirstPointerID);
                        float dx = mLastTouchX[0] - event.getX(fidx);
                        float dy = mLastTouchY[0] - event.getY(fidx);

                        mMoveX = dx;
                        mMoveY = dy;

                        mLastTouchX[0] = event.getX(fidx);
                        mLastTouchY[0] = event.getY(fidx);

                        this.mAirMaps.move(mMoveX, mMoveY);
                        this.mAirMaps.moveEnd(mLastTouchX[0], mLastTouchY[0]);
                    }
                }

                // Clears both ids so the next gesture starts with no tracked pointers.
                mFirstPointerID = INVALID_POINTER_ID;
                mSecondPointerID = INVALID_POINTER_ID;

                return false;

            default:
                break;
        }

        return true;
    }

    public void setMapViewClickListener(MapViewClickListener listener) {
        clickListener = listener;
    }

    public void setMapViewLongClickListener(MapViewLongClickListener listener) {
        longClicklistener = listener;
    }

    public void setMapViewTfingerTtapListener(MapViewTfingerTtapListener listener) {
        tftt_listner = listener;
    }

    /**
     * Also sets the click delay passed to Timer.schedule; a negative value makes that call throw
     * IllegalArgumentException on the next click.
     */
    public void setTtapDelayTime(int _delay_time) {
        ttap_delay_time = _delay_time;
    }
    
    
    /**
     * Leaves mAirMaps null, and onTouchEvent dereferences it on its first step, so it must be set
     * before any event is handled.
     */
    public TouchControl(){
    }

    public TouchControl(AirMaps _airmaps){
    	mAirMaps = _airmaps;
    }
}
