/*
 * Joins ScreenDelegate with CallableMemberDescriptor and adds nothing else.
 */
package app.screen;

import descriptors.CallableMemberDescriptor;

public interface ScreenDependencies extends CallableMemberDescriptor, ScreenDelegate {
}
