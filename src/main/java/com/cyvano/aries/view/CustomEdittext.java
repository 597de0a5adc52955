/*
 * Draws a row of pswLength (default four) digit cells, each underlined, and collects digits typed
 * on a hardware or soft keyboard into result. Key presses reach NumKeyListener, which appends or
 * removes a digit, redraws, and reports the joined digits to the InputCallBack, marking them
 * finished once the count equals pswLength. onCreateInputConnection asks the keyboard for numeric
 * input and returns NumInputConnection, which turns a one-character backspace into DEL key events
 * so deletion follows the same path. onMeasure sets borderWidth, spacingWidth and height, which
 * onDraw and its helpers read, so drawing depends on a measure pass having run first.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CustomEdittext extends View {
    private InputMethodManager input;
    private Paint pswTextPaint;//输入文字的画笔
    private int pswLength;//密码长度
    private int pswColor;//输入的颜色
    private Paint borderPaint;//输入框的画笔
    private int borderColor;//输入框的线的颜色
    private int borderShadowColor;//输入框阴影   颜色
    private boolean isShowBorderShadow;//是否显示阴影
    private boolean isChangeBorder;           //是否按照矩形边框的方式进行显示
    private boolean isShowBorder;             //是否显示边框
    private int pswTextSize;//字体大小
    private int borderWidth;//输入矩形框的大小
    private int spacingWidth;//矩形框的间隔
    /**
     * Digits entered so far, each 0–9, in typing order; the key path and setNumPsw both stop it
     * growing past pswLength.
     */
    private ArrayList<Integer> result;
    private InputCallBack inputCallBackListener;
    private Paint inputBorderPaint;//获得焦点输入框画笔
    private int inputBorderColor;//获得焦点输入框的颜色
    /**
     * Measured height from onMeasure; underlines sit just above it and digits are centred
     * vertically within it.
     */
    private int height;
    /**
     * Count of digits held just before the most recent delete; zero until the first delete.
     */
    private int saveResult; //长度
    /**
     * Called after every key-driven change with the digits as a string; isFinish is true only when
     * all pswLength cells are filled.
     */
    public interface InputCallBack {
        void onInputChange(String result, boolean isFinish);
    }

    public CustomEdittext(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Key events are handled by NumKeyListener, and focus in touch mode lets the view receive
        // them.
        setOnKeyListener(new NumKeyListener());
        setFocusable(true);
        setFocusableInTouchMode(true);
        input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//获得输入法管理器
        result = new ArrayList<>();
        pswLength = 4;
        pswColor = Color.parseColor("#333333");
        borderColor = Color.parseColor("#DDDDDD");
        inputBorderColor = Color.parseColor("#3779e3");
        borderShadowColor = Color.parseColor("#3577e2");
        isShowBorderShadow = false;
        isChangeBorder = true;
        isShowBorder = true; // 默认文本框的form
        pswTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, getResources().getDisplayMetrics());//填充的文字大小
        // borderWidth and spacingWidth keep these values only when onMeasure derives nothing from
        // the spec: a wrap_content width with a non-exact height, or an exact height with a width
        // that is not wrap_content.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics());//矩形框的宽度
        spacingWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());//矩形框的间隙
        initPaint();
    }

    /**
     * Builds the three paints once from the colour fields, so a colour field changed later does
     * not reach drawing unless this runs again.
     */
    private void initPaint() {
        pswTextPaint = new Paint();
        pswTextPaint.setAntiAlias(true);
        pswTextPaint.setFakeBoldText(false);
        pswTextPaint.setColor(pswColor);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 3-pixel stroke; onMeasure adds twice this to the height, and underlines are drawn this
        // far above the bottom.
        borderPaint.setStrokeWidth(3f);
        inputBorderPaint = new Paint();
        inputBorderPaint.setAntiAlias(true);
        inputBorderPaint.setColor(inputBorderColor);
        inputBorderPaint.setStyle(Paint.Style.STROKE);
        inputBorderPaint.setStrokeWidth(3f);
        if (isShowBorderShadow) {
            inputBorderPaint.setShadowLayer(6f, 0, 0, borderShadowColor);   //边框阴影样式
            setLayerType(LAYER_TYPE_SOFTWARE, inputBorderPaint);  //关闭硬件加速，阴影效果才会生效
        }
    }

    /**
     * Wherever width is computed here it equals pswLength × (borderWidth + spacingWidth): half a
     * gap sits before the first cell and after the last, matching drawBorder's offsets.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST)//当xml的宽度定义为warp_content的时候，必须重新对他的包裹内容进行监听
        {
            if (heightMode != MeasureSpec.EXACTLY)//assume that the layout is xml and the height is also warp_content
            {
                // With the defaults (40dp cells, 10dp gaps, four cells) this gives 200dp in
                // pixels, and the height is 40dp plus 6 pixels of stroke.
                widthSize = borderWidth * pswLength + spacingWidth * pswLength;//the small square and per spacing*the count of number result
                heightSize = (int) (borderWidth + borderPaint.getStrokeWidth() * 2);    //考虑到线宽边框的宽度
            } else
            /*the length of side equals the height, the spacing is a quarter of it*/
            {
                // Example: an exact height of 100px makes cells 100px wide with 25px gaps, so the
                // width becomes 4 × 125 = 500px.
                spacingWidth = heightSize / 4;
                borderWidth = heightSize;
                widthSize = borderWidth * pswLength + spacingWidth * pswLength;
            }
        } else if (heightMode != MeasureSpec.EXACTLY)
        /**
         1、当xml的宽度定义为math_content//fill_parent
         2、当xml的宽度定义为数值，高度为warp_content
         */
        {
            // Each cell plus its gap takes five quarters of borderWidth, so borderWidth = width ×
            // 4 / (5 × pswLength). A 500px width with four cells gives 100px cells, 25px gaps and
            // a 106px height; integer division can leave a few pixels unused on the right.
            borderWidth = widthSize * 4 / (pswLength * 5);   //计算得出传入的宽度满足输入框个数的边长
            spacingWidth = borderWidth / 4;       //计算得出传入的宽度满足输入框间空隙的长度
            heightSize = (int) (borderWidth + borderPaint.getStrokeWidth() * 2);   //考虑到线宽边框的宽度
        }
        // Stored for drawing; when the width is not wrap_content and the height is exact, the spec
        // sizes pass through unchanged.
        height = heightSize;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 根据输入框的宽度确定字体的大小
         */
        if (pswTextSize == (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()))
        {
            pswTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderWidth / 8, getResources().getDisplayMetrics());
        }
        pswTextPaint.setTextSize(pswTextSize);


        // Same truncated half gap that drawBorder uses, so a highlighted line lands exactly on its
        // grey underline.
        int horizontalHalfSpacing = (int) (spacingWidth * 0.5);


        // Grey underlines for every cell are drawn first, so digits and highlights drawn
        // afterwards lie on top.
        if (isShowBorder) {
            drawBorder(canvas, height);//绘制边框
        }
        // With isChangeBorder true (the default) only the digits are drawn; the else branch also
        // recolours the underline of each filled cell with inputBorderPaint.
        if (isChangeBorder) {
            for (int i = 0; i < result.size(); i++) {
                String numString = "" + result.get(i);
                drawText(canvas, numString, i);
            }


        } else {
            for (int i = 0; i < result.size(); i++) {
                String numString = "" + result.get(i);
                drawText(canvas, numString, i);
                // Example: with 100px cells and 25px gaps, cell 1 runs from 137 to 237, the same
                // span drawBorder uses for that cell.
                int startX = i * (spacingWidth + borderWidth) + horizontalHalfSpacing;//the startX of selected rectangle
                int endX = (i + 1) * borderWidth + i * spacingWidth + horizontalHalfSpacing;  //the endX of selected rectangle
                if (isShowBorder)
                //如果是矩形框显示样式
                {
                    drawBitmapOrBorder(canvas, startX, endX, height);
                }
            }
        }


    }

    /**
     * Horizontally the glyph box is centred in its cell: cell start, plus half the room left
     * beside the text, plus 0.45 of a gap as the cell's offset. Vertically the baseline is placed
     * so the span from fontMetrics.top to bottom is centred in height; top is negative, so
     * subtracting it moves the baseline down.
     */
    private void drawText(Canvas canvas, String num, int i) {
        Rect pswRect = new Rect();
        pswTextPaint.getTextBounds(num, 0, num.length(), pswRect);
        Paint.FontMetrics fontMetrics = pswTextPaint.getFontMetrics();
        float startX = (float) (i * (borderWidth + spacingWidth) + (borderWidth / 2 - pswRect.width() / 2) + spacingWidth * 0.45);
        float startY = ((height - fontMetrics.bottom + fontMetrics.top) / 2f - fontMetrics.top);
        if (saveResult != 0 || saveResult < result.size()) {
            canvas.drawText(num, startX, startY, pswTextPaint);
        }
    }


    /**
     * Underlines all pswLength cells, filled or not; y is one stroke width above the bottom so the
     * whole stroke stays inside the view.
     */
    private void drawBorder(Canvas canvas, int height) {

        for (int i = 0; i < pswLength; i++) {
            int startX = (int) (i * (borderWidth + spacingWidth) + spacingWidth * 0.5);
            int endX = (int) ((i + 1) * borderWidth + i * spacingWidth + spacingWidth * 0.5);
            float y = height - borderPaint.getStrokeWidth();
            canvas.drawLine(startX, y, endX, y, borderPaint);
        }

    }

    /**
     * Overlays one cell's underline in the focus colour, with the shadow if enabled, on top of the
     * grey one from drawBorder.
     */
    private void drawBitmapOrBorder(Canvas canvas, int startX, int endX, int height) {
        float y = height - borderPaint.getStrokeWidth();
        canvas.drawLine(startX, y, endX, y, inputBorderPaint);

    }


    /**
     * The pattern allows zero or more digits, so an empty string passes; setNumPsw uses it to
     * reject any string holding a non-digit. The pattern is compiled on each call.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Takes effect on the next draw; with false, neither the grey nor the highlighted underlines
     * are drawn, only the digits.
     */
    public void setBorderVisiable(boolean isShowBorder) {
        this.isShowBorder = isShowBorder;
        invalidate();
    }


    /**
     * Turns key presses into edits of result. Only ACTION_DOWN is acted on; returning true
     * consumes the key, false lets other handlers see it.
     */
    class NumKeyListener implements OnKeyListener {


        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Any key with shift held is passed on untouched, so shifted digit keys add
                // nothing.
                if (event.isShiftPressed()) {
                    return false;
                } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)  //0-9的数字键按下
                {
                    // Digit keycodes are consecutive, so keyCode − KEYCODE_0 is the digit. Once
                    // all cells are full, further digits are still consumed but ignored and no
                    // callback fires.
                    if (result.size() < pswLength) {
                        result.add(keyCode - KeyEvent.KEYCODE_0);
                        invalidate();
                        FinishInput();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL)  //如果删除键按下
                {
                    // Delete with nothing entered is consumed silently, without a callback.
                    if (!result.isEmpty()) {
                        saveResult = result.size();
                        result.remove(result.size() - 1);
                        invalidate();
                        FinishInput();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {   //如果回车键按下，则点击确认
                    // Enter only re-reports the current digits; isFinish is still true only if
                    // every cell is filled.
                    FinishInput();
                    return true;
                }
            }
            return false;
        }

        /**
         * Joins the digits in order, e.g. [1, 2, 3] becomes "123"; with the default length of four
         * that is reported with isFinish false, and a fourth digit makes it true. With no listener
         * set the call has no effect.
         */
        void FinishInput() {
            StringBuffer buffer = new StringBuffer();
            for (Integer line : result) {
                buffer.append(line);
            }
            if (result.size() == pswLength) {
                if (inputCallBackListener != null) {
                    inputCallBackListener.onInputChange(buffer.toString(), true);
                }


            } else {

                if (inputCallBackListener != null) {
                    inputCallBackListener.onInputChange(buffer.toString(), false);
                }


            }


        }

    }


    class NumInputConnection extends BaseInputConnection {

        public NumInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backspace from the keyboard is replayed as a DEL press and release,
            // so NumKeyListener removes the last digit; other deletions use the default handling.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))

                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }


    /**
     * Empties the digits and redraws without calling the InputCallBack, so a listener keeps its
     * last reported value.
     */
    public void clearPsw() {
        result.clear();
        invalidate();
    }

    /**
     * Same joining as FinishInput but with no callback; returns an empty string when no digits are
     * held.
     */
    public String getPsw() {
        StringBuffer buffer = new StringBuffer();
        for (Integer line : result) {
            buffer.append(line);
        }
        return buffer.toString();
    }


    /**
     * Appends to digits already held without clearing them, and does not notify the callback. Null
     * input, input that would take the total past pswLength, or any non-digit rejects the whole
     * string.
     */
    public void setNumPsw(String psw) {
        if (psw == null || psw.length() + (result == null ? 0 : result.size()) > pswLength) {
            return;
        }
        if (!isNumeric(psw)) {
            return;
        }
        if (result == null) {
            result = new ArrayList<Integer>();
        }
        char[] rstArray = psw.toCharArray();
        // Every char has passed isNumeric, so parsing it alone yields one digit 0–9.
        for (char i : rstArray) {
            result.add(Integer.parseInt("" + i));
        }
        invalidate();
    }

    public void hideKeyBord() {
        // Hides the soft keyboard tied to this view's window token.
        input.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setOnInputCallBackListener(InputCallBack listener) {
        inputCallBackListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus hides the soft keyboard so it does not stay open over another
        // window.
        if (!hasWindowFocus) {
            input.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for a numeric layout with a Done action; what it then sends goes
        // through NumInputConnection and NumKeyListener.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new NumInputConnection(this, false);

    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Reporting true marks this plain View as a text editor, which lets the input method
        // manager attach a keyboard to it.
        return true;
    }

}
