/*
 * Holds one shared InputEvent under many names. Every name refers to the same instance, so
 * comparing payloads with == cannot tell which name a poster used.
 */
package event;

/**
 * Payloads shared by many bus posts. HIDE_INPUT asks the screens to hide their reply input (its
 * position is Integer.MAX_VALUE); posts whose subscribers read nothing from the payload send it
 * too, under the names their posters give it.
 */
public class CommunityEvents {

    /**
     * Built once when the class loads, with positionY set to Integer.MAX_VALUE through withHeight;
     * every other field keeps its default, e.g. showSelectPic stays true. The object is mutable
     * and shared, so a setter called on it changes the payload of every post that uses any of
     * these names.
     */
    public static final InputEvent HIDE_INPUT = new InputEvent().withHeight(Integer.MAX_VALUE);

    /**
     * Each alias gets the HIDE_INPUT reference, not a copy, so all of them are one object.
     */
    public static final InputEvent CANCEL = HIDE_INPUT,
            CHANGED = HIDE_INPUT,
            CLICK_SUB_ERROR = HIDE_INPUT,
            DEFAULT = HIDE_INPUT,
            DEFAULT_EVENT = HIDE_INPUT,
            EMPTY = HIDE_INPUT,
            EVENT = HIDE_INPUT,
            FORTH_LOGIN = HIDE_INPUT,
            HIDE = HIDE_INPUT,
            HIDE_INPUT_EVENT = HIDE_INPUT,
            HIDE_INPUT_LAYOUT = HIDE_INPUT,
            INPUT_HIDDEN = HIDE_INPUT,
            INPUT_LAYOUT_EVENT = HIDE_INPUT,
            INPUT_LAYOUT_HIDE = HIDE_INPUT,
            INPUT_LAYOUT_SIGNAL = HIDE_INPUT,
            INPUT_LAYOUT_STATE = HIDE_INPUT,
            INPUT_LAYOUT_VISIBILITY = HIDE_INPUT,
            INPUT_LAYOUT_VISIBLE = HIDE_INPUT,
            INSTANCE = HIDE_INPUT,
            LIST_DRAGGED = HIDE_INPUT,
            NATIVE = HIDE_INPUT,
            NONE = HIDE_INPUT,
            NO_TARGET = HIDE_INPUT,
            OUT_SOURCE_PUBLISH = HIDE_INPUT,
            PUBLISH_SUCCESS = HIDE_INPUT,
            REFRESH = HIDE_INPUT,
            REFRESH_BANNER = HIDE_INPUT,
            SET_INPUT_LAYOUT_VISIBLE = HIDE_INPUT,
            SET_INPUT_VISIBLE = HIDE_INPUT,
            SHOW = HIDE_INPUT,
            SHOW_COMMENT = HIDE_INPUT,
            SHOW_INPUT_LAYOUT = HIDE_INPUT,
            SUBMIT_WORK_CALLBACK = HIDE_INPUT,
            TYPE_INPUT_VISIBLE = HIDE_INPUT,
            TYPE_REFRESH = HIDE_INPUT,
            UPDATE = HIDE_INPUT,
            UPLOAD_FAIL_SIGNAL = HIDE_INPUT,
            Visible = HIDE_INPUT,
            bannerRefresh = HIDE_INPUT,
            payload = HIDE_INPUT,
            publishCommunication = HIDE_INPUT,
            type_input_layout_visible = HIDE_INPUT,
            type_refresh_current_page = HIDE_INPUT,
            value = HIDE_INPUT;
}
