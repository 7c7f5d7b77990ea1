// Stand-in for Termux's terminal-view library (com.termux.view), which no served repository holds:
// a View that draws the attached session's screen text in one colour and sends keys, typed text and
// pinch zoom to the session and its TerminalViewClient.
package com.termux.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import com.termux.terminal.TerminalSession;

/**
 * Draws the session's transcript as plain white monospace text with no colours, cursor, selection
 * or scrolling, unlike Termux's view, which renders the emulator's cells through its own renderer.
 */
public final class TerminalView extends View {

    private TerminalSession mTermSession;
    private TerminalViewClient mClient;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mScaleFactor = 1f;
    private final ScaleGestureDetector mScaleDetector;

    public TerminalView(Context context, AttributeSet attributes) {
        super(context, attributes);
        mPaint.setTypeface(Typeface.MONOSPACE);
        mPaint.setColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mClient != null) mScaleFactor = mClient.onScale(mScaleFactor * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setTerminalViewClient(TerminalViewClient client) {
        mClient = client;
    }

    public void setTextSize(int textSize) {
        mPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        invalidate();
    }

    /** No blink rate is set here, so the cursor never blinks. */
    public void setTerminalCursorBlinkerState(boolean start, boolean startOnlyIfCursorEnabled) {
    }

    public TerminalSession getCurrentSession() {
        return mTermSession;
    }

    /** Shows session; returns whether it was not already shown. */
    public boolean attachSession(TerminalSession session) {
        if (session == mTermSession) return false;
        // Unlike Termux's view, the session is never resized to fit the view, and onEmulatorSet
        // fires at once rather than when the emulator is first sized.
        mTermSession = session;
        if (mClient != null) mClient.onEmulatorSet();
        invalidate();
        return true;
    }

    public void onScreenUpdated() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTermSession == null) return;
        String[] lines = mTermSession.getEmulator().getScreen().getTranscriptText().split("\n", -1);
        float lineHeight = mPaint.getFontSpacing();
        int rows = Math.max(1, (int) (getHeight() / lineHeight));
        float y = -mPaint.ascent();
        // The last rows that fit are shown, so the newest output is at the bottom.
        for (int i = Math.max(0, lines.length - rows); i < lines.length; i++, y += lineHeight) {
            canvas.drawText(lines[i], 0, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Any lift outside a pinch counts as a tap here, even after a drag, whereas Termux's view
        // also scrolls and starts text selection on a long press.
        if (event.getAction() == MotionEvent.ACTION_UP && !mScaleDetector.isInProgress() && mClient != null) {
            mClient.onSingleTapUp(event);
        }
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = mClient != null && mClient.shouldEnforceCharBasedInput()
            ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            : InputType.TYPE_NULL;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN;
        return new BaseInputConnection(this, true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                super.commitText(text, newCursorPosition);
                getEditable().clear();
                text.toString().codePoints().forEach(codePoint ->
                    inputCodePoint(codePoint == '\n' ? '\r' : codePoint, false, false));
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int leftLength, int rightLength) {
                for (int i = 0; i < leftLength; i++) sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                return super.deleteSurroundingText(leftLength, rightLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mClient != null && mClient.onKeyDown(keyCode, event, mTermSession)) {
            invalidate();
            return true;
        }
        if (mTermSession == null) return super.onKeyDown(keyCode, event);
        String code;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_NUMPAD_ENTER: code = "\r"; break;
            case KeyEvent.KEYCODE_DEL: code = "\u007f"; break;
            case KeyEvent.KEYCODE_FORWARD_DEL: code = "\u001b[3~"; break;
            case KeyEvent.KEYCODE_TAB: code = "\t"; break;
            case KeyEvent.KEYCODE_ESCAPE: code = "\u001b"; break;
            // Arrow keys always send the normal-mode sequences here, while Termux's view sends the
            // application-mode ones when the emulator asks for them.
            case KeyEvent.KEYCODE_DPAD_UP: code = "\u001b[A"; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: code = "\u001b[B"; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: code = "\u001b[C"; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: code = "\u001b[D"; break;
            case KeyEvent.KEYCODE_MOVE_HOME: code = "\u001b[H"; break;
            case KeyEvent.KEYCODE_MOVE_END: code = "\u001b[F"; break;
            default:
                int codePoint = event.getUnicodeChar(event.getMetaState() & ~(KeyEvent.META_CTRL_MASK | KeyEvent.META_ALT_MASK));
                if (codePoint == 0) return super.onKeyDown(keyCode, event);
                inputCodePoint(codePoint, event.isCtrlPressed(), event.isAltPressed());
                return true;
        }
        mTermSession.write(code);
        return true;
    }

    /** Sends one typed character, with Ctrl (as a control character) and Alt (as an ESC prefix) applied. */
    public void inputCodePoint(int codePoint, boolean controlDown, boolean altDown) {
        if (mTermSession == null) return;
        if (mClient != null) {
            controlDown |= mClient.readControlKey();
            altDown |= mClient.readAltKey();
            if (mClient.onCodePoint(codePoint, controlDown, mTermSession)) return;
        }
        if (controlDown && ((codePoint >= 'a' && codePoint <= 'z') || (codePoint >= '@' && codePoint <= '_'))) codePoint &= 0x1f;
        else if (controlDown && codePoint == ' ') codePoint = 0;
        mTermSession.write((altDown ? "\u001b" : "") + new String(Character.toChars(codePoint)));
    }
}
