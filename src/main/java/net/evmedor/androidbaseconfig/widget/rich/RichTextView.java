/*
 * Displays text that can be re-parsed by RichTextManager, turns auto-linked web URLs into
 * ClickableLinkSpan links without underlines, and lets callers add coloured, sized or clickable
 * text, images and keyword highlights. Each insert or highlight method copies getText() into a
 * SpannableStringBuilder, adds spans, calls setText and then applyUrlSpans, which rebuilds the
 * link spans and finishes with applyNoUnderlineSpan. The static long-click flag is shared by every
 * instance. performLongClick sets it and ACTION_DOWN clears it, and while set it suppresses the
 * click that follows a long press. onDraw cuts text beyond maxLines and appends "...".
 * LinkClickMovement passes unhandled taps to the nearest clickable ancestor.
 */
package net.evmedor.androidbaseconfig.widget.rich;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.text.ClickableLinkSpan;
import richtext.OnTextClickListener;
import app.text.RichTextManager;
import app.text.VerticalCenterImageSpan;

import net.evmedor.androidbaseconfig.widget.rich.base.NoUnderlineSpan;

/**
 * 富文本内容框，自动识别URL格式内容及富文本格式内容，详情请参阅{@link #setRichText(SpannableString)}<br>
 * <p>
 * 点击网页跳转，如果想自定义点击处理，请参考 {@link #setOnUrlClickListener(ClickableLinkSpan.OnLinkClickListener)}<br>
 */
public class RichTextView extends AppCompatTextView {


    /**
     * 是否开启解析 富文本 格式
     */
    private boolean richParseEnable = false;

    /**
     * 是否允许点击 URL
     */
    private boolean clickUrlEnable = true;

    /**
     * 是否开启分析 URL 连接读取
     */
    private boolean urlEnable = true;

    /**
     * Reused on every truncating draw: it is created once, then cleared before refilling.
     */
    private SpannableStringBuilder ellipsizedText;


