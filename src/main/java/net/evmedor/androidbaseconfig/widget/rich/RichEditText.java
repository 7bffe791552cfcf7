/*
 * Keeps two forms of the same content in an EditText: richBuilder holds the raw text with markup,
 * and the widget shows the styled text that RichTextManager renders from it. spans hold match
 * positions in the shown text and displaySpans the matches in the raw text; toRawIndex uses the
 * pair to map typed edits, insertions and span deletions onto richBuilder. Raw changes end in
 * refreshSpans or applyText, and the ignoreTextChange and ignoreSpanUpdate flags keep their own
 * setText calls from being applied to richBuilder again. Selections are pulled out of spans, and a
 * delete key right after a span removes the whole span.
 */
package net.evmedor.androidbaseconfig.widget.rich;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.text.RichMatch;
import app.text.RichTextManager;

import net.evmedor.androidbaseconfig.widget.MyEditText;

public class RichEditText extends MyEditText implements View.OnKeyListener {

    public interface OnDeleteTopicListener{
        void onDeleteTopic();
    }

    public interface OnInputAtCharListener{
        void onAtCharInput();
    }

    /**
     * Last text reported to onTextChanged; snapToSpanBoundary and the delete handling read
     * positions from it.
     */
    private String plainText = "";
    private StringBuilder richBuilder;
    private List<RichMatch> displaySpans;
    private List<RichMatch> spans;

    /**
     * Last selection applied by adjustSelection. Its own setSelection call comes back through
     * onSelectionChanged and stops at the equality check there.
     */
    private int selectionStart;
    private int selectionEnd;

    /**
     * Set by applyText so that the onTextChanged caused by its setText leaves richBuilder alone.
     */
    private boolean ignoreTextChange;

    private OnInputAtCharListener atCharListener;
    private OnDeleteTopicListener deleteTopicListener;

    // 位置落在富文本片段内部时返回应吸附到的边界，否则返回 -1
    private int snapToSpanBoundary(int position) {
        if (TextUtils.isEmpty(plainText)) return -1;
        for (RichMatch span : spans) {
            // For the first span, any position before its end snaps to that end, but only when
            // TopicTextFormatter finds a match in the raw text.
            if (spans.indexOf(span) == 0 && position < span.getEnd()) {
                TopicTextFormatter.getInstance().setText(richBuilder.toString());
                if (TopicTextFormatter.getInstance().getMatchInfo() != null)
                    return span.getEnd();
            }

            if (span.getStart() >= position) break;
            // Inside a span, the nearer boundary wins and a tie goes to the start. For a span at
            // 4..10, position 8 gives 10 and position 7 gives 4.
            if (span.getEnd() > position) {
                return (position - span.getStart() > span.getEnd() - position) ? span.getEnd() : span.getStart();
            }
        }
        return -1;
    }

    private boolean ignoreSpanUpdate;
    private void refreshSpans(boolean updateText){
        // Text is re-rendered only if spans existed before or after this refresh.
        boolean spanChanged = spans.size()>0;
        MentionTextFormatter.getInstance().setText(richBuilder.toString());
        TopicTextFormatter.getInstance().setText(richBuilder.toString());
        // spans takes match positions in the shown text, and displaySpans takes the matches of the
        // raw text; toRawIndex pairs them by index.
        spans.clear();spans.addAll(RichTextManager.getInstance().findMatchPositions(getContext(),richBuilder.toString()));
        displaySpans.clear();displaySpans.addAll(RichTextManager.getInstance().findAllMatches(richBuilder.toString()));
        if(updateText && (spanChanged || spans.size()>0)) {
            SpannableStringBuilder ssb = RichTextManager.getInstance().toSpannableText(getContext(), richBuilder.toString());
            int fromEnd = getText().length() - getSelectionStart();
            // Skips the onTextChanged from this setText, which only restyles the same raw text.
            // The cursor keeps its distance from the end, as a newly formed span shortens the
            // text before it.
            ignoreSpanUpdate = true;
            setText(ssb);
            setSelection(Math.max(0, ssb.length() - fromEnd));
        }
    }


