/*
 * A single ValueProvider class whose get() switches on kind and builds a new object from source on
 * each call. Kinds 0 and 1 make a CachedState from a component's self, kind 2 makes MediaControls
 * from a controller's holder, and any other kind makes a ModelBinder from a node's value.
 */
package injection.component;

import binding.ModelBinder;

import meeting.MeetingMediaController;
import meeting.controls.MediaControls;

import models.ModelNode;

import provision.ValueProvider;

public final class ProviderFactory implements ValueProvider {
    public final int kind;
    public final Object source;

    public ProviderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        // source must be the type expected for kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return new CachedState(((ContextComponent) source).self, 0);
            case 1:
                return new CachedState(((ApplicationComponent) source).self, 1);
            case 2:
                MeetingMediaController meetingMediaController = ((MeetingMediaController) source);
                return new MediaControls((MeetingMediaController) meetingMediaController.holder);
            default:
                ModelNode node = ((ModelNode) source);
                return new ModelBinder((ModelNode) node.value);
        }
    }
}
