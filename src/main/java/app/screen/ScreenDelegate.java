/*
 * Interface giving a screen access to its settings, repository, navigator and stability marker, on
 * top of two descriptor interfaces.
 */
package app.screen;

import descriptors.DeclarationDescriptorLike;

import descriptors.MemberDeclaration;

import navigation.Navigator;

import repository.Repository;

import settings.Settings;

public interface ScreenDelegate extends DeclarationDescriptorLike, MemberDeclaration {
    Settings getSettings();

    Repository getRepository();

    Navigator getNavigator();

    StabilityMarker getStability();
}