    private void adjustSelection(int selStart, int selEnd) {
        if (selStart == selectionStart && selEnd == selectionEnd) return;
        // Each end is snapped independently, so a range can widen to cover whole spans.
        int newStart = snapToSpanBoundary(selStart);
        int newEnd = snapToSpanBoundary(selEnd);
        if (newStart != -1) selStart = newStart;
        if (newEnd != -1) selEnd = newEnd;
        selectionStart = selStart;
        selectionEnd = selEnd;
        setSelection(selStart, selEnd);
    }

    // 将显示文本中的位置换算为 richBuilder 中的位置
    private int toRawIndex(int displayIndex) {
        // Walks spans in order. Before a span's shown start, the current value holds; past it, the
        // index is measured from that span's end and shifted to the end of the paired raw match.
        // For a span shown at 3..7 whose raw match ends at 15, index 2 maps to 2 and index 9 to
        // 15+9-7 = 17.
        if (spans == null || spans.size() == 0) return displayIndex;
        int plain = displayIndex;
        for (int i = 0; i < spans.size(); i++) {
            if (displayIndex <= spans.get(i).getStart()) return plain;
            plain=displaySpans.get(i).getEnd()+displayIndex-spans.get(i).getEnd();
        }
        return plain;
    }

    // 统一处理文本更新、格式应用和光标（可选）设置
    private void applyText(String rawText, int newCursorPos) {
        // Raised before setText, so onTextChanged records plainText but skips the raw update.
        // refreshSpans(false) then only recomputes spans, since the text is already rendered.
        ignoreTextChange = true;
        richBuilder.delete(0,richBuilder.length());
        richBuilder.append(rawText);
        SpannableStringBuilder ssb = RichTextManager.getInstance().toSpannableText(getContext(), richBuilder.toString());
        setText(ssb);
        refreshSpans(false);
        // A negative or out-of-range cursor, such as the -1 from setRichText, puts the cursor at
        // the end.
        if (newCursorPos >= 0 && newCursorPos < ssb.length()) {
            setSelection(newCursorPos);
        } else {
            setSelection(ssb.length());
        }
    }

