/*
 * Keeps an avatar image's animation in step with a lifecycle. onStart and onStop record in
 * isStarted whether the owner is started, and updateAnimation then starts or stops the view's
 * drawable if it is Animatable. replaceDrawable stops the old drawable, swaps in the new one and
 * reapplies that state, so a new animated drawable plays only while started.
 */
package avatar;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.calvavex.shared.ui.base.AvatarImageView;

public final class AvatarAnimationObserver implements DefaultLifecycleObserver {

    public final AvatarImageView avatarView;
    public boolean isStarted;

    public AvatarAnimationObserver(AvatarImageView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        isStarted = true;
        updateAnimation();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        isStarted = false;
        updateAnimation();
    }

    public final void updateAnimation() {
        Drawable drawable = avatarView.getDrawable();

        // Drawables that are not Animatable, and a null drawable, leave nothing to start or stop,
        // so the method returns early.
        Animatable animatable = (drawable instanceof Animatable) ? (Animatable) drawable : null;

        if (animatable == null)
            return;

        if (isStarted) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    public final void replaceDrawable(Drawable drawable) {
        Drawable currentDrawable = avatarView.getDrawable();

        Animatable animatable = (currentDrawable instanceof Animatable) ? (Animatable) currentDrawable : null;

        // Stop old animation before we replace the drawable.
        if (animatable != null)
            animatable.stop();

        // The new drawable is then started or stopped by updateAnimation according to the current
        // isStarted value.
        avatarView.setImageDrawable(drawable);

        updateAnimation();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;

        // Equality and hashCode depend only on avatarView, so two observers wrapping the same view
        // compare equal.
        return object instanceof AvatarAnimationObserver && avatarView.equals(((AvatarAnimationObserver) object).avatarView);
    }

    @Override
    public final int hashCode() {
        return avatarView.hashCode();
    }
}
