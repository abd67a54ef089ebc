/*
 * A single global-layout listener whose integer variant decides both the type expected in target
 * and the action taken on each layout pass. Variants 0 and 3 run once and then unregister; variant
 * 0 launches a coroutine for a Link activity, and variant 3 opens a spinner's popup. Variants 1, 2
 * and 4 stay registered and keep popups attached to their anchors, re-showing them while the
 * anchor is visible and dismissing them when it is not. The default branch recomputes which
 * window-inset foregrounds a NavigationView draws from its position on screen.
 */
package linkflow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.r0_2;

import com.google.android.material.navigation.NavigationView;
import com.stripe.android.link.LinkActivity;

import async.Coroutines;

import java.util.ArrayList;

import menu.CascadingPopup;
import menu.ShownMenu;
import menu.StandardPopup;
import navui.MenuPresenter;
import navui.ScreenUtils;
import widget.DropdownPopup;
import widget.PopupSpinner;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Must match the runtime type of target; a mismatched pair fails with ClassCastException on
     * the first layout pass.
     */
    public final int variant;
    public final Object target;

    public LayoutListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.variant) {
            case 0:
                LinkActivity linkActivity = (LinkActivity) this.target;
                // Starts ActivityCoroutine in the activity's lifecycle scope, then removes the
                // listener from the decor root view's observer so the launch happens only once;
                // this listener must have been added to that same observer.
                Coroutines.launch$default(r0_2.g(linkActivity), null, null, new ActivityCoroutine(linkActivity, null), 3);
                linkActivity.getWindow().getDecorView().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 1:
                CascadingPopup cascadingPopup = (CascadingPopup) this.target;
                // Only non-modal menus are tracked, and only the first shown menu's modal flag is
                // checked; with nothing showing, the pass does nothing.
                if (cascadingPopup.isShowing() && cascadingPopup.showingMenus.size() > 0 && !((ShownMenu) cascadingPopup.showingMenus.get(0)).popup.modal) {
                    View view = cascadingPopup.anchorView;
                    if (view != null && view.isShown()) {
                        // Calling show again on an already showing popup moves it to follow the
                        // anchor's new position.
                        for (ShownMenu shownMenu : (ArrayList<ShownMenu>) cascadingPopup.showingMenus) {
                            shownMenu.popup.show();
                        }
                        return;
                    }
                    // The anchor is gone or hidden, so the whole cascade is closed rather than
                    // left floating.
                    cascadingPopup.dismiss();
                    return;
                }
                return;
            case 2:
                StandardPopup standardPopup = (StandardPopup) this.target;
                // The same rule as the cascading case, for a single popup.
                if (standardPopup.isShowing() && !standardPopup.popup.modal) {
                    View view2 = standardPopup.anchorView;
                    if (view2 != null && view2.isShown()) {
                        standardPopup.popup.show();
                        return;
                    } else {
                        standardPopup.dismiss();
                        return;
                    }
                }
                return;
            case 3:
                PopupSpinner spinner = (PopupSpinner) this.target;
                // The popup is opened only if it is not already open, and it uses the spinner's
                // current text direction and alignment.
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = spinner.getTextDirection();
                    int textAlignment = spinner.getTextAlignment();
                    spinner.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                // The observer may be null, and in that case the listener stays registered.
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            case 4:
                DropdownPopup dropdownPopup = (DropdownPopup) this.target;
                View view3 = dropdownPopup.anchor;
                // getGlobalVisibleRect fills visibleRect and returns false when the anchor is
                // entirely clipped, so a detached or fully hidden anchor dismisses the dropdown.
                if (view3.isAttachedToWindow() && view3.getGlobalVisibleRect(dropdownPopup.visibleRect)) {
                    dropdownPopup.refreshLayout();
                    dropdownPopup.show();
                    return;
                } else {
                    dropdownPopup.dismiss();
                    return;
                }
            default:
                NavigationView navigationView = (NavigationView) this.target;
                // d0 receives the view's screen x in [0] and y in [1]; for example, y 0 means the
                // view touches the top of the screen.
                navigationView.getLocationOnScreen(navigationView.d0);
                boolean atTop = navigationView.d0[1] == 0;
                MenuPresenter presenter = navigationView.b0;
                // Padding is only touched when atTop flips. It becomes topPadding only when there
                // is no header child and the view is at the top, and it is 0 otherwise.
                if (presenter.atTop != atTop) {
                    presenter.atTop = atTop;
                    int topPadding = presenter.headerLayout.getChildCount() > 0 || !presenter.atTop ? 0 : presenter.topPadding;
                    View menuView = presenter.menuView;
                    menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
                }
                // The top inset is drawn only when the view is at the top and the g0 flag is set.
                navigationView.setDrawTopInsetForeground(atTop && navigationView.g0);
                // The left inset is drawn when the left edge is at x 0, or when the view lies
                // fully off the left side, for example width 300 at x -300.
                navigationView.setDrawLeftInsetForeground(navigationView.d0[0] == 0 || navigationView.getWidth() + navigationView.d0[0] == 0);
                // Unwrap the context chain to find the hosting activity, if any.
                Context context = navigationView.getContext();
                Activity activity;
                while (true) {
                    // A context that is not a ContextWrapper ends the search with no activity,
                    // since nothing further can be unwrapped.
                    if (!(context instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // Without a hosting activity, the bottom and right inset flags keep their previous
                // values.
                if (activity != null) {
                    Rect bounds = ScreenUtils.windowBounds(activity);
                    // The view is at the bottom when its top equals the window height minus its
                    // own height, for example a window 2000 tall, a view 1800 tall and y 200.
                    boolean atBottom = bounds.height() - navigationView.getHeight() == navigationView.d0[1];
                    // A fully transparent navigation bar colour, with alpha 0, counts as no
                    // visible bar, so no bottom inset is drawn.
                    boolean navigationBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(atBottom && navigationBarVisible && navigationView.h0);
                    // The right inset is drawn when x equals the window width, meaning the view is
                    // just off the right edge, or when its right edge meets the window edge, for
                    // example a width of 1080 with a view 300 wide at x 780.
                    navigationView.setDrawRightInsetForeground(bounds.width() == navigationView.d0[0] || bounds.width() - navigationView.getWidth() == navigationView.d0[0]);
                    return;
                }
                return;
        }
    }
}
