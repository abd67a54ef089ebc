/*
 * Accessibility delegate for a TextInputLayout that fills in the host's node info from the
 * layout's text, hint, placeholder, error and counter. It first lets the original delegate fill
 * the node, then links the node to the label or anchor view and sets the spoken text and hint.
 * After that it sets the max length, the error and the counter label, and finally hands the node
 * to the layout's icon delegate. Event population likewise runs the base behaviour before the icon
 * delegate adds to the event.
 */
package ui.accessibility;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import accessibility.AccessibilityDelegateBase;
import nodeinfo.NodeInfoWrapper;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {

    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void initializeNodeInfo(View host, NodeInfoWrapper accessibilityNodeCompat) {
        View.AccessibilityDelegate originalDelegate = this.originalDelegate;
        AccessibilityNodeInfo nodeInfo = accessibilityNodeCompat.info;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        TextInputLayout inputLayout = this.inputLayout;
        EditText editText = inputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = inputLayout.getHint();
        CharSequence error = inputLayout.getError();
        CharSequence placeholderText = inputLayout.getPlaceholderText();
        int maxCharacterCount = inputLayout.getCounterMaxLength();
        CharSequence counterContentDescription = inputLayout.getCounterOverflowDescription();
        boolean showingText = !TextUtils.isEmpty(text);
        boolean isHintEmpty = TextUtils.isEmpty(hint);
        boolean isHintExpanded = inputLayout.k1;
        boolean isErrorShowing = !TextUtils.isEmpty(error);
        boolean shouldShowCounterContentDescription = isErrorShowing || !TextUtils.isEmpty(counterContentDescription);
        String hintString = !isHintEmpty ? hint.toString() : "";
        TextInputChildrenManager childrenManager = inputLayout.b;
        View childView = childrenManager.labelView;
        // Visibility 0 is View.VISIBLE. A shown label view becomes the node's label-for target and
        // its traversal predecessor; otherwise reading order follows the anchor view.
        if (childView.getVisibility() == 0) {
            nodeInfo.setLabelFor(childView);
            nodeInfo.setTraversalAfter(childView);
        } else {
            nodeInfo.setTraversalAfter(childrenManager.anchorView);
        }
        // With no text entered, the node speaks the hint, adding the placeholder when
        // isHintExpanded is false, for example "Name, First and last". With no hint, the
        // placeholder is spoken alone.
        if (!showingText) {
            if (!TextUtils.isEmpty(hintString)) {
                accessibilityNodeCompat.setText(hintString);
                if (!isHintExpanded && placeholderText != null) {
                    accessibilityNodeCompat.setText(hintString + ", " + placeholderText);
                }
            } else if (placeholderText != null) {
                accessibilityNodeCompat.setText(placeholderText);
            }
        } else if (text != null) {
            accessibilityNodeCompat.setText(text);
        }
        if (!TextUtils.isEmpty(hintString)) {
            // From API 26 the hint has its own field; older versions fold it into the text, so
            // typed "Ann" with hint "Name" reads "Ann, Name".
            if (Build.VERSION.SDK_INT >= 26) {
                accessibilityNodeCompat.setHintText(hintString);
            } else {
                CharSequence charSequenceLocal;
                if (showingText) {
                    charSequenceLocal = ((Object) text) + ", " + hintString;
                } else {
                    charSequenceLocal = hintString;
                }
                accessibilityNodeCompat.setText(charSequenceLocal);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.setShowingHintText(!showingText);
            } else {
                // Older versions record the showing-hint flag through the compat wrapper's boolean
                // property instead.
                accessibilityNodeCompat.setBooleanProperty(4, !showingText);
            }
        }
        // The max length is reported only when the text length equals the counter limit exactly,
        // and -1 is reported otherwise. For example, a limit of 10 with 7 characters gives -1, and
        // missing text counts as length -1.
        int length = text == null ? -1 : text.length();
        if (length != maxCharacterCount) {
            maxCharacterCount = -1;
        }
        nodeInfo.setMaxTextLength(maxCharacterCount);
        // An error message takes priority over the counter overflow description as the node's
        // error.
        if (shouldShowCounterContentDescription) {
            CharSequence charSequence;
            if (isErrorShowing) {
                charSequence = error;
            } else {
                charSequence = counterContentDescription;
            }
            nodeInfo.setError(charSequence);
        }
        AppCompatTextView counterView = inputLayout.c0.counterTextView;
        // When a counter view exists, the node becomes the label for it instead, replacing the
        // earlier label-for target.
        if (counterView != null) {
            nodeInfo.setLabelFor(counterView);
        }
        // The icon delegate runs last, so it sees the node with every field above already set.
        inputLayout.c.getIconDelegate().onInitializeNodeInfo(accessibilityNodeCompat);
    }

    @Override
    public final void populateEvent(View host, AccessibilityEvent event) {
        // Base population runs first, so the icon delegate's additions come after it.
        super.populateEvent(host, event);
        inputLayout.c.getIconDelegate().onPopulateEvent(event);
    }
}
