/*
 * Turns the "name" field of a JSON object, a semicolon-separated list, into ParsedAction objects
 * that hold each raw segment, its a_2 type and the arguments inside its parentheses. parseAll
 * drives this: splitNames cuts the string, segments for which a_2.a returns a_2.None are dropped,
 * and parseArgs fills args. applyTid then acts on one parsed action.
 */
package app.action;

import android.text.TextUtils;

import com.alipay.sdk.m.v.a_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import sdkcontext.GlobalContext;
import tidstore.TidStorage;

public class ParsedAction {
    public a_2 type;
    /**
     * Null for objects built directly, and stays null when parseArgs finds no parentheses.
     */
    public String[] args;
    public String name;

    public ParsedAction(String name, a_2 type) {
        this.name = name;
        this.type = type;
    }

    public static List<ParsedAction> parseAll(JSONObject jsonObjectHelper) {
        List<ParsedAction> arrayList = new ArrayList<>();
        // A null object, or an empty or missing name, gives an empty list, never null.
        if (jsonObjectHelper == null) {
            return arrayList;
        }
        String[] names = splitNames(jsonObjectHelper.optString("name", ""));
        if (names == null) {
            return arrayList;
        }
        for (int i = 0; i < names.length; ++i) {
            a_2 actionType = a_2.a(names[i]);
            if (actionType == a_2.None) continue;
            ParsedAction action = new ParsedAction(names[i], actionType);
            action.args = parseArgs(names[i]);
            arrayList.add(action);
        }
        return arrayList;
    }

    public static void applyTid(ParsedAction action) {
        String[] args = action.getArgs();
        // Only exactly three args act, for example {"tid","k1","v1"} saves k1 and v1; a different
        // first item or an empty key or value returns quietly.
        if (args == null || args.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", args[0])) {
            TidStorage storage = TidStorage.getInstance(GlobalContext.getInstance().getContext());
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                storage.save(args[1], args[2]);
            }
        }
    }

    public a_2 getType() {
        return type;
    }

    public String[] getArgs() {
        return args;
    }

    public static String[] splitNames(String value) {
        String[] parts = null;
        if (!TextUtils.isEmpty(value)) {
            parts = value.split(";");
        }
        return parts;
    }

    // Extracts the quoted arguments between the first '(' and the last ')'
    public static String[] parseArgs(String value) {
        List<String> arrayList = new ArrayList<>();
        int open = value.indexOf('(');
        int close = value.lastIndexOf(')');
        if (open != -1 && close != -1 && close > open) {
            // Example: inner text 'tid', 'k1','v1' splits on quote, comma, quote (spaces allowed)
            // into 'tid, k1 and v1', and the stripping below gives tid, k1, v1. With limit -1,
            // "x()" yields one empty argument.
            String[] parts = value.substring(open + 1, close).split("' *, *'", -1);
            for (String part : parts) {
                arrayList.add(part.trim().replaceAll("'", "").replaceAll("\"", ""));
            }
            return arrayList.toArray(new String[0]);
        }
        // With no parentheses, or ')' only before '(', the result is null rather than an empty
        // array.
        return null;
    }
}