    public RichTextView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so every instance starts with WEB_URLS auto-linking and the
     * shared LinkClickMovement, which overrides any autoLink given through attrs.
     */
    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMovement();
    }

    /**
     * 设置自定义的URL点击监听
     *
     * @param urlClickListener
     */
    protected void setOnUrlClickListener(ClickableLinkSpan.OnLinkClickListener
                                                 urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    /**
     * @return 是否长按
     */
    public static boolean isLongClick() {
        // Reads the static flag, so the result reflects the last long press on any RichTextView,
        // not only this one.
        return longClickFlag;
    }

    /**
     * 设置是否长按，return True，则为不触发点击事件
     *
     * @param longClick 是否长按
     */
    public static void setIsLongClick(boolean longClick) {
        longClickFlag = longClick;
    }

    /**
     * Public and static, so it is shared by all instances. performLongClick sets it; ACTION_DOWN,
     * a swallowed ACTION_UP or a span click clears it.
     */
    public static boolean longClickFlag = false;


    private ClickableLinkSpan.OnLinkClickListener urlClickListener;


    /**
     * 初始化高亮色、自动链接及Movement
     */
    private void initMovement() {
        // LinkMovementMethod paints a pressed span with this highlight colour.
        setHighlightColor(Color.WHITE);
        // The mask makes each later setText run Linkify for web URLs, which produces the URLSpans
        // that applyUrlSpans converts.
        setAutoLinkMask(Linkify.WEB_URLS);
        setMovementMethod(LinkClickMovement.getInstance());
    }

    /**
     * 设置解析后的文本内容，{@link #appendText(String, int)}
     *
     * @param spannableString 么有解析过的文本
     */
    public void setRichText(SpannableString spannableString) {
        if (spannableString != null) {
            // The text is stored first so reparseRichText works on what setText kept, which may
            // already carry Linkify URLSpans. Null just clears the view.
            setText(spannableString);
            reparseRichText();
        } else {
            setText("");
        }
    }

    /**
     * 设置解析后的文本内容，{@link #appendText(String, int)}
     *
     * @param text 获取要解析的文本
     */
    public void setRichText(String text) {
        // Null and empty strings clear the view without parsing.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
            reparseRichText();
        } else {
            setText("");
        }
    }

    /**
     * 设置解析后的文本内容，{@link #appendText(String, int)}
     *
     * @param text 要解析的文本
     */
    public void setRichText(Spanned text) {
        if (text != null) {
            setText(text);
            reparseRichText();
        } else {
            setText("");
        }
    }

    /**
     * 设置解析后的文本内容，{@link #appendText(String, int)}
     *
     * @param text 要解析的文本
     */
    public void setRichText(CharSequence text) {
        // TextUtils.isEmpty treats null and zero length the same, so both only clear the view.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
            reparseRichText();
        } else {
            setText("");
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 始终保持在顶部，不滚动
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolling back to the origin after every change keeps the first line in view, whatever a
        // touch or the movement method scrolled.
        scrollTo(0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Truncation runs only when the layout has more lines than maxLines.
        if (getLineCount() > getMaxLines()) {
            if (getText().length() > getLayout().getLineVisibleEnd(getMaxLines() - 1)) {
                int endLine = getLayout().getLineVisibleEnd(getMaxLines() - 1) - 2;
                if (endLine > 0) {
                    if (ellipsizedText == null) {
                        ellipsizedText = new SpannableStringBuilder();
                    } else {
                        ellipsizedText.clear();
                    }
                    ellipsizedText.append(getText().subSequence(0, endLine)).append("...");
                    // Auto-linking is off for this setText so Linkify does not run on the
                    // truncated copy, and the mask comes back only if URLs are enabled. The view's
                    // own text is replaced, so getText afterwards returns the shortened copy.
                    setAutoLinkMask(0);
                    setText(ellipsizedText);
                    if (urlEnable) {
                        setAutoLinkMask(Linkify.WEB_URLS);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }


    /**
     * 增加颜色文本，
     *
     * @param prepend true插在前面，false:插在后面
     * @param text    文本
     * @param fontSize   文本的字体大小
     * @param fontColor   文本的字体颜色
     */
    public void insertText(boolean prepend, String text, int fontSize, int fontColor, boolean isStrickThrough, OnTextClickListener onTextClickListener) {
        // Delegates with isBold false, so text added this way is never fake-bold.
        insertClickableText(prepend, text, fontSize, fontColor, false, isStrickThrough, onTextClickListener);
    }

    /**
     * 在文本头部添加图片
     *
     * @param drawableResId 图片
     */
    public void prependImage(int drawableResId) {
        // Offset 1 yields two spaces: one carries the image and one is left as a gap before the
        // existing text.
        prependImageWithOffset(drawableResId, 1);
    }

    /**
     * 在文本头部添加图片
     *
     * @param drawableResId 图片
     * @param offset        一个图片与文字适应偏移量，几个空格
     */
    public void prependImageWithOffset(int drawableResId, int offset) {
        insertImageSpan(true, drawableResId, offset);
    }

    /**
     * 增加颜色文本，不添加响应事件
     *
     * @param text  文本内容
     * @param color 颜色值
     */
    public void appendText(String text, int color) {
        appendClickableText(text, color, null);
    }

    /**
     * 增加可点击颜色文本，
     *
     * @param text  文本内容
     * @param color 颜色值
     */
    public void appendClickableText(String text, int color, OnTextClickListener onTextClickListener) {
        // A font size of 0 adds no AbsoluteSizeSpan, so the text keeps the view's size.
        insertText(false, text, 0, color, false, onTextClickListener);
    }

    /**
     * 在文本前插入一个自定义大小的文本，不带点击
     *
     * @param text 文本内容
     * @param color 文本颜色
     * @param fontSize 文本字体大小
     */
    public void prependSizedText(String text, int color, int fontSize) {
        insertText(true, text, fontSize, color, false, null);
    }

    /**
     * 在文本前插入一个文本
     *
     * @param text 文本内容
     * @param color 文本颜色
     */
    public void prependText(String text, int color) {
        prependClickableText(text, color, null);
    }

    /**
     * 在文本前插入一个可点击文本
     *
     * @param text 文本内容
     * @param color 文本颜色
     * @param onTextClickListener 点击的监听
     */
    public void prependClickableText(String text, int color, OnTextClickListener onTextClickListener) {
        insertText(true, text, 0, color, false, onTextClickListener);
    }

    /**
     * Offset 0 or less gives a single space that is entirely the image; offset n above 0 gives n+1
     * spaces. When prepending, the image takes the first space, so the rest separate it from the
     * text; when appending, it takes the last one. applyUrlSpans then restores link styling on the
     * new text.
     */
    private void insertImageSpan(boolean prepend, int drawableResId, int offset) {
        SpannableStringBuilder newText = new SpannableStringBuilder(getText());
        StringBuilder spaceString = new StringBuilder(" ");
        if (offset > 0) {
            spaceString.delete(0, spaceString.length());
            for (int index = 0; index < offset + 1; index++) {
                spaceString.append(" ");
            }
        }

        SpannableString drawableString = new SpannableString(spaceString.toString());
        VerticalCenterImageSpan drawableSpan = new VerticalCenterImageSpan(getContext(),
                drawableResId);
        if (prepend) {
            drawableString.setSpan(drawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            newText.insert(0, drawableString);
        } else {
            drawableString.setSpan(drawableSpan, drawableString.length() - 1, drawableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            newText.append(drawableString);
        }
        setText(newText);
        applyUrlSpans();
    }

    /**
     * Converts the new text with RichTextManager and covers all of it with one ClickableSpan, then
     * splices it at the start or end of a copy of the current text. The copy keeps the existing
     * spans. Null or empty text is ignored.
     */
    public void insertClickableText(final boolean prepend, String text, final int fontSize, final int fontColor, final boolean isBold, final boolean isStrickThrough, final OnTextClickListener onTextClickListener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final SpannableStringBuilder newText = new SpannableStringBuilder(getText());
        final SpannableStringBuilder newTextAppend = RichTextManager.getInstance().toSpannableText(getContext(), text);
        newTextAppend.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, which skips ClickableSpan's default link colour and
                // underline, so only the given colour, strike-through and bold apply.
                ds.setColor(fontColor);
                if (isStrickThrough) {
                    ds.setFlags(ds.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                ds.setFakeBoldText(isBold);
            }

            @Override
            public void onClick(View v) {
                // A long press just happened on some RichTextView, so the flag is consumed and
                // this click is swallowed.
                if (isLongClick()) {
                    setIsLongClick(false);
                    return;
                }

                if (onTextClickListener != null) {
                    onTextClickListener.onClick();
                }
            }
        }, 0, newTextAppend.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan(int) takes pixels; 0 leaves the size alone.
        if (fontSize != 0) {
            newTextAppend.setSpan(new AbsoluteSizeSpan(fontSize), 0, newTextAppend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (prepend) {
            newText.insert(0, newTextAppend);
        } else {
            newText.append(newTextAppend);
        }
        setText(newText);
        applyUrlSpans();
    }

    /**
     * 高亮显示与关键词匹配（忽略大小写）的文本
     */
    public void highlightText(String searchKey, int highlighColor) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        try {

            // The key is quoted so it matches literally, with (?i) making matching
            // case-insensitive.
            searchKey = Pattern.quote(searchKey);

            SpannableStringBuilder spanableInfo = new SpannableStringBuilder(getText());
            String regEx = "(?i)" + searchKey;
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(spanableInfo);

            // Spans are collected once, before any highlight is added, and only when rich parsing
            // is on. Otherwise every match is highlighted.
            Object[] richSpans = null;
            if (richParseEnable) {
                richSpans = spanableInfo.getSpans(0, spanableInfo.length(), Object.class);
            }
            while (matcher.find()) {
                // 匹配区域已被其他富文本span覆盖时，不再添加"关键词"的span
                boolean matchFlag = false;
                if (richSpans != null && richSpans.length > 0) {
                    for (Object richSpan : richSpans) {
                        // A match is skipped when it lies wholly inside a span that is not a URL
                        // or no-underline span, such as a clickable span from insertClickableText.
                        // E.g. a match at 5..8 inside a span covering 3..10 is skipped, but one at
                        // 9..12 is not.
                        if (!(richSpan instanceof NoUnderlineSpan)
                                && !(richSpan instanceof ClickableLinkSpan)
                                && !(richSpan instanceof URLSpan) &&
                                spanableInfo.getSpanStart(richSpan) <= matcher.start()
                                && spanableInfo.getSpanEnd(richSpan) >= matcher.end()) {
                            matchFlag = true;
                            break;
                        }
                    }
                }

                if (!matchFlag) {
                    ForegroundColorSpan span = new ForegroundColorSpan(highlighColor);
                    spanableInfo.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            setText(spanableInfo);
            applyUrlSpans();
        } catch (Exception e) {
            // A failure before setText leaves the view text unchanged; it is only printed.
            e.printStackTrace();
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // After a long press with a listener, the following ACTION_UP is consumed and the flag
        // cleared, so no click fires. Without a listener the flag stays set until a span click
        // clears it or the next touch starts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            longClickFlag = false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The release is swallowed only when a listener is set, because performLongClick
            // raises the flag even without one.
            if (hasLongClickListener && longClickFlag) {
                longClickFlag = false;
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean hasLongClickListener;

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
        // Clearing the listener with null also turns off the ACTION_UP suppression in
        // onTouchEvent.
        hasLongClickListener = l != null;
    }

    @Override
    public boolean performLongClick() {
        longClickFlag = true;
        return super.performLongClick();
    }

    /**
     * With rich parsing on, the text is rebuilt from getText().toString(), which drops every
     * existing span, Linkify ones included, before RichTextManager parses it again. Nothing
     * happens if the current text is not Spannable.
     */
    protected void reparseRichText() {
        scrollTo(0, 0);
        if (getText() instanceof Spannable) {
            if (richParseEnable) {
                SpannableStringBuilder richSpan = RichTextManager.getInstance().toSpannableText(getContext(), getText().toString());
                setText(richSpan);
            }
            applyUrlSpans();
        }
    }

    /**
     * 格式化Url部分
     */
    private void applyUrlSpans() {
        CharSequence text = getText();
        // Returns early when URLs are off or the text has no spans. When no URLSpans are present,
        // old ClickableLinkSpans and the NoUnderlineSpan stay as they are.
        if (!urlEnable || !(text instanceof Spannable)) {
            return;
        }

        // 获取连接地址
        final int length = text.length();
        Spannable spannable = (Spannable) text;
        URLSpan[] urlSpans = spannable.getSpans(0, length, URLSpan.class);
        if(urlSpans.length<=0){
            return;
        }
        // 避免重复替换，已替换过的先清除
        ClickableLinkSpan[] oldUrlSpans = spannable.getSpans(0, length, ClickableLinkSpan.class);
        if (null != oldUrlSpans && oldUrlSpans.length > 0) {
            // 清除老的Url地址
            for (ClickableLinkSpan urlSpan : oldUrlSpans) {
                spannable.removeSpan(urlSpan);
            }
        }
        SpannableStringBuilder newText = new SpannableStringBuilder(text);
        for (URLSpan urlSpan : urlSpans) {
            String url = urlSpan.getURL();
            // 只做http/https/www. 填写规则的判定
            if (url.toLowerCase().startsWith("http://") ||
                    url.toLowerCase().startsWith("https://") ||
                    url.toLowerCase().startsWith("www.")) {
                ClickableLinkSpan clickableLinkSpan =
                        new ClickableLinkSpan(url, clickUrlEnable, 0xFF0FA8EB);
                clickableLinkSpan.setListener(urlClickListener);
                // Offsets come from the original spannable and still fit newText, because it is an
                // unchanged copy.
                newText.setSpan(clickableLinkSpan, spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        setText(newText);
        applyNoUnderlineSpan();
    }


    /**
     * 不显示下划线
     */
    private void applyNoUnderlineSpan() {
        // Keeps exactly one NoUnderlineSpan over the whole text by removing earlier ones first. It
        // is set on the live text with no further setText.
        CharSequence text = getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            NoUnderlineSpan[] noUnderlineSpans = spannable.getSpans(0, text.length(), NoUnderlineSpan.class);
            if (noUnderlineSpans != null && noUnderlineSpans.length > 0) {
                for (NoUnderlineSpan underlineSpan : noUnderlineSpans) {
                    spannable.removeSpan(underlineSpan);
                }
            }
            spannable.setSpan(new NoUnderlineSpan(), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 设置文本是否解析，这里指的是解析内部的格式，包括话题等内容
     *
     * @param richParseEnable false：则不解析，输出原始字符内容
     */
    public void setRichParseEnable(boolean richParseEnable) {
        this.richParseEnable = richParseEnable;
        // The movement method, which dispatches span clicks, is dropped only when rich parsing and
        // URLs are both off. Text already shown is not re-parsed; the setting applies from the
        // next setRichText.
        if (!richParseEnable && !urlEnable) {
            setMovementMethod(null);
        } else {
            setMovementMethod(LinkClickMovement.getInstance());
        }
    }

    /**
     * 设置 URL 是否格式化
     *
     * @param urlEnable true：则可以进行点击
     */
    public void setUrlEnable(boolean urlEnable) {
        this.urlEnable = urlEnable;
        // The autolink mask affects only later setText calls, so text already shown keeps its
        // links until it is set again.
        if (urlEnable) {
            setAutoLinkMask(Linkify.WEB_URLS);
            setMovementMethod(LinkClickMovement.getInstance());
        } else {
            if (richParseEnable) {
                setAutoLinkMask(0);
                setMovementMethod(LinkClickMovement.getInstance());
            } else {
                setAutoLinkMask(0);
                setMovementMethod(null);
            }
        }
    }

    /**
     * 设置 URL 是否可点击，{@link #clickUrlEnable}
     * 在格式化URL时传给 {@link ClickableLinkSpan}
     *
     * @param clickUrlEnable true：则可以进行点击
     */
    public void setEnableClickUrl(boolean clickUrlEnable) {
        // Applies to ClickableLinkSpans built afterwards; existing ones keep the value they were
        // created with.
        this.clickUrlEnable = clickUrlEnable;
    }


    /**
     * A single movement method shared by all instances, created on first use.
     */
    private static class LinkClickMovement extends LinkMovementMethod {
        private static LinkClickMovement instance;

        public static LinkClickMovement getInstance() {
            if (null == instance) {
                instance = new LinkClickMovement();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // When no span handled an ACTION_UP and the view has no click listener, the tap goes
            // to the nearest ViewGroup ancestor that has one, stepping over parents that are not
            // ViewGroups. The return value stays superValue, so the event is still reported as
            // unhandled.
            boolean superValue = super.onTouchEvent(widget, buffer, event);
            if (!superValue && event.getAction() == MotionEvent.ACTION_UP && !widget.hasOnClickListeners()) {
                ViewParent parent = widget.getParent();
                while (parent != null) {
                    if (!(parent instanceof ViewGroup)) {
                        parent = parent.getParent();
                        continue;
                    }
                    ViewGroup viewGroup = (ViewGroup) parent;
                    if (viewGroup.hasOnClickListeners()) {
                        viewGroup.performClick();
                        return superValue;
                    }
                    parent = viewGroup.getParent();
                }
            }
            return superValue;
        }
    }


}
