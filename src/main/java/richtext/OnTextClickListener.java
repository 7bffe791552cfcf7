package richtext;

/**
 * Click on a clickable run of text in RichTextView.
 */
public interface OnTextClickListener {
    void onClick();
}
