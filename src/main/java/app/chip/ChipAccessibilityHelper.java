/*
 * Exposes a chip's close icon to accessibility services as its own virtual node.
 * collectVirtualViewIds always reports id 0 for the chip body. It adds id 1 only when c() returns
 * true, the content drawable exists and shows a close icon, and a0 is non-null.
 * populateVirtualViewNode then gives node 1 a description, bounds, a click action and the chip's
 * enabled state. Every other id gets an empty description and the fixed Chip.q0 bounds.
 */
package app.chip;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.R_2;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;
import touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    /**
     * The first chip is read for state; the second is handed to VirtualViewHelper as its host.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void collectVirtualViewIds(ArrayList arrayList) {
        boolean hasCloseIcon = false;
        arrayList.add(0);
        int i = Chip.p0;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipContentDrawable drawable = chip.e;
            // A null drawable counts as having no close icon, so id 1 is not added.
            if (drawable != null && drawable.closeIconVisible) {
                hasCloseIcon = true;
            }
            if (hasCloseIcon && chip.a0 != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void populateVirtualViewNode(int i, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        Chip chip = this.chip;
        if (i == 1) {
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int resId = R_2.string.mtrl_chip_close_icon_content_description;
                boolean isEmpty = TextUtils.isEmpty(text);
                // A null or empty chip text becomes an empty format argument, and trim() then
                // strips any leading or trailing whitespace from the formatted description.
                CharSequence str = "";
                if (!isEmpty) {
                    str = text;
                }

                accessibilityNodeInfo.setContentDescription(context.getString(resId, str).trim());
            }

            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            // The CLICK action is added only to the close-icon node, so only that node can be
            // activated.
            nodeInfo.addAction(NodeAction.CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
        } else {

            // Any id other than 1, including the body id 0, lands here.
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.q0);
        }
    }
}
