/*
 * Reads and drives the text of an activity or dialog across both classic views and Compose.
 * collect walks the decor view depth first, skipping any view that is not VISIBLE together with
 * its subtree, and adds non-empty TextView texts. For a Compose root it also descends the unmerged
 * semantics tree and adds every text part. click and type use find, which searches the merged
 * semantics trees for the first node that shows exactly the given text and has an OnClick or
 * SetText action, then invoke that action directly.
 */
package com.calvavex.clients;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

/** The texts a screen shows: those of its text views and of its Compose content. */
public final class ScreenText {
    private ScreenText() {}

    /**
     * Texts come back in tree order, and duplicates are kept.
     */
    public static List<String> of(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view stops the descent into its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // A Compose root can also be a ViewGroup, so both branches run: its semantics texts are
        // added first, then those of its child views.
        if (view instanceof ViewRootForTest) {
            // The unmerged tree keeps every text on its own node, so texts merged into a clickable
            // parent are still listed separately.
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    public static List<String> ofDialog(android.app.Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Clicks the Compose element that shows [text]; fails when the screen shows none. */
    public static void click(Activity activity, String text) {
        SemanticsNode node = find(activity.getWindow().getDecorView(), text);
        // The failure message lists what the screen does show.
        if (node == null) throw new AssertionError("No \"" + text + "\" in " + of(activity));
        // Invokes the node's onClick action directly, without any touch event.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    /** Types [text] into the Compose text field labelled [label]. */
    public static void type(Activity activity, String label, String text) {
        SemanticsNode node = find(activity.getWindow().getDecorView(), label);
        if (node == null) throw new AssertionError("No \"" + label + "\" in " + of(activity));
        // SetText receives an AnnotatedString with no span or paragraph styles.
        node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
    }

    private static SemanticsNode find(View view, String text) {
        if (view instanceof ViewRootForTest) {
            // The merged tree folds child texts into actionable parents, so a button's label
            // matches the button node itself.
            SemanticsNode found = find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
            if (found != null) return found;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SemanticsNode found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // Only nodes with a click or set-text action can match, so a plain label with the same
        // text is passed over and the search continues through its children.
        if (shown != null && (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                || node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()))) {
            // The comparison is exact and case-sensitive.
            for (AnnotatedString part : shown) if (part.getText().equals(text)) return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString part : text) texts.add(part.getText());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, texts);
    }
}