    public void insertRichText(String format, String rawText) {
        InputFilter[] filters = getFilters();
        int length = 0;
        // Uses the first LengthFilter's maximum. A value of 0 means no filter was found and skips
        // the check, which compares the raw length plus the format length.
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                length = ((InputFilter.LengthFilter) filter).getMax();
                break;
            }
        }
        if (length!=0&&richBuilder.length() + format.length() > length) return;
        // 1) 直接用原始 replace，以 displayIndex 换 rawIndex
        int rawStart = toRawIndex(getSelectionStart());
        int rawEnd = toRawIndex(getSelectionEnd());
        richBuilder.replace(rawStart, rawEnd, rawText);

        // 2) 统一更新 UI 文本、spans 和光标
        int newCursorPos=getSelectionStart()+RichTextManager.getInstance().applyFormat(rawText).length();
        applyText(richBuilder.toString(), newCursorPos);
    }

    public void replacePrecedingText(String format, String rawText) {
        InputFilter[] filters = getFilters();
        int length = 0;
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                length = ((InputFilter.LengthFilter) filter).getMax();
                break;
            }
        }
        // The one character before the selection end is replaced, hence the -1 in the limit. The
        // method expects at least one character there.
        if (length!=0&&richBuilder.length() + format.length() - 1 > length) return;
        // 1) 直接用原始 replace，以 displayIndex 换 rawIndex
        int rawEnd = toRawIndex(getSelectionEnd());
        richBuilder.replace(rawEnd - 1,rawEnd, rawText);

        // 2) 统一更新 UI 文本、spans 和光标
        int newCursorPos = getSelectionStart() - 1+RichTextManager.getInstance().applyFormat(rawText).length();
        applyText(richBuilder.toString(), newCursorPos);
    }

    public RichEditText(Context context) {
        super(context);
        initBuffers();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBuffers();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBuffers();
    }

    /**
     * Runs after the superclass constructor, so richBuilder is still null for any text change
     * reported during it, which onTextChanged checks for.
     */
    private void initBuffers() {
        richBuilder = new StringBuilder();
        spans = new ArrayList<>();
        displaySpans=new ArrayList<>();
        setOnKeyListener(this);
    }

    public String getRichText() {
        return richBuilder.toString();
    }

    public void setOnDeleteTopicListener(OnDeleteTopicListener listener){
        this.deleteTopicListener = listener;
    }

    public void setOnInputAtCharListener(OnInputAtCharListener listener){
        this.atCharListener = listener;
    }

    public void setRichText(String rawText) {
        applyText(rawText, -1);
    }

    public void setHintWithSize(String hint, int size){
        if(TextUtils.isEmpty(hint)) return;
        SpannableString spannableString = new SpannableString(hint);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size,true);
        spannableString.setSpan(absoluteSizeSpan,0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setHint(new SpannedString(spannableString));
    }

    public boolean isCursorAtSpanStart() {
        // True when the cursor equals a span's end, that is, when it sits just after the span.
        int displayCursor = getSelectionStart();
        for (RichMatch span : spans) {
            if (span.getEnd() == displayCursor){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only a collapsed cursor just after a span is handled here; other deletes fall
            // through to normal editing.
            if (isCursorAtSpanStart()&& getSelectionStart() == getSelectionEnd()) {
                int cursor = getSelectionStart();
                String plainStr = plainText.substring(0, cursor);
                int removeLength = 1;
                for (RichMatch span : spans) {
                    if (span.getEnd() == cursor) {
                        removeLength = span.getText().length();
                        if(deleteTopicListener!=null){
                            RichMatch firstSpan = TopicTextFormatter.getInstance().getFirstMatch();
                            // The topic listener fires only when the deleted span ends where
                            // TopicTextFormatter's first match ends.
                            if(firstSpan!=null&&firstSpan.getEnd()==span.getEnd())
                                deleteTopicListener.onDeleteTopic();
                        }
                        break;
                    }
                }

                clearFocus();
                requestFocus();

                // 1) 先更新 richBuilder
                int rawStart = toRawIndex(plainStr.length() - removeLength);
                int rawEnd   = toRawIndex(plainStr.length());
                richBuilder.replace(rawStart, rawEnd, "");

                // 2) 再确定新光标位置
                int newCursorPos = -1;
                for (RichMatch span : spans) {
                    if (span.getEnd() == cursor) {
                        newCursorPos = cursor - span.getText().length();
                        break;
                    }
                }

                // 3) 最后统一调用
                applyText(richBuilder.toString(), newCursorPos);

                // Consuming the key keeps the default one-character delete from also running.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        try {
            // Any exception is printed and swallowed; if snapping throws, the superclass is not
            // called.
            adjustSelection(selStart, selEnd);
            super.onSelectionChanged(selStart, selEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Returns before plainText and ignoreTextChange are touched, skipping only the re-render's
        // own callback.
        if(ignoreSpanUpdate){
            ignoreSpanUpdate = false;
            return;
        }
        // A one-character insertion or replacement that is '@' notifies the listener.
        if (lengthAfter==1&&atCharListener!=null){
            if(text.toString().charAt(start)=='@')
                atCharListener.onAtCharInput();
        }
        plainText = text.toString();
        if(!ignoreTextChange) {
            // Typing one character at shown index 12, with a span shown at 3..7 whose raw match
            // ends at 15, inserts it at raw index 15+12-7 = 20.
            if(richBuilder!=null) {
                // 1) displayIndex → rawIndex
                int rawStart = toRawIndex(start);
                int rawRemoveEnd = toRawIndex(start + lengthBefore);

                // 2) 根据 before/after 长度判断是删除还是插入或替换
                if (lengthBefore != 0 && lengthAfter == 0) {
                    // 删除
                    richBuilder.replace(rawStart, rawRemoveEnd, "");

                } else {
                    // 插入 or 替换
                    String inserted = text.toString().substring(start, start + lengthAfter);
                    if (lengthBefore != 0) {
                        richBuilder.replace(rawStart, rawRemoveEnd, inserted);
                    } else {
                        richBuilder.insert(rawStart, inserted);
                    }
                }
                // 3) 刷新格式 & spans
                refreshSpans(true);
            }
        }
        // Cleared on every pass that reaches here, so the flag skips a single callback.
        ignoreTextChange = false;
    }

    @Override
    public void setSelection(int start, int stop) {
        if (start < 0 || stop > getText().toString().length()) return;
        super.setSelection(start, stop);
    }

    @Override
    public void setSelection(int index) {
        if (index < 0) return;
        super.setSelection(index);
    }
}
